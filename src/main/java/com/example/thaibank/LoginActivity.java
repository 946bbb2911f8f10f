/*
 * Login screen that checks a user against the "users" node through a chain of nested Firebase
 * reads and, on success, fills static fields that other screens read. loginClick first checks that
 * the user's key exists, then reads its Password once. On a match it attaches lasting listeners
 * for Balance and Account before opening UserHome. The statics loginUser, loginpass, balance and
 * accNum act as shared session state; Help and Notification, for example, build the user's key
 * from loginUser. Admin login and the help email are separate handlers.
 */
package com.example.thaibank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

public class LoginActivity extends AppCompatActivity {
    EditText Email,Pass;
    /**
     * Session values set during login; balance and accNum keep updating while their listeners stay
     * attached.
     */
    public static String balance;
    public static String loginUser;
    public static String loginpass;
    public static String accNum;
    /**
     * Holds the outcome of the user lookup; only the value 1 leads on to the password check.
     */
    int flag=0;
    String storedPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    /**
     * Opens AdminHome only when both fields equal fixed strings; any other input starts
     * MainActivity. This activity is not finished in either case.
     */
    public void AdminLoginClick(View view) {
        Email=findViewById(R.id.editTextTextEmailAddress);
        Pass=findViewById(R.id.editTextTextPassword);
        if(Email.getText().toString().equals("1234")&&Pass.getText().toString().equals("ADMIN_PASSWORD")){
            startActivity(new Intent(this, AdminHome.class));
        }else{
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    public void loginClick(View view) {
        Email=findViewById(R.id.editTextTextEmailAddress);
        Pass=findViewById(R.id.editTextTextPassword);

        // Blank fields are rejected before any database read; the username is checked first, so
        // only one toast appears.
        if (TextUtils.isEmpty(Email.getText().toString())) {
            Toast.makeText(getApplicationContext(), "Empty Username", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(Pass.getText().toString())) {
            Toast.makeText(getApplicationContext(), "Empty Password", Toast.LENGTH_SHORT).show();

        } else {
            FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance("https://sample-project-default-rtdb.firebasedatabase.example/");
            DatabaseReference myRef = firebaseDatabase.getReference("users");
            // Logs the full reference path of the user's key.
            Log.d("flag",myRef.child(Email.getText().toString().toUpperCase(Locale.ROOT).replace('.', ',')).toString());
            // flag: 1 = user exists, 7 = no such user, 2 = read cancelled
            ValueEventListener userListener=new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    flag=5;
                    // getValue() is null when the key holds nothing, which is how a missing user
                    // is detected.
                    if(dataSnapshot.getValue()==null){
                        flag=7;
                    }else{
                        flag=1;
                    }
                    Log.d("Flaglastcheck", String.valueOf(flag));
                    if(flag==1) {
                        Log.d("Hello", "ok Matched");
                        ValueEventListener passwordListener=new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                // A user saved without a password has no Password child, so
                                // storedPassword is "" and can never equal the typed password,
                                // which is non-empty.
                                storedPassword=Objects.toString(snapshot.getValue(), "");
                                if (storedPassword.equals(Pass.getText().toString())) {
                                    // The fields are read again inside the callbacks, so any text
                                    // changed between the tap and the reply is what gets used.
                                    loginUser=Email.getText().toString().toUpperCase();
                                    loginpass=Pass.getText().toString();
                                    ValueEventListener balanceListener=new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            // A missing Balance gives "". This callback runs again
                                            // each time the balance changes, which refreshes the
                                            // static.
                                            balance = Objects.toString(dataSnapshot.getValue(), "");
                                            Log.d("Balance",balance);
                                            // Kept to follow the balance; only the first call opens UserHome
                                            if (isFinishing()) {
                                                return;
                                            }
                                            ValueEventListener accountListener=new ValueEventListener() {
                                                @Override
                                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                    // accNum is filled asynchronously, so it may not be
                                                    // set yet when UserHome opens.
                                                    accNum = Objects.toString(dataSnapshot.getValue(), "");
                                                    Log.d("Balance",accNum);
                                                }
                                                @Override
                                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                                    Toast.makeText(getApplicationContext(), "No Such User", Toast.LENGTH_SHORT).show();
                                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                                    finish();
                                                }
                                            };
                                            // Attached as a lasting listener, so accNum follows
                                            // later changes to Account.
                                            myRef.child(Email.getText().toString().toUpperCase(Locale.ROOT).replace('.', ',')).child("Account").addValueEventListener(accountListener);
                                            // finish() makes isFinishing() true, so later balance
                                            // updates only refresh the static and do not open
                                            // UserHome again.
                                            startActivity(new Intent(LoginActivity.this, UserHome.class));
                                            finish();
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            Toast.makeText(getApplicationContext(), "No Such User", Toast.LENGTH_SHORT).show();
                                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                            finish();
                                        }
                                    };

                                    // A lasting listener rather than a single read, so balance
                                    // stays current after login.
                                    myRef.child(Email.getText().toString().toUpperCase(Locale.ROOT).replace('.', ',')).child("Balance").addValueEventListener(balanceListener);

                                } else {
                                    // A wrong password leaves the statics unchanged and keeps the
                                    // user on this screen.
                                    Toast.makeText(getApplicationContext(), "Password Not matched", Toast.LENGTH_SHORT).show();
                                }
                                Log.d("balaceeee", "The read failed: gjgjhghjg");
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {
                                Log.d("balaceeee", "The read failed: " + error.getCode());
                                Toast.makeText(getApplicationContext(), "No Such User", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();
                            }
                        };

                        // A single read is enough for the password, because it is checked only
                        // once per tap.
                        myRef.child(Email.getText().toString().toUpperCase(Locale.ROOT).replace('.', ',')).child("Password").addListenerForSingleValueEvent(passwordListener);
                    }else{
                        // Reached for a missing user (flag 7); the toast text is the same one used
                        // for a cancelled read.
                        Toast.makeText(getApplicationContext(), "Internet Error\nTry Again", Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    // A cancelled lookup, for example one refused by database rules, ends the
                    // attempt with a toast.
                    flag=2;
                    Toast.makeText(getApplicationContext(), "Internet Error\nTry Again", Toast.LENGTH_SHORT).show();
                }
            };
            // The key is the upper-cased username with each '.' replaced by ',', matching how
            // AdminCreateUser writes it.
            myRef.child(Email.getText().toString().toUpperCase(Locale.ROOT).replace('.', ',')).addListenerForSingleValueEvent(userListener);
        }
    }

    /**
     * Opens the system chooser for a mail app with the help address, subject and body filled in;
     * the message/rfc822 type limits the choices to email clients.
     */
    public void mail(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ "helpdesk@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "help msg from App");
        intent.putExtra(Intent.EXTRA_TEXT,"Hello,\nI need help.");
        intent.setType("message/rfc822");
        startActivity(Intent.createChooser(intent, "Choose an Email client :"));
    }
}
