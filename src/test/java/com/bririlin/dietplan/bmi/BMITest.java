/*
 * Checks BMI.getBMIClass and BMI.getRange with plain JUnit, without the Android runtime. For
 * adults the class is one of four codes: 0x1000 below 18.5, 0x2000 up to 24.9, 0x4000 up to 29.9
 * and 0x8000 from 30. A low grade bit of 1, 2 or 4 is added deeper into underweight or obese.
 * Below 18, the test expects the class to follow the bounds getRange gives for that age and
 * gender.
 */
package com.bririlin.dietplan.bmi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BMITest {

    private static int adult(float bmi) {
        return BMI.getBMIClass(30, bmi, BMI.MALE);
    }

    @Test
    public void adultClassesAndGrades() {
        assertArrayEquals(new float[]{18.5f, 25f, 30f}, BMI.getRange(30, BMI.FEMALE), 0f);
        assertEquals(0x1000, adult(18.4f));
        assertEquals(0x2000, adult(18.5f));
        assertEquals(0x2000, adult(24.9f));
        assertEquals(0x4000, adult(25f));
        assertEquals(0x4000, adult(29.9f));
        assertEquals(0x8000, adult(30f));
        // underweight grades step 1.48 below 18.5, obese grades 5 above 30
        assertEquals(0x1001, adult(16.5f));
        assertEquals(0x1002, adult(15f));
        // 13 lies below 18.5 − 3 × 1.48 = 14.06 and gets the deepest grade; 0 also stays at grade
        // 4, so the grade does not grow past it.
        assertEquals(0x1004, adult(13f));
        assertEquals(0x1004, adult(0f));
        // 36 is past 30 + 5 = 35 and gets grade 1; 41 is past 40 and 46 is past 45.
        assertEquals(0x8001, adult(36f));
        assertEquals(0x8002, adult(41f));
        assertEquals(0x8004, adult(46f));
    }

    @Test
    public void childrenTakeTheRowOfTheirAgeAndGender() {
        float[] boy = BMI.getRange(10, BMI.MALE);
        float[] girl = BMI.getRange(10, BMI.FEMALE);
        assertEquals(0x8000, BMI.getBMIClass(10, boy[2], BMI.MALE));
        assertEquals(0x4000, BMI.getBMIClass(10, boy[2] - 0.1f, BMI.MALE));
        assertEquals(0x2000, BMI.getBMIClass(10, girl[0], BMI.FEMALE));
        // the adult boundaries from 18 on
        assertEquals(0x2000, BMI.getBMIClass(17, 18f, BMI.MALE));
        // At 18 the adult lower bound of 18.5 applies, so 18 is underweight, while at 17 the same
        // value counts as healthy.
        assertEquals(0x1000, BMI.getBMIClass(18, 18f, BMI.MALE));
        assertEquals(0x8000, BMI.getBMIClass(10, 24f, BMI.MALE));
    }
}
