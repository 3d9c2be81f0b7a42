/*
 * Tests the two list adapters on their own. Each test builds models from inline JSON with Jackson,
 * sets the adapter on a RecyclerView that becomes a bare activity's content, and reads the rows
 * back. Tapping a waste row's video card must open WasteManageVideo with that waste's id as the
 * video address. Tapping an event row's card must hand that row's position to the click callback.
 */
package com.obvanex.cleanindo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvanex.cleanindo.activities.WasteManageVideo;
import com.obvanex.cleanindo.adapters.RecyclerAdapterEvent;
import com.obvanex.cleanindo.adapters.RecyclerViewAdapter;
import com.obvanex.cleanindo.helperClass.EventModal;
import com.obvanex.cleanindo.helperClass.WasteModal;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that list wastes and events are outside this app: each list is shown on a plain
 * activity.
 */
public class ListsTest extends AppTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own freshly built activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        return recyclerView;
    }

    @Test
    public void wasteRowsShowTheirTypeAndATapPlaysItsVideo() throws Exception {
        // The TypeReference's element type is inferred from the List<WasteModal> target, so
        // Jackson builds WasteModal objects rather than maps.
        List<WasteModal> wastes = new ObjectMapper().readValue("[{\"id\": \"file:///paper.mp4\", \"name\": \"Paper\","
                + " \"advantage\": \"Recyclable\", \"disadvantage\": \"Rots\"}, {\"id\": \"file:///glass.mp4\","
                + " \"name\": \"Glass\", \"advantage\": \"Reusable\", \"disadvantage\": \"Heavy\"}]", new TypeReference<>() { });
        RecyclerView recyclerView = show(new RecyclerViewAdapter(activity, wastes));

        assertEquals(List.of("Paper | Recyclable | Rots", "Glass | Reusable | Heavy"),
                rows(recyclerView, R.id.txtWasteName, R.id.txtAdvantage, R.id.txtDisadvantage));
        // The second row is Glass, so the started video must be glass.mp4.
        VideoView videoView = tapOpens(recyclerView.getChildAt(1).findViewById(R.id.cardView_video_play),
                WasteManageVideo.class).findViewById(R.id.video_view_waste);
        // Robolectric's shadow records the URI given to setVideoURI.
        assertEquals("file:///glass.mp4", shadowOf(videoView).getVideoURIString());
    }

    @Test
    public void eventRowsShowTheirEventAndATapReportsItsPosition() throws Exception {
        List<EventModal> events = new ObjectMapper().readValue("[{\"eventTitle\": \"Beach day\", \"eventDescription\": \"Gloves\"},"
                + " {\"eventTitle\": \"Tree planting\", \"eventDescription\": \"Park\"}]", new TypeReference<>() { });
        List<Integer> clicked = new ArrayList<>();
        // clicked::add is the click callback; it records each position it receives.
        RecyclerView recyclerView = show(new RecyclerAdapterEvent(activity, events, clicked::add));

        assertEquals(List.of("Beach day | Gloves", "Tree planting | Park"), rows(recyclerView, R.id.tv_eve_tit, R.id.tv_eve_descp));
        recyclerView.getChildAt(1).findViewById(R.id.card_layout).performClick();
        // One click, at position 1, the second row.
        assertEquals(List.of(1), clicked);
    }
}
