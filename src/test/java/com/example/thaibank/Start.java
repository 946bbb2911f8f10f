/*
 * Interactive driver that runs the app under Robolectric from a terminal, with a stack of activity
 * controllers in place of the back stack. Each turn prints the top screen's views, reads one line
 * and applies it as back, pick, field entry or button tap. It then builds and pushes every screen
 * started as a result, prints any new toast, and removes and destroys screens that are finishing.
 * The loop ends on quit, at end of input, or when no screen is left.
 */
package com.example.thaibank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Starts the app in Robolectric from MainActivity for a person at a terminal (not a test: see README).
 * Each screen is listed; then "FIELD TEXT" fills a field, "pick N" chooses in a list, a button's word
 * taps it, "back" closes the screen and "quit" ends.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        // Used as a stack: push and peek work at the head, so the head is the screen on top.
        LinkedList<ActivityController<? extends Activity>> screens = new LinkedList<>();
        screens.push(Robolectric.buildActivity(MainActivity.class).setup());
        Screens.idle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Number of toasts already printed, so that only a newer one is echoed.
        int toasts = 0;
        while (!screens.isEmpty()) {
            Activity screen = screens.peek().get();
            System.out.println("\n== " + screen.getClass().getSimpleName());
            show(screen.findViewById(android.R.id.content));
            System.out.print("> ");
            String line = in.readLine();
            // readLine gives null once input runs out, which ends the session like quit.
            if (line == null || line.equals("quit")) {
                return;
            }
            // Splits at the first space only, so a field's text keeps its spaces: editMsg we will
            // call gives the key editMsg and the text we will call.
            String[] words = line.trim().split(" ", 2);
            // getIdentifier returns 0 when the first word names no id.
            int id = screen.getResources().getIdentifier(words[0], "id", screen.getPackageName());
            try {
                if (line.equals("back")) {
                    screen.finish();
                } else if (words[0].equals("pick")) {
                    Screens.pick(screen, Integer.parseInt(words[1]));
                } else if (id != 0 && screen.findViewById(id) instanceof EditText) {
                    // A field name on its own clears that field.
                    Screens.type(screen, id, words.length > 1 ? words[1] : "");
                } else {
                    // The whole trimmed line is the button's word, so words with spaces such as
                    // Send Request work.
                    Screens.tap(screen, line.trim());
                }
                // Draining repeats because a newly built screen may start another while it is set
                // up.
                for (List<Intent> started = started(); !started.isEmpty(); started = started()) {
                    for (Intent intent : started) {
                        if (intent.getComponent() == null) {
                            // Intents without a component, such as the mail chooser, are only
                            // printed and never opened.
                            System.out.println("(opens " + intent + ")");
                        } else {
                            Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                            // The intent is passed on so the new screen can read its extras.
                            screens.push(Robolectric.buildActivity(next, intent).setup());
                            Screens.idle();
                        }
                    }
                }
            } catch (AssertionError | RuntimeException e) {
                System.out.println("(" + e.getMessage() + ")");
            }
            // shownToastCount counts every toast so far, so a rise means a new one was shown.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("(" + ShadowToast.getTextOfLatestToast() + ")");
            }
            // The whole stack is checked, because a screen below the top may have finished itself
            // after starting another one. Pause, stop and destroy give it the rest of its
            // lifecycle.
            for (Iterator<ActivityController<? extends Activity>> all = screens.iterator(); all.hasNext(); ) {
                ActivityController<? extends Activity> closed = all.next();
                if (closed.get().isFinishing()) {
                    all.remove();
                    closed.pause().stop().destroy();
                }
            }
        }
    }

    /** What the screens started since last asked, oldest first. */
    private static List<Intent> started() {
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(intent);
        }
        // getNextStartedActivity pops the newest first. Reversing puts the starts in order, so the
        // last one started ends up on top of the stack.
        Collections.reverse(started);
        return started;
    }

    /**
     * Prints a Spinner's items with the numbers that pick takes, marking the selected one with <.
     */
    private static void show(View view) {
        // Spinner is a ViewGroup, and EditText and Button are TextViews, so these tests must come
        // before the more general ones.
        if (view instanceof Spinner) {
            Spinner list = (Spinner) view;
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println("  pick " + i + ": " + list.getItemAtPosition(i) + (i == list.getSelectedItemPosition() ? "  <" : ""));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof EditText) {
            EditText field = (EditText) view;
            // Prints the field's id name, which is the word to type before its text, followed by
            // the hint.
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + " " + field.getText() + "   (" + field.getHint() + ")");
        } else if (view instanceof Button) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        }
    }
}
