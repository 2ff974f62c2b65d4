/*
 * Pairs a file with the threat name found for it. checked starts true, so each new entry begins
 * selected.
 */
package app.threat;

import java.io.File;
import java.io.Serializable;

public class ThreatFile implements Serializable {

    public File file;
    public String threatName;
    public boolean checked = true;

    public ThreatFile(File file, String threatName) {

        this.file = file;
        this.threatName = threatName;

    }

}
