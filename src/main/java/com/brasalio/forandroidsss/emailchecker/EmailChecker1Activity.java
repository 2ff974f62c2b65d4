/*
 * Checks a typed email address, queries the breach service on a worker thread and routes to one of
 * two screens. The click handler rejects an empty or malformed address with a short toast.
 * Otherwise a thread calls findBreaches, which builds the request URL, reads the whole JSON array
 * response and maps each item to a BreachRecord. The list returns to the UI thread: an empty list
 * opens the success screen, a non-empty one goes to EmailChecker3Activity, and this screen then
 * finishes. The worker sets running itself and drops the result if running is false once the
 * lookup returns.
 */
package com.brasalio.forandroidsss.emailchecker;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import app.ads.ToolbarActivity;
import app.breach.BreachRecord;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.SuccessActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Takes an email address and looks it up at the breach service (address: the string
 * breach_service_url). No breach opens the success screen, else EmailChecker3Activity lists them.
 */
public class EmailChecker1Activity extends ToolbarActivity {

    public EditText emailInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_checker1);
        setupToolbar();

        emailInput = findViewById(R.id.edit_email);
        findViewById(R.id.btn_check).setOnClickListener(v -> {
            // Surrounding whitespace is trimmed, so input made only of spaces counts as empty.
            String email = emailInput.getText().toString().trim();
            if (email.isEmpty()) {
                Toast.makeText(this, R.string.emailchecker_error_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            // Patterns.EMAIL_ADDRESS must match the whole trimmed string; a partial match is
            // rejected.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                Toast.makeText(this, R.string.emailchecker_error_invalid, Toast.LENGTH_SHORT).show();
                return;
            }

            // The request runs off the main thread because Android does not allow network I/O
            // there; only toasts and navigation go back through runOnUiThread.
            new Thread(() -> {
                running = true;
                ArrayList<BreachRecord> breaches;
                try {
                    breaches = findBreaches(email);
                } catch (IOException | JSONException e) {
                    // Any I/O or JSON failure ends the lookup with a long toast and no finish
                    // call, so the user stays on this screen and can try again.
                    runOnUiThread(() -> Toast.makeText(this, R.string.emailchecker_error_service, Toast.LENGTH_LONG).show());
                    return;
                }
                // If running was cleared while the request was in flight, neither screen is
                // opened.
                if (!running) return;

                runOnUiThread(() -> {
                    if (breaches.isEmpty()) {
                        SuccessActivity.start(this, getString(R.string.emailchecker_success));
                    } else {
                        Intent intent = new Intent(this, EmailChecker3Activity.class);
                        // The list travels as a Serializable extra; EmailChecker3Activity reads it
                        // back under the same "breaches" key.
                        intent.putExtra("breaches", breaches);
                        startActivity(intent);
                    }
                    // Finishing in both branches keeps this screen out of the back stack.
                    finish();
                });
            }).start();
        });
    }

    /** The breaches that hold the address, as the service lists them. */
    public final ArrayList<BreachRecord> findBreaches(String email) throws IOException, JSONException {
        URL url = new URL(getString(R.string.breach_service_url) + "breaches/" + URLEncoder.encode(email, "UTF-8"));
        String body;
        // The \A delimiter matches only at the start of input, so one next() returns the whole
        // stream; try-with-resources closes the scanner and the stream.
        try (InputStream in = url.openStream(); Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // An empty body is treated as "[]", so it yields no breaches instead of a parse error.
            body = scanner.hasNext() ? scanner.next() : "[]";
        }
        // A body that is not a JSON array throws JSONException, which the caller turns into the
        // service-error toast.
        JSONArray array = new JSONArray(body);
        ArrayList<BreachRecord> breaches = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            BreachRecord breach = new BreachRecord();
            // title, date and description are required; if any is absent, getString throws and the
            // whole result is discarded.
            breach.title = item.getString("title");
            breach.date = item.getString("date");
            breach.description = item.getString("description");
            // iconUrl is optional and stays null when the key is absent.
            breach.iconUrl = item.optString("iconUrl", null);
            breaches.add(breach);
        }
        return breaches;
    }
}
