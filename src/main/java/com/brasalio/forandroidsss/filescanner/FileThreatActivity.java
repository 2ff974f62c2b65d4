/*
 * Shows the files a scan flagged in a vertical list and lets the user tick them. The delete button
 * removes every ticked file and closes the screen. The list arrives as a serialized ArrayList of
 * ThreatFile under the "threats" extra, the key FileScannerActivity writes.
 */
package com.brasalio.forandroidsss.filescanner;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.InterstitialActivity;
import app.threat.ThreatFile;
import app.threat.ThreatListAdapter;

import com.antihak.protection.R;

import java.util.ArrayList;

public class FileThreatActivity extends InterstitialActivity {
    public ThreatListAdapter threatAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_threat);
        ImageView closeBtn = findViewById(R.id.img_close);
        closeBtn.setOnClickListener((v)->{
            finish();
        });
        // Reads the same key that FileScannerActivity fills before starting this screen.
        ArrayList<ThreatFile> threats = (ArrayList<ThreatFile>)getIntent().getSerializableExtra("threats");
        RecyclerView dataList = findViewById(R.id.threat_files_list);
        dataList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        threatAdapter = new ThreatListAdapter(this, threats);
        // A tap on a row flips that row's checkbox and copies the new state into the ThreatFile,
        // because the delete button reads the checked flags rather than the views.
        threatAdapter.listener = (view, position)->{
            CheckBox checkBox = view.findViewById(R.id.chk_file);
            checkBox.setChecked(!checkBox.isChecked());
            threatAdapter.threats.get(position).checked = checkBox.isChecked();
        };
        dataList.setAdapter(threatAdapter);
        // Deletes files from the list received in the intent, then closes the screen even when
        // nothing is ticked.
        findViewById(R.id.btn_delete_threats).setOnClickListener((v)->{
            for (ThreatFile threat: threats) {
                if(threat.checked) {
                    threat.file.delete();
                }
            }
            finish();
        });
    }
}
