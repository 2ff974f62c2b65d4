/*
 * Uses AppManagerActivityTest's install helpers to add three apps plus the uninstaller package.
 * HiddenAppsActivity must list every installed package except com.example.shown, including
 * com.android.packageinstaller. Checking all and pressing delete must then start one uninstall
 * request per listed package and no others.
 */
package com.brasalio.forandroidsss.hiddenapps;

import static com.brasalio.forandroidsss.appmanager.AppManagerActivityTest.await;
import static com.brasalio.forandroidsss.appmanager.AppManagerActivityTest.install;
import static com.brasalio.forandroidsss.appmanager.AppManagerActivityTest.installUninstaller;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import app.ui.apps.SelectableApp;

import com.antihak.protection.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HiddenAppsActivityTest {

    @Test
    public void listsAppsWithoutLauncherEntryAndUninstallsChecked() throws Exception {
        install("com.example.shown", "Shown", false, 100, true);
        install("com.example.service", "Service", false, 300, false);
        install("com.example.plugin", "Plugin", true, 200, false);
        installUninstaller();

        HiddenAppsActivity activity = Robolectric.buildActivity(HiddenAppsActivity.class).setup().get();
        // Polls until the list container becomes visible, which marks the end of loading.
        await(() -> activity.listContainer.getVisibility() == View.VISIBLE);

        Set<String> hidden = new HashSet<>();
        for (SelectableApp app : activity.adapter.items) {
            hidden.add(app.app.packageName);
        }
        assertEquals(Set.of("com.example.service", "com.example.plugin", "com.android.packageinstaller"), hidden);
        // Three entries gives Apps: 3; the check-all box then gives Selected: 3.
        assertEquals("Apps: 3", activity.txtNumApps.getText().toString());

        ((CheckBox) activity.findViewById(R.id.chk_check_all)).setChecked(true);
        assertEquals("Selected: 3", activity.toolbarText.getText().toString());

        activity.btnDeleteApps.performClick();
        Set<String> requested = new HashSet<>();
        // Drains every started activity. The scheme-specific part of each package: URI is the
        // package name.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            requested.add(intent.getData().getSchemeSpecificPart());
        }
        // The requested packages must equal the listed ones exactly: none missing, none extra.
        assertEquals(hidden, requested);
    }
}
