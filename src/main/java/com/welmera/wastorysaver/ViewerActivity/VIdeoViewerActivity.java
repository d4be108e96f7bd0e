/*
 * Plays one video: the layout is inflated and its video view is given the path from the launching
 * intent.
 */
package com.welmera.wastorysaver.ViewerActivity;

import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.welmera.wastorysaver.R;

/**
 * Plays the video whose path StoryAdapter hands on as "video".
 */
public class VIdeoViewerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_viewer);
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setVideoPath(getIntent().getStringExtra("video"));
        // Playback begins as soon as the activity is created, with no media controls attached.
        videoView.start();
    }
}
