package com.bririlin.dietplan.bmi;

/**
 * Body mass index and its class. A class holds one category bit (0x1000 underweight, 0x2000
 * healthy, 0x4000 overweight, 0x8000 obese); underweight and obese also hold a grade in the low
 * bits: 0, 1, 2 or 4 as the BMI lies one more step away from the boundary.
 */
public class BMI {

    public static final int MALE = 1;
    public static final int FEMALE = 2;

    private static final int UNDERWEIGHT = 0x1000;
    private static final int HEALTHY = 0x2000;
    private static final int OVERWEIGHT = 0x4000;
    private static final int OBESE = 0x8000;

    private static final float[] ADULT = {18.5f, 25f, 30f};

    /**
     * Boundaries for ages 2 to 17, one row per age: the 5th, 85th and 95th percentiles of BMI
     * for that age.
     */
    private static final float[][] BOYS = {
            {14.7f, 18.2f, 19.3f}, {14.4f, 17.4f, 18.3f}, {14.0f, 16.9f, 17.8f},
            {13.8f, 16.8f, 18.1f}, {13.8f, 17.0f, 18.4f}, {13.7f, 17.4f, 19.2f},
            {13.8f, 17.9f, 20.0f}, {14.0f, 18.6f, 21.0f}, {14.2f, 19.4f, 22.1f},
            {14.5f, 20.2f, 23.2f}, {15.0f, 21.0f, 24.2f}, {15.5f, 21.8f, 25.1f},
            {16.0f, 22.6f, 26.0f}, {16.6f, 23.4f, 26.8f}, {17.1f, 24.2f, 27.5f},
            {17.6f, 24.9f, 28.2f}
    };
    private static final float[][] GIRLS = {
            {14.4f, 18.0f, 19.1f}, {14.0f, 17.2f, 18.3f}, {13.7f, 16.8f, 18.0f},
            {13.5f, 16.8f, 18.3f}, {13.4f, 17.1f, 18.8f}, {13.4f, 17.6f, 19.7f},
            {13.5f, 18.3f, 20.7f}, {13.7f, 19.1f, 21.8f}, {14.0f, 19.9f, 22.9f},
            {14.4f, 20.8f, 24.0f}, {14.8f, 21.7f, 25.2f}, {15.3f, 22.5f, 26.2f},
            {15.8f, 23.3f, 27.2f}, {16.3f, 24.0f, 28.1f}, {16.8f, 24.7f, 28.9f},
            {17.2f, 25.2f, 29.6f}
    };

    /**
     * Grade steps as parts of the boundary: for adults 1.5 below 18.5 and 5 above 30.
     */
    private static final float UNDER_STEP = 0.08f;
    private static final float OBESE_STEP = 1 / 6f;

    /**
     * Weight in kg over the square of the height in m. The formula is the same at every age.
     */
    public static float getBmi(int age, float heightCm, float weightKg) {
        float m = heightCm / 100;
        return weightKg / (m * m);
    }

    /**
     * The underweight/healthy, healthy/overweight and overweight/obese boundaries. Ages 2 to 17
     * take their own row; any other age takes the adult ones.
     */
    public static float[] getRange(int age, int gender) {
        if (age >= 2 && age < 18) {
            return (gender == MALE ? BOYS : GIRLS)[age - 2];
        }
        return ADULT;
    }

    public static int getBMIClass(int age, float bmi, int gender) {
        float[] range = getRange(age, gender);
        if (bmi < range[0]) {
            return UNDERWEIGHT | grade(range[0] - bmi, range[0] * UNDER_STEP);
        } else if (bmi < range[1]) {
            return HEALTHY;
        } else if (bmi < range[2]) {
            return OVERWEIGHT;
        }
        return OBESE | grade(bmi - range[2], range[2] * OBESE_STEP);
    }

    /**
     * 0 within one step of the boundary, 1 within two, 2 within three, 4 beyond.
     */
    private static int grade(float distance, float step) {
        int steps = (int) (distance / step);
        return steps >= 3 ? 4 : steps;
    }
}
