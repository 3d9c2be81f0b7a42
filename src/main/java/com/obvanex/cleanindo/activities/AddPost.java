/*
 * Handles the form for writing a post. A click on the post button reads the title, description and
 * image fields. If any of them is blank it shows a toast and the screen stays open. Otherwise it
 * writes one map, holding the signed-in user's uid and the three texts, as a new child of Post and
 * closes the screen.
 */
package com.obvanex.cleanindo.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obvanex.cleanindo.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

/**
 * Stores a new post of the signed-in user under Post with the fields PostModal reads.
 */
public class AddPost extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_post);
        final EditText edtTitle = findViewById(R.id.edt_title_add_post);
        final EditText edtDescp = findViewById(R.id.edt_descp_add_post);
        final EditText edtImage = findViewById(R.id.edt_image_add_post);

        findViewById(R.id.btn_post_add_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check, so a field holding only spaces counts as
                // empty and is refused.
                String title = edtTitle.getText().toString().trim();
                String descp = edtDescp.getText().toString().trim();
                String image = edtImage.getText().toString().trim();
                // Picasso throws on an empty image address in every feed that lists the post.
                if (title.isEmpty() || descp.isEmpty() || image.isEmpty()) {
                    Toast.makeText(AddPost.this, R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
                    return;
                }

                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
                hashMap.put("title", title);
                hashMap.put("descp", descp);
                hashMap.put("image", image);
                // push makes a fresh generated key, so every accepted click adds a separate post
                // rather than overwriting one. finish follows at once, without waiting for the
                // write.
                FirebaseDatabase.getInstance().getReference().child("Post").push().setValue(hashMap);
                finish();
            }
        });
    }
}
