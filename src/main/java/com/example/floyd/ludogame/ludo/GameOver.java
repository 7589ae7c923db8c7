/*
 * Shows the winner name passed in the starting intent and leads back to player selection.
 */
package com.example.floyd.ludogame.ludo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draberex.ellows.R;

public class GameOver extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivty_game_over);

        Bundle bd = getIntent().getExtras();
        // The starting intent must carry extras, otherwise bd is null and this call throws.
        final String winner = bd.getString("winner"); // get the winner from the intent extras

        TextView winnerText = (TextView) findViewById(R.id.winner);


        winnerText.setText(winner); // set the text view to the winner

    }

    /**
     * Opens PlayerSelect without finishing this screen, so it stays on the back stack.
     */
    public void over(View view) {

        Intent i = new Intent(GameOver.this, PlayerSelect.class);

        startActivity(i);
    }
}
