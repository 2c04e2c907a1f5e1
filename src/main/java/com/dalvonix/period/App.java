/*
 * Keeps a static reference to the running Application so that code without a Context, such as
 * AppUtils and ViewUtils, can reach resources and package data.
 */
package com.dalvonix.period;

import android.app.Application;

/**
 * Application object; the utils reach the app context through getInstance().
 */
public class App extends Application {
    private static App sInstance;
    private boolean mIsMainActivityOpened;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this runs.
        sInstance = this;
    }

    public void setIsMainActivityOpened(boolean isMainActivityOpened) {
        mIsMainActivityOpened = isMainActivityOpened;
    }
}
