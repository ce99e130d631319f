/*
 * Stand-in for the maker's utility library mylibsutil, which no registry serves: a small working
 * replacement written from the app's calls.
 */
package mylibsutil.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

import mylibsutil.myinterface.IHandler;

public class UtilLib {
    private static UtilLib mSelf;
    private final Random mRandom = new Random();

    public static synchronized UtilLib getInstance() {
        if (mSelf == null) {
            mSelf = new UtilLib();
        }
        return mSelf;
    }

    /**
     * True when the active network is connected.
     */
    public boolean haveNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Runs the work on the main thread, after what is already queued there.
     */
    public void handlerDoWork(final IHandler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.doWork();
            }
        });
    }

    /**
     * A random number from min to max, both included.
     */
    public int getRandomIndex(int min, int max) {
        return min + mRandom.nextInt(max - min + 1);
    }

    /**
     * Opens the system share chooser with the link as plain text.
     */
    public void showDialogShare(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
