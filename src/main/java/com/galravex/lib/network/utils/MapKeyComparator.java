/*
 * Plain UTF-16 order, so "B" sorts before "a"; a null key throws NullPointerException.
 */
package com.galravex.lib.network.utils;

import java.util.Comparator;

/**
 * 按 String.compareTo 排序键
 */
public class MapKeyComparator implements Comparator<String> {

    @Override
    public int compare(String str1, String str2) {
        return str1.compareTo(str2);
    }
}
