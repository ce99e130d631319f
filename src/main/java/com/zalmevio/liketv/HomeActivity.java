/*
 * Main screen: a drawer lists news categories, and a list view shows pages of news from the home
 * endpoint for the chosen source. Categories come from a preference cache, or from the API when
 * the cache is empty, and are cached after they load. Pages load through getPageNext, which is
 * triggered by scrolling to the end of the list or by choosing a category or Home. The fields
 * page, pageEnd, isLoadData and sourceCurrent decide together whether a request is sent and
 * whether a reply that arrives later is still used. Tapping a row stores that News as JSON under
 * the "listNew" preference and opens DetailActivity, which reads it back.
 */
package com.zalmevio.liketv;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.ProfileTracker;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalmevio.AppConstant;
import com.zalmevio.core.model.Cate;
import com.zalmevio.core.model.News;
import com.zalmevio.core.network.ApiService;
import com.zalmevio.core.network.RestClient;
import com.zalmevio.liketv.Adapter.CateAdapter;
import com.zalmevio.liketv.Adapter.ListMenuAdapter;
import com.zalmevio.myinterface.ListenerLoadPage;
import com.zalmevio.myinterface.OnItemListCate;
import com.zalmevio.myinterface.OnItemListMenu;
import com.zalmevio.myinterface.OnScrollEndItemListView;

import dg.admob.AdmobAds;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mylibsutil.myinterface.IHandler;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.UtilLib;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class HomeActivity extends BaseActivity implements OnItemListMenu, OnItemListCate, View.OnClickListener {
    /**
     * Stays 0 until the first scroll-end load moves it to 1. Choosing a category or Home resets it
     * to 1. A failed load steps it back, so the next scroll-end asks for that page again.
     */
    private int page = 0;

    private ProgressBar loading;
    private ListView listView;
    private ListView listViewCate;
    private CateAdapter cateAdapter;
    private ListMenuAdapter mListMenuAdapter;
    private ImageView btnMenuLeft;
    private TextView txtTitle;
    private LinearLayout itemHome;
    /**
     * An empty source means the Home feed. Every reply's source is checked against this field, so
     * replies meant for an earlier selection are ignored.
     */
    private String sourceCurrent = "";
    private final String TAG = "TAG";
    //intent facebook

    private CallbackManager callbackManager;
    private LoginButton loginButton;
    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;

    /**
     * Becomes true when a page comes back empty or when the adapter's addListNews reports the end.
     * While it is true, scroll-end loads are not sent. Only choosing a category or Home sets it
     * back to false.
     */
    private boolean pageEnd = false;

    /**
     * Drawer Menu
     */
    private DrawerLayout mDrawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The offline dialog does not stop the rest of onCreate. The category request and list
        // setup still run behind it, and because the dialog cannot be cancelled, its button is the
        // only way to dismiss it, and that button finishes the activity.
        checkNetwork();

        //ToolBar
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setOnClickListener(this);
        btnMenuLeft = (ImageView) findViewById(R.id.btnMenuLeft);
        btnMenuLeft.setOnClickListener(this);

        loading = (ProgressBar) findViewById(R.id.loading);
        loading.setVisibility(ProgressBar.GONE);

        //menu home
        itemHome = (LinearLayout) findViewById(R.id.itemHome);
        itemHome.setOnClickListener(this);

        //Slider menu
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        listView = (ListView) findViewById(R.id.listView);
        listViewCate = (ListView) findViewById(R.id.listViewCate);
        // This must come after listViewCate is found, because a cached category list is shown
        // synchronously and sets the adapter on that view.
        getCate();

        //load more when scroll to end.
        eventScrollEndItemListView(listView, new OnScrollEndItemListView() {
            @Override
            public void OnScrollEndItem() {
                // Without isLoadData, each onScroll at the end would queue another request while
                // one is still in flight. Without pageEnd, the list would keep asking for pages
                // after the last one.
                if (!isLoadData && !pageEnd) {
                    page++;
                    getPageNext(page, sourceCurrent, null);
                }
            }
        });

        AdmobAds.getInstance().iniInterstitialAd(this, AppConstant.ID_FULL_BANNER);
        AdmobAds.getInstance().addAdView_For_LayoutView(this, R.id.layoutBanner, AppConstant.ID_BANNER, true);
    }

    /**
     * Check network connection
     */
    private void checkNetwork() {
        if (!UtilLib.getInstance().haveNetworkConnection(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(R.string.message_not_connect_network);
            builder.setPositiveButton(R.string.text_button_yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    private void facebook() {
    }

    private void shareTest() {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("http://tutorial-site.example/"))
                .setContentTitle("Tự học android")
                .build();
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.show(content);
    }

    /**
     * sự kiện scrol end item listview
     */
    private void eventScrollEndItemListView(final ListView listView, final OnScrollEndItemListView onScrollEndItemListView) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll runs on every scroll step, so this fires again and again while the last
                // row stays visible, and the caller's guards limit it to one request. Example:
                // with 20 rows and row 19 visible, lastIndex is 19 and they match. An empty list
                // matches as well: 0 rows gives lastIndex -1, which is the last visible position
                // an empty ListView reports.
                int lastIndexOfScreen = listView.getLastVisiblePosition();
                int lastIndex = totalItemCount - 1;
                if (lastIndexOfScreen == lastIndex) {
                    onScrollEndItemListView.OnScrollEndItem();
                }
            }
        });
    }


    private void getCate() {
        // The cache is read first. Once the category list has been stored, this method no longer
        // calls the API, so later category changes on the server are not fetched by this code.
        final String cacheData = SharePrefUtils.getString(AppConstant.KEY_CATE, "");

        if (cacheData.length() != 0) {
            showListCate(cacheData);
            L.d(TAG, "read cateList in cache");
        } else {
            L.d(TAG, "read cateList from API");
            ApiService mApiService = RestClient.getInstance().getService();
            Call<List<Cate>> call = mApiService.getCate();
            call.enqueue(new Callback<List<Cate>>() {
                @Override
                public void onResponse(Response<List<Cate>> mResponse, Retrofit retrofit) {
                    List<Cate> cateList = mResponse.body();
                    // A null body, as Retrofit gives for an error status, leaves the drawer empty
                    // and caches nothing. The next getCate call therefore tries the API again.
                    if (cateList == null) {
                        L.e(TAG, "cateList = null");
                        return;
                    }
                    L.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    L.d(TAG, "cateList = " + cateList.toString());

                    //save in cache and show cate.
                    Gson gson = new Gson();
                    // The list is stored as JSON and then shown by parsing that same JSON, so the
                    // API path and the cache path both go through showListCate.
                    String json = gson.toJson(cateList);
                    SharePrefUtils.putString(AppConstant.KEY_CATE, json);
                    L.d(TAG, "save = cateList");
                    L.d(TAG, "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
                    showListCate(json);
                }

                @Override
                public void onFailure(Throwable t) {
                    L.e(TAG, "getCate onFailure = " + t.toString());
                }
            });
        }
    }

    private void showListCate(String cacheData) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the element type ArrayList<Cate> at runtime for
        // Gson. With a plain class literal, Gson would not know the elements are Cate.
        Type listType = new TypeToken<ArrayList<Cate>>() {
        }.getType();
        List<Cate> cateList = gson.fromJson(cacheData, listType);
        initCateAdapter(cateList);
    }

    private void initCateAdapter(final List<Cate> cateList) {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                cateAdapter = new CateAdapter(HomeActivity.this, cateList);
                cateAdapter.setOnItemListCate(HomeActivity.this);
                listViewCate.setAdapter(cateAdapter);
            }
        });
    }

    /**
     * Init list menu and set adapter
     *
     * @param homeList
     */
    private void initListMenuAdapter(final List<News> homeList) {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                // A new adapter replaces the old one. Page 1 of a new source therefore drops the
                // previous source's rows, and later pages append to this adapter.
                mListMenuAdapter = new ListMenuAdapter(HomeActivity.this, homeList);
                mListMenuAdapter.setOnItemListMenu(HomeActivity.this);
                listView.setAdapter(mListMenuAdapter);
            }
        });
    }


    /**
     * Set when a request starts. Cleared on a non-empty response or on failure, unless the source
     * has changed since.
     */
    boolean isLoadData = false;

    /**
     * scroll loads pass a null listener. The listener gets onLoadCompleted only when rows arrive
     * and onLoadFail on an empty or null body. It gets neither on a network failure. A reply for a
     * source that is no longer current is dropped.
     */
    public void getPageNext(final int page, final String source, final ListenerLoadPage listenerLoadPage) {
        // The flag is set before the request is queued, so scroll-end callbacks that arrive while
        // it is in flight are skipped.
        isLoadData = true;
        loading.setVisibility(ProgressBar.VISIBLE);

        ApiService mApiService = RestClient.getInstance().getService();
        Call<List<News>> call = mApiService.getHome(page, source);
        call.enqueue(new Callback<List<News>>() {
            @Override
            public void onResponse(Response<List<News>> mResponse, Retrofit retrofit) {
                // Example: the user picks source A, then B before A answers. A's reply carries
                // source A, which no longer matches sourceCurrent B, so it is dropped, and
                // isLoadData stays as B's request left it.
                if (!source.equals(sourceCurrent)) return;
                List<News> homeList = mResponse.body();
                if (homeList == null || homeList.size() == 0) {
                    L.e(TAG, "homeList = " + homeList);
                    pageEnd = true;
                    loading.setVisibility(ProgressBar.GONE);
                    if (listenerLoadPage != null) listenerLoadPage.onLoadFail();
                } else {
                    L.e(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    L.e(TAG, "Page = " + page);
                    L.e(TAG, "Data = " + homeList.toString());
                    L.e(TAG, "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
                    // Page 1 builds a fresh adapter, and later pages append to the existing one.
                    // For appended pages, addListNews's return value sets pageEnd, so the adapter
                    // can end paging even when the server still returns rows.
                    if (page == 1) {
                        initListMenuAdapter(homeList);
                    } else {
                        // This relies on an adapter already created by an earlier page-1 reply for
                        // a source.
                        pageEnd = mListMenuAdapter.addListNews(homeList, false);
                        if (pageEnd) L.e(TAG, "pageEnd = " + pageEnd);
                        mListMenuAdapter.notifyDataSetChanged();
                    }

                    isLoadData = false;
                    loading.setVisibility(ProgressBar.GONE);
                    if (listenerLoadPage != null) listenerLoadPage.onLoadCompleted();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                L.e(TAG, "getPageNext onFailure = " + t.toString());
                // Example: a failed scroll load of page 3 leaves page at 2, and the next scroll
                // end moves it back to 3. A failed category or Home load of page 1 leaves page at
                // 0, so the next scroll end asks for page 1.
                if (!source.equals(sourceCurrent)) return;
                HomeActivity.this.page = page - 1;
                isLoadData = false;
                loading.setVisibility(ProgressBar.GONE);
            }
        });
    }


    /**
     * Open or close menu left
     */
    private void toggleSlideMenu() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START))
            mDrawerLayout.closeDrawer(Gravity.START);
        else
            mDrawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void OnItemListMenuClick(News news) {
        AdmobAds.getInstance().showInterstitialAdRandom(5);
        Intent mIntent = new Intent(HomeActivity.this, DetailActivity.class);
        Gson gson = new Gson();
        String json = gson.toJson(news);
        // The News travels to DetailActivity through the shared preference instead of Intent
        // extras. Both sides use a plain Gson, so field names are written as declared, not with
        // RestClient's underscore policy.
        SharePrefUtils.putString("listNew", json);
        startActivity(mIntent);
    }

    @Override
    public void OnItemListCateClick(final Cate cate) {
        toggleSlideMenu();
        // Picking the category already shown only toggles the drawer. A different category resets
        // paging and loads page 1. The title changes only after rows arrive, so on an empty reply
        // the old title and old rows stay on screen.
        if (!sourceCurrent.equals(cate.getOrigin())) {
            sourceCurrent = cate.getOrigin();
            page = 1;
            pageEnd = false;
            AdmobAds.getInstance().showInterstitialAdRandom(5);
            getPageNext(page, sourceCurrent, new ListenerLoadPage() {
                @Override
                public void onLoadCompleted() {
                    txtTitle.setText(cate.getName());
                }

                @Override
                public void onLoadFail() {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnMenuLeft) {
            toggleSlideMenu();
        } else if (v.getId() == R.id.itemHome) {
            toggleSlideMenu();
            // Home is requested with an empty source. Unless the current source is the string
            // "home", each tap resets paging and reloads page 1.
            if (!sourceCurrent.equals("home")) {
                sourceCurrent = "";
                page = 1;
                pageEnd = false;
                AdmobAds.getInstance().showInterstitialAdRandom(5);
                getPageNext(page, sourceCurrent, new ListenerLoadPage() {
                    @Override
                    public void onLoadCompleted() {
                        txtTitle.setText("Home");
                    }

                    @Override
                    public void onLoadFail() {

                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A back press with the drawer open only closes the drawer. Only a back press with the
        // drawer closed shows the interstitial and leaves the activity.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            AdmobAds.getInstance().showInterstitialAd();
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
