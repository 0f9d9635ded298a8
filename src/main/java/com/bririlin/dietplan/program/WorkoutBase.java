/*
 * Stores one workout: a name resource, parallel per-step arrays of images, descriptions and
 * optional tips, its Repeats, and a part with its icon. The step count comes from the image array
 * length, and the indexed getters use it to bound lookups.
 */
package com.bririlin.dietplan.program;

import android.util.Log;

public class WorkoutBase {

    private int mName;
    private int []mWorkoutImages;
    private int []mWorkoutdescription;
    private int []mWorkoutTip;
    private int mStep = 0;
    private Repeats mRepeats;
    private int mPart = 0;
    private int mPartIcon = 0;
    public WorkoutBase(int name, int []workoutImages, int []descriptions, int []workoutTip, Repeats repeats, int part, int partIcon){

        mName = name;
        mWorkoutImages = workoutImages;
        mWorkoutdescription = descriptions;
        mWorkoutTip = workoutTip;
        mRepeats = repeats;
        mPart = part;
        mPartIcon = partIcon;
        // A null image array leaves mStep at 0, so every indexed getter returns 0; a length
        // mismatch with descriptions is only logged, and the step count still follows the images.
        if (workoutImages != null) {
            mStep = workoutImages.length;
            if (workoutImages.length != descriptions.length){
                Log.e("" ,workoutImages.length+":"+descriptions.length + " not matched image & description");
            }
        }
    }

    public int getStepCount(){return mStep;}

    public int getWorkoutID(int i){
        int retValue = 0;
        // An index at or beyond mStep yields 0 instead of reading the array.
        if (mStep > i) retValue = mWorkoutImages[i];
        return retValue;
    }
    public int getDescriptionID(int i){
        int retValue = 0;
        if (mStep > i) retValue = mWorkoutdescription[i];
        return retValue;
    }

    public int getTipID(int i){
        int retValue = 0;
        // Tips are optional: a null tip array gives 0 for every step.
        if (mStep > i && mWorkoutTip != null) retValue = mWorkoutTip[i];
        return retValue;
    }


    public int getName(){return mName;}

    public Repeats getRepeats() {
        return mRepeats;
    }

    public int getPart() {
        return mPart;
    }

    public int getPartIcon(){return mPartIcon;}
}
