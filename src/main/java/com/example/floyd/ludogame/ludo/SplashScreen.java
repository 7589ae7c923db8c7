/*
 * Shows a splash layout with the icon spinning from the rotate animation, then opens player
 * selection after 1.5 seconds.
 */
package com.example.floyd.ludogame.ludo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.draberex.ellows.R;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        ImageView appIcon = (ImageView) findViewById(com.appsflyer.R.id.icon);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);

        //Execute the animation
        appIcon.startAnimation(animation);

        final Intent i = new Intent(this, PlayerSelect.class);
        Timer timer = new Timer();
        // The task runs once on the Timer's own background thread, 1500 ms after scheduling.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                startActivity(i);
                // Cancelling after the single run lets the timer's thread end.
                timer.cancel();
            }
        };
        timer.schedule(task, 1500);


    }
}
