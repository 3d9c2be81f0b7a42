package com.obvanex.cleanindo.helperClass;

/**
 * A post as stored under Post; the key is not stored and the rating comes from Rating, so the
 * readers set both.
 */
public class PostModal {
    /**
     * Field names are the keys AddPost stores; renaming one stops stored posts from mapping onto
     * it.
     */
    private String uid;
    private String title;
    private String descp;
    private String image;
    /**
     * Stays null for a post nobody has rated.
     */
    private String rating;
    private String key;

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescp() {
        return descp;
    }

    public String getImage() {
        return image;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
