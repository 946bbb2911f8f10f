/*
 * Shows the signed-in user's name, account number and balance from static values in LoginActivity,
 * and moves to Waiting whenever a transfer request is pending. The pending state is held in
 * requestStatus, which bt, mb and mr set to 1 and Waiting sets back to 0. It is mirrored in the
 * user's Status node, which onCreate reads once. Two live listeners copy the whole Requests and
 * Messages logs into static strings on every change, and onDestroy detaches them. prepend is how
 * bt, mb and mr add to the Requests log.
 */
package com.example.thaibank;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

public class UserHome extends AppCompatActivity {
    /**
     * Holds the latest whole Messages value as text, or an empty string when the node is absent.
     * It is public and static so it can be read without a listener of its own.
     */
    public static String msg = null;
    public static String requ = null;
    /**
     * Is 1 while a transfer request awaits handling and 0 otherwise. Every check of it in this
     * class finishes this screen and opens Waiting when it sees 1.
     */
    static int requestStatus = 0;
    TextView Balance;
    TextView Username;
    TextView accountNumberView;
    ValueEventListener requestsListener, messagesListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home);

        // Firebase Realtime Database instance
        FirebaseDatabase database = FirebaseDatabase.getInstance("https://sample-ledger-rtdb.example/");
        DatabaseReference statusRef = database.getReference("users").child(LoginActivity.loginUser.replace('.', ',')).child("Status");
        statusRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // requireNonNull throws if the Status node is missing, and parseInt throws unless
                // the value is a whole number such as "0" or "1".
                String status = Objects.requireNonNull(dataSnapshot.getValue()).toString();
                requestStatus = Integer.parseInt(status);
                Log.d("tokflag", status);
                Log.d("tokflagint", String.valueOf(requestStatus));
                if (requestStatus == 1) {
                    Log.d("tokflagintif", String.valueOf(requestStatus));
                    startActivity(new Intent(UserHome.this, Waiting.class));
                    finish();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The read above reports later, so this check sees only the value an earlier screen left,
        // for example 1 right after bt sent a request.
        if (requestStatus == 1) {
            startActivity(new Intent(this, Waiting.class));
            finish();
        }
        // Every change to Requests also re-checks the pending flag, so the screen moves to Waiting
        // on the next update once the flag is 1.
        requestsListener = FirebaseDatabase.getInstance("https://sample-ledger-rtdb.example/").getReference("Requests").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                requ = Objects.toString(dataSnapshot.getValue(), "");
                if (requestStatus == 1) {
                    startActivity(new Intent(UserHome.this, Waiting.class));
                    finish();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        messagesListener = FirebaseDatabase.getInstance("https://sample-ledger-rtdb.example/").getReference("Messages").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                msg = Objects.toString(dataSnapshot.getValue(), "");
                if (requestStatus == 1) {
                    startActivity(new Intent(UserHome.this, Waiting.class));
                    finish();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });

        Username = findViewById(R.id.Name);
        accountNumberView = findViewById(R.id.an);
        Username.setText(LoginActivity.loginUser);
        Balance = findViewById(R.id.textView5);

        // Display the account number and balance
        accountNumberView.setText("Account Number: " + LoginActivity.accNum);
        Balance.setText(LoginActivity.balance);
        if (requestStatus == 1) {
            startActivity(new Intent(this, Waiting.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners added with addValueEventListener stay active until they are removed. Without
        // these calls they would keep firing and starting Waiting from a finished screen.
        FirebaseDatabase database = FirebaseDatabase.getInstance("https://sample-ledger-rtdb.example/");
        database.getReference("Requests").removeEventListener(requestsListener);
        database.getReference("Messages").removeEventListener(messagesListener);
    }

    /** Puts entry in front of a ">>"-joined log as the database holds it now, not as a local copy last saw it. */
    static void prepend(DatabaseReference log, String entry) {
        // The transaction reads the stored value and writes it back. If another writer changed it
        // first, doTransaction runs again on the new value, so it only computes. For example, a
        // stored "A>>" with entry "B>>" becomes "B>>A>>", newest first, and a missing node counts
        // as empty.
        log.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData currentData) {
                currentData.setValue(entry + Objects.toString(currentData.getValue(), ""));
                return Transaction.success(currentData);
            }

            @Override
            public void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {
            }
        });
    }

    public void LogoutClick(View v) {
        // Resets the static session values, so the next sign-in starts without the old name or
        // balance.
        LoginActivity.loginUser = "";
        LoginActivity.balance = "0";
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    public void mrclick(View v) {
        startActivity(new Intent(this, mr.class));
    }

    public void mbclick(View v) {
        startActivity(new Intent(this, mb.class));
    }

    public void btclick(View v) {
        startActivity(new Intent(this, bt.class));
    }

    public void atmclick(View v) {
        startActivity(new Intent(this, atm.class));
    }

    public void ntClick(View v) {
        startActivity(new Intent(this, Notification.class));
    }

    public void HelpClick(View v) {
        startActivity(new Intent(this, Help.class));
    }
}
