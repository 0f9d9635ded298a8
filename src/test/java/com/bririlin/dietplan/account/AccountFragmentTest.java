/*
 * Tests sign-out from the account screen that the drawer header's account button opens. The shared
 * signOut helper asserts that the device ends logged out with an empty token and returns the
 * Intent of the activity started next. The tests then check the server side and the next sign-up
 * or login on the same device. Persistence and NetApp are fetched from the application before each
 * test, and values set through p are what the screens read in these tests.
 */
package com.bririlin.dietplan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.bririlin.dietplan.AppTestBase;
import com.bririlin.dietplan.EmailLoginActivityTest;
import com.bririlin.dietplan.EmailSignupActivityTest;
import com.bririlin.dietplan.LoginActivity;
import com.bririlin.dietplan.MainScreenTest;
import com.bririlin.dietplan.R;
import com.bririlin.dietplan.TopActivity;
import com.bririlin.dietplan.bmi.BmiFragment;
import com.bririlin.dietplan.network.DataSyncTest;
import com.bririlin.dietplan.network.NetApp;
import com.bririlin.dietplan.network.User;
import com.bririlin.dietplan.persistence.Persistence;
import com.bririlin.dietplan.program.P;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import stubserver.StubServer;

import java.util.Date;

/** The account screen from the drawer header, and sign-out. */
public class AccountFragmentTest extends AppTestBase {

    private Application app;
    private Persistence p;
    private NetApp net;

    @Before
    public void singletons() {
        app = RuntimeEnvironment.getApplication();
        p = Persistence.getInstance(app);
        net = NetApp.getInstance(app);
    }

    /** Opens the account screen and signs out; gives the activity then started. */
    private Intent signOut() throws Exception {
        TopActivity top = Robolectric.setupActivity(TopActivity.class);
        top.findViewById(R.id.btn_menu_aacount).performClick();
        // The account screen is only there once the click has been handled, so the test waits for
        // its sign-out button instead of reading it at once.
        waitFor(() -> top.findViewById(R.id.btn_account_signout) != null);
        assertEquals(p.getUserName(), ((TextView) top.findViewById(R.id.tv_account_name)).getText().toString());
        top.findViewById(R.id.btn_account_signout).performClick();
        // Sign-out finishes asynchronously, so the test polls until an activity start has been
        // recorded; peek leaves that start in place for getNextStartedActivity below.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("logout", p.getLoginState());
        assertEquals("", p.getAccessToken());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void signOutEndsTheLoginOnTheServerAndClearsTheDevice() throws Exception {
        EmailSignupActivityTest.signUp("Ann Lee", "ann@example.com", "secret1");
        p.setWizardMode(false);
        MainScreenTest.withProfile(p).setProgramType(P.PR_SHORTEST);
        p.setProgramBmi(0x2000);
        p.setStartDay(new Date());
        // The sync must succeed so that Ann's profile and program exist on the server before
        // sign-out; the login at the end depends on fetching them back.
        assertTrue(DataSyncTest.sync(p));
        String uid = p.getUID(), token = p.getAccessToken();
        assertEquals(LoginActivity.class.getName(), signOut().getComponent().getClassName());

        // A one-element array lets the anonymous callback store the status; 0 means no answer yet,
        // which the wait below relies on.
        final int[] status = {0};
        net.setAccessToken(token);
        net.getUser(uid, new Callback<User>() {
            public void success(User u, Response r) { status[0] = r.getStatus(); }
            // A refused call still carries the HTTP response, and its status is what the test
            // compares.
            public void failure(RetrofitError e) { status[0] = e.getResponse().getStatus(); }
        });
        waitFor(() -> status[0] != 0);
        // The old token now gets 401, so sign-out ended the login on the server and not only on
        // the device.
        assertEquals(401, status[0]);

        // the next user on this device starts empty, at BMI, and gets nothing of Ann's
        EmailSignupActivityTest.signUp("Bob Park", "bob@example.com", "secret2");
        // Bob is the second stub account, index 1 after Ann's; his age 0 and missing program show
        // that nothing of Ann's was uploaded under his login.
        StubServer.Account bob = StubServer.accounts().get(1);
        assertEquals(0, bob.user.get("age").getAsInt());
        assertNull(bob.program);
        assertTrue(p.isWizardMode());
        assertEquals(0, p.getProgramType());
        assertEquals(BmiFragment.class, MainScreenTest.screen(Robolectric.setupActivity(TopActivity.class)));
        signOut();

        // Ann logs in again and gets her profile and program back
        EmailLoginActivityTest.login("ann@example.com", "secret1");
        // Login finishes asynchronously; leaving wizard mode marks the point where Ann's stored
        // profile has been applied.
        waitFor(() -> !p.isWizardMode());
        assertEquals(30, p.getAge());
        assertEquals(P.PR_SHORTEST, p.getProgramType());
    }

    @Test
    public void facebookLoginEndsEvenWhenTheServerRefuses() throws Exception {
        // A token the server does not know: it answers 401.
        p.setUserName("Ann");
        p.setUID("7");
        p.setAccessToken("old");
        p.setLoginType("fb");
        p.setLoginState("login");
        AccessToken.setCurrentAccessToken(new AccessToken(LoginManager.LOCAL_TOKEN));
        // Even with the server answering 401, sign-out must still finish, start the next activity
        // and clear the Facebook token.
        signOut();
        assertNull(AccessToken.getCurrentAccessToken());
    }
}
