/*
 * Drives HomeActivity against the ApiServer: the drawer of categories from /sources, the paged
 * list of news groups from /home/{page}, and how the screen handles failures, late answers and a
 * missing network. Tests run the main looper through AppTestBase.waitFor and check both the views
 * and the requests the server recorded, a list that AppTestBase clears before each test. Some
 * tests repoint NetworkConfig mid-test with useEndpoint, so later calls fail, stall or get a 404.
 * settle drives the drawer's slide by hand because no frames are drawn.
 */
package com.zalmevio.liketv;

import android.content.DialogInterface;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalmevio.AppConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import mylibsutil.util.SharePrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTestBase {

    @Test
    public void startShowsDrawerListSpinnerAndBanner() throws Exception {
        // The application object is expected to be GlobalApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GlobalApplication);
        HomeActivity home = openHomeWithRows();

        assertFalse(drawer(home).isDrawerOpen(Gravity.START));
        assertEquals(ProgressBar.GONE, home.findViewById(R.id.loading).getVisibility());
        // The banner layout is expected to hold exactly one child view once the screen has
        // started.
        assertEquals(1, ((LinearLayout) home.findViewById(R.id.layoutBanner)).getChildCount());
    }

    @Test
    public void categoriesAreFetchedOnceThenReadFromTheSavedList() throws Exception {
        HomeActivity first = openHomeWithRows();
        // Categories may arrive after the rows do, so they are waited for separately.
        waitFor("categories", () -> cates(first) != null);
        assertEquals("[Daily Post, City News, Sport Wire]", names(first));
        assertTrue(server.requests.contains("/sources"));
        // The fetched list is saved under KEY_CATE as text that includes each origin; "citynews"
        // is one of them.
        assertTrue(SharePrefUtils.getString(AppConstant.KEY_CATE, "").contains("citynews"));

        // Clearing the list before a second screen opens makes any new /sources request show up.
        // None is expected, because the saved list is read instead.
        server.requests.clear();
        HomeActivity later = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("saved categories", () -> cates(later) != null);
        assertEquals("[Daily Post, City News, Sport Wire]", names(later));
        assertFalse(server.requests.contains("/sources"));
    }

    @Test
    public void failedCallsAreLoggedAndClearTheLoadingState() throws Exception {
        HomeActivity home = openHomeWithRows();
        // Repointing at a port where nothing listens makes the next call fail with a refused
        // connection.
        useEndpoint(closedEndpoint());
        // Picking City News asks for its page 1, which now fails. The title must stay "Home", and
        // the loading flag and spinner must clear.
        cateRow(home, 1).performClick();
        waitFor("a failed page", () -> logged("getPageNext onFailure"));
        assertFalse(home.isLoadData);
        assertEquals(ProgressBar.GONE, home.findViewById(R.id.loading).getVisibility());
        assertEquals("Home", title(home));

        // Emptying the saved list forces the next screen to fetch categories, and that fetch fails
        // on the closed port.
        SharePrefUtils.putString(AppConstant.KEY_CATE, "");
        HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("failed categories", () -> logged("getCate onFailure"));
        assertNull(cates(offline));

        // An error status brings no list: nothing is shown or saved.
        useEndpoint(server.url() + "missing/");
        // Under "missing/", every path is unknown to ApiServer, which answers with a 404 and a
        // plain-text body. The client is then expected to log a null category list.
        HomeActivity refused = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("refused categories", () -> logged("cateList = null"));
        assertNull(cates(refused));
        // KEY_CATE stays as it was emptied above, since a refused answer saves nothing.
        assertEquals("", SharePrefUtils.getString(AppConstant.KEY_CATE, ""));
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() throws Exception {
        // Opening on the closed port makes the first page fail. The endpoint is restored
        // afterwards, so the retry reaches the server.
        useEndpoint(closedEndpoint());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("a failed page", () -> logged("getPageNext onFailure"));
        useEndpoint(server.url());
        ListView listView = (ListView) home.findViewById(R.id.listView);
        // Each layout pass of the empty list is a scroll-end.
        waitFor("rows", () -> {
            listView.requestLayout();
            return listView.getAdapter() != null && !home.isLoadData;
        });
        // The failed call never reached ApiServer, so index 0 is the retry; it must ask for page 1
        // again, not page 2.
        assertEquals("/home/1?source=", server.requests.get(0));
        assertEquals("Morning in the old town", rowText(home, 0, R.id.topic));
    }

    @Test
    public void aLatePageOfThePreviousSourceIsDropped() throws Exception {
        // Saving the categories first keeps the screen from calling /sources on the slow socket,
        // which leaves home page 1 as the only request sent there.
        SharePrefUtils.putString(AppConstant.KEY_CATE, fetch("sources"));
        // A port on loopback with a backlog of 1. Its connection is taken but gets no reply until
        // later, so the request stays pending.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            useEndpoint("http://127.0.0.1:" + slow.getLocalPort() + "/");
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // Idling lets the screen send home page 1 to the slow socket before the endpoint
            // switches back.
            shadowOf(Looper.getMainLooper()).idle();
            useEndpoint(server.url());
            // pickCategory waits until the title reads "Daily Post", so that category's rows are
            // in place before the late answer arrives.
            pickCategory(home, 0);

            // Home's first page, asked for before the pick, comes only now.
            try (Socket late = slow.accept()) {
                late.setSoTimeout(5000);
                InputStream in = late.getInputStream();
                // The request line reads like "GET /home/1?source= HTTP/1.1"; its second word is
                // the path and query.
                String path = new BufferedReader(new InputStreamReader(in)).readLine().split(" ")[1];
                assertEquals("/home/1?source=", path);
                // The late answer is the real page 1 body fetched from ApiServer, so only its
                // timing differs.
                byte[] page = fetch(path.substring(1)).getBytes(StandardCharsets.UTF_8);
                late.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\n"
                        + "Connection: close\r\nContent-Length: " + page.length + "\r\n\r\n").getBytes());
                late.getOutputStream().write(page);
                // Reads until the client closes its side, so the socket is not closed before the
                // response has been consumed.
                while (in.read() != -1) {
                }
            }
            // After a pause and an idle, the late page of the previous source must change neither
            // the title nor Daily Post's two rows.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Daily Post", title(home));
            assertEquals(2, ((ListView) home.findViewById(R.id.listView)).getAdapter().getCount());
        }
    }

    @Test
    public void openingFillsTheListWithPageOneOfEverySource() throws Exception {
        HomeActivity home = openHomeWithRows();
        // An empty source makes ApiServer page through every group.
        assertTrue(server.requests.contains("/home/1?source="));
        assertEquals("Morning in the old town", rowText(home, 0, R.id.topic));
    }

    @Test
    public void reachingTheEndLoadsTheNextPageUntilOneAddsNothing() throws Exception {
        HomeActivity home = openHomeWithRows();
        ListView listView = (ListView) home.findViewById(R.id.listView);
        // Scrolls to the end at most three times and stops once page 3 has been asked for; each
        // pass waits for its load to finish.
        for (int i = 0; i < 3 && !server.requests.contains("/home/3?source="); i++) {
            scrollToEnd(listView);
            waitFor("a page", () -> !home.isLoadData);
        }
        // With PAGE_SIZE 3, six rows means pages 1 and 2 filled the list and page 3 added nothing.
        assertEquals(6, listView.getAdapter().getCount());
        assertEquals(1, Collections.frequency(server.requests, "/home/2?source="));
        // Once a page has added nothing, a further scroll must not ask for page 3 again or for
        // page 4.
        scrollToEnd(listView);
        assertEquals(1, Collections.frequency(server.requests, "/home/3?source="));
        assertFalse(server.requests.contains("/home/4?source="));
    }

    @Test
    public void anEmptyPageEndsPaging() throws Exception {
        HomeActivity home = openHomeWithRows();
        cateRow(home, 0).performClick();
        waitFor("Daily Post rows", () -> "Daily Post".equals(title(home)));
        ListView listView = (ListView) home.findViewById(R.id.listView);
        scrollToEnd(listView);
        // The empty page adds no rows to wait on, so the test waits for its request and for the
        // spinner to hide.
        waitFor("page 2", () -> server.requests.contains("/home/2?source=dailypost")
                && home.findViewById(R.id.loading).getVisibility() == ProgressBar.GONE);
        // Two rows means Daily Post's groups all came on page 1.
        assertEquals(2, listView.getAdapter().getCount());
        // An empty page also leaves isLoadData set; only pageEnd is to stop this one.
        home.isLoadData = false;
        scrollToEnd(listView);
        assertFalse(server.requests.contains("/home/3?source=dailypost"));
    }

    @Test
    public void pickingACategoryShowsItsRowsAndName() throws Exception {
        HomeActivity home = openHomeWithRows();
        // The drawer is opened first, so the later check shows that picking a category closes it.
        home.findViewById(R.id.btnMenuLeft).performClick();
        settle(home);
        server.requests.clear();
        cateRow(home, 1).performClick();
        // Right after the click, the spinner shows and the title stays "Home" until the citynews
        // page arrives.
        assertEquals(ProgressBar.VISIBLE, home.findViewById(R.id.loading).getVisibility());
        assertEquals("Home", title(home));
        waitFor("City News rows", () -> "City News".equals(title(home)));
        settle(home);
        assertFalse(drawer(home).isDrawerOpen(Gravity.START));
        assertTrue(server.requests.contains("/home/1?source=citynews"));
        assertEquals(2, ((ListView) home.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals("Photo 1 of group 2", rowText(home, 0, R.id.topic));

        // Picking the category already shown is expected to close the drawer without sending any
        // request.
        home.findViewById(R.id.btnMenuLeft).performClick();
        settle(home);
        server.requests.clear();
        cateRow(home, 1).performClick();
        settle(home);
        assertFalse(drawer(home).isDrawerOpen(Gravity.START));
        assertEquals("[]", server.requests.toString());
    }

    @Test
    public void homeItemReloadsEverySource() throws Exception {
        HomeActivity home = openHomeWithRows();
        // Sport Wire is picked first, so going back to Home is a real change of source.
        pickCategory(home, 2);
        home.findViewById(R.id.btnMenuLeft).performClick();
        settle(home);
        server.requests.clear();
        // The Home item must reload page 1 of every source and close the drawer.
        home.findViewById(R.id.itemHome).performClick();
        waitFor("home rows", () -> "Home".equals(title(home)));
        settle(home);
        assertFalse(drawer(home).isDrawerOpen(Gravity.START));
        assertTrue(server.requests.contains("/home/1?source="));
        assertEquals("Morning in the old town", rowText(home, 0, R.id.topic));
    }

    @Test
    public void menuButtonTogglesTheDrawerAndBackClosesItBeforeLeaving() throws Exception {
        HomeActivity home = openHomeWithRows();
        View menu = home.findViewById(R.id.btnMenuLeft);
        menu.performClick();
        settle(home);
        assertTrue(drawer(home).isDrawerOpen(Gravity.START));
        menu.performClick();
        settle(home);
        assertFalse(drawer(home).isDrawerOpen(Gravity.START));

        menu.performClick();
        settle(home);
        // The first back press closes the open drawer and keeps the screen; the second one
        // finishes it.
        home.onBackPressed();
        settle(home);
        assertFalse(drawer(home).isDrawerOpen(Gravity.START));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineStartShowsADialogThatClosesTheScreen() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen finds no connection at start.
        shadowOf(manager).setActiveNetworkInfo(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.message_not_connect_network), message.getText().toString());
        // The positive button's handler runs on the main looper, so the looper is idled before
        // checking that the screen is finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void rowsShowTheGroupTextsAndRequestTheirPhotos() throws Exception {
        HomeActivity home = openHomeWithRows();
        assertEquals("Morning in the old town", rowText(home, 0, R.id.topic));
        assertEquals("Photo 1 of group 1", rowText(home, 0, R.id.des_topic));
        assertEquals("2026-12-01", rowText(home, 0, R.id.txtDate));
        assertEquals("11", rowText(home, 0, R.id.count));
        assertEquals("Source: dailypost", rowText(home, 0, R.id.origin));
        assertEquals("Photo 1 of group 2", rowText(home, 1, R.id.topic));
        // The photo URL is logged when its load is asked for, so the request can be checked
        // without any network access.
        waitFor("a photo request", () -> logged("linkImage = http://media.host.example/img/1-1.jpg"));
    }

    private static String closedEndpoint() throws Exception {
        // Binding port 0 picks a free port; closing the socket at once leaves nothing listening
        // there, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    private static String fetch(String path) throws Exception {
        // Reads straight from ApiServer, bypassing the app; ApiServer still records the request.
        try (InputStream in = new URL(server.url() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Takes the name from the category's row, clicks the row, and waits for the title to show that
     * name. It then clears the recorded requests, so later checks see only what follows.
     */
    private static void pickCategory(HomeActivity home, int position) throws Exception {
        String name = ((TextView) cateRow(home, position).findViewById(R.id.txtNameCate)).getText().toString();
        cateRow(home, position).performClick();
        waitFor(name + " rows", () -> name.equals(title(home)));
        server.requests.clear();
    }

    private static View cateRow(HomeActivity home, int position) {
        ListView listViewCate = (ListView) home.findViewById(R.id.listViewCate);
        // Each call builds a fresh row from the adapter with no view to reuse; tests click that
        // row rather than one laid out in the list.
        return cates(home).getView(position, null, listViewCate);
    }

    private static String title(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.txtTitle)).getText().toString();
    }

    private static void scrollToEnd(ListView listView) {
        // Selecting the last item and idling lets the list lay out at its end, which the screen
        // takes as a scroll to the end.
        listView.setSelection(listView.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the drawer's slide to its end: Robolectric draws no frames, so computeScroll is called
     * here as each frame would.
     */
    private static void settle(HomeActivity home) {
        // Fifty steps of 20 ms give the slide about one simulated second to finish.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer(home).computeScroll();
        }
    }

    private static DrawerLayout drawer(HomeActivity home) {
        return (DrawerLayout) home.findViewById(R.id.drawer_layout);
    }

    private static ListAdapter cates(HomeActivity home) {
        return ((ListView) home.findViewById(R.id.listViewCate)).getAdapter();
    }

    private static String names(HomeActivity home) {
        ListView listViewCate = (ListView) home.findViewById(R.id.listViewCate);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < cates(home).getCount(); i++) {
            View row = cates(home).getView(i, null, listViewCate);
            // The names are joined with ", " inside brackets so the result matches the form of
            // List.toString.
            names.append(i == 0 ? "" : ", ").append(((TextView) row.findViewById(R.id.txtNameCate)).getText());
        }
        return "[" + names + "]";
    }

    static String rowText(HomeActivity home, int position, int id) {
        ListView listView = (ListView) home.findViewById(R.id.listView);
        View row = listView.getAdapter().getView(position, null, listView);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Searches every message recorded by ShadowLog, so a message logged earlier in the same test
     * also counts.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
