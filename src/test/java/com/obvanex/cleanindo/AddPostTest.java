/*
 * Drives AddPost through its screen: post opens it from the main screen's add button, fills the
 * three fields, clicks post and lets listeners run. A full form must close the screen and add
 * exactly one child of Post carrying u1's uid. A whitespace-only field must keep the screen open,
 * show the fill-all-fields toast and leave Post as seeded.
 */
package com.obvanex.cleanindo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.obvanex.cleanindo.activities.AddPost;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AddPostTest extends AppTest {

    private static AddPost post(String title, String descp, String image) {
        AddPost activity = tapOpens(open().findViewById(R.id.btn_add_post), AddPost.class);
        ((EditText) activity.findViewById(R.id.edt_title_add_post)).setText(title);
        ((EditText) activity.findViewById(R.id.edt_descp_add_post)).setText(descp);
        ((EditText) activity.findViewById(R.id.edt_image_add_post)).setText(image);
        activity.findViewById(R.id.btn_post_add_post).performClick();
        idle();
        return activity;
    }

    @Test
    public void postingStoresTheSignedInUsersPostUnderANewKeyAndCloses() {
        assertTrue(post("Clean river", "Join us", "file:///river.png").isFinishing());

        Map<?, ?> posts = new HashMap<>((Map<?, ?>) read("Post"));
        // Dropping the seeded posts leaves only the new one, whatever key push gave it.
        posts.keySet().removeAll(Set.of("p1", "p2", "p3", "p4"));
        assertEquals(List.of(Map.of("uid", "u1", "title", "Clean river", "descp", "Join us", "image", "file:///river.png")),
                List.copyOf(posts.values()));
    }

    @Test
    public void anEmptyFieldIsRefusedAndNothingIsStored() {
        AddPost activity = post("Clean river", "Join us", " ");

        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());
        // The seed data holds four posts, so any write would raise the count.
        assertEquals(4, ((Map<?, ?>) read("Post")).size());
    }
}
