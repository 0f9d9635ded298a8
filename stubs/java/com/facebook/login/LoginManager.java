// Stand-in for the Facebook SDK's LoginManager: signs in a local test account without any UI.
// The "login dialog" answers with dialogAnswer (sign in by default), posted to the main looper.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {

    /** What the login dialog answers. */
    public enum DialogAnswer { SIGN_IN, CANCEL, ERROR }

    /** Token string given to the local test account on sign-in. */
    public static final String LOCAL_TOKEN = "local-test-account-token";

    /** Answer of the next logins; tests set CANCEL or ERROR to reach those paths. */
    public static DialogAnswer dialogAnswer = DialogAnswer.SIGN_IN;

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        if (instance == null)
            instance = new LoginManager();
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** Posts the dialog's answer to the registered callback. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final DialogAnswer answer = dialogAnswer;
        final FacebookCallback<LoginResult> target = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer == DialogAnswer.CANCEL) {
                    target.onCancel();
                } else if (answer == DialogAnswer.ERROR) {
                    target.onError(new FacebookException("Login dialog failed"));
                } else {
                    AccessToken token = new AccessToken(LOCAL_TOKEN);
                    AccessToken.setCurrentAccessToken(token);
                    target.onSuccess(new LoginResult(token));
                }
            }
        });
    }
}
