/*
 * Builds its whole content in code as one TextView holding the title, with no layout resource and
 * no other views.
 */
package com.telrador.status.tanatan.Settings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

// The feedback screen: its title.
public class FeedBackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Feedback");
        setContentView(title);
    }
}
