/*
 * Tests the my-posts screen, reached from the main screen's button. The list must hold only u1's
 * posts, each with its average rating. Each delete must remove the post and its ratings from the
 * database, and the list must follow.
 */
package com.obvanex.cleanindo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.obvanex.cleanindo.activities.MyPosts;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyPostsTest extends AppTest {

    private static RecyclerView myPosts() {
        return tapOpens(open().findViewById(R.id.btn_view_my_posts), MyPosts.class).findViewById(R.id.recycler_view_my_posts);
    }

    @Test
    public void listsTheUsersOwnPostsWithTheirAverageRating() {
        // River walk's ratings average 3.5. Park compost has none, so its bar shows 0.0.
        assertEquals(List.of("River walk | Ana's own post | 3.5", "Park compost | Ana's second post | 0.0"),
                rows(myPosts(), R.id.post_title_my_post, R.id.post_description_my_post, R.id.rating_bar_my_post));
    }

    @Test
    public void twoDeletesInARowRemoveThePostsTheRowsShowAndTheirRatings() {
        RecyclerView recyclerView = myPosts();
        // Lays the list out so the first row exists to be clicked.
        rows(recyclerView);
        recyclerView.getChildAt(0).findViewById(R.id.btn_delete_post).performClick();

        assertEquals(List.of("Park compost | 0.0"), rows(recyclerView, R.id.post_title_my_post, R.id.rating_bar_my_post));
        // After the second delete, only p1 and p2, both by other users, remain, along with p1's
        // ratings.
        assertNull(read("Rating/p3"));
        recyclerView.getChildAt(0).findViewById(R.id.btn_delete_post).performClick();

        assertEquals(List.of(), rows(recyclerView));
        assertEquals(Set.of("p1", "p2"), ((Map<?, ?>) read("Post")).keySet());
        assertEquals(Set.of("p1"), ((Map<?, ?>) read("Rating")).keySet());
    }
}
