/*
 * Tests DataSync against the stub server. A sync pushes the profile, program, clear logs and
 * weight logs from Persistence to the signed-up account, and after clearAllUserData a second sync
 * pulls them back. The public static sync helper runs one Sync and blocks, by polling, until
 * either callback has fired, so other tests can reuse it. The last test sets the callback field
 * itself and calls progressSyncToServer directly, so only the uploads run.
 */
package com.bririlin.dietplan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bririlin.dietplan.AppTestBase;
import com.bririlin.dietplan.EmailSignupActivityTest;
import com.bririlin.dietplan.persistence.Persistence;
import com.bririlin.dietplan.persistence.Weight;
import com.bririlin.dietplan.persistence.WorkoutClear;
import com.bririlin.dietplan.program.P;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

public class DataSyncTest extends AppTestBase {

    /**
     * Dates are built from and compared as day strings, which keeps the time of day out of every
     * check.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    /** Runs one sync and gives whether it ended in onSuccess. */
    public static boolean sync(Persistence p) throws Exception {
        // A one-element array lets the anonymous callback write the result. A Boolean rather than
        // a boolean is used so that null can mean no answer has arrived yet.
        final Boolean[] result = new Boolean[1];
        new DataSync(p, NetApp.getInstance(RuntimeEnvironment.getApplication())).Sync(new NetCallback() {
            @Override
            public void onSuccess() {
                result[0] = true;
            }

            @Override
            public void onFail() {
                result[0] = false;
            }
        });
        waitFor(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void deviceDataIsPushedAndPulledBackInWizardMode() throws Exception {
        // Sign-up creates the stub account that accounts().get(0) reads below.
        EmailSignupActivityTest.signUp("Ann Lee", "ann@example.com", "secret1");
        Persistence p = Persistence.getInstance(RuntimeEnvironment.getApplication());
        p.setWizardMode(false);
        p.setAge(31);
        p.setHeight(168);
        p.setWeight(64.6f);
        // With kg off, the server stores the unit as "lb", as the check further down shows.
        p.setKg(false);
        p.setMale(false);
        p.setProgramType(P.PR_BEACH_F);
        p.setProgramBmi(0x2000);
        p.setStartDay(DAY.parse("2026-03-01"));
        p.addClearLog(DAY.parse("2026-03-02"), 80);
        p.addWeightLog(DAY.parse("2026-03-02"), 64.5f);

        assertTrue(sync(p));
        // The account at index 0 is the one created by the sign-up above.
        StubServer.Account account = StubServer.accounts().get(0);
        // success comes once every upload has answered
        assertEquals(1, account.progress.size());
        assertEquals(1, account.weight.size());
        assertEquals("lb", account.user.get("kg").getAsString());
        // The server's program id and the local getProgramUID agree, so the first sync ties the
        // local program to the stored one.
        assertEquals(account.program.get("id").getAsInt(), p.getProgramUID());

        // Local data is wiped, so everything checked below must come from the second sync's pull.
        p.clearAllUserData();
        assertTrue(sync(p));

        assertFalse(p.isWizardMode());
        assertEquals(31, p.getAge());
        assertEquals(168, p.getHeight(), 0);
        // The profile weight was set to 64.6 and comes back as 64, whereas the weight log keeps
        // 64.5; the profile value loses its fraction on the round trip.
        assertEquals(64, p.getWeight(), 0);
        assertFalse(p.isKg());
        assertFalse(p.isMale());
        assertEquals(P.PR_BEACH_F, p.getProgramType());
        assertEquals(0x2000, p.getProgramBmi());
        assertEquals("2026-03-01", DAY.format(p.getStartDay()));
        WorkoutClear clear = p.getClearLogs().get(0);
        // Date and value are joined into one string so a failure shows both; the clear value 80
        // comes back as the float 80.0.
        assertEquals("2026-03-02 80.0", DAY.format(clear.getDate()) + " " + clear.getClear());
        Weight weight = p.getWeightLogs().get(0);
        assertEquals("2026-03-02 64.5", DAY.format(weight.getDate()) + " " + weight.getWeight());
    }

    @Test
    public void aFeetAndInchesProfileIsPulledBack() throws Exception {
        // the BMI screen leaves the cm height at 0 for a user who only typed feet and inches
        EmailSignupActivityTest.signUp("Ann Lee", "ann@example.com", "secret1");
        Persistence p = Persistence.getInstance(RuntimeEnvironment.getApplication());
        p.setWizardMode(false);
        p.setAge(30);
        p.setWeight(154);
        // Only feet and inches are set and setHeight is never called, so the cm height stays 0.
        p.setCm(false);
        p.setHeightFT(5);
        p.setHeightIN(9);
        p.setProgramType(P.PR_15MIN);
        p.setProgramBmi(0x2000);
        p.setStartDay(DAY.parse("2026-03-01"));
        assertTrue(sync(p));

        p.clearAllUserData();
        assertTrue(sync(p));
        assertFalse(p.isWizardMode());
        // Feet and inches return as the same 5 and 9 even though no cm height was synced.
        assertEquals(5, p.getHeightFT());
        assertEquals(9, p.getHeightIN());
        assertEquals(P.PR_15MIN, p.getProgramType());
    }

    @Test
    public void failedUploadsEndTheSyncOnceAsAFailure() throws Exception {
        Persistence p = signedIn();
        p.addClearLog(DAY.parse("2026-03-02"), 80);
        p.addClearLog(DAY.parse("2026-03-03"), 50);
        p.addWeightLog(DAY.parse("2026-03-02"), 70f);
        // the session has ended on the server: every upload answers 401
        StubServer.accounts().get(0).token = null;
        // A list records every callback call, so a second report would show up as a second
        // element.
        final List<Boolean> results = new ArrayList<>();
        DataSync dataSync = new DataSync(p, NetApp.getInstance(RuntimeEnvironment.getApplication()));
        // The callback field is assigned directly because progressSyncToServer is called on its
        // own, without Sync, which is the call that takes a callback.
        dataSync.callback = new NetCallback() {
            @Override
            public void onSuccess() {
                results.add(true);
            }

            @Override
            public void onFail() {
                results.add(false);
            }
        };
        // Three uploads go out (two clear logs and one weight log), and each gets a 401.
        dataSync.progressSyncToServer();
        waitFor(() -> !results.isEmpty());
        // Exactly one false and no true had been reported when the list was read, even though
        // three uploads failed.
        assertEquals(Arrays.asList(false), results);
    }
}
