/*
 * Robolectric tests of the start screen and login, run through the Screens helpers over a freshly
 * reset in-memory FirebaseDatabase. Users are created on the admin screen and then logged in. Each
 * attempt is judged by its toast, by what started() returns, and by the static fields
 * LoginActivity keeps about the signed-in user.
 */
package com.example.thaibank;

import static com.example.thaibank.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void freshDatabase() {
        FirebaseDatabase.reset();
    }

    @Test
    public void startOpensLogin() {
        tap(open(MainActivity.class), "Login");
        assertEquals(".LoginActivity", started());
    }

    @Test
    public void userMadeByAdminLogsIn() {
        createUser("alice@mail.com", "secret", "500", "12345");
        login("alice@mail.com", "secret");
        assertEquals(".UserHome", started());
        // The name is stored upper-cased. Balance and account come back as the strings that were
        // typed.
        assertEquals("ALICE@MAIL.COM", LoginActivity.loginUser);
        assertEquals("500", LoginActivity.balance);
        assertEquals("12345", LoginActivity.accNum);
    }

    @Test
    public void loginRefusesBadInput() {
        createUser("alice", "secret", "500", "12345");
        // nopass has only a name and no Password key, so its login has nothing to match against.
        createUser("nopass");
        String[][] tries = {{"", "secret", "Empty Username"}, {"alice", "", "Empty Password"},
                {"alice", "wrong", "Password Not matched"}, {"nopass", "secret", "Password Not matched"},
                {"nobody", "secret", "Internet Error\nTry Again"}};
        for (String[] attempt : tries) {
            login(attempt[0], attempt[1]);
            assertEquals(attempt[2], ShadowToast.getTextOfLatestToast());
            // No refused attempt may start a screen.
            assertNull(started());
        }
    }

    @Test
    public void adminLogsInWithItsOwnCodeOnly() {
        tap(open(LoginActivity.class), "Admin Login");
        // Admin Login with empty fields goes back to MainActivity.
        assertEquals(".MainActivity", started());
        login("1234", "ADMIN_PASSWORD");
        // The admin code typed into the normal Login starts nothing; only the Admin Login button
        // accepts it.
        assertNull(started());
        LoginActivity screen = open(LoginActivity.class);
        type(screen, R.id.editTextTextEmailAddress, "1234");
        type(screen, R.id.editTextTextPassword, "ADMIN_PASSWORD");
        tap(screen, "Admin Login");
        assertEquals(".AdminHome", started());
    }

    @Test
    public void mailOpensAChooserToTheHelpDesk() {
        tap(open(LoginActivity.class), "Mail Help Desk");
        // A chooser intent has no component, so started() would return null; the raw intent is
        // read instead.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)).contains("helpdesk@mail.example"));
    }
}
