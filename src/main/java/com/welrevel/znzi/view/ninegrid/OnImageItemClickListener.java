package com.welrevel.znzi.view.ninegrid;

import android.widget.ImageView;

import java.util.List;

/**
 * 描述:单张图片的点击事件回调.
 */
public interface OnImageItemClickListener {

    /**
     * 图片的点击事件.
     *
     *  NineGridView     九宫格view
     *  ImageView        被点击的 item
     *  picUrl           被点击子项的图片url
     *  picList          图片集合
     *  externalPosition 外部设置的标识，用于点击预览后的外部回调
     *  position         被点击图片的位置索引
     */
    void onPictureItemClick(NineGridView NineGridView, ImageView imageView, String picUrl, List<String> picList, int externalPosition, int position);


}
