/*
 * Loads grid images with Glide, adding placeholder and error drawables. For a single image it
 * loads the full-size bitmap, derives a display size from the bitmap's aspect ratio and passes
 * that size to the ProportionalZoomCallback before showing the bitmap. Grid cells load straight
 * into their ImageView.
 */
package com.welrevel.znzi.view.ninegrid.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.view.ninegrid.ProportionalZoomCallback;

/**
 * 描述: 基于Glide的九宫格图片加载器
 */
public class GlideNineGridImageLoader implements INineGridImageLoader {

  @Override
  public void displayOnlyOneImage(ImageView imageView, String url, int position, int itemSize, int onlyOneMaxSize,
                                  ProportionalZoomCallback proportionalZoomCallback) {
    // URLs containing "run-screenShot" are loaded as given, and every other URL passes through
    // CommonUtil.toFullUrlCheckDomain first.
    if (!url.contains("run-screenShot")) {
      url = CommonUtil.toFullUrlCheckDomain(url);//完整路径
    }
    ((RequestBuilder) ((RequestBuilder) Glide.with(imageView)
        .asBitmap()
        .load(url)
        .override(Target.SIZE_ORIGINAL)
        .placeholder(R.drawable.load_placeholder))
        .error(R.drawable.load_error))
        .into(new BitmapImageViewTarget(imageView) {
          @Override
          public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            // SIZE_ORIGINAL keeps the decoded bitmap at its source size, so width and height here
            // give the image's real proportions.
            int width = resource.getWidth();
            int height = resource.getHeight();
            //计算缩放比例
            float ratio = (float) width / (float) height;

            //比例大于1：宽长图
            if (width > height) {
              // Landscape images keep height at itemSize and scale the width, capped at
              // onlyOneMaxSize; itemSize 100 and a 400×200 bitmap give ratio 2 and a size of
              // 200×100. Square and portrait images take the other branch, so a 200×400 bitmap
              // gives 100×200.
              height = itemSize;
              width = Math.min((int) ((float) itemSize * ratio), onlyOneMaxSize);
            } else {
              width = itemSize;
              height = Math.min((int) ((float) itemSize / ratio), onlyOneMaxSize);
            }
            // The size is reported before the bitmap is set. In NineGridView this re-lays out the
            // child and sets the container height.
            proportionalZoomCallback.sizeChange(imageView, width, height);

            imageView.setImageBitmap(resource);
          }

          // The view target's own handlers already show the placeholder, error and cleared
          // drawables; setting them again here changes nothing.
          @Override
          public void onLoadStarted(@Nullable Drawable placeholder) {
            super.onLoadStarted(placeholder);
            imageView.setImageDrawable(placeholder);
          }

          @Override
          public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            imageView.setImageDrawable(errorDrawable);
          }

          @Override
          public void onLoadCleared(@Nullable Drawable placeholder) {
            super.onLoadCleared(placeholder);
            imageView.setImageDrawable(placeholder);
          }
        });
  }


  /**
   * Grid cells load at the ImageView's own size, and the URL always passes through
   * toFullUrlCheckDomain.
   */
  @Override
  public void displayImage(ImageView imageView, String url, int position) {
    ((RequestBuilder) ((RequestBuilder) Glide.with(imageView)
        .load(CommonUtil.toFullUrlCheckDomain(url))
        .placeholder(R.drawable.load_placeholder))
        .error(R.drawable.load_error))
        .into(imageView);
  }


}
