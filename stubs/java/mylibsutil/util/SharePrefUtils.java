/*
 * Stand-in for the maker's utility library mylibsutil, which no registry serves: a small working
 * replacement written from the app's calls.
 */
package mylibsutil.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * String values kept in the app's default shared preferences. init must run first.
 */
public class SharePrefUtils {
    private static SharedPreferences mPreferences;

    public static void init(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
