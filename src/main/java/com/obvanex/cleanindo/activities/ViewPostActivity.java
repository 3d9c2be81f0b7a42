/*
 * Looks up the post under Post by the key handed in the intent and listens to it, so every change
 * refills the title, the description and the image.
 */
package com.obvanex.cleanindo.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvanex.cleanindo.R;
import com.obvanex.cleanindo.helperClass.PostModal;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

/**
 * Shows the post whose key comes under the "key" extra.
 */
public class ViewPostActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_post);
        final ImageView imagePost = findViewById(R.id.image_view_post);
        final TextView txtTitle = findViewById(R.id.txt_title_view_post);
        final TextView txtDescp = findViewById(R.id.txt_descp_view_post);

        // A standing listener rather than a single read, so edits to the post reach the screen
        // while it is open.
        FirebaseDatabase.getInstance().getReference().child("Post").child(getIntent().getStringExtra("key"))
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        PostModal modal = dataSnapshot.getValue(PostModal.class);
                        // The post is gone once its author deletes it.
                        if (modal == null) return;
                        txtTitle.setText(modal.getTitle());
                        txtDescp.setText(modal.getDescp());
                        // The address is the text the author typed, for example a file address in
                        // the tests; Picasso fetches it off the main thread and sets the image
                        // when it arrives.
                        Picasso.get().load(modal.getImage()).into(imagePost);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }
}
