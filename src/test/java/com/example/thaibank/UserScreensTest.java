/*
 * Robolectric tests of the screens a signed-in user sees. Before each test, BOB is created with
 * balance 1000, account 777, a notification and a message, then logged in, and the resulting
 * UserHome start is checked and discarded. The request screens mr, mb and bt are run alike through
 * REQUESTS and Screens.request. The shared Requests and Messages logs and BOB's Status are then
 * read back from the database.
 */
package com.example.thaibank;

import static com.example.thaibank.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    private static final List<Class<? extends Activity>> REQUESTS = Arrays.asList(mr.class, mb.class, bt.class);
    @Before
    public void loggedIn() {
        FirebaseDatabase.reset();
        // requestStatus is static and outlives a test in the same JVM, so it is set back here.
        UserHome.requestStatus = 0;
        createUser("bob", "pw", "1000", "777", "Your card is ready", "Welcome");
        login("bob", "pw");
        assertEquals(".UserHome", started());
    }

    @Test
    public void homeShowsTheUserAndWaitsWhileARequestIsOpen() {
        set("Requests", null);
        set("Messages", null);
        // With both logs removed, the home must still fill in its fields.
        UserHome home = open(UserHome.class);
        assertEquals("BOB", text(home, R.id.Name));
        assertEquals("Account Number: 777", text(home, R.id.an));
        assertEquals("1000", text(home, R.id.textView5));
        // With Status 0 the home stays and starts nothing.
        assertNull(started());
        set("users/BOB/Status", "1");
        // Once Status is 1, a freshly opened home finishes itself and starts Waiting.
        assertTrue(open(UserHome.class).isFinishing());
        assertEquals(".Waiting", started());
    }

    @Test
    public void aClosedHomeNoLongerFollowsTheLogs() {
        // This home is destroyed before the request below changes Status and Requests. It must not
        // react, so Waiting is the only start.
        Robolectric.buildActivity(UserHome.class).setup().destroy();
        request(open(mr.class), "300", "pw", 0);
        assertEquals(".Waiting", started());
        assertNull(started());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        UserHome home = open(UserHome.class);
        String[][] buttons = {{"Mobile Recharge", ".mr"}, {"Mobile Banking", ".mb"}, {"Bank Transfer", ".bt"},
                {"ATM", ".atm"}, {"Notification", ".Notification"}, {"Help", ".Help"}};
        for (String[] button : buttons) {
            tap(home, button[0]);
            assertEquals(button[1], started());
        }
        open(atm.class);
        tap(home, "Logout");
        assertEquals(".LoginActivity", started());
        // Logout clears loginUser to the empty string.
        assertEquals("", LoginActivity.loginUser);
    }

    @Test
    public void requestsGoInFrontOfTheLogAndWait() {
        // The expected entry for each screen. mb and bt choose item 1 of their spinner, which
        // gives Mobile Pay and National Bank.
        String[] kinds = {" MR: from BOB to 0812 Amount 300 ", " MB: from BOB to 0812 Mobile Pay Amount 300 ",
                " BT: from BOB to 0812 National Bank Amount 300 "};
        for (int i = 0; i < REQUESTS.size(); i++) {
            Activity screen = open(REQUESTS.get(i));
            // another user's request, which this screen has not been told of yet
            FirebaseDatabase.getInstance(URL).getReference("Requests").setValue("older");
            request(screen, "300", "pw", 1);
            String log = (String) value("Requests");
            assertTrue(log, log.contains(kinds[i] + "Current balance 1000"));
            assertTrue(log, log.endsWith(">>older"));
            assertEquals("1", value("users/BOB/Status"));
            assertEquals(".Waiting", started());
            // A sent request also finishes its own screen.
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void requestsRefuseAWrongPasswordAnAmountOverTheBalanceOrNoName() {
        for (Class<? extends Activity> kind : REQUESTS) {
            request(open(kind), "", "pw", 1);
            request(open(kind), "300", "wrong", 1);
            request(open(kind), "1001", "pw", 1);
            // Per screen: an empty amount, a wrong password, and 1001, which is over the balance
            // of 1000. Only the toast of the last try is checked.
            assertEquals("Error balance/password", ShadowToast.getTextOfLatestToast());
        }
        request(open(mb.class), "300", "pw", 0);
        // Item 0 of the spinner counts as no name chosen.
        assertEquals("Error\nSelect Mobile Bank Name", ShadowToast.getTextOfLatestToast());
        request(open(bt.class), "300", "pw", 0);
        assertEquals("Error\nSelect a bank", ShadowToast.getTextOfLatestToast());
        // Requests is still the empty string and Status is still 0, so none of the refused tries
        // wrote anything.
        assertEquals("", value("Requests"));
        assertEquals("0", value("users/BOB/Status"));
    }

    @Test
    public void waitingSendsTheUserHomeOnceTheRequestIsDone() {
        set("users/BOB/Status", "1");
        open(Waiting.class);
        assertNull(started());
        set("users/BOB/Status", "0");
        // Waiting stays while Status is 1 and starts UserHome once it turns 0.
        assertEquals(".UserHome", started());
    }

    @Test
    public void notificationAndHelpShowTheUsersOwnAndHelpSendsAMessage() {
        assertEquals("Your card is ready", text(open(Notification.class), R.id.notV));
        Help help = open(Help.class);
        assertEquals("Welcome", text(help, R.id.MsgV));
        FirebaseDatabase.getInstance(URL).getReference("Messages").setValue("hi");
        type(help, R.id.MsgS, "card lost");
        tap(help, "Send");
        String log = (String) value("Messages");
        // The message goes in front of the existing log, joined by >>.
        assertTrue(log, log.endsWith(" Message from BOB : card lost>>hi"));
        set("users/BOB/Notification", null);
        set("users/BOB/Message", null);
        assertEquals("", text(open(Notification.class), R.id.notV));
        // Help, which is already open, empties too, so it keeps listening after it was first
        // filled.
        assertEquals("", text(help, R.id.MsgV));
    }
}
