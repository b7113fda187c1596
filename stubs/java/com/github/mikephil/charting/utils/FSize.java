// Stand-in for MPAndroidChart (not served): a width/height pair.
package com.github.mikephil.charting.utils;

public final class FSize {
    public float width;
    public float height;

    public FSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static FSize getInstance(float width, float height) {
        return new FSize(width, height);
    }

    /**
     * This is empty here, unlike the library, which pools instances for reuse.
     */
    public static void recycleInstance(FSize instance) {
    }
}
