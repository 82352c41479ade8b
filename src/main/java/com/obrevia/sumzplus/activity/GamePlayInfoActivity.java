/*
 * Shows the how-to-play layout. Its back button plays a sound and goes back, and going back always
 * starts the menu before this screen finishes.
 */
package com.obrevia.sumzplus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrevia.sumzplus.R;
import com.obrevia.sumzplus.util.AudioPlayer;

/** How to play. The menu finishes itself when it opens this screen, so Back starts it again. */
public class GamePlayInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_play_info);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlayer.playBoop();
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The menu is started before finish, so the task is never left without a screen.
        startActivity(new Intent(this, GameMenuActivity.class));
        finish();
    }
}
