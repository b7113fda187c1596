/*
 * Holds one share's data: a title, content, optional description, link url, image url or local
 * image path, app name, a drawable resource id and an in-memory thumbnail. The class is
 * Serializable, so a Share can travel in an Intent or Bundle. The thumbnail does not survive that
 * trip.
 */
package com.welrevel.znzi.share.open.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * What one share carries: a link (title, text, url, cover) or a local image.
 */
public class Share implements Serializable {
    private String title;
    private String content;
    private String description;
    private String url;
    private String imageUrl;
    private String imagePath;
    private String appName;
    /**
     * A primitive int that reads 0 until set. Code testing whether a resource id was given can
     * only check for non-zero.
     */
    private int bitmapResID;
    /**
     * Transient, so Java serialization skips it. A Share rebuilt from its serialized form has a
     * null thumbnail, and the bitmap must be set again or loaded from imagePath or imageUrl.
     */
    private transient Bitmap thumbBitmap;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** The text under the title; the content when none is set. */
    public String getDescription() {
        // Only null falls back. Given description null and content "abc", this returns "abc". An
        // empty description is returned as empty and hides the content.
        return description != null ? description : content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getBitmapResID() {
        return bitmapResID;
    }

    public void setBitmapResID(int bitmapResID) {
        this.bitmapResID = bitmapResID;
    }

    public Bitmap getThumbBitmap() {
        return thumbBitmap;
    }

    public void setThumbBitmap(Bitmap thumbBitmap) {
        this.thumbBitmap = thumbBitmap;
    }
}
