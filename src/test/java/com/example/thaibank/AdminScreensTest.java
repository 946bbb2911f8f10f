/*
 * Robolectric tests that drive the admin screens through the Screens helpers and read back the
 * in-memory FirebaseDatabase tree. Several tests cover both sides of a flow: a user logs in and
 * files a request, the admin settles it, and the user's Waiting screen must then send them home.
 * An admin's chat answer must likewise reach the user's Help screen.
 */
package com.example.thaibank;

import static com.example.thaibank.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class AdminScreensTest {
    @Before
    public void freshDatabase() {
        // The database instance is static, so without this reset the tree and any kept listeners
        // from an earlier test would carry into the next one.
        FirebaseDatabase.reset();
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        AdminHome home = open(AdminHome.class);
        String[][] buttons = {{"Create User", ".AdminCreateUser"}, {"User List", ".AdminUserView"},
                {"Requests", ".AdminRequView"}, {"Delete User", ".UserDelete"}, {"Chat", ".AdminChatView"},
                {"Cut or Add", ".AdminCut"}, {"Logout", ".MainActivity"}};
        for (String[] button : buttons) {
            tap(home, button[0]);
            // started pops the most recently started screen, so each tap is matched with the one
            // screen it opened.
            assertEquals(button[1], started());
        }
        // After the loop the home must be finishing; Logout is the last button tapped.
        assertTrue(home.isFinishing());
        // Delete on AdminCut is tapped with nothing filled in, and the test only requires that
        // this does not throw.
        tap(open(AdminCut.class), "Delete");
    }

    @Test
    public void createUserWritesOnlyTheFilledFields() {
        createUser("carol", "pw", "", "55", "", "");
        // Expected node: the empty balance, notification and message leave no key, the name is
        // stored upper-cased as both the key and UserName, and Status starts as the string 0.
        Map<String, Object> carol = new TreeMap<>();
        carol.put("Account", "55");
        carol.put("Password", "pw");
        carol.put("Status", "0");
        carol.put("UserName", "CAROL");
        assertEquals(carol, value("users/CAROL"));
    }

    @Test
    public void userListShowsEveryUserOnALine() {
        createUser("carol", "pw");
        createUser("dave", "pw");
        // The list is one text view with a line per user, and the database keeps its keys in
        // sorted maps, so CAROL comes before DAVE.
        String[] lines = text(open(AdminUserView.class), R.id.uv).split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0], lines[0].contains("UserName=CAROL"));
        assertTrue(lines[1], lines[1].contains("UserName=DAVE"));
    }

    @Test
    public void cutAddSettlesARequestAndTheWaitingUserIsBackHome() {
        createUser("dave", "pw", "1000", "9");
        set("Requests", "first");
        login("dave", "pw");
        // Discards the UserHome start that login caused, so the next started() sees the Waiting
        // screen.
        started();
        request(open(mr.class), "100", "pw", 0);
        assertEquals(".Waiting", started());
        // The Waiting screen must stay open, listening on DAVE's status, until the admin settles
        // the request.
        open(Waiting.class);
        AdminRequView requests = open(AdminRequView.class);
        String[] lines = text(requests, R.id.rv).split("\n");
        // Only the end of the new line is fixed; whatever comes before it is not checked.
        assertTrue(lines[0], lines[0].endsWith(" MR: from DAVE to 0812 Amount 100 Current balance 1000 "));
        assertEquals("first", lines[1]);
        type(requests, R.id.u, "dave");
        type(requests, R.id.am, "1000");
        type(requests, R.id.ata, "30");
        tap(requests, "Cut / Add");
        // With atc still empty the settlement is refused and the balance keeps its stored string.
        assertEquals("Error\nAmounts must be numbers", ShadowToast.getTextOfLatestToast());
        assertEquals("1000", value("users/DAVE/Balance"));
        type(requests, R.id.atc, "100");
        tap(requests, "Cut / Add");
        // Worked number: 930 is 1000 minus the atc value 100 plus the ata value 30. The balance is
        // now stored as a number, not a string.
        assertEquals(930, value("users/DAVE/Balance"));
        assertEquals("0", value("users/DAVE/Status"));
        assertEquals(".UserHome", started());
        // Settling the request starts exactly one screen, from the open Waiting screen.
        assertNull(started());
        // A fresh home shows the new balance. Because Status is back to 0, it starts nothing
        // further.
        assertEquals("930", text(open(UserHome.class), R.id.textView5));
        assertNull(started());
    }

    @Test
    public void deletedUserCanNoLongerLogIn() {
        createUser("erin", "pw", "10", "1");
        UserDelete delete = open(UserDelete.class);
        tap(delete, "Delete");
        assertEquals("Empty Username", ShadowToast.getTextOfLatestToast());
        // The refused delete must leave the user in place.
        assertEquals("ERIN", value("users/ERIN/UserName"));
        type(delete, R.id.Du, "erin");
        tap(delete, "Delete");
        assertNull(value("users/ERIN"));
        login("erin", "pw");
        assertNull(started());
        // A name that is no longer in users gets the same toast as a name that never existed, and
        // nothing is started.
        assertEquals("Internet Error\nTry Again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatShowsTheLogAndTheAdminsAnswerReachesTheUser() {
        createUser("erin", "pw", "10", "1");
        set("Messages", null);
        set("Requests", null);
        // With both logs removed, the admin screens show empty text instead of failing.
        assertEquals("", text(open(AdminChatView.class), R.id.rv2));
        assertEquals("", text(open(AdminRequView.class), R.id.rv));
        set("Messages", "hi>>hello>>");
        AdminChatView chat = open(AdminChatView.class);
        // Entries in the log are separated by >>, and each one is shown on its own line, so
        // hi>>hello>> becomes hi, hello and a trailing newline.
        assertEquals("hi\nhello\n", text(chat, R.id.rv2));
        type(chat, R.id.smu, "erin");
        type(chat, R.id.smm, "we will call you");
        tap(chat, "Send");
        login("erin", "pw");
        // The answer is typed in lower case but appears upper-cased on erin's Help screen after
        // she logs in.
        assertEquals("WE WILL CALL YOU", text(open(Help.class), R.id.MsgV));
    }
}
