/*
 * Reads a serialized VideoItem from the data extra, shows its sound name and picture, and plays
 * its audio through the player field until the activity is destroyed.
 */
package com.telrador.status.tanatan.SoundLists;

import a.o.b.b.k0;
import a.o.b.b.p1;
import a.o.b.b.u0;
import a.s.a.a.a0.ImageLoader;
import app.feed.home.VideoItem;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrador.status.tanatan.R;

// Shows the sound of the video in the `data` extra and plays it.
public class VideoSound_A extends AppCompatActivity {
    public p1 player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_sound);
        VideoItem item = (VideoItem) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.sound_name)).setText(item.soundName);
        // soundPic is used when it is not null, and soundThumb otherwise; an empty string still
        // counts as present.
        new ImageLoader(this).load(item.soundPic != null ? item.soundPic : item.soundThumb, findViewById(R.id.sound_image));
        player = new p1(new p1.b(this, new k0(this), new a.o.b.b.a2.f_2()));
        // The audio follows the same rule: soundUrl when not null, otherwise audioPath.
        player.p(u0.c(item.soundUrl != null ? item.soundUrl : item.audioPath));
        player.e();
        player.A0(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.m();
    }
}
