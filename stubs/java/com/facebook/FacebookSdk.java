// Stand-in for the Facebook SDK's FacebookSdk: the local sign-in stand-in needs no set-up.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /** Nothing to initialise: sign-in is answered locally by LoginManager. */
    public static void sdkInitialize(Context context) {
    }
}
