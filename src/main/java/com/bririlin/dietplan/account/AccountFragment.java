package com.bririlin.dietplan.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririlin.dietplan.LoginActivity;
import com.bririlin.dietplan.R;
import com.bririlin.dietplan.TopActivity;
import com.bririlin.dietplan.network.AccessInfo;
import com.bririlin.dietplan.network.NetApp;
import com.bririlin.dietplan.persistence.Persistence;
import com.facebook.login.LoginManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shows the signed-in user's name and e-mail and signs out.
 */
public class AccountFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);

        Persistence p = Persistence.getInstance(getActivity());
        ((TextView) view.findViewById(R.id.tv_account_name)).setText(p.getUserName());
        ((TextView) view.findViewById(R.id.tv_account_email)).setText(p.getUserEmail());

        view.findViewById(R.id.btn_account_signout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signOut();
            }
        });

        setTitle();
        return view;
    }

    private void setTitle() {
        TopActivity activity = (TopActivity) getActivity();
        activity.setActionBarTitle(getResources().getString(R.string.tx_account_title));
    }

    /**
     * Tells the server, then logs out locally whatever it answers. The application context is
     * kept because the answer may come after this fragment is gone.
     */
    private void signOut() {
        final Context context = getActivity().getApplicationContext();
        String uid = Persistence.getInstance(context).getUID();

        NetApp.getInstance(context).signOut(uid, new Callback<AccessInfo>() {
            @Override
            public void success(AccessInfo accessInfo, Response response) {
                logout(context);
            }

            @Override
            public void failure(RetrofitError error) {
                logout(context);
            }
        });
    }

    /**
     * Ends the stored login (and the Facebook session for "fb"), clears the user's data from the
     * device so the next login pulls its own from the server, and opens LoginActivity as a new task.
     */
    private static void logout(Context context) {
        Persistence p = Persistence.getInstance(context);
        if ("fb".equalsIgnoreCase(p.getLoginType())) {
            LoginManager.getInstance().logOut();
        }
        p.setLoginState("logout");
        p.setAccessToken("");
        p.clearAllUserData();
        NetApp.getInstance(context).setAccessToken("");

        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
