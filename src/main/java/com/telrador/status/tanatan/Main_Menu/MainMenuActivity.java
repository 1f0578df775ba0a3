/*
 * Hosts the main menu fragment and decides what Back does. onCreate keeps the launch intent and a
 * Firebase result in static fields, then places a new MainMenuFragment. onBackPressed first pops
 * any pushed screen, then offers Back to the menu fragment, and finishes only when neither uses
 * it.
 */
package com.telrador.status.tanatan.Main_Menu;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.telrador.status.tanatan.R;

import app.mainmenu.MainMenuFragment;

// The start screen: holds the MainMenuFragment in R.id.MainMenuFragment; screens pushed over it go on the back stack.
public class MainMenuActivity extends AppCompatActivity {

    /**
     * Static, so it outlives this activity and is overwritten by each onCreate.
     */
    public static Intent intent;
    public static String token;

    public MainMenuFragment mainMenuFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        intent = getIntent();
        token = FirebaseInstanceId.f().i();
        mainMenuFragment = new MainMenuFragment();
        // This replace is not put on the back stack, so onBackPressed never pops the menu fragment
        // itself.
        getSupportFragmentManager().beginTransaction().replace(R.id.MainMenuFragment, mainMenuFragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (!mainMenuFragment.onBackPressed()) {
            finish();
        }
    }
}
