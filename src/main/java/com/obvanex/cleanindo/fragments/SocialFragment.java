/*
 * Shows other users' posts from the Realtime Database "Post" node, each with the current user's
 * own rating taken from "Rating/<postKey>", and greets the user by the name stored under
 * "Users/<uid>". getPost keeps a single listener on "Post". On every change it rebuilds the shared
 * list and attaches one rating listener per shown post, recorded in rateListeners so the next
 * rebuild can detach them. onCreateView must run first, because it creates the list, views and
 * adapter that the callbacks use. onStart and onResume both call getPost, and each call swaps in a
 * fresh post listener. Pressing a row's rate button writes the bar's value under the user's uid.
 */
package com.obvanex.cleanindo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvanex.cleanindo.R;
import com.obvanex.cleanindo.activities.AddPost;
import com.obvanex.cleanindo.activities.MyPosts;
import com.obvanex.cleanindo.adapters.PostAdapter;
import com.obvanex.cleanindo.helperClass.PostModal;
import com.obvanex.cleanindo.helperClass.RateModal;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SocialFragment extends Fragment {

    private FirebaseAuth firebaseAuth;
    private FirebaseUser firebaseUser;
    private TextView txtUserName;

    /**
     * Reference to the "Rating" root, set in getPost. It is used both to attach and to detach the
     * per-post listeners.
     */
    private DatabaseReference refRate;
    /**
     * Kept so loadUser can detach the previous greeting listener before adding another.
     */
    private ValueEventListener userListener;
    private ValueEventListener postListener;
    /**
     * Maps each shown post's key to its listener on Rating/<key>. It is emptied and refilled on
     * every change to "Post".
     */
    private final HashMap<String, ValueEventListener> rateListeners = new HashMap<>();

    private Animation animationUpToDown;
    private RelativeLayout relativeLayout;
    private Button btnAdd;
    private Button btnViewMyPost;
    private RecyclerView recyclerViewPosts;
    ProgressBar progressBar;
    private TextView txtInfo;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Shared by the adapter and getPost's callbacks. It is filled in place, so every adapter built
     * over it sees the same rows.
     */
    List<PostModal> list ;

    public SocialFragment() {
        // Required empty public constructor
    }

    /**
     * Runs after onCreateView, so progressBar and the adapter already exist when getPost's
     * callbacks fire.
     */
    @Override
    public void onStart() {
        super.onStart();
        progressBar.setVisibility(View.VISIBLE);

        getPost();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        firebaseAuth = FirebaseAuth.getInstance();
        // A signed-in user is required: loadUser and the rating writes call getUid on this without
        // a null check.
        firebaseUser = firebaseAuth.getCurrentUser();

        View view = inflater.inflate(R.layout.fragment_social, container, false);
        txtUserName = view.findViewById(R.id.txt_currentUserName_fragment_social);
        txtInfo=view.findViewById(R.id.txtView_social_fragment);
        progressBar=view.findViewById(R.id.progress_post);
        btnAdd = view.findViewById(R.id.btn_add_post);
        btnViewMyPost = view.findViewById(R.id.btn_view_my_posts);
        relativeLayout = view.findViewById(R.id.relative_layout_social_header);
        recyclerViewPosts = view.findViewById(R.id.recycler_view_posts);
        swipeRefreshLayout=view.findViewById(R.id.swipe_refresh_social_fragment);

        animationUpToDown = AnimationUtils.loadAnimation(getContext(), R.anim.splash_uptodown);
        relativeLayout.setAnimation(animationUpToDown);

        progressBar.setVisibility(View.VISIBLE);

        list = new ArrayList<>();


        btnViewMyPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyPosts.class);
                startActivity(intent);
            }
        });


        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddPost.class);
                startActivity(intent);
            }
        });

        loadUser(firebaseUser);

        if(list!=null){
            final PostAdapter postAdapter = new PostAdapter(getContext(), list, new PostAdapter.OnItemClickLister() {
                @Override
                public void clickListerner(PostModal modal, RatingBar ratingBar) {
                    // Path Rating/<postKey>/<uid> holds one entry per user per post, so rating
                    // again overwrites the earlier value instead of adding one.
                    final DatabaseReference updateRatings = FirebaseDatabase.getInstance().getReference()
                            .child("Rating")
                            .child(modal.getKey())
                            .child(firebaseUser.getUid());

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("id",firebaseUser.getUid());
                    // Appending "" turns the float into a string, e.g. 3.5f becomes "3.5", which
                    // PostAdapter later parses back with Float.parseFloat.
                    hashMap.put("rating", ratingBar.getRating() + "");
                    // This write fires the post's rating listener registered in getPost, which
                    // copies the value back into the post and refreshes the list.
                    updateRatings.setValue(hashMap);
                }

            });
            recyclerViewPosts.setLayoutManager(new LinearLayoutManager(getContext()));
            // Fixed size tells RecyclerView that content changes do not resize the view itself.
            recyclerViewPosts.setHasFixedSize(true);
            recyclerViewPosts.setAdapter(postAdapter);

        }else {

            recyclerViewPosts.setVisibility(View.GONE);
            txtInfo.setText(getResources().getString(R.string.post_info));
        }

        //==============Swipe to Refresh===========
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The 1.5-second delay keeps the refresh spinner shown before rebuilding; getPost
                // refills the list later and notifies whichever adapter is set then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The user name and posts are reloaded first. Both calls swap their old
                        // listener for a new one rather than stacking another.
                        loadUser(firebaseUser);
                        getPost();
                        if(list!=null){
                            // The replacement adapter is built over the same list with the same
                            // rating callback as the one set in onCreateView.
                            PostAdapter postAdapter = new PostAdapter(getContext(), list, new PostAdapter.OnItemClickLister() {
                                @Override
                                public void clickListerner(PostModal modal, RatingBar ratingBar) {
                                    final DatabaseReference updateRatings = FirebaseDatabase.getInstance().getReference()
                                            .child("Rating")
                                            .child(modal.getKey())
                                            .child(firebaseUser.getUid());

                                    HashMap<String, String> hashMap = new HashMap<>();
                                    hashMap.put("id",firebaseUser.getUid());
                                    hashMap.put("rating", ratingBar.getRating() + "");
                                    updateRatings.setValue(hashMap);
                                }

                            });
                            recyclerViewPosts.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerViewPosts.setHasFixedSize(true);
                            recyclerViewPosts.setAdapter(postAdapter);

                        }
                        // The spinner stops after the delay, not when the posts arrive.
                        swipeRefreshLayout.setRefreshing(false);

                    }
                },1500);
            }
        });

        return view;
    }

    private void loadUser(FirebaseUser user) {

        // keepSynced(true) keeps this user node cached locally and synced even while no listener
        // is attached.
        DatabaseReference mRefUser = FirebaseDatabase.getInstance().getReference("Users").child(user.getUid());
        mRefUser.keepSynced(true);
        // Detaching the previous listener first leaves one greeting listener after each refresh.
        // Otherwise every refresh would add another.
        if (userListener != null) mRefUser.removeEventListener(userListener);
        userListener = mRefUser.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // If the user node has no "name" child, getValue returns null and toString throws.
                String userName = dataSnapshot.child("name").getValue().toString();
                txtUserName.setText("Hello! "+userName);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(getContext(), "Error Loading User Details", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getPost() {

        DatabaseReference refeGetPost = FirebaseDatabase.getInstance().getReference().child("Post");
        refRate = FirebaseDatabase.getInstance().getReference().child("Rating");

        // Removing the previous listener, from the same path, keeps exactly one post listener no
        // matter how often onStart, onResume or a refresh call this.
        if (postListener != null) refeGetPost.removeEventListener(postListener);
        postListener = refeGetPost.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Clearing first keeps a data change from duplicating rows.
                list.clear();
                // The old per-post rating listeners are detached before new ones are attached.
                // Otherwise listeners for earlier snapshots would keep firing and pile up.
                for (String key : rateListeners.keySet()) {
                    refRate.child(key).removeEventListener(rateListeners.get(key));
                }
                rateListeners.clear();
                progressBar.setVisibility(View.GONE);

                for (DataSnapshot ds:dataSnapshot.getChildren()){
                    final PostModal modal=ds.getValue(PostModal.class);

                    //========For Other User Posts
                    if(!modal.getUid().equals(firebaseUser.getUid())){
                        // The post key is not part of the stored value, so it is copied from the
                        // snapshot. It is needed for the rating path and for opening the post.
                        modal.setKey(ds.getKey());

                        // The user's rating may arrive after the row is bound, so the adapter is
                        // notified.
                        rateListeners.put(ds.getKey(), refRate.child(ds.getKey()).addValueEventListener(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                // Every rater of this post is scanned, and only the entry whose id
                                // matches the current user sets the rating. With no such entry the
                                // post keeps whatever rating it was read with.
                                for (DataSnapshot ds:dataSnapshot.getChildren()){
                                    RateModal mPostRating = ds.getValue(RateModal.class);
                                    if(mPostRating.getId().equals(firebaseUser.getUid())){
                                        modal.setRating(mPostRating.getRating());
                                    }
                                }
                                recyclerViewPosts.getAdapter().notifyDataSetChanged();
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        }));
                        // The post is listed before its rating arrives. The rating callback fills
                        // it in later and notifies the adapter again.
                        list.add(modal);
                    }


                }
                // One notification after the loop redraws the whole rebuilt list.
                recyclerViewPosts.getAdapter().notifyDataSetChanged();


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The spinner is hidden on failure too, so it does not spin forever.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Error Loading Posts", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Runs after onStart each time the fragment resumes, so getPost replaces the listener that
     * onStart has just added.
     */
    @Override
    public void onResume() {
        super.onResume();
        progressBar.setVisibility(View.VISIBLE);
        getPost();
    }
}
