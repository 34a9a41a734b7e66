// Stand-in for Google Play Billing, which is not rebuilt here. It answers unpaid: no purchase flow
// completes, so nothing is owned unless a test adds it.
package unnamed;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayManager {
    private static final ArrayList<JSONObject> owned = new ArrayList<>();

    public static void start() {
    }

    public static void requestProducts(ArrayList<String> inApp, ArrayList<String> subs) {
    }

    public static void payForProduct(String productId, boolean subscription) {
    }

    // Owned subscriptions, one {productId, purchaseToken} each.
    public static synchronized ArrayList<JSONObject> getSubscriptions() {
        return new ArrayList<>(owned);
    }

    public static synchronized void consumePurchase(String purchaseToken, boolean force) {
        owned.removeIf(purchase -> purchaseToken.equals(purchase.optString("purchaseToken")));
    }

    // For tests only.
    public static synchronized void addSubscription(String productId, String purchaseToken) throws JSONException {
        owned.add(new JSONObject().put("productId", productId).put("purchaseToken", purchaseToken));
    }
}
