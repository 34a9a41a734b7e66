// Stand-in for the default FirebaseApp, whose options come from system properties.
package com.google.firebase;

public class FirebaseApp {
    public static FirebaseApp getInstance() {
        return new FirebaseApp();
    }

    public FirebaseOptions getOptions() {
        return new FirebaseOptions();
    }
}
