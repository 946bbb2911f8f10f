/*
 * First screen of the app: onCreate shows the activity_main layout, and openLogin, given the
 * tapped view, starts LoginActivity over this screen without finishing it.
 */
package com.example.thaibank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void openLogin(View view) {
        startActivity(new Intent(this, LoginActivity.class));
    }
}
