/*
 * Holds one workout-clear log entry, the day it belongs to and a float clear value, passed between
 * Persistence and the SQLite helper.
 */
package com.bririlin.dietplan.persistence;

import java.util.Date;

public class WorkoutClear {
    private Date date;
    private float clear;

    public WorkoutClear(Date date, float clear) {
        this.date = date;
        this.clear = clear;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public float getClear() {
        return clear;
    }

    public void setClear(float clear) {
        this.clear = clear;
    }

    @Override
    public String toString() {
        return "Data [date=" + date.toString() + ", weight=" + clear + "]";
    }
}
