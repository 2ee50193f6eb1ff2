/*
 * Stand-in for Unity's player activity: the Unity engine is not rebuilt. The game's view is one
 * plain, visible placeholder.
 */
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stub shows a text view; Unity's activity shows its player view.
        TextView game = new TextView(this);
        game.setText("Unity");
        game.setGravity(Gravity.CENTER);
        game.setBackgroundColor(Color.rgb(0x1b, 0x5e, 0x20));
        game.setTextColor(Color.WHITE);
        setContentView(game);
    }
}
