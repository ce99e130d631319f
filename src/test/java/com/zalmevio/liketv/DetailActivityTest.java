/*
 * Tests the detail screen, which reads one news group saved as JSON under the "listNew"
 * preference. Tests reach it in one of two ways: by tapping a home row and building DetailActivity
 * from the intent that the tap started, or by writing the preference directly through openDetail.
 * They check the title fallbacks, the group's photo list, the share button's touch handling and
 * both ways back to home.
 */
package com.zalmevio.liketv;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmevio.AppConstant;

import org.junit.Test;
import org.robolectric.Robolectric;

import mylibsutil.util.SharePrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailActivityTest extends AppTestBase {

    @Test
    public void tappingARowOpensItsGroup() throws Exception {
        HomeActivity home = openHomeWithRows();
        ListView rows = (ListView) home.findViewById(R.id.listView);
        // The click on row 1's view is expected to save that group and start DetailActivity; the
        // started intent then builds the detail screen.
        rows.getAdapter().getView(1, null, rows).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();

        assertEquals("Bridge opening", title(detail));
        ListView items = (ListView) detail.findViewById(R.id.listView);
        assertEquals(2, items.getAdapter().getCount());
        View item = items.getAdapter().getView(1, null, items);
        // The caption is expected to be shown after a prefix of two tabs and a space.
        assertEquals("\t \tPhoto 2 of group 2", ((TextView) item.findViewById(R.id.caption_img)).getText().toString());
        int width = detail.getResources().getDisplayMetrics().widthPixels;
        // The image box keeps the photo's aspect ratio at full screen width: for a photo 800 wide
        // and 600 high on a 480-pixel screen, 480 * 600 / 800 = 360.
        assertEquals(width * 600 / 800, item.findViewById(R.id.layoutImage).getLayoutParams().height);
    }

    @Test
    public void titleFallsBackToTheFirstCaptionThenTheAppNameAndNothingSavedCloses() {
        // An empty topic falls back to the first item's caption; when that is empty too, the title
        // falls back to the app name, "Like TV".
        assertEquals("First caption", title(openDetail("", "First caption")));
        assertEquals("Like TV", title(openDetail("", "")));

        // With an empty saved group, the screen is expected to finish during setup.
        SharePrefUtils.putString("listNew", "");
        assertTrue(Robolectric.buildActivity(DetailActivity.class).setup().get().isFinishing());
    }

    @Test
    public void shareSharesOnlyOnAReleaseInsideTheButton() {
        DetailActivity detail = openDetail("Topic", "Caption");
        View share = detail.findViewById(R.id.btnShare);
        // At x = 5 the touch is inside the button. A press scales it to 0.9, and a release
        // restores 1 and starts a chooser whose wrapped intent carries LINK_WEB followed by the
        // group's link_item.
        touch(share, MotionEvent.ACTION_DOWN, 5);
        assertEquals(0.9f, share.getScaleX(), 0f);
        touch(share, MotionEvent.ACTION_UP, 5);
        assertEquals(1f, share.getScaleX(), 0f);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppConstant.LINK_WEB + "/news/9", sent.getStringExtra(Intent.EXTRA_TEXT));

        touch(share, MotionEvent.ACTION_DOWN, 5);
        // Moving to x = -50 leaves the button's bounds, so the scale returns to 1 and the release
        // there starts nothing.
        touch(share, MotionEvent.ACTION_MOVE, -50);
        assertEquals(1f, share.getScaleX(), 0f);
        touch(share, MotionEvent.ACTION_UP, -50);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void backButtonAndSystemBackReturnHome() {
        DetailActivity byButton = openDetail("Topic", "Caption");
        byButton.findViewById(R.id.btnBack).performClick();
        assertTrue(byButton.isFinishing());

        DetailActivity bySystem = openDetail("Topic", "Caption");
        bySystem.onBackPressed();
        assertTrue(bySystem.isFinishing());
    }

    /**
     * Saves a one-item group as HomeActivity does, then opens the detail screen.
     */
    private static DetailActivity openDetail(String topic, String caption) {
        // The JSON is joined by concatenation, so topic and caption must not hold quotes or
        // backslashes. The 4 by 3 size gives the single item a known ratio.
        SharePrefUtils.putString("listNew", "{\"topic\":\"" + topic + "\",\"link_item\":\"/news/9\","
                + "\"new\":[{\"captionImg\":\"" + caption + "\",\"size\":{\"width\":4,\"height\":3}}]}");
        return Robolectric.buildActivity(DetailActivity.class).setup().get();
    }

    private static String title(DetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.txtTitle)).getText().toString();
    }

    private static void touch(View view, int action, float x) {
        // The arguments are downTime, eventTime, action, x, y and metaState; y stays at 5, so only
        // x decides whether the touch falls inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 5, 0));
    }
}
