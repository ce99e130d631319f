/*
 * Checks two app-wide services outside any screen: the analytics tracker kept by AppUtils, and the
 * RestClient's custom service. The test builds that service from a Retrofit interface and runs it
 * against the ApiServer that AppTestBase starts before each test.
 */
package com.zalmevio.liketv;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;
import com.zalmevio.AppUtils;
import com.zalmevio.core.model.New;
import com.zalmevio.core.model.News;
import com.zalmevio.core.network.RestClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AppServicesTest extends AppTestBase {

    /**
     * A Retrofit interface for the home pages, with the page number in the path and the source as
     * a query parameter.
     */
    interface HomePages {
        @GET("home/{page}")
        Call<List<News>> page(@Path("page") int page, @Query("source") String source);
    }

    @Test
    public void analyticsHitsGoThroughTheTrackerMadeAtStartUp() {
        Application app = RuntimeEnvironment.getApplication();
        Tracker tracker = AppUtils.getDefaultTracker(app);
        // A second call must return the same tracker, so the hits sent below and the screen name
        // read back all go through one object.
        assertSame(tracker, AppUtils.getDefaultTracker(app));
        AppUtils.sendTracker(app);
        // "&cd" is the Analytics parameter key for the screen name, which sendTracker is expected
        // to set to the package name.
        assertEquals(app.getPackageName(), tracker.get("&cd"));
        AppUtils.sendAction("Category", "open");
        AppUtils.sendAction("open");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void customServiceReadsTheConfiguredEndpointWithSnakeCaseNames() throws Exception {
        RestClient<HomePages> client = RestClient.getInstance();
        // AppTestBase.useEndpoint drops the client before each test, so there is no custom service
        // until initWithService runs.
        assertNull(client.getCustomService());
        client.initWithService(HomePages.class);

        List<News> page = client.getCustomService().page(1, "sportwire").execute().body();
        New first = page.get(1).getListNew().get(0);
        assertEquals("Photo 1 of group 6", first.getCaptionImg());
        assertEquals(640, first.getSize().getWidth());
        // ApiServer records the raw query with the path, so this proves page 1 was asked for with
        // the source sent as a query parameter.
        assertTrue(server.requests.contains("/home/1?source=sportwire"));
    }
}
