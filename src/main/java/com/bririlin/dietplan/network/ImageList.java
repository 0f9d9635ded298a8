package com.bririlin.dietplan.network;

import java.util.ArrayList;

/**
 * Gson response body of the hub list.
 */
public class ImageList {
    private ArrayList<Image> data;

    public ArrayList<Image> getData() {
        return data;
    }
}
