/*
 * Checks e-mail login through EmailLoginActivity against the StubServer that AppTestBase starts
 * for each test, after first creating an account through the sign-up screen. A correct login must
 * open TopActivity and store the server's current token and uid. A wrong password must only show a
 * toast.
 */
package com.bririlin.dietplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.bririlin.dietplan.persistence.Persistence;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class EmailLoginActivityTest extends AppTestBase {

    /**
     * Returns right after the tap without waiting, so callers wait for the started activity or the
     * toast themselves.
     */
    public static EmailLoginActivity login(String email, String password) {
        EmailLoginActivity activity = Robolectric.setupActivity(EmailLoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_login_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        activity.findViewById(R.id.btn_email_login).performClick();
        return activity;
    }

    @Test
    public void loginAfterSignupOpensTheMainScreen() throws Exception {
        // a plus, capitals, a digit, a hyphen and a subdomain
        String email = "Ann.Lee+diet@mail-2.Example.co.uk";
        EmailSignupActivityTest.signUp("Ann Lee", email, "secret1");
        Persistence p = Persistence.getInstance(RuntimeEnvironment.getApplication());
        String signupToken = p.getAccessToken();
        // Clears the state the sign-up stored, so the final check proves that the login wrote
        // "login" again.
        p.setLoginState("");

        EmailLoginActivity activity = login(email, "secret1");
        // peek leaves the started intent in the queue, so getNextStartedActivity below still finds
        // it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(TopActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        StubServer.Account account = StubServer.accounts().get(0);
        // The server's token has changed since the sign-up, so a match with the stored token shows
        // that the login saved the new token, not the old one.
        assertNotEquals(signupToken, account.token);
        assertEquals(account.token, p.getAccessToken());
        assertEquals(account.uid, p.getUID());
        assertEquals("email", p.getLoginType());
        assertEquals("login", p.getLoginState());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        EmailSignupActivityTest.signUp("Ann Lee", "ann@example.com", "secret1");
        // Drops any toast left from the sign-up, so the wait below ends only on the login's own
        // toast.
        ShadowToast.reset();

        EmailLoginActivity activity = login("ann@example.com", "secret2");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(activity.getString(R.string.error_email_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
