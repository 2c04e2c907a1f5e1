/*
 * Shows short or long toasts from text or a string resource, using the application instance as
 * context so callers need not pass one.
 */
package com.dalvonix.period.util;

import android.widget.Toast;

import com.dalvonix.period.App;

public class ToastUtils {
    public static void showShort(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        Toast.makeText(App.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int resId) {
        Toast.makeText(App.getInstance(), resId, Toast.LENGTH_LONG).show();
    }
}
