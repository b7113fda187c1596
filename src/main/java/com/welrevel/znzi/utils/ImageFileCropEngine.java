package com.welrevel.znzi.utils;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

/**
 * Hands cropping to UCrop and lets Glide decode the images UCrop shows and crops.
 */
public class ImageFileCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop.Options options = buildOptions();
        // The served uCrop crops one image and decodes it itself, so dataSource (the other
        // picked images) is not passed on.
        UCrop uCrop = UCrop.of(srcUri, destinationUri);
        uCrop.withOptions(options);
        // requireActivity throws IllegalStateException if the fragment is not attached.
        fragment.startActivityForResult(uCrop.getIntent(fragment.requireActivity()), requestCode);
    }

    /**
     * 配制UCrop，可根据需求自我扩展
     */
    private UCrop.Options buildOptions() {
        // Default UCrop options. Extend them here as needed.
        UCrop.Options options = new UCrop.Options();
        return options;
    }
}
