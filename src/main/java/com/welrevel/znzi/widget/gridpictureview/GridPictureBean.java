package com.welrevel.znzi.widget.gridpictureview;

/**
 * @Class GridPictureBean
 * @Description 展开图片的存储类
 */
public abstract class GridPictureBean {
    /**
     * URL loaded into this grid cell and passed to click listeners.
     */
    public abstract String getImgUrl();
}
