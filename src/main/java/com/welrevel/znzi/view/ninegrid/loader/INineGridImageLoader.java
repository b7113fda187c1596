package com.welrevel.znzi.view.ninegrid.loader;

import android.widget.ImageView;

import com.welrevel.znzi.view.ninegrid.ProportionalZoomCallback;

/**
 * 描述: 加载器..
 */
public interface INineGridImageLoader {

    /**
     *只有一个图片时的  显示图片方法.
     *
     * @param imageView ImageView view容器
     * @param url 图片路径
     * @param position 添加参数
     * @param itemSize 容器默认尺寸
     * @param onlyOneMaxSize 容器最大尺寸
     * @param proportionalZoomCallback 依照图片尺寸重设ImageView尺寸的回调
     */
    void displayOnlyOneImage(ImageView imageView, String url, int position, int itemSize, int onlyOneMaxSize, ProportionalZoomCallback proportionalZoomCallback);

    /**
     *一组图片的显示方法.
     *
     * @param imageView ImageView
     * @param url 图片路径
     * @param position 添加参数
     */
    void displayImage(ImageView imageView, String url, int position);



}
