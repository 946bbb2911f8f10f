package com.example.thaibank;

public final class R {

    public static final class array {
        public static final int sab = 2130903040;
        public static final int samb = 2130903041;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int c = 2131099690;
        public static final int purple_200 = 2131100238;
        public static final int purple_500 = 2131100239;
        public static final int purple_700 = 2131100240;
        public static final int red = 2131100242;
        public static final int teal_200 = 2131100255;
        public static final int teal_700 = 2131100256;
        public static final int white = 2131100262;

        private color() {
        }
    }

    public static final class drawable {
        public static final int a = 2131230727;
        public static final int b = 2131230809;
        public static final int h = 2131230844;
        public static final int ic_launcher_background = 2131230847;
        public static final int ic_launcher_foreground = 2131230848;
        public static final int l = 2131230856;
        public static final int mb = 2131230875;
        public static final int mr = 2131230876;
        public static final int n = 2131230887;
        public static final int tb = 2131230901;
        public static final int tbb = 2131230902;

        private drawable() {
        }
    }

    public static final class id {
        public static final int Du = 2131296260;
        public static final int MsgS = 2131296263;
        public static final int MsgV = 2131296264;
        public static final int Name = 2131296266;
        public static final int a = 2131296274;
        public static final int am = 2131296339;
        public static final int an = 2131296340;
        public static final int ata = 2131296348;
        public static final int atc = 2131296349;
        public static final int button = 2131296365;
        public static final int button10 = 2131296366;
        public static final int button11 = 2131296367;
        public static final int button12 = 2131296368;
        public static final int button13 = 2131296369;
        public static final int button14 = 2131296370;
        public static final int button15 = 2131296371;
        public static final int button16 = 2131296372;
        public static final int button17 = 2131296373;
        public static final int button2 = 2131296374;
        public static final int button3 = 2131296375;
        public static final int button4 = 2131296376;
        public static final int button5 = 2131296377;
        public static final int button6 = 2131296378;
        public static final int button7 = 2131296379;
        public static final int button8 = 2131296380;
        public static final int button9 = 2131296381;
        public static final int createBal = 2131296421;
        public static final int createEmail = 2131296422;
        public static final int createPass = 2131296423;
        public static final int editAcc = 2131296464;
        public static final int editMsg = 2131296465;
        public static final int editNoti = 2131296466;
        public static final int editTextTextEmailAddress = 2131296467;
        public static final int editTextTextPassword = 2131296468;
        public static final int imageView = 2131296519;
        public static final int notV = 2131296612;
        public static final int p = 2131296622;
        public static final int phone = 2131296634;
        public static final int progressBar = 2131296638;
        public static final int rv = 2131296651;
        public static final int rv2 = 2131296652;
        public static final int smb = 2131296686;
        public static final int smm = 2131296687;
        public static final int smu = 2131296688;
        public static final int spinner = 2131296696;
        public static final int textView = 2131296743;
        public static final int textView10 = 2131296744;
        public static final int textView11 = 2131296745;
        public static final int textView12 = 2131296746;
        public static final int textView122 = 2131296747;
        public static final int textView13 = 2131296748;
        public static final int textView2 = 2131296749;
        public static final int textView3 = 2131296750;
        public static final int textView4 = 2131296751;
        public static final int textView5 = 2131296752;
        public static final int textView6 = 2131296753;
        public static final int textView7 = 2131296754;
        public static final int textView8 = 2131296755;
        public static final int textView9 = 2131296756;
        public static final int u = 2131296782;
        public static final int uv = 2131296788;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_admin_chat_view = 2131492892;
        public static final int activity_admin_create_user = 2131492893;
        public static final int activity_admin_cut = 2131492894;
        public static final int activity_admin_home = 2131492895;
        public static final int activity_admin_requ_view = 2131492896;
        public static final int activity_admin_user_view = 2131492897;
        public static final int activity_atm = 2131492898;
        public static final int activity_bt = 2131492899;
        public static final int activity_help = 2131492900;
        public static final int activity_login = 2131492901;
        public static final int activity_main = 2131492902;
        public static final int activity_mb = 2131492903;
        public static final int activity_mr = 2131492904;
        public static final int activity_notification = 2131492905;
        public static final int activity_user_delete = 2131492906;
        public static final int activity_user_home = 2131492907;
        public static final int activity_waiting = 2131492908;
        public static final int activity_waiting2 = 2131492909;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_foreground = 2131558401;
        public static final int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689500;
        public static final int default_web_client_id = 2131689527;
        public static final int gcm_defaultSenderId = 2131689532;
        public static final int google_api_key = 2131689533;
        public static final int google_app_id = 2131689534;
        public static final int google_crash_reporting_api_key = 2131689535;
        public static final int google_storage_bucket = 2131689536;
        public static final int project_id = 2131689617;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_ThaiBank = 2131755613;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131886080;
        public static final int data_extraction_rules = 2131886081;

        private xml() {
        }
    }

    private R() {
    }
}
