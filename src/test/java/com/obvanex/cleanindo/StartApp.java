package com.obvanex.cleanindo;

import android.widget.TextView;

import com.obvanex.cleanindo.activities.MainActivity;

import org.junit.Test;

/**
 * README's start example, not part of the test run: launches MainActivity and prints its screen.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        MainActivity activity = open();
        // Prints the greeting for u1.
        System.out.println(((TextView) activity.findViewById(R.id.txt_currentUserName_fragment_social)).getText());
        // Each row prints as title | description | stars, the way rows joins them.
        for (String row : rows(activity.findViewById(R.id.recycler_view_posts), R.id.post_title_social_fragment,
                R.id.post_description_social_fragment, R.id.rating_bar_post)) {
            System.out.println(row + " stars");
        }
    }
}
