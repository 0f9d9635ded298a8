package com.bririlin.dietplan.network;

/**
 * One hub item as the server lists it: the image URL and the page its tap opens.
 */
public class Image {
    private String id;
    private String title;
    private String link;
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }
}
