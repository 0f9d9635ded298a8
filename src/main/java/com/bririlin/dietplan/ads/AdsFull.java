package com.bririlin.dietplan.ads;

/**
 * The house ads as the server sends them: the full-screen ad's image URL and link, and whether the
 * workout guide gets an ad page.
 */
public class AdsFull {
    private String fullImage;
    private String link;
    private boolean workout;

    public String getFullImage() {
        return fullImage;
    }

    public String getLink() {
        return link;
    }

    public boolean isWorkout() {
        return workout;
    }
}
