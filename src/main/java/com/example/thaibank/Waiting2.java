/*
 * Shows the activity_waiting2 layout and nothing more, with no listeners or navigation.
 */
package com.example.thaibank;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Waiting2 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting2);
    }
}
