/*
 * Deletes the user typed into the Du field by removing that user's whole node under users. An
 * empty field is rejected before any database call is made.
 */
package com.example.thaibank;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class UserDelete extends AppCompatActivity {
    EditText user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_delete);
    }

    public void DelU(View v) {
        user = findViewById(R.id.Du);
        if (user.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), "Empty Username", Toast.LENGTH_SHORT).show();
            return;
        }
        FirebaseDatabase database = FirebaseDatabase.getInstance("https://sample-ledger-rtdb.example/");
        // Realtime Database keys cannot contain '.', so the name is upper-cased and dots become
        // commas; for example, "ann.lee" becomes the key "ANN,LEE".
        DatabaseReference userRef = database.getReference("users").child(user.getText().toString().toUpperCase().replace('.', ','));
        // removeValue runs asynchronously, and the toast below is shown without waiting for it to
        // finish.
        userRef.removeValue();
        Toast.makeText(getApplicationContext(), "Deleted", Toast.LENGTH_SHORT).show();
    }
}
