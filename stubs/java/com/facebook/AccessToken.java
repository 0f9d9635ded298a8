// Stand-in for the Facebook SDK's AccessToken: holds the token of the signed-in local test account.
package com.facebook;

import android.content.SharedPreferences;

public class AccessToken {

    private static AccessToken current;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    /** The signed-in account's token, or null when signed out. */
    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /** Also kept on the device once FacebookSdk is initialised. */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
        SharedPreferences prefs = FacebookSdk.prefs();
        if (prefs != null)
            prefs.edit().putString("token", accessToken == null ? null : accessToken.token).apply();
    }

    static void load() {
        String saved = FacebookSdk.prefs().getString("token", null);
        if (current == null && saved != null)
            current = new AccessToken(saved);
    }
}
