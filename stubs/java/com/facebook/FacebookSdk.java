// Stand-in for the Facebook SDK's FacebookSdk: keeps the signed-in local test account's token on the
// device, so a sign-in lasts across starts of the app as the real SDK's does.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public final class FacebookSdk {

    private static Context appContext;

    private FacebookSdk() {
    }

    /** Brings back the token of an earlier sign-in; sign-in itself is answered by LoginManager. */
    public static void sdkInitialize(Context context) {
        appContext = context.getApplicationContext();
        AccessToken.load();
    }

    /** Where the token is kept, or null before sdkInitialize. */
    static SharedPreferences prefs() {
        return appContext == null ? null : appContext.getSharedPreferences("facebook-stand-in", Context.MODE_PRIVATE);
    }
}
