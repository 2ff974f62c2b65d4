/*
 * Turns a permission's raw label into a readable one while keeping its name and base protection
 * level.
 */
package app.ui.apps;

import java.io.Serializable;

public class AppPermission implements Serializable {

    public String name;
    public String label;
    public int protectionLevel;

    public AppPermission(String name, String label, String description, int protectionLevel) {
        this.name = name;
        this.label = label;
        this.protectionLevel = protectionLevel;

        try {
            // A real label is only capitalised. When the label is just the name, as in
            // "android.permission.READ_CONTACTS", the text after the last dot becomes "Read
            // contacts". An empty label makes substring throw, and the name is used instead.
            if (!label.equals(name)) {
                this.label = this.label.substring(0, 1).toUpperCase() + this.label.substring(1);
            } else {
                if (this.label.contains(".")) {
                    this.label = this.label.substring(this.label.lastIndexOf('.') + 1);
                }
                if (this.label.contains("_")) {
                    this.label = this.label.replace("_", " ").toLowerCase();
                    this.label = this.label.substring(0, 1).toUpperCase() + this.label.substring(1);
                }
            }
        } catch (StringIndexOutOfBoundsException ignored) {
            this.label = this.name;
        }
    }
}
