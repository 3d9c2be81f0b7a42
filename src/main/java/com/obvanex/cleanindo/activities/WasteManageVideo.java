package com.obvanex.cleanindo.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.obvanex.cleanindo.R;

/**
 * Plays the video of a waste type; its id, under the "id" extra, is the video's address.
 */
public class WasteManageVideo extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waste_manage_video);
        VideoView videoView = findViewById(R.id.video_view_waste);
        videoView.setMediaController(new MediaController(this));
        // The id extra is taken as it stands as the video's address.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("id")));
        // Playback starts at once; the controller adds pause and seek.
        videoView.start();
    }
}
