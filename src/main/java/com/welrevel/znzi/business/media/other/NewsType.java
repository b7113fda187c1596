/*
 * Integer view types returned by NewsItem.getItemType; each value must stay distinct.
 */
package com.welrevel.znzi.business.media.other;

public final class NewsType {
    public static final int TEXT = 0x0001;
    public static final int TEXT_SINGLE_IMG = 0x0002;
    public static final int TEXT_THREE_IMG = 0x0000;
}
