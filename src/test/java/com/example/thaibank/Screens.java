/*
 * Helpers that make Robolectric tests read like a user's steps. Screens are built through setup,
 * fields and the spinner are set by view id, and buttons are found by their visible text. Every
 * step that can reach the database ends by running the main looper, so listener calls that were
 * posted have happened before the test goes on. value and set read and write the database tree
 * directly, outside any screen. createUser, request and login chain the other helpers into whole
 * flows.
 */
package com.example.thaibank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Uses the app in tests as a person would: opens screens, fills fields, taps buttons by their word. */
final class Screens {
    /**
     * The in-memory database serves one tree whatever URL it is given, so this only has to match
     * nothing in particular.
     */
    static final String URL = "https://sample-project-default-rtdb.firebasedatabase.example/";

    private Screens() {
    }

    static <T extends Activity> T open(Class<T> screen) {
        T opened = Robolectric.buildActivity(screen).setup().get();
        // Listeners registered while the screen was created only deliver their data once the
        // looper runs. Without this, the fields would still be empty.
        idle();
        return opened;
    }

    /** Lets the main thread tell the listeners what the database has for them. */
    static void idle() {
        // Runs every task already posted to the paused main looper, including onDataChange calls,
        // before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void pick(Activity screen, int item) {
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(item);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void tap(Activity screen, String word) {
        // Searches the whole content view of the screen, depth first.
        View button = find(screen.findViewById(android.R.id.content), word);
        assertNotNull("no button " + word, button);
        button.performClick();
        idle();
    }

    private static View find(View view, String word) {
        // Button is a TextView, so a plain label with the same text matches too. The first match
        // in depth-first order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(word)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen that was started last, or null; each is told once. */
    static String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Intents with no component, such as a chooser, give null. The short class name is
        // relative to the app package, hence a leading dot, as in .LoginActivity.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
    }

    static Object value(String path) {
        // One-slot array, because the anonymous listener may only capture effectively final
        // locals.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance(URL).getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        // The single read is posted to the main looper, and the idle above delivers it first. A
        // cancelled read leaves null.
        return value[0];
    }

    static void set(String path, Object value) {
        FirebaseDatabase.getInstance(URL).getReference(path).setValue(value);
        // Idling lets the kept listeners of open screens react to the write before the test
        // continues.
        idle();
    }

    /** Creates a user on the admin's screen; fields are name, password, balance, account, notification, message. */
    static void createUser(String... fields) {
        AdminCreateUser screen = open(AdminCreateUser.class);
        int[] ids = {R.id.createEmail, R.id.createPass, R.id.createBal, R.id.editAcc, R.id.editNoti, R.id.editMsg};
        for (int i = 0; i < fields.length; i++) {
            // Only as many fields as are given are typed; the rest keep their layout text. For
            // example, createUser("nopass") sets only the name, and more than six values would run
            // past ids.
            type(screen, ids[i], fields[i]);
        }
        tap(screen, "Create");
        // Drops any screen that Create started, so later started() calls see only later starts.
        started();
    }

    /** Fills and sends a request on an open mr, mb or bt; name is the item chosen in mb and bt. */
    static void request(Activity screen, String amount, String password, int name) {
        type(screen, R.id.phone, "0812");
        // bt takes its amount in the field with id a, while mr and mb use am.
        type(screen, screen instanceof bt ? R.id.a : R.id.am, amount);
        type(screen, R.id.p, password);
        if (!(screen instanceof mr)) {
            // mr has no spinner, so only mb and bt get a choice.
            pick(screen, name);
        }
        tap(screen, "Send Request");
    }

    static void login(String name, String password) {
        LoginActivity screen = open(LoginActivity.class);
        type(screen, R.id.editTextTextEmailAddress, name);
        type(screen, R.id.editTextTextPassword, password);
        // Leaves any screen that Login started for the caller to check with started().
        tap(screen, "Login");
    }
}
