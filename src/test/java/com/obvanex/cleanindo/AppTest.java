/*
 * Gives the Robolectric tests a seeded app and helpers that drive it. open launches MainActivity;
 * tapOpens follows a click to the activity it asked for; read fetches a stored value through a
 * listener; rows lays a list out and reads its rows as text. Listener calls wait in the main
 * looper's queue, so each helper idles that looper before returning.
 */
package com.obvanex.cleanindo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.obvanex.cleanindo.activities.MainActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Does the host's part: Picasso's provider, user u1 signed in, and data.json in the database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void setUpHost() throws Exception {
        // Picasso.get() takes its app context from this provider, so it must be set up before any
        // screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        FirebaseAuth.getInstance().signIn("u1");
        // Each top-level key of the file is written as its own child, replacing whatever an
        // earlier test left under that key.
        Map<?, ?> data = new ObjectMapper().readValue(AppTest.class.getResource("/data.json"), Map.class);
        for (Map.Entry<?, ?> entry : data.entrySet()) {
            FirebaseDatabase.getInstance().getReference((String) entry.getKey()).setValue(entry.getValue());
        }
    }

    /** Lets the database's listeners run. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Taps the view and starts the activity that the tap asked for, which must be of that class. */
    protected static <T extends Activity> T tapOpens(View view, Class<T> activityClass) {
        view.performClick();
        // The click only records the intent. It is taken back here and used to build the activity,
        // so the activity sees the same extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    /** The value stored at path, as a listener is handed it. */
    protected static Object read(String path) {
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The listener only runs once the looper is idled, so before this the value is still null;
        // a path that holds nothing also gives null.
        idle();
        return value[0];
    }

    /** Lays the list out and gives each row's texts and stars, joined by " | ". */
    protected static List<String> rows(RecyclerView recyclerView, int... ids) {
        idle();
        // A fixed 480 by 8000 pixel layout is tall enough for the few rows these tests use, so
        // getChildCount counts every row.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 8000);
        List<String> rows = new ArrayList<>();
        // Called with no ids, each row is an empty string; callers do this just to lay the list
        // out. A RatingBar gives its stars as text, so 4.0f becomes "4.0".
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            StringJoiner row = new StringJoiner(" | ");
            for (int id : ids) {
                View view = recyclerView.getChildAt(i).findViewById(id);
                row.add(view instanceof RatingBar ? ((RatingBar) view).getRating() + "" : ((TextView) view).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }
}
