/*
 * Admin screen that lists every user record once. onCreate reads the whole "users" node a single
 * time and turns each child's value into its string form. It then strips the brackets from the
 * joined list so that each user appears on its own line. The list does not refresh while the
 * screen is open.
 */
package com.example.thaibank;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class AdminUserView extends AppCompatActivity {
    TextView userListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_user_view);
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance("https://sample-project-default-rtdb.firebasedatabase.example/");
        DatabaseReference usersRef = firebaseDatabase.getReference("users");
        ValueEventListener usersListener=new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                ArrayList<String> data = new ArrayList<>();
                for (DataSnapshot ds : snapshot.getChildren()) {
                    // Each value is a map of one user's fields, so its string looks like
                    // {Balance=500, UserName=...}. The user's key itself is not included.
                    data.add("" + ds.getValue());
                }
                // Strip the map/list brackets so each user is shown on its own line
                userListView=findViewById(R.id.uv);
                userListView.setText(String.valueOf(data).replace("},","\n").replace("[{","").replace("}]","").replace(" {",""));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        };

        usersRef.addListenerForSingleValueEvent(usersListener);
    }
}
