/*
 * Fills the BMI screen's profile fields and checks the BMI text and class highlighting as they
 * change. It then checks that the values and unit choices come back on a new TopActivity and reach
 * the stub server when the program button is tapped. Field text is set directly, and the BMI line
 * updates without any click or looper idle.
 */
package com.bririlin.dietplan.bmi;

import static com.bririlin.dietplan.MainScreenTest.screen;
import static com.bririlin.dietplan.MainScreenTest.tap;
import static com.bririlin.dietplan.MainScreenTest.text;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.bririlin.dietplan.AppTestBase;
import com.bririlin.dietplan.R;
import com.bririlin.dietplan.TopActivity;
import com.bririlin.dietplan.persistence.Persistence;
import com.bririlin.dietplan.program.select.ProgramSelectFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

public class BmiFragmentTest extends AppTestBase {

    private static void type(TopActivity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    @Test
    public void profileGivesTheBmiClassIsKeptAndSent() throws Exception {
        Persistence p = signedIn();
        TopActivity activity = Robolectric.setupActivity(TopActivity.class);
        type(activity, R.id.et_age, "30");
        type(activity, R.id.et_height, "175");
        type(activity, R.id.et_weight, "70");
        // 70 / 1.75² = 22.86, shown with one decimal.
        assertEquals("BMI 22.9", text(activity, R.id.tv_bmi));
        int white = activity.getResources().getColor(R.color.white);
        int dim = activity.getResources().getColor(R.color.white_transparent);
        // Only the label of the current class is full white; the other three use the transparent
        // white.
        assertEquals(white, ((TextView) activity.findViewById(R.id.tv_healty)).getCurrentTextColor());
        for (int id : new int[]{R.id.tv_underweight, R.id.tv_overweight, R.id.tv_obese})
            assertEquals(dim, ((TextView) activity.findViewById(id)).getCurrentTextColor());
        assertEquals("18.5 ~ 25.0", text(activity, R.id.tv_healty_range));

        // 154 lb = 70 kg; 5 ft 9 in = 175.3 cm
        tap(activity, R.id.btn_weight);
        type(activity, R.id.et_weight, "154");
        assertEquals("BMI 22.9", text(activity, R.id.tv_bmi));
        tap(activity, R.id.btn_height);
        type(activity, R.id.et_height_ft, "5");
        type(activity, R.id.et_height_ft_sub, "9");
        // With 70 kg and 175.3 cm the BMI is 70 / 1.753² = 22.78, shown as 22.8.
        assertEquals("BMI 22.8", text(activity, R.id.tv_bmi));
        // The stored weight is the number typed in the chosen unit, 154, not a kilogram figure.
        assertEquals(154f, p.getWeight(), 0f);

        // the values come back on the next visit
        activity = Robolectric.setupActivity(TopActivity.class);
        assertEquals("154", text(activity, R.id.et_weight));
        assertEquals("5", text(activity, R.id.et_height_ft));
        assertEquals("9", text(activity, R.id.et_height_ft_sub));
        assertEquals("BMI 22.8", text(activity, R.id.tv_bmi));
        // 0 inches come back too: 5 ft 0 in = 152.4 cm
        type(activity, R.id.et_height_ft_sub, "0");
        // The new activity reads the stored values back, including an inch value of 0, which must
        // not come back empty.
        activity = Robolectric.setupActivity(TopActivity.class);
        assertEquals("0", text(activity, R.id.et_height_ft_sub));
        // 70 / 1.524² = 30.14, shown as 30.1.
        assertEquals("BMI 30.1", text(activity, R.id.tv_bmi));

        tap(activity, R.id.bt_program_active);
        assertEquals(ProgramSelectFragment.class, screen(activity));
        // JsonElement.toString quotes strings, so the unit names appear as "lb" and "ftin"; a
        // missing key prints null, and the wait then goes on.
        final JsonObject user = StubServer.accounts().get(0).user;
        // sign-up already stored age 0: wait for the values the tap sends
        waitFor(() -> "30 \"lb\" \"ftin\"".equals(user.get("age") + " " + user.get("kg") + " " + user.get("cm")));
    }
}
