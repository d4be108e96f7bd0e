/*
 * Displays one picture: the layout is inflated, then Glide loads the path from the launching
 * intent into its image view.
 */
package com.welmera.wastorysaver.ViewerActivity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.welmera.wastorysaver.R;

/**
 * Shows the picture whose path StoryAdapter hands on as "image".
 */
public class ImageViewerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        ImageView imageView = findViewById(R.id.imageView);
        // Glide decodes asynchronously, so the view is still empty when onCreate returns.
        Glide.with(this).load(getIntent().getStringExtra("image")).into(imageView);
    }
}
