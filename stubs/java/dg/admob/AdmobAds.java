/*
 * Stand-in for the maker's ad wrapper dg.admob, which no registry serves. It shows no ads: a plain
 * placeholder takes the banner's place, and interstitials are only logged, while showing is on.
 */
package dg.admob;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Random;

public class AdmobAds {
    private static final String TAG = "AdmobAds";
    private static AdmobAds mSelf;
    private final Random mRandom = new Random();
    private boolean isShow = false;

    public static synchronized AdmobAds getInstance() {
        if (mSelf == null) {
            mSelf = new AdmobAds();
        }
        return mSelf;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void iniInterstitialAd(Activity activity, String adUnitId) {
        if (isShow) {
            Log.i(TAG, "interstitial ready: " + adUnitId);
        }
    }

    /**
     * Puts a placeholder banner into the container; fullWidth makes it as wide as the container.
     */
    public void addAdView_For_LayoutView(Activity activity, int layoutId, String adUnitId, boolean fullWidth) {
        if (!isShow) {
            return;
        }
        ViewGroup layout = (ViewGroup) activity.findViewById(layoutId);
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.LTGRAY);
        int height = Math.round(50 * activity.getResources().getDisplayMetrics().density);
        layout.addView(banner, new ViewGroup.LayoutParams(
                fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, height));
    }

    public void showInterstitialAd() {
        if (isShow) {
            Log.i(TAG, "interstitial shown");
        }
    }

    /**
     * Shows the interstitial one time in n.
     */
    public void showInterstitialAdRandom(int n) {
        if (mRandom.nextInt(n) == 0) {
            showInterstitialAd();
        }
    }
}
