/*
 * Shows the player selection layout; GotoGame opens the game screen.
 */
package com.example.floyd.ludogame.ludo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draberex.ellows.R;

public class PlayerSelect extends Activity {

    /**
     * Starts Game with no extras, so no selection is handed over.
     */
    public void GotoGame (View v)
    {
        Intent intent = new Intent(this, Game.class);
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) //On create function
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_select);
    }



}
