/*
 * Admin screen that shows the shared "Requests" log live and applies a balance change to one user.
 * The listener is held in a field; it is attached in onCreate and removed in onDestroy. CutAdd
 * computes the new balance from three typed numbers. It then writes that balance and resets the
 * user's Status to "0", using the same key scheme as when users are created.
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

public class AdminRequView extends AppCompatActivity {
    TextView requestView;
    EditText userInput, amountInput, cutAmountInput, addAmountInput;
    /**
     * Latest raw request log; it is "" when the node is absent.
     */
    String requ;
    DatabaseReference requestsRef;
    ValueEventListener requestsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_requ_view);
        requestView = findViewById(R.id.rv);
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance("https://sample-project-default-rtdb.firebasedatabase.example/");
        requestsRef = firebaseDatabase.getReference("Requests");
        requestsListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                requ = Objects.toString(snapshot.getValue(), "");
                // Entries are separated by ">>", and each one is shown on its own line.
                requestView.setText(requ.replace(">>", "\n"));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        requestsRef.addValueEventListener(requestsListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestsRef.removeEventListener(requestsListener);
    }

    public void CutAdd(View view) {
        userInput = findViewById(R.id.u);
        amountInput = findViewById(R.id.am);
        cutAmountInput = findViewById(R.id.atc);
        addAmountInput = findViewById(R.id.ata);
        // New balance = current amount - amount to cut + amount to add
        int newBalance;
        try {
            // Example: current 500, cut 120 and add 30 give 410. A blank or non-numeric field
            // throws NumberFormatException, so nothing is written. The sum uses int arithmetic and
            // wraps around on very large entries.
            newBalance = Integer.parseInt(amountInput.getText().toString()) - Integer.parseInt(cutAmountInput.getText().toString()) + Integer.parseInt(addAmountInput.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "Error\nAmounts must be numbers", Toast.LENGTH_SHORT).show();
            return;
        }
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance("https://sample-project-default-rtdb.firebasedatabase.example/");
        DatabaseReference usersRef = firebaseDatabase.getReference("users");
        // Balance is written as a number here, whereas AdminCreateUser stores it as text.
        usersRef.child(userInput.getText().toString().toUpperCase(Locale.ROOT).replace('.', ',')).child("Balance").setValue(newBalance);
        usersRef.child(userInput.getText().toString().toUpperCase(Locale.ROOT).replace('.', ',')).child("Status").setValue("0");
        Toast.makeText(getApplicationContext(), "Send Succesfull", Toast.LENGTH_SHORT).show();
    }
}
