/*
 * Launches the app by placing a SocialFragment in the window's content view.
 */
package com.obvanex.cleanindo.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.obvanex.cleanindo.fragments.SocialFragment;

/**
 * The launcher: shows the social feed.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SocialFragment())
                    .commit();
        }
    }
}
