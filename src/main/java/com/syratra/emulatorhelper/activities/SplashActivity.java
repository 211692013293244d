/*
 * Shows the splash layout while AppDataLoaded runs with the retry button and animation view, then
 * opens MainActivity and finishes once the callback registered in move() fires.
 */
package com.syratra.emulatorhelper.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syratra.emulatorhelper.R;
import com.syratra.emulatorhelper.utils.AppDataLoaded;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppDataLoaded.onCreate(SplashActivity.this, this, findViewById(R.id.try_again_button), findViewById(R.id.animationView));
        move();
    }

    private void move() {
        // finish() removes the splash from the back stack, so going back from MainActivity does
        // not return here.
        AppDataLoaded.setOnAdsDone(() -> {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        });
    }
}
