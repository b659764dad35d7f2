/*
 * Shows one podcast's name and image, both taken from the extras of the Intent that started the
 * activity.
 */
package com.taldetec.biharkrishiradio;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class PodcastImageClicked extends AppCompatActivity {
    ImageView imageView;
    TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_podcast_image_clicked);

        imageView = findViewById(R.id.imageView);
        textView = findViewById(R.id.tvName);
        Intent intent = getIntent();
        // With no extras at all, both views keep their layout defaults.
        if (intent.getExtras()!=null) {
            // The keys "name" and "image" must match the ones the sender puts in the Intent.
            String imageName = intent.getStringExtra("name");
            String linkImage = intent.getStringExtra("image");
            textView.setText(imageName);
            Glide.with(this).load(linkImage).placeholder(R.drawable.logo).into(imageView);
        }
    }
}
