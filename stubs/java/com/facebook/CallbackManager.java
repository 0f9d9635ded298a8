// Stand-in for the Facebook SDK's CallbackManager: no login activity is ever started, so no
// activity result carries anything for it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** Always false: the stand-in's login shows no UI and delivers through LoginManager. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
