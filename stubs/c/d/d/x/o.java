package c.d.d.x;

/** Stand-in for Firebase's RemoteConfigComponent: a(namespace) the Remote Config of a namespace. */
public class o {

    private j firebase;

    public synchronized j a(String namespace) {
        // The namespace is ignored: all namespaces share one instance, where Firebase keeps one
        // per namespace.
        if (firebase == null) {
            firebase = new j();
        }
        return firebase;
    }
}
