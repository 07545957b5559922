// Stand-in for ActiveAndroid's logger (see com.activeandroid.ActiveAndroid): writes to android.util.Log.
package com.activeandroid.util;

/**
 * Always writes, unlike ActiveAndroid's Log, which writes only while logging is enabled.
 */
public final class Log {
    private static final String TAG = "ActiveAndroid";

    private Log() {
    }

    public static int d(String msg) {
        return android.util.Log.d(TAG, msg);
    }

    public static int d(String tag, String msg) {
        return android.util.Log.d(tag, msg);
    }

    public static int e(String msg) {
        return android.util.Log.e(TAG, msg);
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, msg);
    }

    public static int i(String tag, String msg) {
        return android.util.Log.i(tag, msg);
    }

    public static int w(String tag, String msg) {
        return android.util.Log.w(tag, msg);
    }
}
