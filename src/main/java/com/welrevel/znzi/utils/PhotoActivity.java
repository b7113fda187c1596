package com.welrevel.znzi.utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.GestureImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows one picture full screen, zoomable; the picture's URL or path comes in the "url" extra.
 * A tap closes it.
 */
public class PhotoActivity extends AppCompatActivity {

    @BindView(R.id.imgView)
    GestureImageView imgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        Glide.with(this).load(getIntent().getStringExtra("url")).into(imgView);
        imgView.setOnClickListener(v -> finish());
    }
}
