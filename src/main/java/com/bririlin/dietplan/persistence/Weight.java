package com.bririlin.dietplan.persistence;

import java.util.Date;

/**
 * Holds one day's weight. Also the Gson body of the weight endpoint, so the field names are the
 * JSON keys.
 */
public class Weight {
    private Date date;
    private float weight;

    public Weight(Date date, float weight) {
        this.date = date;
        this.weight = weight;
    }

    public Date getDate() {
        return date;
    }

    public float getWeight() {
        return weight;
    }
}
