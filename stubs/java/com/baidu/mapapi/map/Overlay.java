// Stand-in for Baidu Map SDK (not served): something drawn on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
    int zIndex;
    boolean visible = true;

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        visible = false;
    }
}
