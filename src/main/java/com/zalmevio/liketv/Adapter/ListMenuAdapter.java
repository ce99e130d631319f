/*
 * Shows groups of news items as list rows, where each row is a photo collage whose shape depends
 * on how many items the group holds plus a random variant. Groups enter through addListNews, which
 * filters and appends them. getView then picks a layout for each position, or reuses the one it
 * picked before, and passes it to handleViewItem. That method sizes the row, dispatches to one of
 * the layoutNPhoto methods, fills the captions from the group's first item and forwards row clicks
 * to an OnItemListMenu. The groups in listNews and the per-position layouts in hashMapType are
 * parallel state and are only ever cleared together.
 */
package com.zalmevio.liketv.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zalmevio.core.model.New;
import com.zalmevio.core.model.News;
import com.zalmevio.liketv.HomeActivity;
import com.zalmevio.liketv.R;
import com.zalmevio.myinterface.OnItemListMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.UtilLib;

/**
 * Row adapter keyed by position: listNews holds the groups shown, and hashMapType remembers each
 * row's chosen layout so scrolling back redraws the same arrangement.
 */
public class ListMenuAdapter extends BaseAdapter {

    private HomeActivity mainActivity;
    private LayoutInflater inflater = null;
    private int PWH_LOADING = 0;
    private int PW_ITEM = 0;
    private int PH_ITEM = 0;
    private int PH_LINE = 0;
    private OnItemListMenu onItemListMenu;
    private ArrayList<News> listNews;
    /**
     * Maps a position to its chosen layout. Entries are only removed all at once by a reset in
     * addListNews, so positions must stay stable between resets.
     */
    private HashMap<Integer, DataItem> hashMapType;

    public ListMenuAdapter(HomeActivity mainActivity, List<News> list) {
        this.mainActivity = mainActivity;
        inflater = (LayoutInflater) mainActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // All sizes derive from screen width. For a 1080-pixel-wide screen the row is 1080 square,
        // PWH_LOADING is 108, and the divider line is 1080 / 100 * 3 = 32.4, cast down to 32.
        PW_ITEM = ExtraUtils.getDisplayInfo(mainActivity).widthPixels;
        PH_ITEM = PW_ITEM;
        PWH_LOADING = (PW_ITEM / 10);
        PH_LINE = (int) (PH_ITEM / 100f * 3);
        listNews = new ArrayList<News>();
        hashMapType = new HashMap<Integer, DataItem>();

        // The constructor goes through the same filter, so empty groups in the initial list are
        // removed here too.
        addListNews(list, false);
    }

    // Drops groups without items, appends the rest; returns true when nothing was added
    public boolean addListNews(List<News> list, boolean resetData) {

        // A reset clears the groups and the cached layouts together; clearing only one would pair
        // old layouts with new rows at the same positions.
        if (resetData == true) {
            listNews.clear();
            hashMapType.clear();
        }
        // Size before appending, compared at the end to tell whether anything new arrived; after a
        // reset it is 0.
        int size = listNews.size();
        int i = 0;
        // Removes empty groups in place from the caller's list, advancing i only when nothing was
        // removed, so the element shifted into slot i is checked too. This keeps every stored
        // group non-empty, which handleShowInfo and layout1Photo depend on.
        while (i < list.size()) {
            if (list.get(i).getListNew().size() == 0) {
                list.remove(i);
            } else {
                i++;
            }
        }
        listNews.addAll(list);

        L.e("TAG", "size = " + listNews.size());
        // Example: with 10 groups stored, an incoming list of 3 groups of which 2 are empty leaves
        // 11 stored and returns false. An empty or all-empty incoming list returns true.
        return size == listNews.size();
    }


    @Override
    public int getCount() {
        return listNews.size();
    }

    /**
     * The position itself is returned, not the News stored at it.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        View rowView;
        int typeShow = -1;

        rowView = inflater.inflate(R.layout.item_list_menu, null);
        final News news = listNews.get(position);
        DataItem dataItem = null;

        ArrayList<New> listNew = news.getListNew();
        int sizeNews = listNew.size();

        // A cached DataItem reuses the layout picked the first time this position was drawn;
        // without it each redraw would draw new random values and the row would change shape.
        if (hashMapType.containsKey(position)) {
            dataItem = hashMapType.get(position);
        } else {

            // With more than five items, the returned value 1, 2 or 3 picks type 1, 2 or 3: 5, 4
            // or 3 photos with a count overlay. Exactly 5, 4, 3 or 2 items map to types 4 to 7,
            // which show that many photos with no overlay. A single item maps to type 8.
            if (sizeNews > 5) {
                int random = UtilLib.getInstance().getRandomIndex(1, 3);
                if (random == 1) {
                    typeShow = 1;
                } else if (random == 2) {
                    typeShow = 2;
                } else if (random == 3) {
                    typeShow = 3;
                }

            } else if (sizeNews == 5) {
                typeShow = 4;
            } else if (sizeNews == 4) {
                typeShow = 5;
            } else if (sizeNews == 3) {
                typeShow = 6;
            } else if (sizeNews == 2) {
                typeShow = 7;
            } else {
                typeShow = 8;
            }

            // The second random value picks between the two arrangements, 0 or 1, that the layout
            // methods offer; layout1Photo ignores it.
            dataItem = new DataItem(UtilLib.getInstance().getRandomIndex(0, 1), typeShow);
            hashMapType.put(position, dataItem);
        }
        handleViewItem(rowView, position, dataItem);

        return rowView;
    }

    /**
     * Builds one row from its cached layout choice: size, photos, captions, then the click
     * handler.
     */
    private void handleViewItem(View rowView, int position, DataItem dataItem) {

        final News news = listNews.get(position);

        //--- For resize view ---------------------
        LinearLayout root = (LinearLayout) rowView.findViewById(R.id.root);
        // The full square height is set first because layout2Photo and layout1Photo, reached
        // through setTypeLayout next, overwrite it with a shorter height; reversing the order
        // would undo their change.
        root.getLayoutParams().height = PH_ITEM;
        setTypeLayout(rowView, root, news, dataItem);

        ImageView line = (ImageView) rowView.findViewById(R.id.line);
        // Divider height is 3 percent of the width, computed once in the constructor.
        line.getLayoutParams().height = PH_LINE;
        handleShowInfo(rowView, news);
        handleClickItem(rowView, news);
    }

    /**
     * Fills the texts from the group's first item only, which exists because addListNews drops
     * empty groups. When that item's topic description is empty, the image caption is used as the
     * topic, so the caption then appears in both fields.
     */
    private void handleShowInfo (View rowView, final News news) {
        TextView txtTopic = (TextView) rowView.findViewById(R.id.topic);
        TextView txtDesTopic = (TextView) rowView.findViewById(R.id.des_topic);
        TextView txtDate = (TextView) rowView.findViewById(R.id.txtDate);
        TextView txtOrigin = (TextView) rowView.findViewById(R.id.origin);
        TextView txtCount = (TextView) rowView.findViewById(R.id.count);

        New aNew = news.getListNew().get(0);
        String desTopic = aNew.getDesTopic();
        String origin = aNew.getOrigin();
        int count = aNew.getCount();
        String captionImg = aNew.getCaptionImg();
        String date = aNew.getDate();

        if (desTopic.length() == 0) {
            txtTopic.setText(captionImg);
        } else {
            txtTopic.setText(desTopic);
        }
        txtDesTopic.setText(captionImg);
        txtDate.setText(date);
        txtCount.setText(count + "");
        // The source label is the text_source string resource followed by the origin value.
        txtOrigin.setText(mainActivity.getResources().getString(R.string.text_source) + origin);
    }

    /**
     * The listener field is read when the click happens, not when the row is built, so a listener
     * set after rows exist still receives clicks; with none set the click does nothing.
     */
    private void handleClickItem (View rowView, final News news) {
        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (onItemListMenu != null) {
                    onItemListMenu.OnItemListMenuClick(news);
                }
            }
        });
    }

    /**
     * Dispatches on typeShow. Types 1-3 and 4-6 call the same 5-, 4- and 3-photo methods and
     * differ only in whether the overflow count is shown. A typeShow outside 1-8 matches no case
     * and leaves the inflated template unchanged.
     */
    private void setTypeLayout(View rowView, LinearLayout root, News news, DataItem dataItem) {
        ArrayList<New> listNew = news.getListNew();

        LinearLayout layoutShowType_1 = (LinearLayout) rowView.findViewById(R.id.layoutShowType_1);
        LinearLayout layoutShowType_2 = (LinearLayout) rowView.findViewById(R.id.layoutShowType_2);

        int random = dataItem.getRandom();
        switch (dataItem.getTypeShow()) {
            case 1:
                layout5Photo(root, layoutShowType_1, layoutShowType_2, listNew, random, true);
                break;
            case 2:
                layout4Photo(root, layoutShowType_1, layoutShowType_2, listNew, random, true);
                break;
            case 3:
                layout3Photo(root, layoutShowType_1, layoutShowType_2, listNew, random, true);
                break;
            case 4:
                layout5Photo(root, layoutShowType_1, layoutShowType_2, listNew, random, false);
                break;
            case 5:
                layout4Photo(root, layoutShowType_1, layoutShowType_2, listNew, random, false);
                break;
            case 6:
                layout3Photo(root, layoutShowType_1, layoutShowType_2, listNew, random, false);
                break;
            case 7:
                layout2Photo(root, layoutShowType_1, layoutShowType_2, listNew, random);
                break;
            case 8:
                layout1Photo(root, layoutShowType_1, layoutShowType_2, listNew);
                break;
        }
    }

    /**
     * Both variants use the first template with photo3 hidden and fill photo1, photo2, photo4,
     * photo5 and photo6 in that order. They differ only in the weight of the first row (2 versus
     * 1.5) and, in variant 1, of photo1.
     */
    private void layout5Photo(LinearLayout root, LinearLayout layoutShowType_1, LinearLayout layoutShowType_2,
                              ArrayList<New> listNew, int random, boolean showNumber) {
        ImageView[] photo = new ImageView[5];

        if (random == 0) {
            layoutShowType_2.setVisibility(View.GONE);
            setVisiblePhoto(layoutShowType_1, 3, View.GONE);
            photo[0] = (ImageView) layoutShowType_1.findViewById(R.id.photo1);
            photo[1] = (ImageView) layoutShowType_1.findViewById(R.id.photo2);
            photo[2] = (ImageView) layoutShowType_1.findViewById(R.id.photo4);
            photo[3] = (ImageView) layoutShowType_1.findViewById(R.id.photo5);
            photo[4] = (ImageView) layoutShowType_1.findViewById(R.id.photo6);

            LinearLayout layoutRow_1 = (LinearLayout) layoutShowType_1.findViewById(R.id.layoutRow_1);
            setWeight(layoutRow_1, 2f);
            setMargin(photo[1], 0, 0, 0, 0);
            // When enabled, the overlay counts the items beyond the five pictured.
            showNumber(layoutShowType_1, listNew.size(), photo.length, showNumber);
        } else if(random == 1) {
            layoutShowType_2.setVisibility(View.GONE);
            setVisiblePhoto(layoutShowType_1, 3, View.GONE);
            photo[0] = (ImageView) layoutShowType_1.findViewById(R.id.photo1);
            photo[1] = (ImageView) layoutShowType_1.findViewById(R.id.photo2);
            photo[2] = (ImageView) layoutShowType_1.findViewById(R.id.photo4);
            photo[3] = (ImageView) layoutShowType_1.findViewById(R.id.photo5);
            photo[4] = (ImageView) layoutShowType_1.findViewById(R.id.photo6);

            LinearLayout layoutRow_1 = (LinearLayout) layoutShowType_1.findViewById(R.id.layoutRow_1);
            setWeight(layoutRow_1, 1.5f);
            setWeight(photo[0], 1.5f);
            setMargin(photo[1], 0, 0, 0, 0);
            showNumber(layoutShowType_1, listNew.size(), photo.length, showNumber);
        }

        // Item i goes into slot i. If the group has fewer items than slots, the exception is
        // logged and that slot gets no image.
        for (int i = 0; i < photo.length; i++) {
            try {
                New aNew = listNew.get(i);
                String linkImage = "http://media.host.example/" + aNew.getImageId();
                loadImage(photo[i], linkImage);
            } catch (IndexOutOfBoundsException e) {
                L.e("Error: layout5Photo " + e.toString());
            }
        }
    }

    /**
     * Variant 0 hides photo2 and photo3 and fills photo1 and photo4-6; variant 1 hides photo3 and
     * photo5 and fills photo1, photo2, photo4 and photo6. The margin is cleared on photo1 in
     * variant 0 and on photo2 in variant 1.
     */
    private void layout4Photo(LinearLayout root, LinearLayout layoutShowType_1, LinearLayout layoutShowType_2,
                              ArrayList<New> listNew, int random, boolean showNumber) {
        ImageView[] photo = new ImageView[4];

        if (random == 0) {
            layoutShowType_2.setVisibility(View.GONE);
            setVisiblePhoto(layoutShowType_1, 2, View.GONE);
            setVisiblePhoto(layoutShowType_1, 3, View.GONE);
            photo[0] = (ImageView) layoutShowType_1.findViewById(R.id.photo1);
            photo[1] = (ImageView) layoutShowType_1.findViewById(R.id.photo4);
            photo[2] = (ImageView) layoutShowType_1.findViewById(R.id.photo5);
            photo[3] = (ImageView) layoutShowType_1.findViewById(R.id.photo6);

            LinearLayout layoutRow_1 = (LinearLayout) layoutShowType_1.findViewById(R.id.layoutRow_1);
            setWeight(layoutRow_1, 2f);
            setMargin(photo[0], 0, 0, 0, 0);
            showNumber(layoutShowType_1, listNew.size(), photo.length, showNumber);
        } else if(random == 1) {
            layoutShowType_2.setVisibility(View.GONE);
            setVisiblePhoto(layoutShowType_1, 3, View.GONE);
            setVisiblePhoto(layoutShowType_1, 5, View.GONE);
            photo[0] = (ImageView) layoutShowType_1.findViewById(R.id.photo1);
            photo[1] = (ImageView) layoutShowType_1.findViewById(R.id.photo2);
            photo[2] = (ImageView) layoutShowType_1.findViewById(R.id.photo4);
            photo[3] = (ImageView) layoutShowType_1.findViewById(R.id.photo6);

            setMargin(photo[1], 0, 0, 0, 0);

            showNumber(layoutShowType_1, listNew.size(), photo.length, showNumber);
        }

        for (int i = 0; i < photo.length; i++) {
            try {
                New aNew = listNew.get(i);
                String linkImage = "http://media.host.example/" + aNew.getImageId();
                loadImage(photo[i], linkImage);
            } catch (IndexOutOfBoundsException e) {
                L.e("Error: layout4Photo " + e.toString());
            }
        }
    }

    /**
     * Variant 0 uses the first template and fills photo1, photo4 and photo6. Variant 1 switches to
     * the second template, hides its layoutRow_2 and photo2, and fills photo1, photo5 and photo6.
     * The overlay is looked up in whichever template stays visible.
     */
    private void layout3Photo(LinearLayout root, LinearLayout layoutShowType_1, LinearLayout layoutShowType_2,
                              ArrayList<New> listNew, int random, boolean showNumber) {
        ImageView[] photo = new ImageView[3];

        if (random == 0) {
            layoutShowType_2.setVisibility(View.GONE);
            setVisiblePhoto(layoutShowType_1, 2, View.GONE);
            setVisiblePhoto(layoutShowType_1, 3, View.GONE);
            setVisiblePhoto(layoutShowType_1, 5, View.GONE);
            photo[0] = (ImageView) layoutShowType_1.findViewById(R.id.photo1);
            photo[1] = (ImageView) layoutShowType_1.findViewById(R.id.photo4);
            photo[2] = (ImageView) layoutShowType_1.findViewById(R.id.photo6);
            setMargin(photo[0], 0, 0, 0, 0);
            showNumber(layoutShowType_1, listNew.size(), photo.length, showNumber);
        } else if (random == 1) {
            layoutShowType_1.setVisibility(View.GONE);
            LinearLayout layoutRow_2 = (LinearLayout) layoutShowType_2.findViewById(R.id.layoutRow_2);
            layoutRow_2.setVisibility(View.GONE);
            setVisiblePhoto(layoutShowType_2, 2, View.GONE);
            photo[0] = (ImageView) layoutShowType_2.findViewById(R.id.photo1);
            photo[1] = (ImageView) layoutShowType_2.findViewById(R.id.photo5);
            photo[2] = (ImageView) layoutShowType_2.findViewById(R.id.photo6);
            setMargin(photo[0], 0, 0, 0, 0);
            showNumber(layoutShowType_2, listNew.size(), photo.length, showNumber);
        }

        for (int i = 0; i < photo.length; i++) {
            try {
                New aNew = listNew.get(i);
                String linkImage = "http://media.host.example/" + aNew.getImageId();
                loadImage(photo[i], linkImage);
            } catch (IndexOutOfBoundsException e) {
                L.e("Error: layout3Photo " + e.toString());
            }
        }
    }

    private void layout2Photo(LinearLayout root, LinearLayout layoutShowType_1, LinearLayout layoutShowType_2,
                              ArrayList<New> listNew, int random) {
        ImageView[] photo = new ImageView[2];

        // Only variant 0 shortens the row, to 60 percent of the width, e.g. 1080 / 100 * 60 = 648.
        // Any other random value takes the else branch and keeps the square height.
        if (random == 0) {
            int TEMP_PH_ITEM = (int) (PW_ITEM / 100f * 60);
            root.getLayoutParams().height = TEMP_PH_ITEM;

            layoutShowType_2.setVisibility(View.GONE);
            LinearLayout layoutRow_2 = (LinearLayout) layoutShowType_1.findViewById(R.id.layoutRow_2);
            layoutRow_2.setVisibility(View.GONE);
            setVisiblePhoto(layoutShowType_1, 3, View.GONE);
            photo[0] = (ImageView) layoutShowType_1.findViewById(R.id.photo1);
            photo[1] = (ImageView) layoutShowType_1.findViewById(R.id.photo2);
            setMargin(photo[1], 0, 0, 0, 0);
        } else {
            // The second template with its second and third rows hidden leaves only its first row,
            // holding photo1 and photo2.
            layoutShowType_1.setVisibility(View.GONE);
            LinearLayout layoutRow_1 = (LinearLayout) layoutShowType_2.findViewById(R.id.layoutRow_1);
            setMargin(layoutRow_1, 0, 0, 0, 0);

            LinearLayout layoutRow_2 = (LinearLayout) layoutShowType_2.findViewById(R.id.layoutRow_2);
            layoutRow_2.setVisibility(View.GONE);
            LinearLayout layoutRow_3 = (LinearLayout) layoutShowType_2.findViewById(R.id.layoutRow_3);
            layoutRow_3.setVisibility(View.GONE);

            photo[0] = (ImageView) layoutShowType_2.findViewById(R.id.photo1);
            photo[1] = (ImageView) layoutShowType_2.findViewById(R.id.photo2);
        }

        for (int i = 0; i < photo.length; i++) {
            try {
                New aNew = listNew.get(i);
                String linkImage = "http://media.host.example/" + aNew.getImageId();
                loadImage(photo[i], linkImage);
            } catch (IndexOutOfBoundsException e) {
                L.e("Error: layout2Photo " + e.toString());
            }
        }
    }

    /**
     * Single-image row at 60 percent of the width, using only photo1 of the first template with
     * the other slots and the second row hidden. The unguarded get(0) relies on addListNews
     * keeping only non-empty groups.
     */
    private void layout1Photo(LinearLayout root, LinearLayout layoutShowType_1,
                              LinearLayout layoutShowType_2, ArrayList<New> listNew) {

            int TEMP_PH_ITEM = (int) (PW_ITEM / 100f * 60);
            root.getLayoutParams().height = TEMP_PH_ITEM;

            layoutShowType_2.setVisibility(View.GONE);
            setVisiblePhoto(layoutShowType_1, 2, View.GONE);
            setVisiblePhoto(layoutShowType_1, 3, View.GONE);
            LinearLayout layoutRow_2 = (LinearLayout) layoutShowType_1.findViewById(R.id.layoutRow_2);
            layoutRow_2.setVisibility(View.GONE);

            New aNew = listNew.get(0);
            String linkImage = "http://media.host.example/" + aNew.getImageId();
            ImageView photo = (ImageView) layoutShowType_1.findViewById(R.id.photo1);
            setMargin(photo, 0, 0, 0, 0);
            loadImage(photo, linkImage);
    }

    /**
     * Shows the dimming image and a label counting the items not pictured; for example, 9 items in
     * 4 slots reads "5+". Types 1-3 only occur with six or more items and at most five slots, so
     * the number is at least 1.
     */
    private void showNumber(View linearLayout, int sizeList, int sizePhoto, boolean showNumber) {
        if (showNumber) {
            ImageView bgAlpha = (ImageView) linearLayout.findViewById(R.id.bgAlpha);
            bgAlpha.setVisibility(View.VISIBLE);
            TextView txtNumber = (TextView) linearLayout.findViewById(R.id.txtNumber);
            txtNumber.setText((sizeList - sizePhoto) + "+");
            txtNumber.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parameters come in as left, right, top, bottom but are passed on as left, top, right,
     * bottom; every call here uses zeros. The cast requires the view's layout params to support
     * margins.
     */
    private void setMargin(View view,int left, int right, int top, int bottom) {
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        marginParams.setMargins(left, top, right, bottom);
    }

    /**
     * Only valid for children of a LinearLayout, since the params are cast to
     * LinearLayout.LayoutParams. Setting them back makes the view request a new layout.
     */
    private void setWeight(View linearLayout, float weight) {
        LinearLayout.LayoutParams linearLp = (LinearLayout.LayoutParams) linearLayout
                .getLayoutParams();
        linearLp.weight = weight;
        linearLayout.setLayoutParams(linearLp);
    }

    /**
     * Loads the URL as a bitmap through Glide, bound to the activity, with the memory cache in use
     * and a fade-in animation. A thumbnail at 1 percent of full size shows while the full image
     * loads. On failure Glide's default handling still runs and the URL is logged.
     */
    private void loadImage(ImageView photo, String linkImage) {
        Glide.with(mainActivity)
                .load(linkImage)
                .asBitmap()
                .skipMemoryCache(false)
                .animate(R.anim.fade_in)
                .thumbnail(0.01f)
                .into(new BitmapImageViewTarget(photo) {
                    @Override
                    public void onResourceReady(Bitmap drawable,
                                                GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        L.e("onLoadFailed", "linkImage = " + linkImage);
                    }
                });
    }

    /**
     * Maps 1-6 to the photo views inside the given template. Index 6 also toggles its
     * RelativeLayout wrapper, and any other index changes nothing.
     */
    private void setVisiblePhoto(LinearLayout layoutShowType, int photoIndex, int visible) {
        ImageView photo = null;
        switch (photoIndex) {
            case 1:
                photo = (ImageView) layoutShowType.findViewById(R.id.photo1);
                break;
            case 2:
                photo = (ImageView) layoutShowType.findViewById(R.id.photo2);
                break;
            case 3:
                photo = (ImageView) layoutShowType.findViewById(R.id.photo3);
                break;
            case 4:
                photo = (ImageView) layoutShowType.findViewById(R.id.photo4);
                break;
            case 5:
                photo = (ImageView) layoutShowType.findViewById(R.id.photo5);
                break;
            case 6:
                photo = (ImageView) layoutShowType.findViewById(R.id.photo6);
                RelativeLayout layoutPhoto6 = (RelativeLayout) layoutShowType.findViewById(R.id.layoutPhoto6);
                layoutPhoto6.setVisibility(visible);
                break;
        }
        if (photo != null) {
            photo.setVisibility(visible);
        }
    }

    public OnItemListMenu getOnItemListMenu() {
        return onItemListMenu;
    }

    /**
     * May be called at any time, since handleClickItem reads the field only when a click happens.
     */
    public void setOnItemListMenu(OnItemListMenu onItemListMenu) {
        this.onItemListMenu = onItemListMenu;
    }

    /**
     * Per-position layout choice: random holds the variant from getView, 0 or 1, and typeShow
     * holds the layout type, 1 to 8.
     */
    private class DataItem {
        public int random;
        public int typeShow;

        public DataItem(int random, int typeShow) {
            this.random = random;
            this.typeShow = typeShow;
        }

        public int getRandom() {
            return random;
        }

        public void setRandom(int random) {
            this.random = random;
        }

        public int getTypeShow() {
            return typeShow;
        }

        public void setTypeShow(int typeShow) {
            this.typeShow = typeShow;
        }
    }
}
