/*
 * Holds one breach row's text and icon URL. expanded is UI state that starts collapsed and is
 * toggled by row taps.
 */
package app.breach;

import java.io.Serializable;

public class BreachRecord implements Serializable {

    public String title;
    public String date;
    public String description;
    public String iconUrl;
    public boolean expanded = false;

}
