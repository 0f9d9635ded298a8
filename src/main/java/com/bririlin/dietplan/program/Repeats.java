/*
 * Holds three repeat counts, one per BMI class, plus a unit of repetitions, seconds or minutes;
 * getRepeat picks the count matching an exact bmiClass code.
 */
package com.bririlin.dietplan.program;

public class Repeats {
    public enum eType{
        REPEAT,
        SEC,
        MIN
    };
    private int mHealty;
    private int mOverweight;
    private int mObese;
    /**
     * Stays REPEAT when the three-argument constructor is used.
     */
    private eType mRepeatType = eType.REPEAT;
    public Repeats(int healty, int overweight, int obese){

        mHealty = healty;
        mOverweight = overweight;
        mObese = obese;
    }

    public Repeats(int healty, int overweight, int obese, eType type){

        mHealty = healty;
        mOverweight = overweight;
        mObese = obese;
        mRepeatType = type;
    }

    public eType getRepeatsType() {
        return mRepeatType;
    }

    /**
     * Matches bmiClass exactly rather than by bit: 16385 returns 0 because only 16384 is listed
     * for overweight, and any unlisted code returns 0.
     */
    public int getRepeat(int bmiClass){
        int retValue = 0;
        switch (bmiClass){
            case 4096:
            case 4097:
            case 4098:
            case 4100:
            case 8192:
                retValue = mHealty;
                break;
            case 16384:
                retValue = mOverweight;
                break;
            case 32768:
            case 32769:
            case 32770:
            case 32772:
                retValue = mObese;
                break;
        }
        return retValue;
    }
}
