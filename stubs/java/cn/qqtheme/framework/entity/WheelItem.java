// Stand-in for AndroidPicker (cn.qqtheme, not served): an item a WheelView shows by name.
package cn.qqtheme.framework.entity;

public interface WheelItem {
    String getName();
}
