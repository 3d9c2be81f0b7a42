/*
 * One value listener on the database root receives the whole tree on every change. Each delivery
 * rebuilds the list shared with the adapter from the Post children whose uid is the signed-in
 * user's, and averages each post's entries under Rating with the same key. The delete callback
 * only removes data; the removal fires the listener, and the rebuilt list no longer holds the row.
 */
package com.obvanex.cleanindo.activities;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvanex.cleanindo.R;
import com.obvanex.cleanindo.adapters.MyPostAdapter;
import com.obvanex.cleanindo.helperClass.MyPostModal;
import com.obvanex.cleanindo.helperClass.RateModal;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the signed-in user's own posts, each rated with the average of its ratings; deleting one
 * removes the post and its ratings.
 */
public class MyPosts extends Activity {

    /**
     * The adapter holds this same instance, so the listener refills it in place rather than
     * replacing it.
     */
    private final List<MyPostModal> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_posts);
        final String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        final DatabaseReference ref = FirebaseDatabase.getInstance().getReference();

        final MyPostAdapter adapter = new MyPostAdapter(this, list, new MyPostAdapter.OnItemClickLister() {
            @Override
            public void clickListerner(MyPostModal modal, int position) {
                // Both removals use the key the listener copied from the snapshot. The list is
                // left alone here because each removal triggers a rebuild.
                ref.child("Post").child(modal.getKey()).removeValue();
                ref.child("Rating").child(modal.getKey()).removeValue();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view_my_posts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Listening at the root sees both the posts and their ratings change.
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each delivery carries the whole tree, so without clearing, rows from earlier
                // deliveries would repeat.
                list.clear();
                for (DataSnapshot ds : dataSnapshot.child("Post").getChildren()) {
                    MyPostModal modal = ds.getValue(MyPostModal.class);
                    if (modal.getUid().equals(uid)) {
                        modal.setKey(ds.getKey());
                        float sum = 0;
                        int count = 0;
                        // Ratings are stored as text and parsed one by one, for example "3" and
                        // "4" give sum 7, count 2 and rating "3.5".
                        for (DataSnapshot rate : dataSnapshot.child("Rating").child(ds.getKey()).getChildren()) {
                            sum += Float.parseFloat(rate.getValue(RateModal.class).getRating());
                            count++;
                        }
                        // A post with no ratings skips the division, which would give NaN for
                        // 0f/0, and keeps the rating it was read with.
                        if (count > 0) {
                            modal.setRating(String.valueOf(sum / count));
                        }
                        list.add(modal);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
}
