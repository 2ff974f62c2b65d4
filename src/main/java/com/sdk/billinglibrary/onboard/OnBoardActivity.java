/*
 * Shows an introductory layout; its continue button marks onboarding done, opens BillingActivity
 * and finishes, so going back skips this screen.
 */
package com.sdk.billinglibrary.onboard;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.antihak.protection.R;
import com.sdk.billinglibrary.BillingActivity;

/**
 * Introduces the premium features once: passing it records "passed" in the ONBOARD preferences
 * and opens the offers.
 */
public class OnBoardActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard);

        findViewById(R.id.btn_onboard_continue).setOnClickListener(v -> {
            // apply writes in the background, but the in-memory value changes at once, so the next
            // screen already reads passed as true.
            getSharedPreferences("ONBOARD", MODE_PRIVATE).edit().putBoolean("passed", true).apply();
            startActivity(new Intent(this, BillingActivity.class));
            finish();
        });
    }
}
