/*
 * Stand-in for the maker's utility library mylibsutil, which no registry serves: a small working
 * replacement written from the app's calls.
 */
package mylibsutil.util;

import android.util.Log;

/**
 * Logging: debug lines only while DEBUG is on, errors always.
 */
public class L {
    private static final String TAG = "L";
    private static boolean DEBUG = true;

    public static void setDEBUG(boolean debug) {
        DEBUG = debug;
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
