/*
 * Every method accepts its message and discards it, so calls only cost building their arguments.
 * DEBUG is the constant false.
 */
package com.dalvonix.period.util;

public class LogUtils {

    public static final boolean DEBUG = false;

    public static void e(String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void w(String msg) {
    }

    public static void i(String msg) {
    }

    public static void d(String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void json(String json) {
    }

    public static void json(String tag, String json) {
    }
}
