/*
 * Pairs an AppInfo with its preloaded icon and a selection flag, unselected at first, for
 * AppListAdapter rows.
 */
package app.ui.apps;

import android.graphics.drawable.Drawable;

public class SelectableApp {

    public AppInfo app;
    public Drawable icon;
    public boolean selected = false;

    public SelectableApp(AppInfo app, Drawable icon) {
        this.app = app;
        this.icon = icon;
    }
}
