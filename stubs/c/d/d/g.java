package c.d.d;

import android.content.Context;

import c.d.d.x.o;

/** Stand-in for Firebase's FirebaseApp: b() initializeApp, e() getInstance, d its components. */
public class g {

    private static g instance;

    public final Components d = new Components();

    public static g b(Context context) {
        if (instance == null) {
            instance = new g();
        }
        return instance;
    }

    public static g e() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized.");
        }
        return instance;
    }

    /** checkNotDeleted: the app is never deleted. */
    public void a() {
    }

    /** The app's components: here only Remote Config. */
    public static class Components {

        private final o remoteConfig = new o();

        /**
         * The type is ignored: every request gets the one Remote Config component.
         */
        public o a(Class<o> type) {
            return remoteConfig;
        }
    }
}
