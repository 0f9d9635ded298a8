/*
 * Signs a user in with email and password. On a button tap, emailLogin trims both inputs and
 * checks them locally, then swaps the password for its Security.encrypt form and sends both
 * through NetApp while a progress dialog that can't be cancelled shows. When an AccessInfo comes
 * back, its token and uid are saved to Persistence and the token is given to NetApp. DataSync then
 * runs, and TopActivity opens whether or not the sync succeeds. Errors reach the user as long
 * toasts.
 */
package com.bririlin.dietplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlin.dietplan.network.AccessInfo;
import com.bririlin.dietplan.network.DataSync;
import com.bririlin.dietplan.network.NetApp;
import com.bririlin.dietplan.network.NetCallback;
import com.bririlin.dietplan.network.Security;
import com.bririlin.dietplan.persistence.Persistence;
import com.bririlin.lib.robototextview.util.RobotoTypefaceManager;
import com.gc.materialdesign.widgets.ProgressDialog;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EmailLoginActivity extends AppCompatActivity {
    /**
     * Replaced on each showProgressDialog call and null until the first login attempt, which is
     * why onDestroy checks it for null.
     */
    private ProgressDialog mProgressDialog;
    private String mEmail;
    /**
     * Holds the trimmed input during the checks, then the encrypted value that loginEmail sends.
     */
    private String mPassword;

    @Bind(R.id.et_login_email)
    EditText etEmail;

    @Bind(R.id.et_login_password)
    EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_login);
        ButterKnife.bind(this);
    }

    //------------------------------------------------------------------
    // Login with Email
    //------------------------------------------------------------------

    @OnClick(R.id.btn_email_login)
    public void emailLogin() {
        hideKeyboard();

        // Trimming comes before the checks, so a field holding only spaces counts as empty and is
        // rejected.
        mEmail = etEmail.getText().toString().trim();
        mPassword = etPassword.getText().toString().trim();

        if (!checkEmail()) {
            alert(R.string.error_email);
            return;
        }

        if (!checkPassword()) {
            alert(R.string.error_pasword);
            return;
        }

        // Only reached after both checks pass. From here on mPassword holds what Security.encrypt
        // returns for the server_secret string, and that value is what loginEmail sends.
        mPassword = Security.encrypt(mPassword, getResources().getString(R.string.server_secret));
        showProgressDialog();

        NetApp.getInstance(getApplicationContext()).loginEmail(mEmail, mPassword, new retrofit.Callback<AccessInfo>() {
            @Override
            public void success(AccessInfo accessInfo, Response response) {
                // A success call with a null body is treated the same as wrong credentials.
                if (accessInfo != null) {
                    // set login info to persistence
                    Persistence pre = Persistence.getInstance(getApplicationContext());
                    // The token and uid are stored, and the token is set on NetApp, before
                    // DataSync is built from Persistence and NetApp, so the sync can use the new
                    // session.
                    pre.setAccessToken(accessInfo.getAccessToken());
                    pre.setUID(accessInfo.getUid());
                    pre.setLoginType("email");
                    pre.setLoginState("login");
                    NetApp.getInstance(getApplicationContext()).setAccessToken(accessInfo.getAccessToken());
                    hideProgressDialog();
                    DataSyncAndMoveToMain();
                } else {
                    hideProgressDialog();
                    alert(R.string.error_email_password);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A null error or a missing response, such as a failed connection, gets the
                // network message. Of the HTTP statuses only 401 has a message, so any other
                // status just closes the dialog.
                if (error == null || error.getResponse() == null)
                    alert(R.string.error_network_subtitle);
                else {
                    switch (error.getResponse().getStatus()) {
                        case 401:
                            alert(R.string.error_email_password);
                            break;
                    }
                }
                hideProgressDialog();
            }
        });
    }

    //------------------------------------------------------------------
    // Progress dialog
    //------------------------------------------------------------------

    public void hideProgressDialog() {
        mProgressDialog.dismiss();
    }

    public void showProgressDialog() {
        // Each call builds a new dialog and overwrites the field. setCancelable(false) stops a
        // back press from closing it while the request runs.
        mProgressDialog = new ProgressDialog(this,
                getResources().getString(R.string.tx_login),
                getResources().getColor(R.color.theme), 18);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        mProgressDialog.getTitleTextView().setTypeface(RobotoTypefaceManager.obtainTypeface(this, 2));
    }

    @Override
    protected void onDestroy() {
        // A dialog still up goes with its window (as on rotation), so a late answer finds it closed.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        super.onDestroy();
    }

    //------------------------------------------------------------------
    // Utility
    //------------------------------------------------------------------
    private void hideKeyboard() {
        // Only hide when a view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Both sync outcomes open the main screen, so a failed sync never keeps the user on the login
     * screen.
     */
    private void DataSyncAndMoveToMain() {
        DataSync dataSync = new DataSync(Persistence.getInstance(getApplicationContext()), NetApp.getInstance(getApplicationContext()));
        dataSync.Sync(new NetCallback() {
            @Override
            public void onSuccess() {
                startMainActivity();
            }

            @Override
            public void onFail() {
                startMainActivity();
            }
        });
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, TopActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task before TopActivity starts, so
        // pressing back does not return to this login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    // show alert
    private void alert(int resId) {
        String strMessage = getResources().getString(resId);
        // Uses the application context and shows for Toast.LENGTH_LONG.
        Toast toast = Toast.makeText(getApplicationContext(), strMessage, Toast.LENGTH_LONG);
        toast.show();
    }

    // local check
    // return true if email format is correct
    private boolean checkEmail() {
        if (TextUtils.isEmpty(mEmail))
            return false;

        // The whole string must match. That means one or more letters, digits or ._%+- before '@',
        // then a domain label and at least one further '.'-led label, so a domain with no dot, or
        // one containing '_', fails.
        String pattern = "[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
        return mEmail.matches(pattern);
    }

    // return true if password is ok
    private boolean checkPassword() {
        // Being non-empty after trimming is the only rule; length and content are not checked.
        return !TextUtils.isEmpty(mPassword);
    }
}
