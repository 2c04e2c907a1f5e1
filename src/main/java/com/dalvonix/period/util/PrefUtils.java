/*
 * Reads and writes app settings in the default SharedPreferences: login token, API environment,
 * cycle length, period duration and an evaluation flag. All setters share one static editor and
 * commit synchronously, returning whether the write succeeded. Getters fall back to defaults: an
 * empty token, "QA", 28 days, 5 days and false.
 */
package com.dalvonix.period.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.dalvonix.period.App;

public class PrefUtils {
    public static final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
    /**
     * Shared by every method; since each setter commits right away, only clearAll batches several
     * edits into one commit.
     */
    public static final SharedPreferences.Editor editor = sp.edit();

    public static final String PREF_TOKEN = "pref_token";
    public static final String PREF_USER = "pref_user";
    public static final String PREF_CYCLE = "pref_cycle";//cycle length
    public static final String PREFS_API_ENVIRONMENT = "prefs_api_environment";
    public static final String PREF_DURATION = "pref_duration";//length of periods
    public static final String PREF_IS_EVALUATE = "pref_is_evaluate";

    public static boolean hasToken() {
        // A token counts as present only when it is non-empty, so a stored empty string reads as
        // no token.
        return !TextUtils.isEmpty(getToken());
    }

    public static String getToken() {
        return sp.getString(PREF_TOKEN, "");
    }

    public static boolean setToken(String token) {
        return editor.putString(PREF_TOKEN, token).commit();
    }

    public static String getApiEnvironment() {
        return sp.getString(PREFS_API_ENVIRONMENT, "QA");
    }

    public static boolean setApiEnvironment(String env) {
        return editor.putString(PREFS_API_ENVIRONMENT, env).commit();
    }

    public static boolean setCycle(int cycle) {
        return editor.putInt(PREF_CYCLE, cycle).commit();
    }

    public static boolean setDuration(int duration) {
        return editor.putInt(PREF_DURATION, duration).commit();
    }

    public static int getCycle() {
        return sp.getInt(PREF_CYCLE, 28);
    }

    public static int getDuration() {
        return sp.getInt(PREF_DURATION, 5);
    }

    public static boolean isEvaluate() {
        return sp.getBoolean(PREF_IS_EVALUATE, false);
    }

    public static boolean setIsEvaluate(boolean isEvaluate) {
        return editor.putBoolean(PREF_IS_EVALUATE, isEvaluate).commit();
    }


    /**
     * The commit result is discarded here.
     */
    public static void remove(String key) {
        editor.remove(key).commit();
    }

    /**
     * clear all pref keys
     */
    public static void clearAll() {

        // Removes five keys in one commit; the API environment key is left in place, as is any key
        // not listed here.
        editor.remove(PREF_TOKEN);
        editor.remove(PREF_USER);
        editor.remove(PREF_CYCLE);
        editor.remove(PREF_DURATION);
        editor.remove(PREF_IS_EVALUATE);
        editor.commit();
    }
}
