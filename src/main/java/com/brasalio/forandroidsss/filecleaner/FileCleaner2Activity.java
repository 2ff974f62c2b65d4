/*
 * Shows two byte counts from the launching intent in locale-aware form and passes the folder list
 * on to the deleting screen when the user confirms. This screen never reads or changes the
 * folders.
 */
package com.brasalio.forandroidsss.filecleaner;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import app.ads.NativeAdActivity;

import com.antihak.protection.R;

/**
 * Shows the cache and other junk sizes found by FileCleaner1Activity; the clean button hands the
 * folders to FileCleaner3Activity.
 */
public class FileCleaner2Activity extends NativeAdActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_cleaner2);
        setupToolbar();

        // Sizes arrive as byte counts under KEY_CACHE and KEY_FILES; a missing extra shows as zero
        // bytes.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.txt_cache_size)).setText(
                Formatter.formatFileSize(this, intent.getLongExtra("KEY_CACHE", 0)));
        ((TextView) findViewById(R.id.txt_files_size)).setText(
                Formatter.formatFileSize(this, intent.getLongExtra("KEY_FILES", 0)));

        findViewById(R.id.btn_clean).setOnClickListener(view -> {
            Intent next = new Intent(this, FileCleaner3Activity.class);
            // The KEY_DIRS list is copied unchanged from this screen's own intent.
            next.putStringArrayListExtra("KEY_DIRS", intent.getStringArrayListExtra("KEY_DIRS"));
            startActivity(next);
            // from_right slides the next screen in while stand_still holds this one; the call must
            // follow startActivity to apply to that transition.
            overridePendingTransition(R.anim.from_right, R.anim.stand_still);
            finish();
        });
    }
}
