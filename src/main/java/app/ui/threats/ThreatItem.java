/*
 * Pairs an app with its threat text and a checked flag that starts false. Serialising an item also
 * serialises app, so AppInfo must be Serializable as well.
 */
package app.ui.threats;

import app.ui.apps.AppInfo;

import java.io.Serializable;

public class ThreatItem implements Serializable {

    public AppInfo app;
    public String threatName;
    public boolean checked;

    public ThreatItem(AppInfo app, String threatName) {
        this.app = app;
        this.threatName = threatName;
    }
}
