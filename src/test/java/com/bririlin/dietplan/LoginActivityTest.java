package com.bririlin.dietplan;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void nothingStoredShowsTheLoginChoices() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_login).getVisibility());
        for (int id : new int[]{R.id.btn_fb_login, R.id.btn_email_login, R.id.btn_email_signup})
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
    }
}
