/*
 * Checks the social feed that MainActivity shows: the greeting with u1's name, only other users'
 * posts with the stars u1 gave, rows updating when a post arrives, rating a post, the swipe
 * refresh and its listener count, and opening a post from its image. Posts added through addPost
 * go straight into the database, bypassing AddPost.
 */
package com.obvanex.cleanindo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.database.FirebaseDatabase;
import com.obvanex.cleanindo.activities.ViewPostActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

public class FeedTest extends AppTest {

    /**
     * Lays the list out once so that getChildAt finds row views.
     */
    private static RecyclerView feed(Activity activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view_posts);
        rows(recyclerView);
        return recyclerView;
    }

    private static void addPost(String key, String uid, String title) {
        FirebaseDatabase.getInstance().getReference("Post/" + key)
                .setValue(Map.of("uid", uid, "title", title, "descp", "New", "image", "file:///none.png"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void openingGreetsTheUserAndListsOnlyOtherUsersPostsWithTheStarsTheUserGave() {
        Activity activity = open();
        RecyclerView recyclerView = feed(activity);

        // Ana is the name the seed data gives u1. The progress view must be hidden once the posts
        // have loaded.
        assertEquals("Hello! Ana", text(activity, R.id.txt_currentUserName_fragment_social));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_post).getVisibility());
        assertEquals(List.of("Beach cleanup | Saturday at Kuta | 4.0", "Plastic sorting | Bring your bottles | 0.0"), rows(recyclerView,
                R.id.post_title_social_fragment, R.id.post_description_social_fragment, R.id.rating_bar_post));
        // A post arriving first moves every row down: the row that showed p1's stars now shows it.
        addPost("p0", "u2", "Unrated");
        assertEquals(List.of("Unrated | 0.0", "Beach cleanup | 4.0", "Plastic sorting | 0.0"),
                rows(recyclerView, R.id.post_title_social_fragment, R.id.rating_bar_post));
    }

    @Test
    public void ratingAPostStoresTheStarsAndShowsThemOnTheNextOpen() {
        // Rows follow key order, so the second row is p2, Plastic sorting, which u1 has not rated
        // yet.
        View row = feed(open()).getChildAt(1);
        ((RatingBar) row.findViewById(R.id.rating_bar_post)).setRating(2.5f);
        row.findViewById(R.id.btn_rate_post).performClick();

        assertEquals(Map.of("id", "u1", "rating", "2.5"), read("Rating/p2/u1"));
        // A fresh open must read the stored stars back: p1 keeps 4.0 and p2 now shows 2.5.
        assertEquals(List.of("4.0", "2.5"), rows(feed(open()), R.id.rating_bar_post));
    }

    @Test
    public void swipingShowsPostsAddedMeanwhileAfterADelayAndStopsTheSpinner() throws Exception {
        Activity activity = open();
        SwipeRefreshLayout swipeRefreshLayout = activity.findViewById(R.id.swipe_refresh_social_fragment);
        // The fragment's refresh listener sits in a private field of SwipeRefreshLayout. It is
        // read by reflection and called directly, as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(swipeRefreshLayout);
        swipeRefreshLayout.setRefreshing(true);
        refresh.onRefresh();
        // Both posts are written after the refresh starts. p5 by u2 must appear; p6 by u1 must
        // not, as the feed leaves out the user's own posts.
        addPost("p5", "u2", "Mangrove planting");
        addPost("p6", "u1", "Own post");

        // Advancing the looper 1500 ms runs the refresh's delayed work, after which the spinner
        // must be off.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(swipeRefreshLayout.isRefreshing());
        assertEquals(List.of("Beach cleanup", "Plastic sorting", "Mangrove planting"),
                rows(feed(activity), R.id.post_title_social_fragment));
        // The database's listener list is read by reflection. A second refresh must leave its size
        // unchanged, so refreshing does not pile up listeners.
        Field field = FirebaseDatabase.class.getDeclaredField("listeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(FirebaseDatabase.getInstance());
        int registered = listeners.size();
        refresh.onRefresh();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(registered, listeners.size());
    }

    @Test
    public void tappingAPostsImageOpensThatPost() {
        // Tapping the second row's image must open p2, which shows that the tap passes p2's key.
        View image = feed(open()).getChildAt(1).findViewById(R.id.post_image_social_fragment);
        Activity post = tapOpens(image, ViewPostActivity.class);

        assertEquals("Plastic sorting", text(post, R.id.txt_title_view_post));
        assertEquals("Bring your bottles", text(post, R.id.txt_descp_view_post));
    }
}
