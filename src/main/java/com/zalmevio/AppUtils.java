/*
 * Keeps one Google Analytics Tracker for the whole process and sends screen views and events
 * through it. getDefaultTracker builds the tracker from the global_tracker XML config on its first
 * call and returns the same one after that. The send methods use the stored tracker directly, so
 * getDefaultTracker must have run before any of them is called. Every method locks on the AppUtils
 * class.
 */
package com.zalmevio;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalmevio.liketv.R;

public class AppUtils {
    static final String GA_CATEGORY = "ACTION";

    private static Tracker mTracker;

    synchronized public static Tracker getDefaultTracker(Application mApplication) {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(mApplication);
            mTracker = analytics.newTracker(R.xml.global_tracker);
        }
        return mTracker;
    }

    synchronized public static void sendTracker(Application mApplication) {
        // The screen name is the app's package name rather than an activity name, so every screen
        // view reports under that one name.
        mTracker.setScreenName(mApplication.getPackageName());
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    synchronized public static void sendAction(String mCategory, String mAction) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(mCategory)
                .setAction(mAction)
                .build());
    }

    synchronized public static void sendAction(String mAction) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(GA_CATEGORY)
                .setAction(mAction)
                .build());
    }

}
