package com.bririlin.dietplan.program;

/**
 * A workout program: its days (exercise codes from P, rounds and main part per day, 0 to
 * getTotalDays() - 1) and what the program list and preview show of it. bmiClass is a BMI class.
 */
public interface ProgramBase {

    int getTotalDays();

    /**
     * Unused by the app; every program returns 0.
     */
    int getPortion(int bodyPart);

    /**
     * The day's exercise codes (P.SQ_M, P.AE_L ...); aerobic codes are done once, the others in
     * every round.
     */
    int[] getProgram(int day, int bmiClass);

    /**
     * Rounds of the day's non-aerobic codes.
     */
    int getCircuit(int day, int bmiClass);

    /**
     * The day's P.PT_ body-part mask.
     */
    int getMainPart(int day);

    /** String resource. */
    int getTitle();

    /** String resource. */
    int getDescription();

    /** String resource shown in the preview. */
    int getDescriptionDetails();

    /** Drawable resource. */
    int getIcon();

    /** Color resource. */
    int getTitleColor();

    /**
     * Drawable resource of the body parts shown in the preview.
     */
    int getProgramMainPart();

    /**
     * String resources of the parts trained; the program list shows the first three.
     */
    int[] getProgramMainParts();
}
