/*
 * Treats null and empty collections alike, so callers need only one check.
 */
package com.dalvonix.period.util;

import java.util.Collection;

public class DataUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
