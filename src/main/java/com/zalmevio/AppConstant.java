/*
 * Shared constants: the preference key for the cached category list, the banner and interstitial
 * ad unit IDs, the base web and image URLs, and an images-per-screen count.
 */
package com.zalmevio;

public class AppConstant {
    public static final String KEY_CATE = "KEY_CATE";
    public static final String ID_BANNER = "YOUR_ADMOB_BANNER_ID";
    public static final String ID_FULL_BANNER = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static final String LINK_ROOT_IMAGE = "http://storage.media-site.example/";
    public static final String LINK_WEB = "http://media-site.example";
    public static final int TOTAL_IMAGE_IN_SCREEN = 3;
}
