/*
 * Holds one app together with a list of its permissions and a checked flag; the constructor leaves
 * checked false.
 */
package core.features.app.permissions;

import app.ui.apps.AppInfo;
import app.ui.apps.AppPermission;

import java.io.Serializable;
import java.util.ArrayList;

public class PermissionThreat implements Serializable {

    public AppInfo app;
    public ArrayList<AppPermission> permissions;
    public boolean checked;

    public PermissionThreat(AppInfo app, ArrayList<AppPermission> permissions) {
        this.app = app;
        this.permissions = permissions;
    }
}
