/*
 * Holds one public, mutable HashMap that has no locking of its own.
 */
package ads.gmascar.signals;

import java.util.HashMap;
import java.util.Map;

/** The signal requests by ad unit id. */
public class SignalRegistry {

    public Map<String, SignalEntry> entries = new HashMap<>();
}
