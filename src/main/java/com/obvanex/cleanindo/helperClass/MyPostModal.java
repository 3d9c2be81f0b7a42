package com.obvanex.cleanindo.helperClass;

/**
 * One of the signed-in user's own posts; its rating is the average of all users' ratings.
 */
public class MyPostModal extends PostModal {
}
