package com.obvanex.cleanindo;

import android.widget.TextView;

import com.obvanex.cleanindo.activities.MainActivity;

import org.junit.Test;

/**
 * README's start example, not part of the test run: AppTest's set-up does the host's part (signs
 * in u1, sets up Picasso's provider, puts data.json in the database); this launches MainActivity
 * and prints what its screen shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        MainActivity activity = open();
        System.out.println(((TextView) activity.findViewById(R.id.txt_currentUserName_fragment_social)).getText());
        for (String row : rows(activity.findViewById(R.id.recycler_view_posts), R.id.post_title_social_fragment,
                R.id.post_description_social_fragment, R.id.rating_bar_post)) {
            System.out.println(row + " stars");
        }
    }
}
