package com.dalvonix.period.util;

import android.os.SystemClock;

import com.dalvonix.period.App;

public class ViewUtils {
    /**
     * Shared by all callers, so a tap anywhere counts as the one before.
     */
    private static long sLastClickTime;

    /**
     * True for a tap that comes less than half a second after the one before.
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // A reading below the last one never counts as fast.
        boolean fast = now >= sLastClickTime && now - sLastClickTime < 500;
        sLastClickTime = now;
        return fast;
    }

    /**
     * Resource id of the drawable with this name, or 0 when there is none.
     */
    public static int getDrawableIdByName(String name) {
        App app = App.getInstance();
        // getIdentifier returns 0 for an unknown name.
        return app.getResources().getIdentifier(name, "drawable", app.getPackageName());
    }
}
