// Replacement for Firebase Instance ID: a random token, made on first use and kept until
// deleteInstanceId().
package com.google.firebase.iid;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken(String senderId, String scope) throws IOException {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }

    public void deleteInstanceId() throws IOException {
        token = null;
    }
}
