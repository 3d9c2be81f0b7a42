package com.obvanex.cleanindo.helperClass;

/**
 * A user's rating of a post, stored under Rating/postKey/userUid with both values as text.
 */
public class RateModal {
    private String id;
    private String rating;

    public String getId() {
        return id;
    }

    /**
     * Text such as "2.5"; readers parse it as a float.
     */
    public String getRating() {
        return rating;
    }
}
