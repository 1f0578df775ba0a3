/*
 * Builds its whole content in code as a single TextView showing the title, with no layout resource
 * and no list.
 */
package com.telrador.status.tanatan.blockUserList;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

// The blocked users screen: its title.
public class UserBlockListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Blocked Users");
        setContentView(title);
    }
}
