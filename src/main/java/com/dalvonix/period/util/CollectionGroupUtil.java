package com.dalvonix.period.util;

import java.util.ArrayList;
import java.util.List;

public class CollectionGroupUtil {

    /**
     * Splits the list into consecutive groups of at most quantity items.
     */
    public static <T> List<List<T>> groupListByQuantity(List<T> list, int quantity) {
        List<List<T>> groups = new ArrayList<>();
        // e.g. 7 items by 3 give groups of 3, 3 and 1. quantity must be positive or the loop never
        // ends.
        for (int i = 0; i < list.size(); i += quantity) {
            groups.add(new ArrayList<>(list.subList(i, Math.min(i + quantity, list.size()))));
        }
        return groups;
    }
}
