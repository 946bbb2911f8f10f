/*
 * Admin screen that shows the whole "Messages" log live and lets the admin write a reply into one
 * user's record. onCreate attaches a listener to the "Messages" node and keeps it in a field, so
 * onDestroy can detach that same instance. The listener reformats each new value for display. smb
 * is the button handler: it builds the user's key the same way AdminCreateUser does and overwrites
 * that user's "Message" child, which the Help screen shows to the user.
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

import java.util.Locale;
import java.util.Objects;

public class AdminChatView extends AppCompatActivity {
    TextView messageView;
    /**
     * Last raw value of the log; it is an empty string when the node is missing, because
     * Objects.toString falls back to "" on null.
     */
    String messages;
    EditText messageInput, userInput;
    DatabaseReference messagesRef;
    ValueEventListener messagesListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_chat_view);
        messageView = findViewById(R.id.rv2);
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance("https://sample-project-default-rtdb.firebasedatabase.example/");
        messagesRef = firebaseDatabase.getReference("Messages");
        messagesListener=new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                messages=Objects.toString(snapshot.getValue(), "");
                // Messages are stored as one string separated by ">>"
                messageView.setText(messages.replace(">>","\n"));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        };
        // A value listener fires once with the current value and again on every change, until it
        // is removed in onDestroy.
        messagesRef.addValueEventListener(messagesListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        messagesRef.removeEventListener(messagesListener);
    }

    public void smb(View view){
        userInput=findViewById(R.id.smu);
        messageInput=findViewById(R.id.smm);
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance("https://sample-project-default-rtdb.firebasedatabase.example/");
        DatabaseReference usersRef = firebaseDatabase.getReference("users");
        // The reply replaces the user's previous message instead of adding to it, and it is stored
        // upper-cased. The toast is shown without waiting for the write to finish.
        usersRef.child(userInput.getText().toString().toUpperCase(Locale.ROOT).replace('.', ',')).child("Message").setValue(messageInput.getText().toString().toUpperCase(Locale.ROOT));
        Toast.makeText(getApplicationContext(), "Send Succesfull", Toast.LENGTH_SHORT).show();
        messageInput.setText("");
        userInput.setText("");
    }
}
