/*
 * Shows the admin screen built from activity_admin_cut; no data is read or written here.
 */
package com.example.thaibank;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class AdminCut extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_cut);
    }

    public void DelU(View view) {

    }
}
