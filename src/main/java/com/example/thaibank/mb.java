/*
 * Builds a mobile-banking transfer request from the chosen service and the phone, amount and
 * password fields, then prepends it to the shared Requests log. It follows the same path as bt. A
 * passing request sets UserHome.requestStatus and the user's Status node to 1, then hands over to
 * Waiting until Status returns to 0.
 */
package com.example.thaibank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class mb extends AppCompatActivity {
    EditText amountField;
    EditText passwordField;
    EditText phoneField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mb);
    }

    public void SendrRequ(View v) {
        Spinner spinner = findViewById(R.id.spinner);
        String bankName = String.valueOf(spinner.getSelectedItem());
        Date currentTime = Calendar.getInstance().getTime();
        this.phoneField = findViewById(R.id.phone);
        this.amountField = findViewById(R.id.am);
        this.passwordField = findViewById(R.id.p);
        // Leaving the spinner on its prompt entry stops the request before anything is parsed or
        // written.
        if (bankName.equals("Select Mobile Banking Name")) {
            Toast.makeText(getApplicationContext(), "Error\nSelect Mobile Bank Name", Toast.LENGTH_SHORT).show();
            return;
        }
        FirebaseDatabase database = FirebaseDatabase.getInstance("https://sample-ledger-rtdb.example/");
        DatabaseReference myRef = database.getReference("Requests");
        int currentBalance;
        int amount;
        // A blank or non-numeric amount, or a stored balance that is not a whole number, ends here
        // with the same message as a wrong password.
        try {
            currentBalance = Integer.parseInt(LoginActivity.balance);
            amount = Integer.parseInt(this.amountField.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "Error balance/password", Toast.LENGTH_SHORT).show();
            return;
        }
        // For example, with a balance of "300", an amount of 300 and the matching password pass
        // because the check is >=, while 301 fails.
        if (this.passwordField.getText().toString().equals(LoginActivity.loginpass) && currentBalance >= amount) {
            // The entry is tagged " MB:" so the single Requests string can tell it apart from the
            // bt and mr entries.
            UserHome.prepend(myRef, currentTime.toString() + " MB: from " + LoginActivity.loginUser.toUpperCase(Locale.ROOT) + " to " + this.phoneField.getText().toString() + " " + bankName + " Amount " + this.amountField.getText().toString() + " Current balance " + LoginActivity.balance + ">>");
            Toast.makeText(getApplicationContext(), "Request Sent", Toast.LENGTH_LONG).show();
            UserHome.requestStatus = 1;
            // This node is what Waiting listens to; it must read 1 before Waiting opens, or
            // Waiting would see the old 0 and send the user straight back to UserHome.
            DatabaseReference statusRef = database.getReference("users").child(LoginActivity.loginUser.toUpperCase(Locale.ROOT).replace('.', ',')).child("Status");
            statusRef.setValue("1");
            startActivity(new Intent(this, Waiting.class));
            finish();
            return;
        }
        Toast.makeText(getApplicationContext(), "Error balance/password", Toast.LENGTH_SHORT).show();
    }
}
