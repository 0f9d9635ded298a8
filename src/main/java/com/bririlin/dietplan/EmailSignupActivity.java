/*
 * Registers a new account with name, email and password. signup trims the inputs and checks them,
 * stopping at the first failure with a toast. Otherwise it encrypts the password, shows a progress
 * dialog that can't be cancelled, and calls NetApp.signupEmail with the device locale. A returned
 * AccessInfo is saved to Persistence and NetApp, DataSync runs, and TopActivity opens on either
 * sync result. Tapping the underlined terms text opens a fullscreen TextDialog with a close icon.
 */
package com.bririlin.dietplan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlin.dietplan.account.TextDialog;
import com.bririlin.dietplan.network.AccessInfo;
import com.bririlin.dietplan.network.DataSync;
import com.bririlin.dietplan.network.NetApp;
import com.bririlin.dietplan.network.NetCallback;
import com.bririlin.dietplan.network.Security;
import com.bririlin.dietplan.persistence.Persistence;
import com.bririlin.lib.robototextview.util.RobotoTypefaceManager;
import com.gc.materialdesign.widgets.ProgressDialog;

import java.util.Locale;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EmailSignupActivity extends AppCompatActivity {
    /**
     * Replaced on each showProgressDialog call and null before the first signup attempt, which is
     * why onDestroy checks it.
     */
    private ProgressDialog mProgressDialog;
    private String mName;
    private String mEmail;
    /**
     * Holds the trimmed input during the checks, then the encrypted value that is sent.
     */
    private String mPassword;

    @Bind(R.id.tv_signup_terms)
    TextView tvTermnPolicy;

    @Bind(R.id.et_name)
    EditText etName;

    @Bind(R.id.et_email)
    EditText etEmail;

    @Bind(R.id.et_password)
    EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_signup);
        ButterKnife.bind(this);

        // underlined
        tvTermnPolicy.setPaintFlags(tvTermnPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick(R.id.btn_email_signup)
    public void signup() {
        hideKeyboard();

        // Trimming comes first, so a field holding only spaces is empty and fails its check.
        mName = etName.getText().toString().trim();
        mEmail = etEmail.getText().toString().trim();
        mPassword = etPassword.getText().toString().trim();

        // Checks run name, then email, then password, so only the first failing one is reported.
        if (!checkName()) {
            alert(R.string.error_name);
            return;
        }

        if (!checkEmail()) {
            alert(R.string.error_email);
            return;
        }

        if (!checkPassword()) {
            alert(R.string.error_pasword);
            return;
        }

        // From here mPassword holds what Security.encrypt returns for the server_secret string;
        // the plain text is not passed to signupEmail.
        mPassword = Security.encrypt(mPassword, getResources().getString(R.string.server_secret));
        showProgressDialog();

        // Locale.getDefault().toString() sends the device locale in language_COUNTRY form, such as
        // en_US.
        NetApp.getInstance(getApplicationContext()).signupEmail(mName, mEmail, mPassword, Locale.getDefault().toString(), new retrofit.Callback<AccessInfo>() {
            @Override
            public void success(AccessInfo accessInfo, Response response) {
                // A null body gets the same email-and-password message as in login.
                if (accessInfo != null) {
                    // set login info to persistence
                    Persistence pre = Persistence.getInstance(getApplicationContext());
                    pre.setAccessToken(accessInfo.getAccessToken());
                    pre.setUID(accessInfo.getUid());
                    pre.setLoginType("email");
                    pre.setLoginState("login");
                    // The token and uid are saved and set on NetApp before DataSync starts, so the
                    // sync below can use the new session.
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
                // With no response the network message shows. A 401 here is reported as the email
                // already being in use, and other statuses just close the dialog without a
                // message.
                if (error == null || error.getResponse() == null)
                    alert(R.string.error_network_subtitle);
                else {
                    switch (error.getResponse().getStatus()) {
                        case 401:
                            alert(R.string.error_email_inuse);
                            break;
                    }
                }
                hideProgressDialog();
            }
        });

    }

    /**
     * Opens the main screen on success and on failure alike, so a failed first sync does not hold
     * the user on this screen.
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
        // Clears the task so that pressing back from TopActivity does not return to signup.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    //------------------------------------------------------------------
    // Progress dialog
    //------------------------------------------------------------------

    public void hideProgressDialog() {
        mProgressDialog.dismiss();
    }

    public void showProgressDialog() {
        // setCancelable(false) stops a back press from dismissing the dialog while the request
        // runs; it closes only through hideProgressDialog or onDestroy.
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

    // show alert
    private void alert(int resId) {
        String strMessage = getResources().getString(resId);
        Toast toast = Toast.makeText(getApplicationContext(), strMessage, Toast.LENGTH_LONG);
        toast.show();
    }

    // local check
    // return true if name is not nothing
    private boolean checkName() {
        return !TextUtils.isEmpty(mName);
    }

    // return true if email format is correct
    private boolean checkEmail() {
        if (TextUtils.isEmpty(mEmail))
            return false;

        String pattern = "[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
        // Whole-string match: letters, digits or ._%+- before '@', then a label of letters, digits
        // or '-' followed by one or more '.'-led labels, so a domain with no dot fails.
        return mEmail.matches(pattern);
    }

    // return true if password is ok
    private boolean checkPassword() {
        return !TextUtils.isEmpty(mPassword);
    }

    // Terms and policy..
    @OnClick(R.id.tv_signup_terms)
    public void terms() {
        final TextDialog dialog = new TextDialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.show();

        // The close icon is looked up after show(), and the dialog is final so the listener can
        // dismiss it.
        ImageView iv = (ImageView) dialog.findViewById(R.id.iv_terms_close);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
