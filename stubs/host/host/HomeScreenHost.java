/*
 * Stand-in for the device that hosts the app: it starts ApiServer on 127.0.0.1, points the app at
 * it, runs the application and its launcher activity in Robolectric and prints what the home screen
 * shows. It is the README's start command, not a test.
 */
package host;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmevio.core.network.NetworkConfig;
import com.zalmevio.liketv.HomeActivity;
import com.zalmevio.liketv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenHost {

    @Test
    public void showHomeScreen() throws Exception {
        ApiServer server = new ApiServer("stubs/api-data.json");
        NetworkConfig.init(server.url(), false);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView listView = (ListView) activity.findViewById(R.id.listView);
        ListView listViewCate = (ListView) activity.findViewById(R.id.listViewCate);
        long end = System.currentTimeMillis() + 20000;
        while ((listView.getAdapter() == null || listViewCate.getAdapter() == null) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("Title: " + text(activity.getWindow().getDecorView(), R.id.txtTitle));
        System.out.println("Drawer: Home");
        ListAdapter cates = listViewCate.getAdapter();
        for (int i = 0; cates != null && i < cates.getCount(); i++) {
            System.out.println("  " + text(cates.getView(i, null, listViewCate), R.id.txtNameCate));
        }
        ListAdapter rows = listView.getAdapter();
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            View row = rows.getView(i, null, listView);
            View photos = row.findViewById(R.id.layoutShowType_1);
            if (photos.getVisibility() != View.VISIBLE) {
                photos = row.findViewById(R.id.layoutShowType_2);
            }
            String number = text(photos, R.id.txtNumber);
            System.out.println("Row " + (i + 1) + ": " + text(row, R.id.topic) + " | " + text(row, R.id.des_topic)
                    + " | " + text(row, R.id.txtDate) + " | " + text(row, R.id.origin) + " | " + text(row, R.id.count)
                    + (number.isEmpty() ? "" : " | more photos: " + number));
        }
        server.stop();
    }

    private static String text(View view, int id) {
        TextView textView = (TextView) view.findViewById(id);
        return textView.getVisibility() == View.VISIBLE ? textView.getText().toString() : "";
    }
}
