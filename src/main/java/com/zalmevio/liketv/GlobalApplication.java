/*
 * Sets up process-wide services before any activity runs: network config, the preference helper,
 * the analytics tracker, Glide's memory category, library logging and ad display.
 */
package com.zalmevio.liketv;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.zalmevio.AppUtils;
import com.zalmevio.core.network.NetworkConfig;

import dg.admob.AdmobAds;

import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;

public class GlobalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // This passes the current defaults back in, so NetworkConfig keeps its built-in endpoint
        // and mode.
        NetworkConfig.init(NetworkConfig.SERVER_ENDPOINT, NetworkConfig.DEV_MODE);
        SharePrefUtils.init(this);

        //Init Google Analytics
        AppUtils.getDefaultTracker(this);

        //Custom glide for cache image
        Glide.get(this).setMemoryCategory(MemoryCategory.HIGH);
        L.setDEBUG(false);

        AdmobAds.getInstance().setIsShow(true);
    }
}
