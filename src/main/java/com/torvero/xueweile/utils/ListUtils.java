/*
 * Null-safe emptiness test: a null list counts as empty, like a list of size zero.
 */
package com.torvero.xueweile.utils;

import java.util.List;

public class ListUtils {
    public static boolean isEmpty(List list) {
        if (list == null) return true;
        return list.size() == 0;
    }
}
