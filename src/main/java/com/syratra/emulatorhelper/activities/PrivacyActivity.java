/*
 * Shows a fixed privacy policy text set in code over the activity_privacy layout; the close button
 * calls onBackPressed, returning to whichever screen started this activity.
 */
package com.syratra.emulatorhelper.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syratra.emulatorhelper.R;

public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ((TextView) findViewById(R.id.privacyText)).setText("Your privacy policy");
        findViewById(R.id.closeButton).setOnClickListener(v -> onBackPressed());
    }
}
