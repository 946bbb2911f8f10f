/*
 * Admin menu in which each button handler starts one admin screen on top of this one, so Back
 * returns here. Only adLogOut finishes this activity, after it opens MainActivity, which removes
 * the menu from the back stack.
 */
package com.example.thaibank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class AdminHome extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_home);
    }

    public void createUserlick(View view) {
        startActivity(new Intent(this, AdminCreateUser.class));
    }

    /**
     * finish() keeps the Back button from returning into the admin menu after logout.
     */
    public void adLogOut(View view) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public void UserListView(View view) {
        startActivity(new Intent(this, AdminUserView.class));
    }

    public void AdRequestView(View view) {
        startActivity(new Intent(this, AdminRequView.class));
    }

    public void UserDel(View view) {
        startActivity(new Intent(this, UserDelete.class));
    }

    public void chatAdmin(View view) {
        startActivity(new Intent(this, AdminChatView.class));
    }

    public void AorC(View view) {
        startActivity(new Intent(this, AdminCut.class));
    }
}
