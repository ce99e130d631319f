/*
 * Tests ListMenuAdapter on plain News groups built by groups(): how addListNews drops empty
 * groups, resets the list and reports its result, and how each row lays out photos for groups of
 * one to eight items. An opened HomeActivity supplies the context and the list parent. Photos and
 * the overflow counter count as shown only if every view from them up to the row's visible photo
 * container, picked by photosOf, is visible.
 */
package com.zalmevio.liketv;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmevio.core.model.New;
import com.zalmevio.core.model.News;
import com.zalmevio.liketv.Adapter.ListMenuAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ListMenuAdapterTest extends AppTestBase {

    @Test
    public void addListNewsDropsEmptyGroupsAndTellsWhenNothingWasAdded() throws Exception {
        HomeActivity home = openHomeWithRows();
        // For sizes 1, 0 and 2, the constructor is expected to remove the empty group from the
        // list it was given, which leaves 2.
        List<News> list = groups(1, 0, 2);
        ListMenuAdapter adapter = new ListMenuAdapter(home, list);
        assertEquals(2, list.size());
        assertEquals(2, adapter.getCount());

        // Adding only empty groups adds nothing and returns true. Adding one non-empty group
        // returns false, and passing true replaces the list, so the count drops to 1.
        assertTrue(adapter.addListNews(groups(0, 0), false));
        assertEquals(2, adapter.getCount());
        assertFalse(adapter.addListNews(groups(3), false));
        assertEquals(3, adapter.getCount());
        assertFalse(adapter.addListNews(groups(4), true));
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void eachGroupSizeGetsItsLayoutAndLargerGroupsShowTheOverflow() throws Exception {
        HomeActivity home = openHomeWithRows();
        ListView listView = (ListView) home.findViewById(R.id.listView);
        int[] sizes = {1, 2, 3, 4, 5, 8};
        // The arrangement for each size is picked at random, so several adapters are drawn.
        for (int round = 0; round < 10; round++) {
            ListMenuAdapter adapter = new ListMenuAdapter(home, groups(sizes));
            for (int i = 0; i < sizes.length; i++) {
                View photos = photosOf(adapter.getView(i, null, listView));
                int shown = shownPhotos(photos);
                // Groups of up to five items show every photo and no counter. Larger groups show
                // three to five photos and a count of the rest: 8 items with 5 shown gives "3+".
                if (sizes[i] <= 5) {
                    assertEquals(sizes[i], shown);
                    assertEquals("", overflow(photos));
                } else {
                    assertTrue(shown >= 3 && shown <= 5);
                    assertEquals((sizes[i] - shown) + "+", overflow(photos));
                }
            }
        }
    }

    @Test
    public void aResetListDrawsEachRowForItsNewGroup() throws Exception {
        HomeActivity home = openHomeWithRows();
        ListView listView = (ListView) home.findViewById(R.id.listView);
        ListMenuAdapter adapter = new ListMenuAdapter(home, groups(1));
        // Drawing the row once before the reset checks that the next draw of position 0 follows
        // the new 8-item group.
        adapter.getView(0, null, listView);
        adapter.addListNews(groups(8), true);
        View photos = photosOf(adapter.getView(0, null, listView));
        int shown = shownPhotos(photos);
        assertTrue(shown >= 3);
        assertEquals((8 - shown) + "+", overflow(photos));
    }

    private static View photosOf(View row) {
        View photos = row.findViewById(R.id.layoutShowType_1);
        // A row holds two photo layouts; whichever of layoutShowType_1 or layoutShowType_2 is
        // visible holds the photos.
        return photos.getVisibility() == View.VISIBLE ? photos : row.findViewById(R.id.layoutShowType_2);
    }

    private static int shownPhotos(View photos) {
        int shown = 0;
        for (int id : new int[]{R.id.photo1, R.id.photo2, R.id.photo3, R.id.photo4, R.id.photo5, R.id.photo6}) {
            View photo = photos.findViewById(id);
            // An id missing from this layout gives null and is not counted; a found photo counts
            // only when it is shown inside the container.
            shown += photo != null && isShownIn(photo, photos) ? 1 : 0;
        }
        return shown;
    }

    private static String overflow(View photos) {
        View number = photos.findViewById(R.id.txtNumber);
        return isShownIn(number, photos) ? ((TextView) number).getText().toString() : "";
    }

    private static boolean isShownIn(View view, View container) {
        // Walks parents up to the container but not including it, so the container's own
        // visibility is never checked.
        for (View v = view; v != container; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    private static List<News> groups(int... sizes) {
        List<News> groups = new ArrayList<>();
        for (int size : sizes) {
            News news = new News();
            news.listNew = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                New item = new New();
                // Each item gets an empty desTopic, and every other field keeps its default.
                item.desTopic = "";
                news.listNew.add(item);
            }
            groups.add(news);
        }
        return groups;
    }
}
