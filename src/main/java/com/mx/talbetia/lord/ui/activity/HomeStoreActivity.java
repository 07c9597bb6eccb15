/*
 * Shows one store as three swipeable pages: store home, all goods and contact seller. They sit in
 * a ViewPager whose adapter starts each page's network loads when that page becomes the primary
 * one. onCreate builds the tab row and the three page views, then the pager, because the adapter
 * reads the finished pageViews list. Each load method packs a {request, param} map into JSON with
 * JsonUtil and hands it to a task, which gets a callback object for the reply. Fetched data is
 * cached in fields such as storeInfo, eventInfo, weekList and storeTypeList, and in the AppState
 * goods caches, and a boolean flag for each load blocks a repeat request while it is set. Store
 * info binds into two header sets, one per page, and both write the shared collected flag that the
 * favorite buttons read.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.GoodsListAdapter;
import api.HomeApi;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.ViewUtil;
import com.mx.talbetia.sdk.qrcode.activity.BarCodeTestActivity;
import com.mx.store12769.R;
import config.AppConfig;
import config.AppState;
import favorite.FavoriteAddTask;
import favorite.FavoriteRemoveTask;
import model.DataMap;
import task.ActionTask;
import task.StoreInfoTask;
import task.StoreTypeTask;
import task.WeekListTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Also implements OnClickListener, but its own onClick has no cases, so every click that matters
 * goes through the nested listener classes.
 */
@SuppressLint("ResourceAsColor")
public class HomeStoreActivity extends BaseActivity implements OnClickListener {

    /**
     * Tab labels above the pager. updateTabState recolors them so only the selected page's label
     * is highlighted.
     */
    private TextView tabHomeText, tabAllGoodsText, tabContactText;
    private RelativeLayout homeBackLayout;
    private TextView homeTitleText;
    /**
     * loadingLayout and noGoodsText belong to loadingView, the footer row of homeList. Both are
     * hidden whenever the home page becomes primary.
     */
    LinearLayout loadingLayout;
    ListView homeList;
    NewPullToRefreshView homeRefresh;
    /**
     * Filled from the "store_name" extra in onCreate and left empty when that extra is missing.
     * initHomeView copies it into the home title, so it must be set before that call.
     */
    private String storeName = "";
    ImageView headerImage, headerLogo;
    TextView headerNameText, headerFansText, headerAllBabyText, headerNewText, headerDiscountText, headerBroadcastText;
    TextView homeCollectionText;
    private RelativeLayout headerAllBabyLayout, headerNewLayout, headerDiscountLayout, headerBroadcastLayout;
    private RelativeLayout eventPicLayout;
    private ImageView eventPicImage;
    ImageView recommendGoodsImage, recommendGoodsImage2, recommendGoodsImage3;
    TextView recommendGoodsContent, recommendGoodsContent2, recommendGoodsContent3, recommendGoodsPrice, recommendGoodsPrice2, recommendGoodsPrice3, recommendedNameText;
    RelativeLayout todaysRecommendationLayout, recommendGoodsLayout, recommendGoodsLayout2, recommendGoodsLayout3;
    LinearLayout categoryGallery;
    RelativeLayout categoryLayout;
    /**
     * Whether the store is favorited, as last bound from the "collect" field by bindStoreHeader.
     * The home and contact favorite buttons both pass this one value to toggleFavorite.
     */
    private boolean collected = false;
    /**
     * Cached replies. Null means not fetched yet, and that is the test setPrimaryItem makes before
     * it starts a load.
     */
    DataMap<String, Object> storeInfo = null;
    ArrayList<DataMap<String, Object>> weekList = null;
    DataMap<String, Object> eventInfo = null;
    ArrayList<DataMap<String, Object>> storeTypeList = null;
    /**
     * In-flight flags, each set true just before its request so that repeated page switches do not
     * start the same request twice. Of these, only eventLoading is cleared here, at the end of
     * loadEventBanner.
     */
    boolean homeLoading = false, eventLoading = false, weekLoading = false, storeTypeLoading = false, newGoodsLoading = false;
    TextView noGoodsText;

    GoodsListAdapter homeAdapter;
    private View loadingView, homeHeaderView;

    /**
     * Found in initTabs and given its adapter in initPager. TabClickListener and openEntry(1) move
     * it directly.
     */
    private ViewPager pager;

    private RelativeLayout allGoodsBackLayout;
    private TextView allGoodsTitleText;
    TextView allGoodsNoGoodsText;
    ListView allGoodsList;
    NewPullToRefreshView allGoodsRefresh;
    GoodsListAdapter allGoodsAdapter;
    /**
     * A second instance of the loading layout, so the all-goods indicators are separate views from
     * the home page's.
     */
    private View allGoodsFooter;
    LinearLayout allGoodsLoadingLayout;

    private RelativeLayout contactBackLayout;
    private RelativeLayout contactAllBabyLayout, contactNewLayout, contactDiscountLayout, contactBroadcastLayout;
    private TextView contactTitleText;
    ImageView contactLogo;
    TextView contactNameText, contactCollectionText, fansNumText, contactAllBabyText, contactNewText, contactDiscountText, contactBroadcastText;
    TextView introduceContentText, introduceAddressText, shopkeeperText, serviceTelephoneText;
    private ImageView shopkeeperLogo, serviceTelephoneLogo, qrcodeLogo;

    /**
     * Page views in tab order: 0 home, 1 all goods, 2 contact. The adapter, the tab listeners,
     * openEntry and setCurrentSection all rely on these indices.
     */
    private ArrayList<View> pageViews;
    private View homePageView, allGoodsPageView, contactPageView;

    boolean autoLoadEnabled = true, allGoodsLoading = false, headerRefreshEnabled = true;
    /**
     * Which page last asked for store info or a favorite change, either "storehome" or
     * "contactseller". It is passed as optMethod to the callbacks and reused by onRestart.
     */
    String currentTab;

    /**
     * Pager adapter over the fixed pageViews list. Besides serving the prebuilt views, it starts
     * each page's loads from setPrimaryItem whenever the primary page changes.
     */
    class StorePagerAdapter extends PagerAdapter {

        String defaultTab = "storehome";
        /**
         * Index of the page setPrimaryItem last handled. It starts at 100, which no page has, so
         * the first call, for page 0, still counts as a change.
         */
        private int position = 100;

        /**
         * Returns the PagerAdapter default, POSITION_UNCHANGED, so notifyDataSetChanged in onStart
         * keeps the existing pages rather than destroying and re-creating them.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        /**
         * Adds the prebuilt view for this index and returns that same view as the page key.
         * isViewFromObject depends on this, because it compares by identity.
         */
        @Override
        public Object instantiateItem(View view, int position) {
            ((ViewPager) view).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        /**
         * Maps 0, 1 and 2 to the section names stored in AppState.currentSection and records the
         * index. An index outside 0..2 leaves AppState.currentSection as it was but is still
         * stored.
         */
        public void setCurrentSection(int section) {
            switch (section) {
                case 0:
                    AppState.currentSection = "storehome";
                    break;
                case 1:
                    AppState.currentSection = "allgoods";
                    break;
                case 2:
                    AppState.currentSection = "contactseller";
                    break;
                default:
                    break;
            }
            position = section;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Only detaches the view. It stays in pageViews and is added back when the page is
         * instantiated again.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        /**
         * ViewPager calls this repeatedly, not just on page changes. The comparison with the
         * stored index runs the load block once per change. For example, a swipe from 0 to 1 gives
         * 1 != 0, so loads run and the index becomes 1, and later calls with 1 do nothing.
         */
        @Override
        public void setPrimaryItem(View container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            Log.i("setPrimaryItem", "position==" + position);
            if (getPosition() != position) {
                // The switch has only a default branch, so its body always runs once the guard
                // passes.
                switch (this.position) {
                    default:
                        setCurrentSection(position); //先把当前设为页面索引的值，下面用到
                        switch (position) {
                            case 0:
                                // The footer indicators are reset before any reload can show them
                                // again.
                                loadingLayout.setVisibility(View.GONE);
                                noGoodsText.setVisibility(View.GONE);
                                // Store info is fetched only when none is cached and no fetch is
                                // running. Otherwise the cached copy is bound straight into the
                                // home header, and a non-empty "brand" URL is loaded as the header
                                // image.
                                if (storeInfo == null && !homeLoading) {
                                    homeLoading = true;
                                    currentTab = "storehome";
                                    loadStoreInfo(HomeStoreActivity.this, (ViewGroup) homePageView, false, currentTab);
                                } else {
                                    currentTab = "storehome";
                                    if(storeInfo != null && storeInfo.size() != 0) {
                                        bindStoreHeader(headerLogo, headerNameText, headerFansText, headerAllBabyText, headerNewText, headerDiscountText, headerBroadcastText, homeCollectionText, storeInfo);
                                        if (storeInfo != null && storeInfo.size() != 0 && storeInfo.get("brand") != null && !storeInfo.get("brand").equals("")) {
                                            ViewUtil.loadImage(storeInfo.get("brand").toString(), headerImage, ImageView.ScaleType.CENTER_CROP);
                                        }
                                    }
                                }
                                // The banner is fetched off the UI thread; loadEventBanner then
                                // shows its reply and clears eventLoading.
                                if (eventInfo == null && !eventLoading) {
                                    eventLoading = true;
                                    new Thread(() -> {
                                        String reply = HomeApi.fetchEventBanner();
                                        runOnUiThread(() -> loadEventBanner(reply));
                                    }).start();
                                }
                                // The week list, store types and first page of new goods follow
                                // the same rule: a request starts only when the cache is null and
                                // the flag is clear. New goods use offset "0", an empty method and
                                // the "NEWGOOD" action.
                                if (weekList == null && !weekLoading) {
                                    weekLoading = true;
                                    loadWeekList(HomeStoreActivity.this, (ViewGroup)homePageView, false);
                                }
                                if (storeTypeList == null && !storeTypeLoading) {
                                    storeTypeLoading = true;
                                    loadStoreTypes(HomeStoreActivity.this, (ViewGroup) homePageView, false);
                                }
                                if (AppState.newGoodsCache == null && !newGoodsLoading) {
                                    newGoodsLoading = true;
                                    loadRequest(HomeStoreActivity.this, "" + 0, "", "NEWGOOD", (ViewGroup)homePageView, false);
                                }
                                // A fresh refresh listener is attached each time the home page
                                // becomes primary, replacing the earlier one.
                                homeRefresh.setOnHeaderRefreshListener(new HomeRefreshListener(this));
                                break;
                            case 1:
                                allGoodsLoadingLayout.setVisibility(View.GONE);
                                allGoodsNoGoodsText.setVisibility(View.GONE);
                                // All goods are fetched with an empty offset and method under
                                // "GLIST", only while AppState.allGoodsCache is null and no such
                                // load is running.
                                if (AppState.allGoodsCache == null && !allGoodsLoading) {
                                    allGoodsLoading = true;
                                    loadRequest(HomeStoreActivity.this, "", "", "GLIST", (ViewGroup)allGoodsPageView, false);
                                }
                                allGoodsRefresh.setOnHeaderRefreshListener(new AllGoodsRefreshListener(this));
                                break;
                            case 2:
                                // Same pattern as the home page, but the data binds into the
                                // contact header and fills the intro, address, phone and
                                // shopkeeper texts. Each text is set only when its field is
                                // non-empty, so a missing field leaves the view's earlier text.
                                if (storeInfo == null && !homeLoading) {
                                    homeLoading = true;
                                    currentTab = "contactseller";
                                    loadStoreInfo(HomeStoreActivity.this, (ViewGroup) contactPageView, false, currentTab);
                                } else {
                                    currentTab = "contactseller";
                                    if(storeInfo != null && storeInfo.size() != 0) {
                                        bindStoreHeader(contactLogo, contactNameText, fansNumText, contactAllBabyText, contactNewText, contactDiscountText, contactBroadcastText, contactCollectionText, storeInfo);
                                        if (storeInfo != null && storeInfo.size() != 0 && storeInfo.get("info") != null && !storeInfo.get("info").equals("")) {
                                            introduceContentText.setText(storeInfo.get("info").toString());
                                        }
                                        if (storeInfo != null && storeInfo.size() != 0 && storeInfo.get("address") != null && !storeInfo.get("address").equals("")) {
                                            introduceAddressText.setText(storeInfo.get("address").toString());
                                        }
                                        if (storeInfo != null && storeInfo.size() != 0 && storeInfo.get("phone") != null && !storeInfo.get("phone").equals("")) {
                                            serviceTelephoneText.setText(storeInfo.get("phone").toString());
                                        }
                                        if (storeInfo != null && storeInfo.size() != 0 && storeInfo.get("app_name") != null && !storeInfo.get("app_name").equals("")) {
                                            shopkeeperText.setText(storeInfo.get("app_name").toString());
                                        }
                                    } else {
                                        // no usable store info yet: load it again
                                        homeLoading = true;
                                        // Reached when storeInfo is empty, or null while
                                        // homeLoading is already set; either way a new store info
                                        // fetch is started for the contact page.
                                        loadStoreInfo(HomeStoreActivity.this, (ViewGroup) contactPageView, false, currentTab);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                }
            } //if
        } //setPrimaryItem

        /**
         * Read by the guard in setPrimaryItem to detect a page change.
         */
        public int getPosition() {
            return position;
        }

    } //StorePagerAdapter

    /**
     * Pulling the store home's list down reloads the first page of new goods in its place. Nested,
     * since HomeShopActivity's has the same name.
     */
    class HomeRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {
        /**
         * The adapter argument is not kept. The listener works only through the activity's own
         * fields and methods.
         */
        HomeRefreshListener(StorePagerAdapter adapter) {
        }

        /**
         * Reloads new goods with populating true and the pull view as the indicator. Setting
         * newGoodsLoading first stops a page switch from starting a second new-goods request
         * meanwhile.
         */
        @Override
        public void onHeaderRefresh(NewPullToRefreshView view) {
            newGoodsLoading = true;
            loadRequest(HomeStoreActivity.this, "" + 0, "", "NEWGOOD", view, true);
        }
    }

    /**
     * Keeps the tab colors in step with swipes. Only onPageSelected does anything; the scroll
     * callbacks are empty.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            updateTabState(position);
        }
    }

    /**
     * Tab tap handler. updateTabState is also called directly, so the colors update even when
     * moving the pager reports no page change, for example when tapping the tab that is already
     * shown.
     */
    private class TabClickListener implements OnClickListener {

        private int tabIndex = 0;

        public TabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View v) {
            pager.setCurrentItem(this.tabIndex);
            updateTabState(this.tabIndex);
        }
    }

    /**
     * Handles the home and all-goods pages by code. 0 and 6 close the activity, 1 toggles the
     * favorite, 2 to 5 call openEntry with 1 to 4, and 7 opens the event banner. Each case first
     * calls ViewUtil.scaleView on the touched view.
     */
    private class HomeClickListener implements OnClickListener {

        /**
         * 100 matches no case. Every construction replaces it with the code given.
         */
        private int action = 100;

        public HomeClickListener(int action) {
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            switch (action) {
                case 0:
                    ViewUtil.scaleView(homeBackLayout, 0.75f);
                    finish();
                    break;
                case 1:
                    ViewUtil.scaleView(homeCollectionText, 0.9f);
                    // homeLoading is set before the favorite request, and currentTab is passed on
                    // as optMethod so the callback knows which page sent it.
                    homeLoading = true;
                    currentTab = "storehome";
                    toggleFavorite(collected, currentTab);
                    break;
                case 2:
                    ViewUtil.scaleView(headerAllBabyLayout, 0.9f);
                    openEntry(1);
                    break;
                case 3:
                    ViewUtil.scaleView(headerNewLayout, 0.9f);
                    openEntry(2);
                    break;
                case 4:
                    ViewUtil.scaleView(headerDiscountLayout, 0.9f);
                    openEntry(3);
                    break;
                case 5:
                    ViewUtil.scaleView(headerBroadcastLayout, 0.9f);
                    openEntry(4);
                    break;
                case 6:
                    ViewUtil.scaleView(allGoodsBackLayout, 0.75f);
                    finish();
                    break;
                case 7:
                    ViewUtil.scaleView(eventPicImage, 0.98f);
                    // Opens the event page only when the banner data holds a non-empty id. The id
                    // and the "homeStore" marker go in as extras.
                    if (eventInfo != null && eventInfo.size() != 0 && !eventInfo.equals("") && eventInfo.get("id") != null && !eventInfo.get("id").equals("")) {
                        Intent eventIntent = new Intent();
                        eventIntent.setClass(HomeStoreActivity.this, MallEventActivity.class);
                        eventIntent.putExtra("id", eventInfo.get("id").toString());
                        eventIntent.putExtra("from", "homeStore");
                        startActivity(eventIntent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Actions for the contact-seller page, using the values bound in initContactView().
     */
    private class ContactClickListener implements OnClickListener {

        /**
         * Codes: 0 favorite, 1 to 4 entries, 6 dial, 7 QR code, 8 close. Code 5, set on
         * shopkeeperLogo, matches no case and does nothing.
         */
        private int action = 100;

        public ContactClickListener(int action) {
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            switch (action) {
                case 0:
                    ViewUtil.scaleView(contactCollectionText, 0.9f);
                    homeLoading = true;
                    currentTab = "contactseller";
                    toggleFavorite(collected, currentTab);
                    break;
                case 1:
                    ViewUtil.scaleView(contactAllBabyLayout, 0.9f);
                    openEntry(1);
                    break;
                case 2:
                    ViewUtil.scaleView(contactNewLayout, 0.9f);
                    openEntry(2);
                    break;
                case 3:
                    ViewUtil.scaleView(contactDiscountLayout, 0.9f);
                    openEntry(3);
                    break;
                case 4:
                    ViewUtil.scaleView(contactBroadcastLayout, 0.9f);
                    openEntry(4);
                    break;
                case 6:
                    ViewUtil.scaleView(serviceTelephoneLogo, 0.9f);
                    // The number is read back from the text view, so it is whatever the "phone"
                    // field last put there, or the layout's own text if it was never bound.
                    String phoneNum = serviceTelephoneText.getText().toString();
                    if (phoneNum != null && !phoneNum.equals("") && phoneNum.length() != 0) {
                        // ACTION_DIAL only opens the dialer with the number filled in; placing the
                        // call is left to the user.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(callIntent);
                    }
                    break;
                case 7:
                    ViewUtil.scaleView(qrcodeLogo, 0.80f);
                    // Starts BarCodeTestActivity with the current user id and the store's app_name
                    // as extras.
                    Intent intent = new Intent(HomeStoreActivity.this, BarCodeTestActivity.class);
                    intent.putExtra("uid", AppConfig.uid);
                    // When the store has no app_name, or its info has not loaded, an empty one is
                    // sent.
                    if(storeInfo != null && storeInfo.get("app_name") != null && !storeInfo.get("app_name").equals("")) {
                        intent.putExtra("app_name", storeInfo.get("app_name").toString());
                    } else {
                        intent.putExtra("app_name", "");
                    }
                    startActivity(intent);
                    break;

                case 8:
                    ViewUtil.scaleView(contactBackLayout, 0.75f);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets all three labels to the normal font color, then colors the one at pos with 0xFF66D5DE.
     * A pos outside 0..2 leaves all three plain.
     */
    private void updateTabState(int pos) {
        tabHomeText.setTextColor(getResources().getColor(R.color.font_color));
        tabAllGoodsText.setTextColor(getResources().getColor(R.color.font_color));
        tabContactText.setTextColor(getResources().getColor(R.color.font_color));
        switch (pos) {
            case 0:
                tabHomeText.setTextColor(0xFF66D5DE);
                break;
            case 1:
                tabAllGoodsText.setTextColor(0xFF66D5DE);
                break;
            case 2:
                tabContactText.setTextColor(0xFF66D5DE);
                break;
        } //switch
    } //updateTabState


    /**
     * Must run before initPager, which uses pager. The home label starts highlighted because
     * initPager selects page 0.
     */
    private void initTabs() {
        pager = (ViewPager) findViewById(R.id.store_pager);
        tabHomeText = (TextView) findViewById(R.id.store_title);
        tabAllGoodsText = (TextView) findViewById(R.id.store_title2);
        tabContactText = (TextView) findViewById(R.id.store_title3);

        tabHomeText.setTextColor(0xFF66D5DE);

        tabHomeText.setFocusable(true);
        tabHomeText.setOnClickListener(new TabClickListener(0));
        tabAllGoodsText.setOnClickListener(new TabClickListener(1));
        tabContactText.setOnClickListener(new TabClickListener(2));
    }

    /**
     * Inflates the home page, its list header (store header, event banner, recommendations and
     * categories) and a loading footer, then wires header click codes 0 to 5 and 7. The views are
     * inflated with no parent because the list and the pager attach them later.
     */
    private void initHomeView() {
        LayoutInflater inflater = getLayoutInflater();
        homePageView = inflater.inflate(R.layout.store_home_page, null);
        homeHeaderView = inflater.inflate(R.layout.storehome_headlan, null);
        loadingView = inflater.inflate(R.layout.loading_lay, null);
        homeBackLayout = (RelativeLayout) homePageView.findViewById(R.id.left_return_btn);
        homeBackLayout.setVisibility(View.VISIBLE);
        homeTitleText = (TextView) homePageView.findViewById(R.id.title_name);
        homeTitleText.setVisibility(View.VISIBLE);
        homeTitleText.setText(storeName);

        loadingLayout = (LinearLayout) loadingView.findViewById(R.id.loading_lay);
        noGoodsText = (TextView) loadingView.findViewById(R.id.noGoods);

        homeList = (ListView) homePageView.findViewById(R.id.storehome_lay_list);
        homeRefresh = (NewPullToRefreshView) homePageView.findViewById(R.id.storehome_PullToRefreshView);
        // The header becomes the list's first row and loadingView its last, so both scroll with
        // the goods.
        homeList.addHeaderView(homeHeaderView);
        homeList.addFooterView(loadingView);

        homeList.setOnScrollListener(new HomeScrollListener(HomeStoreActivity.this));

        headerImage = (ImageView) homeHeaderView.findViewById(R.id.storehome_header_imag);
        headerLogo = (ImageView) homeHeaderView.findViewById(R.id.storehome_header_log);
        headerNameText = (TextView) homeHeaderView.findViewById(R.id.storehome_header_name);
        headerFansText = (TextView) homeHeaderView.findViewById(R.id.storehome_header_fans);
        homeCollectionText = (TextView) homeHeaderView.findViewById(R.id.storehome_collection);

        headerAllBabyLayout = (RelativeLayout) homeHeaderView.findViewById(R.id.storehome_header_allbaby_lay);
        headerNewLayout = (RelativeLayout) homeHeaderView.findViewById(R.id.storehome_header_new_lay);
        headerDiscountLayout = (RelativeLayout) homeHeaderView.findViewById(R.id.storehome_header_discount_lay);
        headerBroadcastLayout = (RelativeLayout) homeHeaderView.findViewById(R.id.storehome_header_broadcast_lay);
        headerAllBabyText = (TextView) homeHeaderView.findViewById(R.id.storehome_header_allbaby);
        headerNewText = (TextView) homeHeaderView.findViewById(R.id.storehome_header_new);
        headerDiscountText = (TextView) homeHeaderView.findViewById(R.id.storehome_header_discount);
        headerBroadcastText = (TextView) homeHeaderView.findViewById(R.id.storehome_header_broadcast);

        eventPicLayout = (RelativeLayout) homeHeaderView.findViewById(R.id.event_pic_title);
        eventPicImage = (ImageView) homeHeaderView.findViewById(R.id.event_pic);

        todaysRecommendationLayout = (RelativeLayout) homeHeaderView.findViewById(R.id.todays_recommendation_lay);
        recommendGoodsLayout = (RelativeLayout) homeHeaderView.findViewById(R.id.recommend_goods_lay);
        recommendGoodsLayout2 = (RelativeLayout) homeHeaderView.findViewById(R.id.recommend_goods_lay2);
        recommendGoodsLayout3 = (RelativeLayout) homeHeaderView.findViewById(R.id.recommend_goods_lay3);
        recommendGoodsImage = (ImageView) homeHeaderView.findViewById(R.id.recommend_goods_imag);
        recommendGoodsImage2 = (ImageView) homeHeaderView.findViewById(R.id.recommend_goods_imag2);
        recommendGoodsImage3 = (ImageView) homeHeaderView.findViewById(R.id.recommend_goods_imag3);
        recommendGoodsContent = (TextView) homeHeaderView.findViewById(R.id.recommend_goods_content);
        recommendGoodsContent2 = (TextView) homeHeaderView.findViewById(R.id.recommend_goods_content2);
        recommendGoodsContent3 = (TextView) homeHeaderView.findViewById(R.id.recommend_goods_content3);
        recommendGoodsPrice = (TextView) homeHeaderView.findViewById(R.id.recommend_goods_price);
        recommendGoodsPrice2 = (TextView) homeHeaderView.findViewById(R.id.recommend_goods_price2);
        recommendGoodsPrice3 = (TextView) homeHeaderView.findViewById(R.id.recommend_goods_price3);

        categoryLayout = (RelativeLayout) homeHeaderView.findViewById(R.id.category_lay);
        categoryGallery = (LinearLayout) homeHeaderView.findViewById(R.id.storehome_category_gallery);
        recommendedNameText = (TextView) homeHeaderView.findViewById(R.id.storehome_recommended_name);

        homeBackLayout.setOnClickListener(new HomeClickListener(0));
        homeCollectionText.setOnClickListener(new HomeClickListener(1));
        headerAllBabyLayout.setOnClickListener(new HomeClickListener(2));
        headerNewLayout.setOnClickListener(new HomeClickListener(3));
        headerDiscountLayout.setOnClickListener(new HomeClickListener(4));
        headerBroadcastLayout.setOnClickListener(new HomeClickListener(5));
        eventPicImage.setOnClickListener(new HomeClickListener(7));
    }

    /**
     * Builds the all-goods page. Its back button uses code 6, which also closes the activity.
     */
    private void initAllGoodsView() {
        LayoutInflater inflater = getLayoutInflater();

        allGoodsPageView = inflater.inflate(R.layout.store_all_goods, null);
        allGoodsBackLayout = (RelativeLayout) allGoodsPageView.findViewById(R.id.left_return_btn);
        allGoodsBackLayout.setVisibility(View.VISIBLE);
        allGoodsTitleText = (TextView) allGoodsPageView.findViewById(R.id.title_name);
        allGoodsTitleText.setVisibility(View.VISIBLE);
        allGoodsTitleText.setText(getResources().getString(R.string.all_goods));
        allGoodsBackLayout.setOnClickListener(new HomeClickListener(6));

        allGoodsFooter = inflater.inflate(R.layout.loading_lay, null);
        allGoodsLoadingLayout = (LinearLayout) allGoodsFooter.findViewById(R.id.loading_lay);
        allGoodsNoGoodsText = (TextView) allGoodsFooter.findViewById(R.id.noGoods);
        allGoodsRefresh = (NewPullToRefreshView) allGoodsPageView.findViewById(R.id.allgoods_PullToRefreshView);
        allGoodsList = (ListView) allGoodsPageView.findViewById(R.id.store_allgoods_listview);
        allGoodsList.addFooterView(allGoodsFooter);
        allGoodsList.setOnScrollListener(new AllGoodsScrollListener(HomeStoreActivity.this));
    }

    /**
     * Builds the contact page and wires ContactClickListener codes 0 to 8 to its buttons.
     */
    private void initContactView() {
        contactPageView = getLayoutInflater().inflate(R.layout.store_contactseller, null);
        contactBackLayout = (RelativeLayout) contactPageView.findViewById(R.id.left_return_btn);
        contactBackLayout.setVisibility(View.VISIBLE);
        contactTitleText = (TextView) contactPageView.findViewById(R.id.title_name);
        contactTitleText.setVisibility(View.VISIBLE);
        contactTitleText.setText(getResources().getString(R.string.shop_introduction));

        contactLogo = (ImageView) contactPageView.findViewById(R.id.store_contactseller_header_log);
        contactNameText = (TextView) contactPageView.findViewById(R.id.store_contactseller_header_name);
        contactCollectionText = (TextView) contactPageView.findViewById(R.id.store_collection);
        fansNumText = (TextView) contactPageView.findViewById(R.id.store_header_fans_num);

        contactAllBabyText = (TextView) contactPageView.findViewById(R.id.store_contactseller_allbaby);
        contactNewText = (TextView) contactPageView.findViewById(R.id.store_contactseller_new);
        contactDiscountText = (TextView) contactPageView.findViewById(R.id.store_contactseller_discount);
        contactBroadcastText = (TextView) contactPageView.findViewById(R.id.store_contactseller_broadcast);
        contactAllBabyLayout = (RelativeLayout) contactPageView.findViewById(R.id.store_contactseller_allbaby_lay);
        contactNewLayout = (RelativeLayout) contactPageView.findViewById(R.id.store_contactseller_new_lay);
        contactDiscountLayout = (RelativeLayout) contactPageView.findViewById(R.id.store_contactseller_discount_lay);
        contactBroadcastLayout = (RelativeLayout) contactPageView.findViewById(R.id.store_contactseller_broadcast_lay);

        introduceContentText = (TextView) contactPageView.findViewById(R.id.store_introduce_content);
        introduceAddressText = (TextView) contactPageView.findViewById(R.id.store_introduce_address_content);

        shopkeeperText = (TextView) contactPageView.findViewById(R.id.store_shopkeeper);
        shopkeeperLogo = (ImageView) contactPageView.findViewById(R.id.store_shopkeeper_log);
        serviceTelephoneText = (TextView) contactPageView.findViewById(R.id.store_service_telephone);
        serviceTelephoneLogo = (ImageView) contactPageView.findViewById(R.id.store_service_telephone_log);
        qrcodeLogo = (ImageView) contactPageView.findViewById(R.id.store_qrcode_log);

        contactCollectionText.setOnClickListener(new ContactClickListener(0));
        contactAllBabyLayout.setOnClickListener(new ContactClickListener(1));
        contactNewLayout.setOnClickListener(new ContactClickListener(2));
        contactDiscountLayout.setOnClickListener(new ContactClickListener(3));
        contactBroadcastLayout.setOnClickListener(new ContactClickListener(4));
        shopkeeperLogo.setOnClickListener(new ContactClickListener(5));
        serviceTelephoneLogo.setOnClickListener(new ContactClickListener(6));
        qrcodeLogo.setOnClickListener(new ContactClickListener(7));
        contactBackLayout.setOnClickListener(new ContactClickListener(8));
    }

    /**
     * The order of pageViews fixes the tab indices. Selecting page 0 lets the first setPrimaryItem
     * call start the home page loads.
     */
    private void initPager() {
        pageViews = new ArrayList<View>();
        pageViews.add(homePageView);
        pageViews.add(allGoodsPageView);
        pageViews.add(contactPageView);

        pager.setAdapter(new StorePagerAdapter());
        pager.setCurrentItem(0);

        pager.setOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Runs on the UI thread with the banner reply. The banner row is hidden when the reply is null
     * or empty, when the code is missing or not 1000, or when the result has no picture; otherwise
     * it is shown and the picture loaded. The reply string is returned unchanged.
     */
    public String loadEventBanner(String resultString) {
        if (resultString == null || resultString.equals("")) {
            eventPicLayout.setVisibility(View.GONE);
        } else {
            HashMap resultMap = JsonUtil.parse(resultString, new EventBannerParser(this));
            // The code is parsed as a double and cut to an int, so "1000" and "1000.0" both pass
            // and "999" hides the banner. A non-numeric code makes Double.valueOf throw
            // NumberFormatException.
            if (resultMap == null || resultMap.get("code") == null || resultMap.get("code").equals("") || (int) Double.valueOf(resultMap.get("code").toString()).doubleValue() != 1000) {
                eventPicLayout.setVisibility(View.GONE);
            } else {
                // Replaces any earlier banner data with the new result.
                DataMap<String, Object> tempEventInfo = (DataMap<String, Object>) resultMap.get("result");
                if (eventInfo == null) {
                    eventInfo = tempEventInfo;
                } else {
                    eventInfo.remove(eventInfo);
                    eventInfo = tempEventInfo;
                }
                if (eventInfo == null || eventInfo.size() == 0 || eventInfo.equals("")) {
                    eventPicLayout.setVisibility(View.GONE);
                } else if (eventInfo.get("picture") == null || eventInfo.get("picture").equals("")) {
                    eventPicLayout.setVisibility(View.GONE);
                } else {
                    eventPicLayout.setVisibility(View.VISIBLE);
                    ViewUtil.loadImage(eventInfo.get("picture").toString(), eventPicImage, ImageView.ScaleType.CENTER_CROP);
                }
            }
        }
        // The flag is cleared here on every path, whether the banner was shown or hidden.
        eventLoading = false;
        return resultString;
    }

    /**
     * Entry 1 switches to the all-goods tab in place. Entries 2 and 3 open ProductListActivity
     * with different FROM_LAY markers, and 4 opens MessageBoxActivity. Any other value does
     * nothing.
     */
    public void openEntry(int entry) {
        Intent intent = null;
        switch (entry) {
            case 1:
                pager.setCurrentItem(1);
                updateTabState(1);
                break;

            case 2:
                intent = new Intent();
                intent.setClass(this, ProductListActivity.class);
                intent.putExtra("FROM_LAY", "store_new_product");
                startActivity(intent);
                break;
            case 3:
                intent = new Intent();
                intent.setClass(this, ProductListActivity.class);
                intent.putExtra("FROM_LAY", "store_discount_product");
                startActivity(intent);
                break;
            case 4:
                intent = new Intent();
                intent.setClass(this, MessageBoxActivity.class);
                intent.putExtra("FROM_LAY", "store_message");
                startActivity(intent);
                break;
        }
    }

    /**
     * Binds one recommendation slot from itemList at index num, which must be below the list size.
     * The slot is made visible first, even for an empty list, in which case its views keep their
     * layout defaults. A field that is missing or empty leaves its view unchanged.
     */
    public void bindGoodsItem(Context context, int num, ImageView image, TextView content, TextView price, RelativeLayout layout, ArrayList<DataMap<String, Object>> itemList) {
        layout.setVisibility(View.VISIBLE);
        if (itemList == null || itemList.size() == 0 || itemList.equals("")) {

        } else {
            if (itemList.get(num).get("picture") == null || itemList.get(num).get("picture").equals("") || itemList.get(num).get("picture").toString().length() == 0) {

            } else {
                ViewUtil.loadImage(itemList.get(num).get("picture").toString(), image, ImageView.ScaleType.CENTER_CROP);
            }

            if (itemList.get(num).get("name") == null || itemList.get(num).get("name").equals("") || itemList.get(num).get("name").toString().length() == 0) {

            } else {
                content.setText(itemList.get(num).get("name").toString());
            }
            // The discounted price is shown unless it is missing, empty or parses to zero; in
            // those cases the regular price is used. With dprice "0" and price "59" the symbol is
            // followed by "59", and with dprice "45.5" it is followed by "45.5". A non-numeric
            // dprice makes Float.parseFloat throw.
            if (itemList.get(num).get("dprice") == null || itemList.get(num).get("dprice").equals("") || itemList.get(num).get("dprice").toString().length() == 0
                    || Float.parseFloat(itemList.get(num).get("dprice").toString()) == 0) {
                if (itemList.get(num).get("price") == null || itemList.get(num).get("price").toString().length() == 0 || itemList.get(num).get("price").toString().equals("")) {

                } else {
                    price.setText(context.getResources().getString(R.string.currency_symbol) + itemList.get(num).get("price").toString());
                }
            } else {
                price.setText(context.getResources().getString(R.string.currency_symbol) + itemList.get(num).get("dprice").toString());
            }
            // The click listener gets the whole list plus the index, not just the one item.
            layout.setOnClickListener(new GoodsClickListener(HomeStoreActivity.this, itemList, num, layout, context));
        }
    }

    /**
     * Sends {"request":"WEEK","param":{"uid":uid}} through WeekListTask. WeekListCallback also
     * gets the task and the context, and populating is handed to the task unchanged.
     */
    public void loadWeekList(Context context, ViewGroup indicator, boolean populating) {
        HashMap childMaps = new HashMap();
        childMaps.put("uid", AppConfig.uid);
        HashMap tempMap = new HashMap();
        tempMap.put("request", "WEEK");
        tempMap.put("param", childMaps);
        String requestJsonText = JsonUtil.toJson(tempMap);
        WeekListTask task = new WeekListTask("", context, indicator, requestJsonText, populating);
        task.execute(new WeekListCallback(HomeStoreActivity.this, task, context));
    }

    /**
     * Sends a STOREINFO request with mid, uid and token. optMethod is forwarded to
     * StoreInfoCallback; setPrimaryItem and onRestart pass currentTab here.
     */
    public void loadStoreInfo(Context context, ViewGroup indicator, boolean populating, String optMethod) {
        HashMap childMaps = new HashMap();
        childMaps.put("mid", AppConfig.mid);
        childMaps.put("uid", AppConfig.uid);
        // With no user or an empty token, an empty string is sent as the token, so store info can
        // still be requested while logged out.
        if (AppState.userInfo == null || AppState.userInfo.get("token") == null || AppState.userInfo.get("token").length() == 0) {
            childMaps.put("token", "");
        } else {
            childMaps.put("token", AppState.userInfo.get("token"));
        }
        HashMap tempMap = new HashMap();
        tempMap.put("request", "STOREINFO");
        tempMap.put("param", childMaps);
        String requestJsonText = JsonUtil.toJson(tempMap);
        StoreInfoTask task = new StoreInfoTask("", context, indicator, requestJsonText, populating);
        task.execute(new StoreInfoCallback(HomeStoreActivity.this, task, optMethod, context));
    }

    /**
     * Generic goods request whose parameter names differ from the JSON keys: offset goes to "id",
     * method to "action" and action to "request". For example, loadRequest(ctx, "0", "",
     * "NEWGOOD", ...) sends {"request":"NEWGOOD","param":{uid, mid, "id":"0", "action":""}}. The
     * same action string is also given to ActionTask and ActionCallback.
     */
    public void loadRequest(Context context, String offset, String method, String action, ViewGroup indicator, boolean populating) {
        HashMap childMaps = new HashMap();
        childMaps.put("uid", AppConfig.uid);
        childMaps.put("mid", AppConfig.mid);
        childMaps.put("id", offset);
        childMaps.put("action", method);
        HashMap tempMap = new HashMap();
        tempMap.put("request", action);
        tempMap.put("param", childMaps);
        String requestJsonText = JsonUtil.toJson(tempMap);
        ActionTask task = new ActionTask("", context, indicator, action, requestJsonText, populating);
        task.execute(new ActionCallback(HomeStoreActivity.this, action, context, task, populating));
    }

    /**
     * Rebuilds the category strip from items. Clearing the layout first means repeated calls do
     * not stack entries. items must be non-null, because the loop reads its size before any of the
     * inner checks.
     */
    public void fillCategoryGallery(Context context, ArrayList<DataMap<String, Object>> items, LinearLayout layout) {
        layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < items.size(); i++) {
            // Inflated with the strip as parent but not attached, so the item gets that parent's
            // layout params; addView below attaches it.
            View view = inflater.inflate(R.layout.storehome_category_lay_scroll_item, layout, false);
            RelativeLayout scrollItemLay = (RelativeLayout) view.findViewById(R.id.storehome_category_scroll_item_lay);
            ImageView image = (ImageView) view.findViewById(R.id.storehome_category_gallery_image);
            TextView category = (TextView) view.findViewById(R.id.storehome_category_gallery_text);
            if (items == null || items.size() == 0 || items.get(i).get("picture") == null || items.get(i).get("picture").equals("") || items.get(i).get("picture").toString().length() == 0) {

            } else {
                ViewUtil.loadImage(items.get(i).get("picture").toString(), image, ImageView.ScaleType.CENTER_CROP);
            }
            if (items == null || items.size() == 0 || items.get(i).get("name") == null || items.get(i).get("name").equals("") || items.get(i).get("name").toString().length() == 0) {

            } else {
                category.setText(items.get(i).get("name").toString());
            }
            scrollItemLay.setOnClickListener(new CategoryClickListener(HomeStoreActivity.this, items, i, view, context));
            layout.addView(view);
        }
    }

    /**
     * Binds store info into one header set. It serves both the home and the contact headers. Each
     * text is set only when its field is non-empty and otherwise keeps its earlier value.
     */
    public void bindStoreHeader(ImageView logoImage, TextView store, TextView fans, TextView allBaby, TextView newStuff, TextView discount, TextView broadcast, TextView focusButton, DataMap<String, Object> info) {
        if (info == null || info.size() == 0 || info.equals("")) {

        } else {
            if (info.get("pic") == null || info.get("pic").equals("") || info.get("pic").toString().length() == 0) {

            } else {
                ViewUtil.loadImage(info.get("pic").toString(), logoImage, ImageView.ScaleType.FIT_CENTER);
            }
            if (info.get("app_name") == null || info.get("app_name").equals("") || info.get("app_name").toString().length() == 0) {

            } else {
                store.setText(info.get("app_name").toString());
            }
            if (info.get("fans") == null || info.get("fans").equals("") || info.get("fans").toString().length() == 0) {

            } else {
                fans.setText(info.get("fans").toString());
            }
            if (info.get("goods") == null || info.get("goods").equals("") || info.get("goods").toString().length() == 0) {

            } else {
                allBaby.setText(info.get("goods").toString());
            }
            if (info.get("newIn") == null || info.get("newIn").equals("") || info.get("newIn").toString().length() == 0) {

            } else {
                newStuff.setText(info.get("newIn").toString());
            }
            if (info.get("discount") == null || info.get("discount").equals("") || info.get("discount").toString().length() == 0) {

            } else {
                discount.setText(info.get("discount").toString());
            }
            if (info.get("news") == null || info.get("news").equals("") || info.get("news").toString().length() == 0) {

            } else {
                broadcast.setText(info.get("news").toString());
            }
            // "collect" equal to "Y" sets collected to true and gives the button the grey
            // already-collected look. Any other value, including a missing one, sets it to false
            // with the white-on-red focus-on look; for example "N" looks the same as missing.
            if (info.get("collect") == null || info.get("collect").equals("") || info.get("collect").toString().length() == 0) {
                collected = false;
                Drawable icon = getResources().getDrawable(R.drawable.focuson);
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                focusButton.setCompoundDrawables(icon, null, null, null);
                focusButton.setText(getResources().getString(R.string.focus_on));
                focusButton.setTextColor(Color.WHITE);
                focusButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ellipse_red_background_bg2));
            } else if (info.get("collect").toString().equals("Y")) {
                collected = true;
                Drawable icon = getResources().getDrawable(R.drawable.haveyes);
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                focusButton.setCompoundDrawables(icon, null, null, null);
                focusButton.setText(getResources().getString(R.string.already_collected));
                focusButton.setTextColor(0xFF838281);
                focusButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_corner4));
            } else {
                collected = false;
                Drawable icon = getResources().getDrawable(R.drawable.focuson);
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                focusButton.setCompoundDrawables(icon, null, null, null);
                focusButton.setText(getResources().getString(R.string.focus_on));
                focusButton.setTextColor(Color.WHITE);
                focusButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ellipse_red_background_bg2));
            }
        }

    }

    /**
     * Sends FAVDEL when collected is true and AFAV otherwise. Both carry mid, the user id as oid,
     * type "2" and the token. On removal, an optMethod other than the two page names sends
     * nothing. The removal branch reads the token from AppState.userInfo without a check, so it
     * needs a logged-in user.
     */
    public void toggleFavorite(boolean collected, String optMethod) {

        // This reads the parameter, not the field. A removal is sent from the store home and the
        // contact page alike.
        if (collected) {
            if (optMethod.equals("storehome") || optMethod.equals("contactseller")) {
                HashMap childMaps = new HashMap();
                childMaps.put("mid", AppConfig.mid);
                childMaps.put("oid", AppConfig.uid);
                childMaps.put("type", "2");
                childMaps.put("token", AppState.userInfo.get("token"));
                HashMap tempMap = new HashMap();
                tempMap.put("request", "FAVDEL");
                tempMap.put("param", childMaps);
                String requestJsonText = JsonUtil.toJson(tempMap);
                FavoriteRemoveTask task = new FavoriteRemoveTask("", HomeStoreActivity.this, null, requestJsonText);
                task.execute(new FavoriteRemoveCallback(HomeStoreActivity.this, optMethod));
            }
        } else {
            // Adding needs a token. Without one the login screen is opened with a "from" marker
            // and no request is sent.
            if (AppState.userInfo == null || AppState.userInfo.get("token") == null || AppState.userInfo.get("token").length() == 0) {
                Intent intent = new Intent(HomeStoreActivity.this, LoginActivity.class);
                intent.putExtra("from", "HomeStoreActivity");
                startActivity(intent);
            } else {
                HashMap childMaps = new HashMap();
                childMaps.put("mid", AppConfig.mid);
                childMaps.put("oid", AppConfig.uid);
                childMaps.put("type", "2");
                childMaps.put("token", AppState.userInfo.get("token"));
                HashMap tempMap = new HashMap();
                tempMap.put("request", "AFAV");
                tempMap.put("param", childMaps);
                String requestJsonText = JsonUtil.toJson(tempMap);
                FavoriteAddTask task = new FavoriteAddTask("", HomeStoreActivity.this, null, requestJsonText);
                task.execute(new FavoriteAddCallback(HomeStoreActivity.this, optMethod));
            }
        }
    }

    /**
     * Sends {"request":"STORETYPE","param":{"uid":uid}} through StoreTypeTask, with the reply
     * going to StoreTypeCallback.
     */
    public void loadStoreTypes(Context context, ViewGroup indicator, boolean populating) {
        HashMap childMaps = new HashMap();
        childMaps.put("uid", AppConfig.uid);
        HashMap tempMap = new HashMap();
        tempMap.put("request", "STORETYPE");
        tempMap.put("param", childMaps);
        String requestJsonText = JsonUtil.toJson(tempMap);
        StoreTypeTask task = new StoreTypeTask("", context, indicator, requestJsonText, populating);
        task.execute(new StoreTypeCallback(HomeStoreActivity.this, task, context));
    }

    /**
     * The switch has no cases, so any click routed to the activity itself does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_store);
        // The shared goods caches are cleared so that pages 0 and 1 fetch fresh lists instead of
        // reusing lists left in AppState.
        AppState.allGoodsCache = null;
        AppState.newGoodsCache = null;
        initTabs();

        // The store name must be read before initHomeView(), which copies storeName into the home
        // title. A missing or empty extra keeps the empty title.
        String storeNameText = getIntent().getStringExtra("store_name");
        if (storeNameText == null || storeNameText.equals("") || storeNameText.length() == 0) {

        } else {
            storeName = storeNameText;
        }
        // Each init method inflates the views that the pager pages and the listeners depend on.
        initHomeView();
        initAllGoodsView();
        initContactView();
        // initPager() must run last. It puts the three page views into pageViews, and those views
        // exist only after initHomeView(), initAllGoodsView() and initContactView().
        initPager();
    }

    /**
     * After returning from another activity, store info is reloaded with populating true and no
     * indicator view. currentTab tells the callback which page made the request.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadStoreInfo(HomeStoreActivity.this, null, true, currentTab);
    }

    /**
     * Notifies the pager of a data change. Because getItemPosition keeps the default, the three
     * existing pages stay in place.
     */
    @Override
    protected void onStart() {
        super.onStart();
        pager.getAdapter().notifyDataSetChanged();
    }
}
