package com.zalmevio.liketv;

import android.os.Looper;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.zalmevio.core.network.NetworkConfig;
import com.zalmevio.core.network.RestClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import host.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against one ApiServer over stubs/api-data.json, with a RestClient built afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static ApiServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = new ApiServer("stubs/api-data.json");
        }
        useEndpoint(server.url());
        server.requests.clear();
        // Glide keeps its engine for the process: a load that an earlier test left running would
        // swallow this test's request for the same image.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    /**
     * Drops the RestClient that an earlier test built, so the next getInstance reads NetworkConfig.
     */
    static void useEndpoint(String url) throws Exception {
        Field self = RestClient.class.getDeclaredField("mSelf");
        self.setAccessible(true);
        self.set(null, null);
        NetworkConfig.init(url, false);
    }

    /**
     * Runs the main looper until the condition holds, as the app's threads deliver their results.
     */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static HomeActivity openHomeWithRows() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final ListView listView = (ListView) home.findViewById(R.id.listView);
        waitFor("rows", () -> listView.getAdapter() != null && !home.isLoadData);
        return home;
    }
}
