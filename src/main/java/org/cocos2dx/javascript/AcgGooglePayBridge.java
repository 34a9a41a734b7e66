/*
 * Static entry points for purchases from the script side; start, product queries and payment each
 * pass their arguments unchanged to GooglePayManager.
 */
package org.cocos2dx.javascript;

import java.util.ArrayList;

import unnamed.GooglePayManager;

// Purchases asked for by JS, handed to GooglePayManager.
public class AcgGooglePayBridge {
    public static String querySubData = "";

    public static void start() {
        GooglePayManager.start();
    }

    /**
     * inApp holds one-time product ids and subs holds subscription ids.
     */
    public static void requestProducts(ArrayList<String> inApp, ArrayList<String> subs) {
        GooglePayManager.requestProducts(inApp, subs);
    }

    public static void payForProduct(String productId, boolean subscription) {
        GooglePayManager.payForProduct(productId, subscription);
    }
}
