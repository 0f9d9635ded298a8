/*
 * Drives EmailSignupActivity through its form against the StubServer. A good sign-up creates one
 * server account and stores its token, uid, login type and state. Blank or malformed fields, a
 * taken e-mail and an unreachable server each end in a toast instead. signUp waits for the started
 * activity and toastOf waits for a toast, both by running the main looper through waitFor, while
 * fill only sets up the screen and its three fields.
 */
package com.bririlin.dietplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.bririlin.dietplan.account.TextDialog;
import com.bririlin.dietplan.persistence.Persistence;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class EmailSignupActivityTest extends AppTestBase {

    /** Signs up through the sign-up screen and waits until it opens TopActivity. */
    public static Intent signUp(String name, String email, String password) throws Exception {
        EmailSignupActivity activity = fill(name, email, password);
        activity.findViewById(R.id.btn_email_signup).performClick();
        // peek keeps the intent queued for getNextStartedActivity on the next line.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static EmailSignupActivity fill(String name, String email, String password) {
        EmailSignupActivity activity = Robolectric.setupActivity(EmailSignupActivity.class);
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        return activity;
    }

    /** Fills the form, taps sign-up and waits for a toast; gives the toast's text. */
    private static String toastOf(String name, String email, String password) throws Exception {
        // Without this reset, a toast from an earlier call in the same test would end the wait at
        // once and be returned again.
        ShadowToast.reset();
        fill(name, email, password).findViewById(R.id.btn_email_signup).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void signupCreatesTheAccountAndOpensTheMainScreen() throws Exception {
        Intent next = signUp("Ann Lee", "ann@example.com", "secret1");

        assertEquals(TopActivity.class.getName(), next.getComponent().getClassName());
        StubServer.Account account = StubServer.accounts().get(0);
        assertEquals("Ann Lee", account.user.get("name").getAsString());
        assertEquals("ann@example.com", account.user.get("email").getAsString());
        // The server must not keep the password as typed.
        assertNotEquals("secret1", account.user.get("password").getAsString());
        Persistence p = Persistence.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(account.token, p.getAccessToken());
        assertEquals(account.uid, p.getUID());
        assertEquals("email", p.getLoginType());
        assertEquals("login", p.getLoginState());
    }

    @Test
    public void formChecksStopBeforeTheServer() throws Exception {
        // A name or password made only of spaces counts as blank, and an address like ann@example,
        // without a domain suffix, is refused. The empty account list afterwards shows that none
        // of the three reached the server.
        assertEquals(string(R.string.error_name), toastOf("  ", "ann@example.com", "secret1"));
        assertEquals(string(R.string.error_email), toastOf("Ann", "ann@example", "secret1"));
        assertEquals(string(R.string.error_pasword), toastOf("Ann", "ann@example.com", "  "));
        assertTrue(StubServer.accounts().isEmpty());
    }

    @Test
    public void takenEmailIsRefused() throws Exception {
        signUp("Ann Lee", "ann@example.com", "secret1");
        // The second sign-up reuses only the e-mail. The account count staying at 1 shows that the
        // server refused it instead of adding another.
        assertEquals(string(R.string.error_email_inuse), toastOf("Ann Two", "ann@example.com", "other"));
        assertEquals(1, StubServer.accounts().size());
    }

    @Test
    public void noServerShowsTheNetworkMessage() throws Exception {
        StubServer.stop();
        // The finally block restarts the server even when the assertion fails, so the @After stop
        // meets a running server, as it does in the other tests.
        try {
            assertEquals(string(R.string.error_network_subtitle), toastOf("Ann", "ann@example.com", "secret1"));
        } finally {
            StubServer.start(StubServer.DEFAULT_PORT);
        }
    }

    @Test
    public void termsOpenAndClose() {
        EmailSignupActivity activity = Robolectric.setupActivity(EmailSignupActivity.class);
        // The terms dialog opens on the click itself, so no waitFor is needed before reading the
        // latest dialog.
        activity.findViewById(R.id.tv_signup_terms).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TextDialog && dialog.isShowing());
        dialog.findViewById(R.id.iv_terms_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
