/*
 * Shows the logged-in user's Notification text and keeps it current while the screen is open.
 * onCreate builds the user's key from LoginActivity.loginUser, so login must have completed first.
 * It attaches a listener and keeps both the reference and the listener in fields, so onDestroy
 * removes exactly that listener. The admin writes this value when creating or editing the user.
 */
package com.example.thaibank;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

public class Notification extends AppCompatActivity {
    TextView notificationView;
    DatabaseReference notificationRef;
    ValueEventListener notificationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        notificationView=findViewById(R.id.notV);
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance("https://sample-project-default-rtdb.firebasedatabase.example/");
        DatabaseReference myRef = firebaseDatabase.getReference("users");
            notificationListener=new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // A missing Notification child is shown as an empty string.
                    notificationView.setText(Objects.toString(snapshot.getValue(), ""));

                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            };
            // Same key scheme as in Help: loginUser is already upper-cased, so only '.' is swapped
            // for ','.
            notificationRef = myRef.child(LoginActivity.loginUser.replace('.', ',')).child("Notification");
            notificationRef.addValueEventListener(notificationListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        notificationRef.removeEventListener(notificationListener);
    }
}
