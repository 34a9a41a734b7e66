// Stand-in for Google sign-in, which is not rebuilt: nobody is signed in until something (a test)
// sets signedIn.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignIn {
    public static GoogleSignInAccount signedIn;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }

    public static boolean hasPermissions(GoogleSignInAccount account) {
        return account != null;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
