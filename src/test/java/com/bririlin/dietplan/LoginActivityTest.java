/*
 * Checks LoginActivity's start-up choice and its Facebook sign-in against the StubServer. With no
 * stored login, it shows the three login buttons. With a stored e-mail login, it hides them, sends
 * the stored profile and opens TopActivity. A Facebook sign-in signs the user up and stores the
 * returned token, uid, type and state. Each failing Facebook answer or incomplete profile logs its
 * own error code to the server, shows a toast and brings the choices back.
 */
package com.bririlin.dietplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.bririlin.dietplan.ads.AdsManager;
import com.bririlin.dietplan.persistence.Persistence;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class LoginActivityTest extends AppTestBase {

    private static Persistence persistence() {
        return Persistence.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Taps the Facebook button on a fresh launch screen. */
    private static LoginActivity tapFacebook() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.btn_fb_login).performClick();
        return activity;
    }

    private static void waitForMainScreen(LoginActivity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(TopActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nothingStoredShowsTheLoginChoices() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_login).getVisibility());
        for (int id : new int[]{R.id.btn_fb_login, R.id.btn_email_login, R.id.btn_email_signup})
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
    }

    @Test
    public void storedEmailLoginSyncsAndOpensTheMainScreen() throws Exception {
        EmailSignupActivityTest.signUp("Ann Lee", "ann@example.com", "secret1");
        // Wizard mode is turned off and age and weight are stored before launch. The server
        // account's age of 31 afterwards shows that the stored profile was sent.
        persistence().setWizardMode(false);
        persistence().setAge(31);
        persistence().setWeight(64);

        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_login).getVisibility());
        waitForMainScreen(activity);

        assertTrue(AdsManager.getInstance(activity).isFullAds());
        assertEquals(31, StubServer.accounts().get(0).user.get("age").getAsInt());
    }

    @Test
    public void storedLoginCountsByTypeAndState() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        Persistence p = persistence();
        // Type and state match regardless of case here ("EMAIL", "Login"). An "fb" type counts
        // only while a Facebook access token is current, and the type "tw" does not count even
        // with a token.
        p.setLoginType("EMAIL");
        p.setLoginState("Login");
        assertTrue(activity.isLoggedIn());
        p.setLoginState("logout");
        assertFalse(activity.isLoggedIn());
        p.setLoginType("fb");
        assertFalse(activity.isLoggedIn());
        AccessToken.setCurrentAccessToken(new AccessToken("t"));
        assertTrue(activity.isLoggedIn());
        p.setLoginType("tw");
        assertFalse(activity.isLoggedIn());
    }

    @Test
    public void facebookLoginSignsUpAndOpensTheMainScreen() throws Exception {
        waitForMainScreen(tapFacebook());

        StubServer.Account account = StubServer.accounts().get(0);
        // Both values come from the profile that GraphRequest.localAccount returns, which
        // AppTestBase sets before every test.
        assertEquals("100000000000001", account.user.get("smid").getAsString());
        assertEquals("tester@example.com", account.user.get("email").getAsString());
        assertEquals(account.token, persistence().getAccessToken());
        assertEquals(account.uid, persistence().getUID());
        assertEquals("fb", persistence().getLoginType());
        assertEquals("login", persistence().getLoginState());
    }

    @Test
    public void facebookProfileWithoutEmailUsesTheFacebookId() throws Exception {
        // Removing a field here does not carry into other tests, because AppTestBase builds the
        // profile anew before each one.
        GraphRequest.profile.remove("email");
        waitForMainScreen(tapFacebook());

        assertEquals("100000000000001", StubServer.accounts().get(0).user.get("email").getAsString());
        // The error report is waited for on its own, apart from the main screen opening.
        waitFor(() -> !StubServer.errors().isEmpty());
        assertEquals("005", StubServer.errors().get(0).get("title").getAsString());
    }

    @Test
    public void facebookFailuresAreToldLoggedAndShowTheChoicesAgain() throws Exception {
        LoginManager.dialogAnswer = LoginManager.DialogAnswer.CANCEL;
        facebookFails("003", R.string.error_login_cancel);
        LoginManager.dialogAnswer = LoginManager.DialogAnswer.ERROR;
        facebookFails("004", R.string.error_network_subtitle);
        LoginManager.dialogAnswer = LoginManager.DialogAnswer.SIGN_IN;
        GraphRequest.profile.remove("gender");
        // With the sign-in answered, a profile missing gender fails later, logging code 002 and
        // showing the network message.
        facebookFails("002", R.string.error_network_subtitle);
        assertTrue(StubServer.accounts().isEmpty());
    }

    private static void facebookFails(String code, int message) throws Exception {
        // Errors from earlier calls in the same test stay in the list, so counting them first lets
        // the wait and the get below pick out only this attempt's error.
        int logged = StubServer.errors().size();
        ShadowToast.reset();
        persistence().setLoginType("fb"); // as for a user who signed out of Facebook before
        LoginActivity activity = tapFacebook();
        waitFor(() -> StubServer.errors().size() > logged);

        JsonObject error = StubServer.errors().get(logged);
        assertEquals(code, error.get("title").getAsString());
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_login).getVisibility());
        // no Facebook session is left to count as logged in on the next start
        assertFalse(activity.isLoggedIn());
    }
}
