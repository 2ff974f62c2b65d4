package c.b.a.a;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing library's SKU details query: answers the asked products of the
 * store's data file stubs/c/b/a/a/store.json (read from the project directory, where runs start).
 */
public class y implements Callable<Void> {

    private final List<s> skus;
    private final l listener;

    /**
     * The SKU type is ignored: products are matched by id alone, where the library queries only
     * products of the given type.
     */
    public y(d_2 client, String skuType, List<s> skus, l listener) {
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        JSONArray store = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/c/b/a/a/store.json")), StandardCharsets.UTF_8));
        List<k> found = new ArrayList<>();
        for (int n = 0; n < store.length(); n++) {
            JSONObject product = store.getJSONObject(n);
            for (s sku : skus) {
                if (sku.a.equals(product.optString("productId"))) {
                    found.add(new k(product));
                }
            }
        }
        listener.a(r.k, found);
        return null;
    }
}
