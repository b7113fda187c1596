package com.tsy.sdk.myutil;

import java.util.Collection;
import java.util.List;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * True when index is a valid position of the list.
     */
    public static boolean indexContains(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }
}
