/*
 * Stand-in for the maker's utility library mylibsutil, which no registry serves: a small working
 * replacement written from the app's calls.
 */
package mylibsutil.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ExtraUtils {
    /**
     * The screen's size and density.
     */
    public static DisplayMetrics getDisplayInfo(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
