/*
 * Entry screen that either resumes a saved session or offers Facebook and email sign-in. onCreate
 * initializes the Facebook SDK, binds the views and asks isLoggedIn about the stored login. A
 * remembered session hides the login panel and passes through ad scheduling to data sync;
 * otherwise the panel is shown. A Facebook login reaches the callback registered in fbInit through
 * onActivityResult. That callback fetches the profile with a Graph request, registers it through
 * NetApp.signupFb and stores the returned token and uid in Persistence, and each failure shows a
 * toast, logs a numbered AppError and shows the panel again.
 */
package com.bririlin.dietplan;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlin.dietplan.ads.AdsManager;
import com.bririlin.dietplan.network.AccessInfo;
import com.bririlin.dietplan.network.AppError;
import com.bririlin.dietplan.network.DataSync;
import com.bririlin.dietplan.network.NetApp;
import com.bririlin.dietplan.network.NetCallback;
import com.bririlin.dietplan.persistence.Persistence;
import com.bririlin.lib.robototextview.util.RobotoTypefaceManager;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.gc.materialdesign.widgets.ProgressDialog;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends AppCompatActivity {

    /**
     * Set in onCreate; the callbacks use it to report AppError records.
     */
    private NetApp mNetApp;
    /**
     * Created in fbInit, which onCreate runs, so it exists before onActivityResult can forward a
     * Facebook result to it.
     */
    private CallbackManager callbackManager;

    @Bind(R.id.btn_email_login) TextView emailLoginButton;
    @Bind(R.id.btn_email_signup) TextView emailSignupButton;
    /**
     * Panel holding the login buttons; it is hidden while a session resumes or a Facebook signup
     * runs, and shown again after every failure.
     */
    @Bind(R.id.layout_login) View layoutLogin;


    /**
     * Non-null only between showProgressDialog and hideProgressDialog.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Runs before fbInit and isLoggedIn, which both use Facebook SDK classes.
        FacebookSdk.sdkInitialize(this.getApplicationContext());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_login);

        // Must follow setContentView, because the binder looks the views up in the inflated layout
        // and fails if any is missing.
        ButterKnife.bind(this);

        // OR-ing keeps the existing paint flags and only adds underlining.
        emailLoginButton.setPaintFlags(emailLoginButton.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
        emailSignupButton.setPaintFlags(emailSignupButton.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);

        mNetApp = NetApp.getInstance(this.getApplicationContext());

        this.fbInit();

        if(isLoggedIn())
        {
            hideLoginLayout();
            showSplash();
        }
        else
        {
            showLoginLayout();
        }
    }

    private void hideLoginLayout()
    {
        // INVISIBLE keeps the panel's space in the layout, so hiding it does not reflow the
        // screen.
        layoutLogin.setVisibility(View.INVISIBLE);
    }

    private void showLoginLayout()
    {
        layoutLogin.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_fb_login)
    public void fbLogin()
    {
        // Logging out first drops any cached Facebook session, so a fresh login is requested each
        // time with the profile and email permissions the Graph request needs.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @OnClick(R.id.btn_email_login)
    public void emailLogin()
    {
        Intent emailIntent = new Intent(this, EmailLoginActivity.class);
        startActivity(emailIntent);
    }

    @OnClick(R.id.btn_email_signup)
    public void emailSignup()
    {
        Intent intent = new Intent(this, EmailSignupActivity.class);
        startActivity(intent);
    }

    /**
     * Stored type "FB" (case ignored) counts as logged in only if the SDK holds a current access
     * token. Type "email" also needs the stored state to equal "login" in any case, and any other
     * type returns false.
     */
    public boolean isLoggedIn()
    {
        boolean ret = true;

        Persistence p = Persistence.getInstance(this.getApplicationContext());

        String type = p.getLoginType();

        if("fb".compareToIgnoreCase(type) == 0)
        {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            ret = (accessToken != null);
        }
        else if("email".compareToIgnoreCase(type) == 0)
        {
            if("login".compareToIgnoreCase(p.getLoginState())!=0)
                ret = false;
        }
        else
        {
            ret = false;
        }

        return ret;
    }

    private void showSplash()
    {
        // Both outcomes go on to sync, so a failed ad setup never blocks entry to the app.
        AdsManager.getInstance(this.getApplicationContext()).scheduleAds(new NetCallback() {
            @Override
            public void onSuccess() { DataSyncAndMoveToMain();}

            @Override
            public void onFail() {
                DataSyncAndMoveToMain();
            }
        });
    }

    private void fbInit()
    {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Hidden while the Graph and signup requests run, so the buttons cannot start a
                // second login.
                hideLoginLayout();

                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback()
                        {
                            @Override
                            public void onCompleted(
                                    JSONObject object,
                                    GraphResponse response)
                            {
                                try
                                {
                                    // A missing picture, data or url throws, as does a missing
                                    // name, id, gender or locale below; each jumps to the outer
                                    // catch with code 002.
                                    String profileUrl = object.getJSONObject("picture").getJSONObject("data").getString("url");

                                    String name = object.getString("name");
                                    String fbId = object.getString("id");
                                    String gender = object.getString("gender");
                                    String locale = object.getString("locale");
                                    String email = null;

                                    // If the profile lacks an email, the raw response is tried; if
                                    // that lacks it too, get throws and the catch uses the
                                    // Facebook id with code 005.
                                    try {
                                        if(object.has("email"))
                                            email = object.getString("email");
                                        else
                                        {
                                            email = response.getJSONObject().get("email").toString();
                                        }
                                    }
                                    catch (Exception ex)
                                    {
                                        email = fbId;
                                        mNetApp.logError(new AppError(this.getClass(), "005", "Email Missing"));
                                    }

                                    // Fall back to the Facebook id when no email is available
                                    if(email == null || email.isEmpty())
                                        email = fbId;

                                    NetApp.getInstance(LoginActivity.this.getApplicationContext()).signupFb(name, fbId, gender, email, locale, profileUrl,
                                            new Callback<AccessInfo>() {
                                                @Override
                                                public void success(AccessInfo accessInfo, Response response) {
                                                    if (accessInfo != null) {
                                                        Persistence p = Persistence.getInstance(LoginActivity.this.getApplicationContext());

                                                        // Stores type "fb" and state "login" for isLoggedIn,
                                                        // though for "fb" it checks only the SDK token.
                                                        p.setAccessToken(accessInfo.getAccessToken());
                                                        p.setUID(accessInfo.getUid());
                                                        p.setLoginType("fb");
                                                        p.setLoginState("login");

                                                        // Set before sync starts, so the NetApp instance
                                                        // handed to DataSync already holds the new token.
                                                        NetApp.getInstance(LoginActivity.this.getApplicationContext()).setAccessToken(accessInfo.getAccessToken());

                                                        LoginActivity.this.DataSyncAndMoveToMain();
                                                    } else {
                                                        // A success with no body is a failed signup too.
                                                        LoginActivity.this.alert(R.string.error_network_subtitle, "001", "no access info");
                                                        // Logging out clears the SDK token, so a stored type
                                                        // of "fb" from an earlier session will not count as
                                                        // logged in on the next launch.
                                                        LoginManager.getInstance().logOut();
                                                        LoginActivity.this.showLoginLayout();
                                                    }
                                                }

                                                @Override
                                                public void failure(RetrofitError retrofitError) {
                                                    Log.e("FB", "001 " + retrofitError.getMessage());
                                                    LoginActivity.this.alert(R.string.error_network_subtitle, "001", retrofitError.getMessage());
                                                    mNetApp.logError(new AppError(this.getClass(), "001", retrofitError.getMessage()));
                                                    LoginManager.getInstance().logOut();
                                                    LoginActivity.this.showLoginLayout();
                                                }
                                            });
                                }
                                catch(Exception ex)
                                {
                                    Log.e("FB", "002 " + ex.getMessage());
                                    LoginActivity.this.alert(R.string.error_network_subtitle, "002", ex.getMessage());
                                    mNetApp.logError(new AppError(this.getClass(), "002", ex.getMessage()));
                                    LoginManager.getInstance().logOut();
                                    LoginActivity.this.showLoginLayout();
                                }
                            }
                        });

                // Asks only for these fields; the picture field is read above as picture.data.url.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "email,id,name,gender,locale,picture");
                request.setParameters(parameters);
                // Returns at once; onCompleted above runs when the response arrives.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // Cancelling shows the cancel message and logs code 003; unlike codes 001 and 002,
                // it does not log out of Facebook.
                Log.e("FB", "003 Cancel");
                LoginActivity.this.alert(R.string.error_login_cancel, "003", "Canceled");
                mNetApp.logError(new AppError(this.getClass(), "003", "Canceled"));
                LoginActivity.this.showLoginLayout();
            }

            @Override
            public void onError(FacebookException e) {
                Log.e("FB", "004 " + e.getMessage());
                LoginActivity.this.alert(R.string.error_network_subtitle, "004", e.getMessage());
                mNetApp.logError(new AppError(this.getClass(), "004", e.getMessage()));
                LoginActivity.this.showLoginLayout();
            }
        });
    }

    /**
     * Builds a label such as "unknown | en_US | " for a null or empty name, or "Ann | en_US | "
     * for "Ann", using the default locale.
     */
    private String getInfo(String name)
    {
        String ret = "";

        ret += (name==null || name.isEmpty())?"unknown":name;
        ret += " | " + Locale.getDefault() + " | ";

        return ret;
    }

    /**
     * Both sync outcomes hide any dialog and open the main screen; hideProgressDialog does nothing
     * when no dialog was shown.
     */
    private void DataSyncAndMoveToMain()
    {
        DataSync ds = new DataSync(Persistence.getInstance(LoginActivity.this.getApplicationContext())
                , NetApp.getInstance(LoginActivity.this.getApplicationContext()));

        ds.Sync(new NetCallback() {
            @Override
            public void onSuccess() {
                hideProgressDialog();
                startMainActivity();
            }

            @Override
            public void onFail() {
                hideProgressDialog();
                startMainActivity();
            }
        });
    }

    private void startMainActivity()
    {
        Intent mainIntent = new Intent(this, TopActivity.class);
        // CLEAR_TASK with NEW_TASK removes this screen and the rest of the task, so Back from
        // TopActivity does not return to login.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Result", "req: " + requestCode);
        Log.d("Result", "res: " + resultCode);
        // Without this forwarding, the FacebookCallback registered in fbInit would never receive
        // the login result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void showProgressDialog()
    {
        // No dialog is created once the activity is finishing, since its window is being torn
        // down.
        if(!isFinishing()) {
            mProgressDialog = new ProgressDialog(this,
                    getResources().getString(R.string.tx_login),
                    getResources().getColor(R.color.theme), 18);

            // Not cancellable, so only hideProgressDialog closes it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            mProgressDialog.getTitleTextView().setTypeface(
                    RobotoTypefaceManager.obtainTypeface(this, 2));
        }
    }

    public void hideProgressDialog()
    {
        if(mProgressDialog!=null) {
            mProgressDialog.dismiss();
            // Resetting makes a repeated call a no-op and lets a later call create a new dialog.
            mProgressDialog = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void alert(int resid, String errorCode, String stderr)
    {
        // Shows the localized text for resid as a long toast built on the application context.
        String mainText = getResources().getString(resid);

        Toast toast = Toast.makeText(getApplicationContext(), mainText, Toast.LENGTH_LONG);
        toast.show();
    }
}
