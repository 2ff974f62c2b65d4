package c.b.a.a;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Stand-in for the Play Billing library's purchase query: answers the purchases a test recorded. */
public class m implements Callable<Void> {

    private final i listener;

    /**
     * The SKU type and client are ignored: every recorded purchase is answered, whatever its type,
     * where the library returns only purchases of the asked type.
     */
    public m(d_2 client, String skuType, i listener) {
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<h> list = new ArrayList<>();
        for (JSONObject purchase : d_2.purchases) {
            list.add(new h(purchase));
        }
        listener.a(r.k, list);
        return null;
    }
}
