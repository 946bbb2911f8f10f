/*
 * Keeps the user on a waiting screen while a transfer request is pending, watching the user's
 * Status node for as long as the screen lives. When Status becomes 0, it clears
 * UserHome.requestStatus and returns to UserHome. onDestroy detaches the listener.
 */
package com.example.thaibank;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

public class Waiting extends AppCompatActivity {
    DatabaseReference statusRef;
    ValueEventListener statusListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting);

        FirebaseDatabase database = FirebaseDatabase.getInstance("https://sample-ledger-rtdb.example/");
        statusRef = database.getReference("users").child(LoginActivity.loginUser.replace('.', ',')).child("Status");
        statusListener = statusRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing Status node makes requireNonNull throw. Any number other than 0,
                // including 1, just keeps the screen waiting.
                String status = Objects.requireNonNull(dataSnapshot.getValue()).toString();
                int flag = Integer.parseInt(status);
                Log.d("tokflag", status);
                Log.d("tokflagint", String.valueOf(flag));
                if (flag == 0) {
                    Log.d("tokflagintif", String.valueOf(flag));
                    // This flag must be cleared before UserHome starts, because UserHome sends the
                    // user straight back here while requestStatus is still 1.
                    UserHome.requestStatus = 0;
                    startActivity(new Intent(Waiting.this, UserHome.class));
                    finish();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal, a later change to 0 would still start UserHome from this finished
        // screen.
        statusRef.removeEventListener(statusListener);
    }
}
