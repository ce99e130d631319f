/*
 * Shows one News item: its title, its entries through ListDetailAdapter, a banner ad, and back and
 * share buttons. The item arrives as JSON in the "listNew" preference, which HomeActivity writes
 * just before starting this activity, rather than in the Intent. Sharing sends LINK_WEB plus the
 * item's link path to UtilLib's share dialog. The share button works through a touch listener that
 * shrinks it while it is pressed.
 */
package com.zalmevio.liketv;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalmevio.AppConstant;
import com.zalmevio.core.model.New;
import com.zalmevio.core.model.News;
import com.zalmevio.liketv.Adapter.ListDetailAdapter;

import dg.admob.AdmobAds;

import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.UtilLib;

public class DetailActivity extends BaseActivity implements View.OnClickListener {
    ImageView btnBack;
    ImageView btnShare;
    ListView listView;
    ListDetailAdapter mListDetailAdapter;
    String link_item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        Gson gson = new Gson();
        String json = SharePrefUtils.getString("listNew", "");
        final News mNews = gson.fromJson(json, News.class);
        // An empty preference parses to null, so the activity closes before any view is set up.
        if (mNews == null) {
            finish();
            return;
        }
        link_item = AppConstant.LINK_WEB + mNews.getLink_item();

        String title = mNews.getTopic();
        // The title is chosen in this order: the topic, then the first entry's caption, then the
        // fixed text "Like TV" when both are empty.
        if (title.length() == 0) {
            New aNew = mNews.getListNew().get(0);
            title = aNew.getCaptionImg();
            if (title.length() == 0) {
                title = "Like TV";
            }
        }

        //title
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(title);

        btnBack = (ImageView) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

        btnShare = (ImageView) findViewById(R.id.btnShare);
        // The share button gets no click listener. Only the touch listener below calls onClick for
        // it.
        setOnClick(btnShare);

        listView = (ListView) findViewById(R.id.listView);
        mListDetailAdapter = new ListDetailAdapter(this, mNews);
        listView.setAdapter(mListDetailAdapter);

        AdmobAds.getInstance().addAdView_For_LayoutView(this, R.id.layoutBanner, AppConstant.ID_BANNER, true);

    }

    public void setOnClick(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            private Rect rect;
            private float scale = 1;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isMove = true;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    scale = 0.9f;
                    v.setScaleX(scale);
                    v.setScaleY(scale);
                    rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                } else if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                    scale = 1;
                    v.setScaleX(scale);
                    v.setScaleY(scale);
                    isMove = false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    onClick(view);
                    scale = 1;
                    v.setScaleX(scale);
                    v.setScaleY(scale);
                }
                return isMove;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            onBackPressed();
        } else if (v.getId() == R.id.btnShare) {
            UtilLib.getInstance().showDialogShare(this, link_item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
