/*
 * Admin form that creates or updates a user record under "users". When tapped, CreateUserClick
 * reads every field. It always writes the upper-cased name and a Status of "0", then writes each
 * optional field with a separate setValue on the same key, and finally opens AdminHome. Because
 * each child is written on its own, an existing user's other fields stay in place, so the same
 * form also edits users. The key scheme here must match the one LoginActivity uses to look users
 * up.
 */
package com.example.thaibank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Locale;

public class AdminCreateUser extends AppCompatActivity {
    EditText emailInput, passwordInput, balanceInput,accountInput, notificationInput,messageInput;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_create_user);
    }

    public void CreateUserClick(View view) {
        emailInput=findViewById(R.id.createEmail);
        passwordInput=findViewById(R.id.createPass);
        balanceInput=findViewById(R.id.createBal);
        accountInput=findViewById(R.id.editAcc);
        notificationInput = findViewById(R.id.editNoti);
        messageInput = findViewById(R.id.editMsg);

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance("https://sample-project-default-rtdb.firebasedatabase.example/");
        DatabaseReference myRef = firebaseDatabase.getReference("users");
        // A database key can't hold '.', so a user's key writes each '.' of the name as ','
        myRef.child(emailInput.getText().toString().toUpperCase(Locale.ROOT).replace('.', ',')).child("UserName").setValue(emailInput.getText().toString().toUpperCase(Locale.ROOT));
        // Status is reset to "0" on every save; AdminRequView writes the same value after it
        // changes a balance.
        myRef.child(emailInput.getText().toString().toUpperCase(Locale.ROOT).replace('.', ',')).child("Status").setValue("0");
        // Optional fields are only written when filled in
        if(!TextUtils.isEmpty(passwordInput.getText().toString())){
            myRef.child(emailInput.getText().toString().toUpperCase(Locale.ROOT).replace('.', ',')).child("Password").setValue(passwordInput.getText().toString());
        }
        if(!TextUtils.isEmpty(balanceInput.getText().toString())) {
            // Balance is stored as the typed text, not as a number.
            myRef.child(emailInput.getText().toString().toUpperCase(Locale.ROOT).replace('.', ',')).child("Balance").setValue(balanceInput.getText().toString());
        }
        if(!TextUtils.isEmpty(accountInput.getText().toString())) {
            myRef.child(emailInput.getText().toString().toUpperCase(Locale.ROOT).replace('.', ',')).child("Account").setValue(accountInput.getText().toString());
        }
        if(!TextUtils.isEmpty(notificationInput.getText().toString())) {
            myRef.child(emailInput.getText().toString().toUpperCase(Locale.ROOT).replace('.', ',')).child("Notification").setValue(notificationInput.getText().toString());
        }
        if(!TextUtils.isEmpty(messageInput.getText().toString())) {
            myRef.child(emailInput.getText().toString().toUpperCase(Locale.ROOT).replace('.', ',')).child("Message").setValue(messageInput.getText().toString());
        }
        // The writes are asynchronous and finish() does not wait for them. A new AdminHome is
        // started, so the one that opened this form stays beneath it.
        startActivity(new Intent(this, AdminHome.class));
        finish();
    }
}
