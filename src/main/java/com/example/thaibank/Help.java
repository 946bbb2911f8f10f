/*
 * User help screen that shows the admin's reply to the logged-in user live and lets the user post
 * a message into the shared log that AdminChatView displays. onCreate needs
 * LoginActivity.loginUser to be set, because it builds the user's key from it. The listener and
 * the reference are kept in fields so onDestroy detaches the same pair. SendMSG hands the text to
 * UserHome.prepend on the "Messages" node.
 */
package com.example.thaibank;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class Help extends AppCompatActivity {
    TextView messageView;
    EditText messageInput;
    DatabaseReference messageRef;
    ValueEventListener messageListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        messageView=findViewById(R.id.MsgV);
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance("https://sample-project-default-rtdb.firebasedatabase.example/");
        DatabaseReference myRef = firebaseDatabase.getReference("users");
        messageListener=new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Shows the single Message string that smb in AdminChatView overwrites; it is ""
                // when there is none.
                messageView.setText(Objects.toString(snapshot.getValue(), ""));

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        };
        // loginUser is upper-cased at login, so only '.' has to be swapped for ',' to match the
        // stored key.
        messageRef = myRef.child(LoginActivity.loginUser.replace('.', ',')).child("Message");
        messageRef.addValueEventListener(messageListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        messageRef.removeEventListener(messageListener);
    }

    public void SendMSG(View view) {
        messageInput=findViewById(R.id.MsgS);
        Date currentTime = Calendar.getInstance().getTime();
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance("https://sample-project-default-rtdb.firebasedatabase.example/");
        DatabaseReference messagesRef = firebaseDatabase.getReference("Messages");
        // New message is prepended to the ">>"-separated message log as it stands in the database
        UserHome.prepend(messagesRef, currentTime.toString()+" Message from "+LoginActivity.loginUser.toUpperCase(Locale.ROOT)+" : "+messageInput.getText().toString()+">>");
        Toast.makeText(getApplicationContext(), "Send Succesfull", Toast.LENGTH_SHORT).show();
        messageInput.setText("");
    }
}
