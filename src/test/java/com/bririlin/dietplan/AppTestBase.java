package com.bririlin.dietplan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bririlin.dietplan.ads.AdsManager;
import com.bririlin.dietplan.network.AccessInfo;
import com.bririlin.dietplan.network.NetApp;
import com.bririlin.dietplan.persistence.Persistence;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import stubserver.StubServer;

/**
 * Runs each test against a fresh stubs/server and fresh app singletons (they keep the first
 * context they are given, and Robolectric makes a new application for every test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() throws Exception {
        for (Class<?> c : new Class<?>[]{Persistence.class, NetApp.class, AdsManager.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // ButterKnife's click debouncing is static and only turns back on from a posted runnable
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        LoginManager.dialogAnswer = LoginManager.DialogAnswer.SIGN_IN;
        GraphRequest.profile = GraphRequest.localAccount();
        AccessToken.setCurrentAccessToken(null);
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Signs up an e-mail user on the server and stores the login as the sign-up screen does. */
    public static Persistence signedIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final Persistence p = Persistence.getInstance(context);
        NetApp.getInstance(context).signupEmail("Kim", "kim@example.com", "secret", "en_US", new Callback<AccessInfo>() {
            @Override
            public void success(AccessInfo info, Response response) {
                p.setAccessToken(info.getAccessToken());
                p.setUID(info.getUid());
                p.setLoginType("email");
                p.setLoginState("login");
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
        waitFor(() -> !p.getUID().isEmpty());
        p.setUserName("Kim");
        p.setUserEmail("kim@example.com");
        return p;
    }

    /** Runs the main looper until the condition holds (server answers arrive on it), at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            if (condition.call())
                return;
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
