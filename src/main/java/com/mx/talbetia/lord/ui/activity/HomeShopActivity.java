/*
 * Hosts the mall's main screen: a five-page ViewPager (home, category, brand, cart, personal
 * center) with a bottom tab bar and a pull-door ad overlay. onCreate inflates every page up front
 * and wires small listener classes whose integer code picks the action in a switch; tab taps,
 * swipes and some of those listeners all end in updateTabState. Each page's data is fetched lazily
 * in MainPagerAdapter.setPrimaryItem when the page becomes primary, gated by null checks and
 * "requested" flags so most requests go out once. Requests are JSON envelopes handed to task
 * objects with callbacks, and results land in fields here and in the static AppState. onStart
 * refreshes everything that depends on login.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.ImageUtil;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.common.util.PreferenceHelper;
import com.mx.talbetia.lord.ui.view.ActivityLauncher;
import com.mx.talbetia.lord.ui.view.DampView;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.PullDoorView;
import com.mx.talbetia.lord.ui.view.RoundImageView;
import com.mx.talbetia.lord.ui.view.ViewUtil;
import com.mx.talbetia.sdk.qrcode.activity.BarCodeTestActivity;
import com.mx.store12769.R;

import adapter.BrandShopAdapter;
import adapter.CartAdapter;
import adapter.CategoryDetailAdapter;
import adapter.CategoryListAdapter;
import adapter.GoodsAdapter;
import api.HomeApi;
import carttask.ShoppingCartTask;
import config.AppConfig;
import config.AppState;
import malltask.GoodsTask;
import malltask.MallServiceTask;
import model.DataMap;
import popup.MyCenterPopupWindow;
import task.BuyEarlyTask;
import task.MallTypeTask;
import task.OrderStatusTask;
import task.ShopListTask;
import task.TypeTwoTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("ResourceAsColor")
public class HomeShopActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Both views belong to loadingView, the footer appended under the home goods list, not to the
	 * home page layout; the brand page gets its own pair from a second inflation of the same
	 * layout.
	 */
	TextView noGoodsText;
	LinearLayout loadingLayout;

	// 快链入口
	private TextView searchEdit; // 快链搜索框
	private RelativeLayout voiceSearchLayout; // 快链搜索语音按钮lay
	private TextView quickEventText; // 快速入口活动
	private TextView quickFoodText; // 快速入口热点资讯
	private TextView quickMessageText; // 快速入口消息箱
	private TextView quickQrcodeText; // 快速入口二维码
	private TextView quickOrderText; // 快速入口我的订单
	private TextView quickMovieText; // 快速入口最新电影
	private TextView quickCollectionText; // 快速入口我的收藏
	private TextView quickKefuText; // 快速入口客服服务

	// 品牌街端
	ImageView brandStreetLog1; // 品牌街端logo1
	ImageView brandStreetLog2; // 品牌街端logo2
	ImageView brandStreetLog3; // 品牌街端logo3
	ImageView brandStreetLog4; // 品牌街端logo4
	ImageView brandStreetLog5; // 品牌街端logo5
	ImageView brandStreetLog6; // 品牌街端logo6
	ImageView brandStreetLog7; // 品牌街端logo7
	private RelativeLayout brandStreetLayout2; // 品牌街端控件lay2
	private RelativeLayout brandStreetLayout3; // 品牌街端控件lay3
	private TextView brandStreetTitle2;
	TextView brandStreetName2;
	TextView brandStreetName3;

	/**
	 * Time in milliseconds of the last back press that showed the exit toast; onKeyDown compares
	 * against it. Starting at zero makes the first press always show the toast.
	 */
	private long lastBackPressTime;

	// 早起领取
	RelativeLayout startEarlyLayout; // 早起领取lay
	TextView startEarlyDay;
	TextView startEarlyHour;
	TextView startEarlyMinute;
	TextView startEarlySecond;
	ImageView startEarlyLog;
	private ImageView recommendedGoodsImage;
	TextView startEarlyDescribe;
	TextView startEarlyOriginalPrice;
	TextView startEarlyDiscountPrice;

	// 热门集市
	private TextView hotMarketTitle;
	private RelativeLayout hotMarketLayout1;
	private RelativeLayout hotMarketLayout2;
	private RelativeLayout hotMarketLayout3;
	private RelativeLayout hotMarketLayout4;
	private RelativeLayout hotMarketLayout5;
	TextView hotMarketName1;
	TextView hotMarketName2;
	TextView hotMarketName3;
	TextView hotMarketName4;
	TextView hotMarketName5;
	TextView hotMarketDescribe1;
	TextView hotMarketDescribe2;
	TextView hotMarketDescribe3, hotMarketDescribe4, hotMarketDescribe5; // 热门集市描述3,4,5
	ImageView hotMarketLog1, hotMarketLog2, hotMarketLog3, hotMarketLog4,
			hotMarketLog5; // 热门集市logo1,2,3,4,5

	ListView goodsListView; // 商品列表
	NewPullToRefreshView homePullToRefresh;

	// 主页
	GoodsAdapter goodsAdapter; // 商品列表适配器
	Handler startEarlyHandler;

	// 分类
	private RelativeLayout categoryReturnLayout; // 分类返回lay
	private TextView categoryTheTitle; // 分类的标题
	private TextView categoryTitleName; // 分类标题的名字
	private RelativeLayout categorySearchLayout; // 分类搜索框lay
	ListView categoryListView;
	ListView categoryDetailListView;
	ImageView categoryBillboardPic;
	CategoryListAdapter categoryAdapter;
	CategoryDetailAdapter categoryDetailAdapter;

	// 品牌
	private RelativeLayout brandReturnLayout; // 品牌返回lay
	private TextView brandTheTitle; // 品牌标题
	private TextView brandTitleName; // 品牌名字
	ListView brandListView;
	private ImageView brandRecommendedImage;
	private RelativeLayout brandRecommendedLayout1;
	private RelativeLayout brandRecommendedLayout2;
	private RelativeLayout brandRecommendedLayout3;
	private RelativeLayout brandRecommendedLayout4;
	private RelativeLayout brandRecommendedLayout5;
	private RelativeLayout brandRecommendedLayout6;
	ImageView brandRecommendedImage1;
	ImageView brandRecommendedImage2;
	ImageView brandRecommendedImage3;
	ImageView brandRecommendedImage4;
	ImageView brandRecommendedImage5;
	ImageView brandRecommendedImage6;
	TextView brandRecommendedName1;
	TextView brandRecommendedName2;
	TextView brandRecommendedName3;
	TextView brandRecommendedName4;
	TextView brandRecommendedName5;
	TextView brandRecommendedName6;
	NewPullToRefreshView brandPullToRefresh;
	BrandShopAdapter brandAdapter;
	private View brandFooterView;
	TextView brandNoGoodsText;
	LinearLayout brandLoadingLayout;

	// 购物车
	private RelativeLayout cartReturnLayout;
	RelativeLayout cartEditorLayout;
	RelativeLayout cartEmptyLayout;
	private TextView cartTheTitle;
	private TextView cartTitleName;
	TextView cartEditorText;
	private TextView cartGoShoppingText;
	ListView cartListView;
	CartAdapter cartAdapter;
	Handler cartHandler;

	// 我的
	private RelativeLayout myCenterHeadLayout;
	TextView myCenterEditorButton; // 我的中心编辑按钮
	TextView myAccountNum; // 我的信息账号
	RoundImageView myHeadImage;
	private RelativeLayout statePayLayout;
	private RelativeLayout stateDeliveryLayout;
	private RelativeLayout stateGoodsLayout;
	private RelativeLayout stateEvaluationLayout;
	private RelativeLayout stateRefundLayout;
	TextView statePayNum;
	TextView stateDeliveryNum;
	TextView stateGoodsNum;
	TextView stateEvaluationNum;
	TextView stateRefundNum;

	private TextView myAddressText; // 我的地址
	private TextView myOrderText; // 我的订单
	private TextView myStoreText; // 我的店铺
	private TextView myProductText; // 我的产品
	private TextView myMessageBoxText; // 我的消息箱
	private TextView myFoodText; // 热点信息
	private TextView myLatestMovieText; // 最新电影
	private TextView myAfterServiceText; // 售后服务
	private TextView myAboutOurText; // 关于我们

	private MyCenterPopupWindow myCenterPopup;
	private Handler myCenterHandler;

	private ViewPager mainPager;
	private TextView homeTabTitle;
	private TextView categoryTabTitle;// 分类标题
	private TextView brandTabTitle; // 品牌
	private TextView cartTabTitle;
	private TextView myCenterTabTitle; // 我的

	private ArrayList<View> pageViews; // 主界面的五个view
	private TextView hintText;// 广告提示
	private TextView hintButton;// 广告链接
	private PullDoorView adDoorView;// 开关门
	private View homePageView; // 主页界面
	private View categoryPageView; // 分类界面
	private View brandPageView; // 品牌界面
	private View cartPageView; // 购物车界面
	View myCenterPageView; // 我的界面

	private View loadingView; // 加载视图
	private View homeHeadView; // 主页头部服务
	private View brandHeadView; // 品牌头部
	private View categoryBillboardView; // 大图广告
	ViewPager bannerPager; // 广告牌ViewPager
	private LinearLayout bannerContentLayout; // 广告牌内容
	private List<View> bannerViews;
	/**
	 * One dot per banner page, built by buildBannerPoints; its length is the wrap size in
	 * advanceBanner and the loop bound in BannerPageChangeListener.
	 */
	private ImageView[] bannerPoints; // 广告牌标点
	private ImageView bannerPoint; // 广告牌标点
	BannerAdapter bannerAdapter;
	/**
	 * Index of the banner page to show. It is changed both by advanceBanner, which keeps it within
	 * 0..bannerPoints.length-1, and by BannerPageChangeListener when the user swipes.
	 */
	AtomicInteger bannerIndex = new AtomicInteger(0);
	boolean bannerBuilt = false;
	/**
	 * True from the moment setPrimaryItem starts the banner work until loadBannerList returns,
	 * whatever the outcome; with bannerList and bannerState it keeps a second banner pager from
	 * being added.
	 */
	private boolean bannerLoading = false;
	boolean brandStreetRequested = false;
	boolean buyEarlyRequested = false;
	/**
	 * Its last entry doubles as the recommended-goods item: buildBannerViews shows that entry's
	 * pic in recommendedGoodsImage and QuickLinkClickListener code 11 opens that entry's id.
	 */
	ArrayList<DataMap<String, Object>> bannerList = null; // 广告牌列表
	ArrayList<DataMap<String, Object>> brandStreetList = null;
	boolean goodsRequested = false;
	boolean pageInitialized = true;
	boolean homeRequested = false;
	/**
	 * Set to 1 when a banner load starts and when buildBannerViews finds no entries;
	 * loadBannerList puts it back to 0. setPrimaryItem starts a banner load only while it is 0.
	 */
	private int bannerState = 0;

	long lastRefreshTime = 0L;
	/**
	 * Starts true and only onDestroy sets it false.
	 */
	boolean isActive = true;
	Thread bannerThread = null;
	@SuppressLint("HandlerLeak")
	final Handler bannerHandler = new BannerHandler(this);
	ArrayList<DataMap<String, Object>> categoryList = null;
	boolean categoryRequested = false;
	/**
	 * Shared by the home and category pages: set to "HomePage" or "MallType" just before
	 * loadMallType, which hands it to MallTypeCallback as the action so the reply can be told
	 * apart.
	 */
	String requestType = "MallType";
	ArrayList<DataMap<String, Object>> categoryDetailList = null;
	boolean categoryDetailFlag = false;
	boolean brandRequested = false;
	private DataMap<String, Object> adInfo = null;
	private boolean adLoaded = false;
	boolean brandLoadEnabled = true;
	ArrayList<String> cartSelectedIds = new ArrayList<>();
	/**
	 * Counts from the last ORDERSTATUS reply, read by the personal center's unpay, wait and road
	 * shortcuts; while it is null or empty each of those taps shows a toast instead of opening
	 * orders.
	 */
	DataMap<String, Object> orderStatus = null;
	/**
	 * Once set, page 4 no longer requests order status, but onStart still calls loadOrderStatus on
	 * every start for a logged-in user.
	 */
	boolean orderStatusRequested = false;

	/**
	 * "name" keeps the first 4 characters, "describe" the first 6, and any other action returns
	 * text unchanged. E.g. "Seasonal fruit" gives "Seas" as a name and "Season" as a description;
	 * a 3-character name passes through. Neither argument may be null, since equals and length are
	 * called on them.
	 */
	private String truncateText(String text, String action) {
		if (action.equals("name")) {
			if (text.length() > 4) {
				return text.substring(0, 4);
			} else {
				return text;
			}
		} else if (action.equals("describe")) {
			if (text.length() > 6) {
				return text.substring(0, 6);
			} else {
				return text;
			}
		}
		return text;
	}

	/**
	 * Redraws all five tabs: every one goes back to its plain icon and white text, then only the
	 * tab at index is highlighted. An index outside 0..4 leaves every tab plain.
	 */
	private void updateTabState(int index) {

		// Backgrounds are cleared first so the selected look comes only from the icon and text
		// color set below.
		homeTabTitle.setBackgroundDrawable(null);
		categoryTabTitle.setBackgroundDrawable(null);
		brandTabTitle.setBackgroundDrawable(null);
		cartTabTitle.setBackgroundDrawable(null);
		myCenterTabTitle.setBackgroundDrawable(null);

		setTopDrawable(homeTabTitle, R.drawable.home_page_log, Color.WHITE);
		setTopDrawable(categoryTabTitle, R.drawable.category_log, Color.WHITE);
		setTopDrawable(brandTabTitle, R.drawable.brand_log, Color.WHITE);

		// The cart icon has a third variant, used only when a nonzero item count is stored under
		// the current phone account's key and the user holds a non-empty token; a count without
		// login, or no count, gets the plain icon. onStart applies the same rule.
		String account = PreferenceHelper.getInstance().getPreferences()
				.getString("phone_account", "");

		if (PreferenceHelper.getInstance()
				.getPreferences().getInt(account, 0) != 0) { // 购物车物品数不为空

			if (AppState.userInfo != null
					&& AppState.userInfo.get("token") != null
					&& AppState.userInfo.get("token").length() != 0) {
				setTopDrawable(cartTabTitle, R.drawable.shopping_cart_log3, Color.WHITE);
			} else {
				setTopDrawable(cartTabTitle, R.drawable.shopping_cart_log, Color.WHITE);
			}
		} else {
			setTopDrawable(cartTabTitle, R.drawable.shopping_cart_log, Color.WHITE);
		}

		setTopDrawable(myCenterTabTitle, R.drawable.mycenter_log, Color.WHITE);

		// The highlight is applied after the reset so it overrides it; 0xff66d5de is the same
		// selected text color initTabs uses for the home tab.
		switch (index) {
		case 0:
			setTopDrawable(homeTabTitle, R.drawable.home_page_log2, 0xff66d5de);
			break;
		case 1:
			setTopDrawable(categoryTabTitle, R.drawable.category_log2, 0xff66d5de);
			break;
		case 2:
			setTopDrawable(brandTabTitle, R.drawable.brand_log2, 0xff66d5de);
			break;
		case 3:
			setTopDrawable(cartTabTitle, R.drawable.shopping_cart_log2, 0xff66d5de);
			break;
		case 4:
			setTopDrawable(myCenterTabTitle, R.drawable.mycenter_log2,
					0xff66d5de);
			break;
		default:
			break;
		}
	}

	/**
	 * setCompoundDrawables draws a drawable only at the bounds it already has, so the bounds are
	 * first set to the drawable's minimum size; a freshly loaded drawable has empty bounds and
	 * would not show. Only the top slot is filled, so any left, right or bottom drawable is
	 * cleared.
	 */
	private void setTopDrawable(TextView tabTitle, int drawable, int color) {
		Drawable topDrawable = getResources().getDrawable(drawable);
		topDrawable.setBounds(0, 0,
				topDrawable.getMinimumWidth(),
				topDrawable.getMinimumHeight());
		tabTitle.setCompoundDrawables(null, topDrawable, null, null);

		tabTitle.setTextColor(color);
	}

	/**
	 * Goes through the application-wide image loader and its shared display options, with an
	 * ImageLoadListener built from this activity and the given scale type; callers choose the
	 * scale type per use.
	 */
	private void loadImage(String url, ImageView view, ImageView.ScaleType type) {
		MyApplication.getInstance().imageLoader.displayImage(url, view,
				MyApplication.getInstance().imageOptions, new ImageLoadListener(this, type));
	}

	private void initHintAndAd() {
		adDoorView = (PullDoorView) findViewById(R.id.myImage);
		hintText = (TextView) findViewById(R.id.tv_hint);
		hintButton = (TextView) findViewById(R.id.btn_hint);

		AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);

		animation.setDuration(1500);
		animation.setRepeatMode(Animation.REVERSE);

		// With REVERSE and INFINITE the hint fades 0.2 to 1.0 and back every 1.5 s for as long as
		// the view lives.
		animation.setRepeatCount(Animation.INFINITE);
		hintText.startAnimation(animation);

		// The ad list is stored as JSON text under "guang_gao"; an empty value hides the pull-door
		// overlay and leaves hintButton as the layout has it.
		String adinfo = PreferenceHelper.getInstance().getPreferences()
				.getString("guang_gao", "");
		if (adinfo == null || adinfo.equals("") || adinfo.length() == 0) {
			adDoorView.setVisibility(View.GONE);

		} else {

			// The parsed "result" entry is the ad list. Math.random() lies in [0,1), so the
			// position computed next falls in 1..size and position-1 is a valid index: with 3 ads
			// and a draw of 0.7, (int) 3.1 = 3 picks the ad at index 2.
			ArrayList<DataMap<String, Object>> list = (ArrayList<DataMap<String, Object>>) JsonUtil
					.parse(adinfo, new AdListTypeToken(this)).get("result");
			// 随机选取一条广告
			int position = (int) (Math.random() * list.size() + 1);

			// The overlay is shown only when ImageUtil can supply a bitmap for the chosen ad's
			// picture; the link button below is set up either way.
			if (ImageUtil.getBitmap(
					(String) list.get(position - 1).get("picture"),
					HomeShopActivity.this) != null) {
				adDoorView.setVisibility(View.VISIBLE);

			} else {
				adDoorView.setVisibility(View.GONE);

			}

			final String url = (String) list.get(position - 1).get("link");

			// An ad without a link hides the hint button; with one, AdLinkClickListener gets that
			// link for the button.
			if (url == null || url.equals("") || url.length() == 0) {
				hintButton.setVisibility(View.GONE);
			} else {
				hintButton.setVisibility(View.VISIBLE);
				hintButton.setOnClickListener(new AdLinkClickListener(this, url));
			}
		}

	}

	// 初始化底部标签
	private void initTabs() {
		mainPager = (ViewPager) findViewById(R.id.pager);
		homeTabTitle = (TextView) findViewById(R.id.home_page_title);
		categoryTabTitle = (TextView) findViewById(R.id.category_title);
		brandTabTitle = (TextView) findViewById(R.id.brand_title);
		cartTabTitle = (TextView) findViewById(R.id.shopping_cart_title);
		myCenterTabTitle = (TextView) findViewById(R.id.myCenter_title);

		// Only the home tab is highlighted here, matching initPager's setCurrentItem(0); the other
		// tabs keep the icons from the layout until updateTabState first runs.
		setTopDrawable(homeTabTitle, R.drawable.home_page_log2, 0xff66d5de);
		homeTabTitle.setFocusable(true);

		// Each tab carries its page index, which TabClickListener passes both to the pager and to
		// updateTabState.
		homeTabTitle.setOnClickListener(new TabClickListener(0));
		categoryTabTitle.setOnClickListener(new TabClickListener(1));
		brandTabTitle.setOnClickListener(new TabClickListener(2));
		cartTabTitle.setOnClickListener(new TabClickListener(3));
		myCenterTabTitle.setOnClickListener(new TabClickListener(4));
	}

	@SuppressLint({ "NewApi", "HandlerLeak" })
	private void initHomeView() { // 初始化主页
		LayoutInflater inflater = getLayoutInflater();
		// Pages and headers are inflated with a null parent, so they get no layout params from a
		// container until the list or pager adds them.
		homePageView = inflater.inflate(R.layout.mall_home_page, null);
		homeHeadView = inflater.inflate(R.layout.mall_home_head_lan, null);
		loadingView = inflater.inflate(R.layout.loading_lay, null);
		loadingLayout = (LinearLayout) loadingView.findViewById(R.id.loading_lay);
		noGoodsText = (TextView) loadingView.findViewById(R.id.noGoods);

		// 快链搜索框
		searchEdit = (TextView) homePageView
				.findViewById(R.id.home_shops_search_edit);
		voiceSearchLayout = (RelativeLayout) homePageView
				.findViewById(R.id.home_shops_voice_search);

		quickEventText = (TextView) homeHeadView.findViewById(R.id.quick_event);
		quickFoodText = (TextView) homeHeadView.findViewById(R.id.quick_food);
		quickMessageText = (TextView) homeHeadView
				.findViewById(R.id.quick_message_ima);
		quickQrcodeText = (TextView) homeHeadView
				.findViewById(R.id.quick_qrcode_button);
		quickOrderText = (TextView) homeHeadView.findViewById(R.id.quick_order);
		quickMovieText = (TextView) homeHeadView.findViewById(R.id.quick_movie);
		quickCollectionText = (TextView) homeHeadView
				.findViewById(R.id.quick_collection);
		quickKefuText = (TextView) homeHeadView.findViewById(R.id.quick_kefu);

		// QuickLinkClickListener codes are spread over this method: 0..7 the quick-entry row, 8
		// and 9 the two search entries, 10 the brand-street title and 11 the recommended-goods
		// image.
		quickEventText.setOnClickListener(new QuickLinkClickListener(0));
		quickFoodText.setOnClickListener(new QuickLinkClickListener(1));
		quickMessageText.setOnClickListener(new QuickLinkClickListener(2));
		quickQrcodeText.setOnClickListener(new QuickLinkClickListener(3));
		quickOrderText.setOnClickListener(new QuickLinkClickListener(4));
		quickMovieText.setOnClickListener(new QuickLinkClickListener(5));
		quickCollectionText.setOnClickListener(new QuickLinkClickListener(6));
		quickKefuText.setOnClickListener(new QuickLinkClickListener(7));
		searchEdit.setOnClickListener(new QuickLinkClickListener(8));
		voiceSearchLayout.setOnClickListener(new QuickLinkClickListener(9));

		// 品牌街
		brandStreetTitle2 = (TextView) homeHeadView
				.findViewById(R.id.brand_street_title2);
		brandStreetName2 = (TextView) homeHeadView
				.findViewById(R.id.brand_street_name2);
		brandStreetName3 = (TextView) homeHeadView
				.findViewById(R.id.brand_street_name3);
		brandStreetLayout2 = (RelativeLayout) homeHeadView
				.findViewById(R.id.brand_street_log_title2);
		brandStreetLayout3 = (RelativeLayout) homeHeadView
				.findViewById(R.id.brand_street_log_title3);
		brandStreetLog1 = (ImageView) homeHeadView
				.findViewById(R.id.brand_street_log1);
		brandStreetLog2 = (ImageView) homeHeadView
				.findViewById(R.id.brand_street_log2);
		brandStreetLog3 = (ImageView) homeHeadView
				.findViewById(R.id.brand_street_log3);
		brandStreetLog4 = (ImageView) homeHeadView
				.findViewById(R.id.brand_street_log4);
		brandStreetLog5 = (ImageView) homeHeadView
				.findViewById(R.id.brand_street_log5);
		brandStreetLog6 = (ImageView) homeHeadView
				.findViewById(R.id.brand_street_log6);
		brandStreetLog7 = (ImageView) homeHeadView
				.findViewById(R.id.brand_street_log7);

		brandStreetTitle2.setOnClickListener(new QuickLinkClickListener(10));

		// HomeSectionClickListener codes 2..8 open HomeStoreActivity at indices 0..6 of
		// brandStreetList. That list needs at least seven entries for the last logo.
		brandStreetLog1.setOnClickListener(new HomeSectionClickListener(2));
		brandStreetLayout2.setOnClickListener(new HomeSectionClickListener(3));
		brandStreetLayout3.setOnClickListener(new HomeSectionClickListener(4));
		brandStreetLog4.setOnClickListener(new HomeSectionClickListener(5));
		brandStreetLog5.setOnClickListener(new HomeSectionClickListener(6));
		brandStreetLog6.setOnClickListener(new HomeSectionClickListener(7));
		brandStreetLog7.setOnClickListener(new HomeSectionClickListener(8));

		// 早起领取
		startEarlyLayout = (RelativeLayout) homeHeadView
				.findViewById(R.id.start_early_listening_lay);
		startEarlyDay = (TextView) homeHeadView
				.findViewById(R.id.start_early_day);
		startEarlyHour = (TextView) homeHeadView
				.findViewById(R.id.start_early_hour);
		startEarlyMinute = (TextView) homeHeadView
				.findViewById(R.id.start_early_minute);
		startEarlySecond = (TextView) homeHeadView
				.findViewById(R.id.start_early_second);
		startEarlyLog = (ImageView) homeHeadView
				.findViewById(R.id.start_early_log);
		startEarlyDescribe = (TextView) homeHeadView
				.findViewById(R.id.start_early_describe);
		startEarlyOriginalPrice = (TextView) homeHeadView
				.findViewById(R.id.start_early_original_price);
		startEarlyDiscountPrice = (TextView) homeHeadView
				.findViewById(R.id.start_early_discount_price);
		// HomeSectionClickListener code 0 makes the whole early-bird block open
		// StartSnapUpActivity.
		startEarlyLayout.setOnClickListener(new HomeSectionClickListener(0));

		startEarlyHandler = new StartEarlyHandler(this);

		// 推荐商品
		recommendedGoodsImage = (ImageView) homeHeadView
				.findViewById(R.id.recommended_goods);

		recommendedGoodsImage
				.setOnClickListener(new QuickLinkClickListener(11));

		// 热门集市
		hotMarketTitle = (TextView) homeHeadView
				.findViewById(R.id.hot_market_title); // 热门集市title
		hotMarketLayout1 = (RelativeLayout) homeHeadView
				.findViewById(R.id.hot_market_lay_child1); // 热门集市lay1
		hotMarketLayout2 = (RelativeLayout) homeHeadView
				.findViewById(R.id.hot_market_lay_child2); // 热门集市lay2
		hotMarketLayout3 = (RelativeLayout) homeHeadView
				.findViewById(R.id.hot_market_lay_child3); // 热门集市lay3
		hotMarketLayout4 = (RelativeLayout) homeHeadView
				.findViewById(R.id.hot_market_lay_child4); // 热门集市lay4
		hotMarketLayout5 = (RelativeLayout) homeHeadView
				.findViewById(R.id.hot_market_lay_child5); // 热门集市lay5

		hotMarketName1 = (TextView) homeHeadView
				.findViewById(R.id.hot_market_lay_child_name1); // 热门集市名字1
		hotMarketName2 = (TextView) homeHeadView
				.findViewById(R.id.hot_market_lay_child_name2); // 热门集市名字2
		hotMarketName3 = (TextView) homeHeadView
				.findViewById(R.id.hot_market_lay_child_name3); // 热门集市名字3
		hotMarketName4 = (TextView) homeHeadView
				.findViewById(R.id.hot_market_lay_child_name4); // 热门集市名字4
		hotMarketName5 = (TextView) homeHeadView
				.findViewById(R.id.hot_market_lay_child_name5); // 热门集市名字5
		hotMarketDescribe1 = (TextView) homeHeadView
				.findViewById(R.id.hot_market_lay_child_describe1); // 热门集市描述1
		hotMarketDescribe2 = (TextView) homeHeadView
				.findViewById(R.id.hot_market_lay_child_describe2); // 热门集市描述2
		hotMarketDescribe3 = (TextView) homeHeadView
				.findViewById(R.id.hot_market_lay_child_describe3); // 热门集市描述3
		hotMarketDescribe4 = (TextView) homeHeadView
				.findViewById(R.id.hot_market_lay_child_describe4); // 热门集市描述4
		hotMarketDescribe5 = (TextView) homeHeadView
				.findViewById(R.id.hot_market_lay_child_describe5); // 热门集市描述5
		hotMarketLog1 = (ImageView) homeHeadView
				.findViewById(R.id.hot_market_lay_child_log1); // 热门集市logo1
		hotMarketLog2 = (ImageView) homeHeadView
				.findViewById(R.id.hot_market_lay_child_log2); // 热门集市logo2
		hotMarketLog3 = (ImageView) homeHeadView
				.findViewById(R.id.hot_market_lay_child_log3); // 热门集市logo3
		hotMarketLog4 = (ImageView) homeHeadView
				.findViewById(R.id.hot_market_lay_child_log4); // 热门集市logo4
		hotMarketLog5 = (ImageView) homeHeadView
				.findViewById(R.id.hot_market_lay_child_log5); // 热门集市logo5

		// Code 9 on the title switches to the category page; codes 10..14 open ProductListActivity
		// at indices 0..4 of categoryList, the same list the category page uses.
		hotMarketTitle.setOnClickListener(new HomeSectionClickListener(9));
		hotMarketLayout1.setOnClickListener(new HomeSectionClickListener(10));
		hotMarketLayout2.setOnClickListener(new HomeSectionClickListener(11));
		hotMarketLayout3.setOnClickListener(new HomeSectionClickListener(12));
		hotMarketLayout4.setOnClickListener(new HomeSectionClickListener(13));
		hotMarketLayout5.setOnClickListener(new HomeSectionClickListener(14));

		goodsListView = (ListView) homePageView
				.findViewById(R.id.home_goods_list);
		homePullToRefresh = (NewPullToRefreshView) homePageView
				.findViewById(R.id.mallhome_PullToRefreshView);

		// Header and footer go on before any adapter is attached, which older platform versions
		// require for addHeaderView. The header puts the whole home head view (quick links, brand
		// street, early-bird, hot market) above the goods rows.
		goodsListView.addHeaderView(homeHeadView);
		goodsListView.addFooterView(loadingView);

		goodsListView.setOnScrollListener(new GoodsListScrollListener(this));
	}

	/**
	 * Builds the banner pager in code and starts the loading and auto-scroll work. Every call adds
	 * another ViewPager to bannerContentLayout, so setPrimaryItem guards it with bannerList,
	 * bannerLoading and bannerState; synchronized keeps two calls from interleaving.
	 */
	private synchronized void startBannerThread() {

		bannerContentLayout = (LinearLayout) homeHeadView.findViewById(R.id.view_pager_content);
		bannerPager = new ViewPager(this);
		DisplayMetrics metrics = new DisplayMetrics();
		// Screen metrics size the banner to the full width by a quarter of the height, e.g.
		// 1080x480 pixels on a 1080x1920 display.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// 广告牌高度为屏幕高度的四分之一
		bannerPager.setLayoutParams(new ViewGroup.LayoutParams(metrics.widthPixels,
				metrics.heightPixels * 1 / 4));
		bannerContentLayout.addView(bannerPager);
		// BannerLoadThread and BannerScrollRunnable each get their own thread and start at once;
		// this method sets no adapter on the new pager.
		new BannerLoadThread(this).start();
		new Thread(new BannerScrollRunnable(this)).start();
	}

	/**
	 * Moves bannerIndex one step and wraps past the last dot: with 3 dots, 2 becomes 3, which is
	 * above 2, so 3 is subtracted and it is 0. It then sleeps two seconds on the calling thread,
	 * so it belongs off the UI thread; an interrupt only cuts the pause short. bannerPoints must
	 * already exist.
	 */
	final void advanceBanner() {
		bannerIndex.incrementAndGet();

		if (bannerIndex.get() > bannerPoints.length - 1)
			bannerIndex.getAndAdd(-bannerPoints.length);

		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Builds a new bannerViews list and a new bannerAdapter over it. With no entries it shows one
	 * default picture and sets bannerState to 1, which stops setPrimaryItem from starting another
	 * banner load.
	 */
	final void buildBannerViews() {
		bannerViews = new ArrayList<View>();
		if (bannerList == null || bannerList.size() == 0 || bannerList.equals("")) {
			bannerState = 1;

			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setBackgroundResource(R.drawable.default_pic);
			bannerViews.add(imageView);

		} else {
			// The last entry's picture also goes to the recommended-goods image in the home
			// header, the same entry that QuickLinkClickListener code 11 opens.
			if (bannerList.get(bannerList.size() - 1).get("pic") != null) {
				loadImage(bannerList.get(bannerList.size() - 1).get("pic").toString(), recommendedGoodsImage, ImageView.ScaleType.CENTER_CROP);
			}

			ImageView imageView = null;
			// A page is added for every entry even when it has no pic, so the page count, and the
			// dot count in buildBannerPoints, equals bannerList.size().
			for (int i = 0; i < bannerList.size(); i++) {
				imageView = new ImageView(this);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				if (bannerList.get(i).get("pic") != null)
					loadImage(bannerList.get(i).get("pic").toString(), imageView, ImageView.ScaleType.CENTER_CROP);
				bannerViews.add(imageView);
			}
		}

		bannerAdapter = new BannerAdapter(bannerViews);
	}

	/**
	 * Adds one 10x10-pixel dot with 5-pixel side margins per banner page to the header's
	 * viewGroup, the first one focused. It needs bannerViews from buildBannerViews and appends
	 * without removing earlier dots; bannerPoints.length becomes the wrap size in advanceBanner.
	 */
	final void buildBannerPoints() {
		ViewGroup viewGroup = (ViewGroup) homeHeadView.findViewById(R.id.viewGroup);
		bannerPoints = new ImageView[bannerViews.size()];
		for (int i = 0; i < bannerViews.size(); i++) {

			bannerPoint = new ImageView(this);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(10, 10));

			layoutParams.setMargins(5, 0, 5, 0);

			bannerPoint.setLayoutParams(layoutParams);

			bannerPoints[i] = bannerPoint;

			if (i == 0) {
				bannerPoints[i].setBackgroundResource(R.drawable.point_focused);
			} else {
				bannerPoints[i].setBackgroundResource(R.drawable.point_unfocused);
			}
			viewGroup.addView(bannerPoints[i]);
		}
	}

	private void initCategoryView() {
		LayoutInflater inflater = getLayoutInflater();
		categoryPageView = inflater.inflate(R.layout.mall_category_page, null);
		categoryBillboardView = inflater.inflate(
				R.layout.view_category_billboards, null);

		categoryReturnLayout = (RelativeLayout) categoryPageView
				.findViewById(R.id.left_return_btn);
		categoryTheTitle = (TextView) categoryPageView
				.findViewById(R.id.the_title);
		categoryTitleName = (TextView) categoryPageView
				.findViewById(R.id.title_name);
		// The shared title bar layout is reused with its back button and secondary title hidden;
		// INVISIBLE keeps their space, while the brand and cart pages use GONE.
		categoryReturnLayout.setVisibility(View.INVISIBLE);
		categoryTheTitle.setVisibility(View.INVISIBLE);
		categoryTitleName.setVisibility(View.VISIBLE);
		categoryTitleName.setText(getResources().getString(R.string.category));
		// 分类
		categorySearchLayout = (RelativeLayout) categoryPageView
				.findViewById(R.id.mall_category_search_lay);
		categoryListView = (ListView) categoryPageView
				.findViewById(R.id.category_list_container);
		categoryDetailListView = (ListView) categoryPageView
				.findViewById(R.id.category_detail_container);

		categoryBillboardPic = (ImageView) categoryBillboardView
				.findViewById(R.id.view_category_billboards_pic);

		categorySearchLayout.setOnClickListener(new CategoryClickListener(0));

		// The billboard picture sits as a header above the category detail list, added before any
		// adapter is set.
		categoryDetailListView.addHeaderView(categoryBillboardView);
	}

	private void initBrandView() {
		LayoutInflater inflater = getLayoutInflater();
		brandPageView = inflater.inflate(R.layout.mall_brand_page, null);
		brandHeadView = inflater.inflate(R.layout.view_brand_head_lan, null);
		// A second, independent inflation of loading_lay serves as the brand list footer, so the
		// home and brand lists each own their loading row.
		brandFooterView = inflater.inflate(R.layout.loading_lay, null);
		brandLoadingLayout = (LinearLayout) brandFooterView.findViewById(R.id.loading_lay);
		brandNoGoodsText = (TextView) brandFooterView.findViewById(R.id.noGoods);

		brandReturnLayout = (RelativeLayout) brandPageView
				.findViewById(R.id.left_return_btn);
		brandTheTitle = (TextView) brandPageView.findViewById(R.id.the_title);
		brandTitleName = (TextView) brandPageView.findViewById(R.id.title_name);
		brandReturnLayout.setVisibility(View.GONE);
		brandTheTitle.setVisibility(View.GONE);
		brandTitleName.setVisibility(View.VISIBLE);
		brandTitleName.setText(getResources().getString(R.string.brand));

		brandRecommendedImage = (ImageView) brandHeadView
				.findViewById(R.id.mall_brand_recommended_imag);
		brandRecommendedLayout1 = (RelativeLayout) brandHeadView
				.findViewById(R.id.brand_recommended_lay1);
		brandRecommendedLayout2 = (RelativeLayout) brandHeadView
				.findViewById(R.id.brand_recommended_lay2);
		brandRecommendedLayout3 = (RelativeLayout) brandHeadView
				.findViewById(R.id.brand_recommended_lay3);
		brandRecommendedLayout4 = (RelativeLayout) brandHeadView
				.findViewById(R.id.brand_recommended_lay4);
		brandRecommendedLayout5 = (RelativeLayout) brandHeadView
				.findViewById(R.id.brand_recommended_lay5);
		brandRecommendedLayout6 = (RelativeLayout) brandHeadView
				.findViewById(R.id.brand_recommended_lay6);
		brandRecommendedImage1 = (ImageView) brandHeadView
				.findViewById(R.id.brand_recommended_imag1);
		brandRecommendedImage2 = (ImageView) brandHeadView
				.findViewById(R.id.brand_recommended_imag2);
		brandRecommendedImage3 = (ImageView) brandHeadView
				.findViewById(R.id.brand_recommended_imag3);
		brandRecommendedImage4 = (ImageView) brandHeadView
				.findViewById(R.id.brand_recommended_imag4);
		brandRecommendedImage5 = (ImageView) brandHeadView
				.findViewById(R.id.brand_recommended_imag5);
		brandRecommendedImage6 = (ImageView) brandHeadView
				.findViewById(R.id.brand_recommended_imag6);
		brandRecommendedName1 = (TextView) brandHeadView
				.findViewById(R.id.brand_recommended_name1);
		brandRecommendedName2 = (TextView) brandHeadView
				.findViewById(R.id.brand_recommended_name2);
		brandRecommendedName3 = (TextView) brandHeadView
				.findViewById(R.id.brand_recommended_name3);
		brandRecommendedName4 = (TextView) brandHeadView
				.findViewById(R.id.brand_recommended_name4);
		brandRecommendedName5 = (TextView) brandHeadView
				.findViewById(R.id.brand_recommended_name5);
		brandRecommendedName6 = (TextView) brandHeadView
				.findViewById(R.id.brand_recommended_name6);

		// CategoryClickListener code 3 opens the store described by adInfo; codes 4..9 open stores
		// at indices 0..5 of AppState.brandShops.
		brandRecommendedImage.setOnClickListener(new CategoryClickListener(3));
		brandRecommendedLayout1.setOnClickListener(new CategoryClickListener(4));
		brandRecommendedLayout2.setOnClickListener(new CategoryClickListener(5));
		brandRecommendedLayout3.setOnClickListener(new CategoryClickListener(6));
		brandRecommendedLayout4.setOnClickListener(new CategoryClickListener(7));
		brandRecommendedLayout5.setOnClickListener(new CategoryClickListener(8));
		brandRecommendedLayout6.setOnClickListener(new CategoryClickListener(9));

		// 品牌列表
		brandListView = (ListView) brandPageView
				.findViewById(R.id.mall_brand_list_shops);
		brandListView.addHeaderView(brandHeadView);
		brandPullToRefresh = (NewPullToRefreshView) brandPageView
				.findViewById(R.id.mallbrand_PullToRefreshView);
		brandListView.addFooterView(brandFooterView);
		brandListView.setOnScrollListener(new BrandListScrollListener(this));
	}

	@SuppressLint("HandlerLeak")
	private void initCartView() {
		// Cart state is global in AppState: the cart list becomes null and the message and state
		// maps start empty. onStart and page 3 of setPrimaryItem reset it the same way before each
		// cart load.
		AppState.cartList = null;
		AppState.cartMessages = null;
		AppState.cartStates = null;
		AppState.cartMessages = new HashMap<>();
		AppState.cartStates = new HashMap<>();

		cartPageView = getLayoutInflater().inflate(R.layout.mall_shopping_cart_page, null);
		cartReturnLayout = (RelativeLayout) cartPageView
				.findViewById(R.id.left_return_btn);
		cartReturnLayout.setVisibility(View.GONE);
		cartTheTitle = (TextView) cartPageView.findViewById(R.id.the_title);
		cartTheTitle.setVisibility(View.GONE);
		cartTitleName = (TextView) cartPageView.findViewById(R.id.title_name);
		cartTitleName.setVisibility(View.VISIBLE);
		cartTitleName.setText(getResources().getString(R.string.shopping_cart));
		cartEditorLayout = (RelativeLayout) cartPageView
				.findViewById(R.id.editor_btn);
		cartEditorLayout.setVisibility(View.VISIBLE);
		cartEditorText = (TextView) cartPageView
				.findViewById(R.id.editor_btn_text);
		cartEmptyLayout = (RelativeLayout) cartPageView
				.findViewById(R.id.mall_shopcar_noshoping);
		cartGoShoppingText = (TextView) cartPageView
				.findViewById(R.id.mall_shopcar_go_shopping);
		cartListView = (ListView) cartPageView
				.findViewById(R.id.mall_shopcar_listview);

		// Code 1 takes the user from the empty cart back to the home page.
		cartGoShoppingText.setOnClickListener(new CategoryClickListener(1)); // 购物车去逛逛
		cartEditorLayout.setOnClickListener(new CartEditClickListener(this));

		cartHandler = new CartHandler(this);
	}

	@SuppressLint("HandlerLeak")
	private void initMyCenterView() {
		myCenterPageView = getLayoutInflater().inflate(R.layout.mall_my_center_page,
				null);
		// The popup is built once with myCenterHandler and shown from the settings button only
		// when the user is logged in.
		myCenterHandler = new MyCenterHandler(this);
		myCenterPopup = new MyCenterPopupWindow(HomeShopActivity.this,
				myCenterHandler);
		myCenterEditorButton = (TextView) myCenterPageView
				.findViewById(R.id.mycenter_editor_btn);
		myCenterEditorButton.setText(getResources().getString(R.string.set_up));
		myAccountNum = (TextView) myCenterPageView
				.findViewById(R.id.mall_myaccount_num);
		myCenterHeadLayout = (RelativeLayout) myCenterPageView
				.findViewById(R.id.mall_mycenter_head);
		((DampView) myCenterPageView.findViewById(R.id.mall_mycenter_scrollview))
				.setView(myCenterHeadLayout);
		myHeadImage = (RoundImageView) myCenterPageView
				.findViewById(R.id.mall_mycenter_head_image);
		statePayLayout = (RelativeLayout) myCenterPageView
				.findViewById(R.id.mycenter_state_nopay);
		stateDeliveryLayout = (RelativeLayout) myCenterPageView
				.findViewById(R.id.mycenter_state_nodelivery);
		stateGoodsLayout = (RelativeLayout) myCenterPageView
				.findViewById(R.id.mycenter_state_nogoods);
		stateEvaluationLayout = (RelativeLayout) myCenterPageView
				.findViewById(R.id.mycenter_state_noevaluation);
		stateRefundLayout = (RelativeLayout) myCenterPageView
				.findViewById(R.id.mycenter_state_norefund);

		statePayNum = (TextView) myCenterPageView
				.findViewById(R.id.mycenter_state_nopay_num);
		stateDeliveryNum = (TextView) myCenterPageView
				.findViewById(R.id.mycenter_state_nodelivery_num);
		stateGoodsNum = (TextView) myCenterPageView
				.findViewById(R.id.mycenter_state_nogoods_num);
		stateEvaluationNum = (TextView) myCenterPageView
				.findViewById(R.id.mycenter_state_noevaluation_num);
		stateRefundNum = (TextView) myCenterPageView
				.findViewById(R.id.mycenter_state_norefund_num);

		myAddressText = (TextView) myCenterPageView
				.findViewById(R.id.mall_myaddress);
		myOrderText = (TextView) myCenterPageView
				.findViewById(R.id.mall_myorder);
		myStoreText = (TextView) myCenterPageView
				.findViewById(R.id.mall_mystore);
		myProductText = (TextView) myCenterPageView
				.findViewById(R.id.mall_myproduct);
		myMessageBoxText = (TextView) myCenterPageView
				.findViewById(R.id.mall_mymessage_box);
		myFoodText = (TextView) myCenterPageView
				.findViewById(R.id.mall_mythefood);
		myLatestMovieText = (TextView) myCenterPageView
				.findViewById(R.id.mall_mylatest_movie);
		myAfterServiceText = (TextView) myCenterPageView
				.findViewById(R.id.mall_myafter_service);
		myAboutOurText = (TextView) myCenterPageView
				.findViewById(R.id.mall_myabout_our);
		// Each row label gets two leading tab characters as indentation before the localized text.
		myAddressText.setText("\t\t"
				+ getResources().getString(R.string.shipping_address));
		myOrderText.setText("\t\t"
				+ getResources().getString(R.string.my_orders));
		myStoreText.setText("\t\t"
				+ getResources().getString(R.string.collection_shops));
		myProductText.setText("\t\t"
				+ getResources().getString(R.string.my_collection));
		myMessageBoxText.setText("\t\t"
				+ getResources().getString(R.string.the_message_box));
		myFoodText.setText("\t\t"
				+ getResources().getString(R.string.hot_news));
		myLatestMovieText.setText("\t\t"
				+ getResources().getString(R.string.my_movie));
		myAfterServiceText.setText("\t\t"
				+ getResources().getString(R.string.after_sales_service));
		myAboutOurText.setText("\t\t"
				+ getResources().getString(R.string.about_us));

		// MyCenterClickListener codes follow these assignments: 0 the settings or login button,
		// 1..5 the order-state shortcuts, 6..14 the list rows, 15 the avatar.
		myCenterEditorButton.setOnClickListener(new MyCenterClickListener(0));
		statePayLayout.setOnClickListener(new MyCenterClickListener(1));
		stateDeliveryLayout.setOnClickListener(new MyCenterClickListener(2));
		stateGoodsLayout.setOnClickListener(new MyCenterClickListener(3));
		stateEvaluationLayout.setOnClickListener(new MyCenterClickListener(4));
		stateRefundLayout.setOnClickListener(new MyCenterClickListener(5));
		myAddressText.setOnClickListener(new MyCenterClickListener(6));
		myOrderText.setOnClickListener(new MyCenterClickListener(7));
		myStoreText.setOnClickListener(new MyCenterClickListener(8));
		myProductText.setOnClickListener(new MyCenterClickListener(9));
		myMessageBoxText.setOnClickListener(new MyCenterClickListener(10));
		myFoodText.setOnClickListener(new MyCenterClickListener(11));
		myLatestMovieText.setOnClickListener(new MyCenterClickListener(12));
		myAfterServiceText.setOnClickListener(new MyCenterClickListener(13));
		myAboutOurText.setOnClickListener(new MyCenterClickListener(14));
		myHeadImage.setOnClickListener(new MyCenterClickListener(15));
	}

	/**
	 * Page order here fixes what each index means everywhere else: 0 home, 1 category, 2 brand, 3
	 * cart, 4 personal center. All five init*View methods must have run first so none of these
	 * views is null.
	 */
	private void initPager() {
		pageViews = new ArrayList<View>();
		pageViews.add(homePageView);
		pageViews.add(categoryPageView);
		pageViews.add(brandPageView);
		pageViews.add(cartPageView);
		pageViews.add(myCenterPageView);
		mainPager.setAdapter(new MainPagerAdapter());
		mainPager.setCurrentItem(0);
		// The listener is attached after setCurrentItem(0), so that first selection never reaches
		// updateTabState; initTabs has already highlighted the home tab.
		mainPager.setOnPageChangeListener(new MainPageChangeListener());
	}

	/**
	 * Fetches banner JSON from HomeApi, keeps the entries only when the reply code is 1000, and
	 * returns the raw reply, which is null or empty when nothing came back.
	 */
	public String loadBannerList() {

		String banner_result = HomeApi.getBannerJson();

		if (banner_result != null && !banner_result.equals("")) {

			HashMap<?, ?> map = JsonUtil.parse(banner_result, new BannerTypeToken(this));

			// The code is read through Double so both 1000 and 1000.0 match; a non-numeric code
			// throws NumberFormatException.
			if (map != null && map.get("code") != null && !map.get("code").equals("")
					&& Double.valueOf(map.get("code").toString()).intValue() == 1000) {
				ArrayList<DataMap<String, Object>> list = (ArrayList<DataMap<String, Object>>) map.get("result");

				// On reload the old list object is emptied before the field points at the new one,
				// so anything still holding the old reference sees it empty.
				if (bannerList == null) {
					bannerList = list;
				} else {
					bannerList.removeAll(bannerList);
					bannerList = list;
				}
			}
		}

		// These reset on every outcome, including a failed or non-1000 reply, so a later visit to
		// the home page can start another load while bannerList is still null.
		bannerLoading = false;
		bannerState = 0;
		return banner_result;

	}

	/**
	 * The image comes from the first "threegood" item's picture if there is one, else from the
	 * entry's own "pic", else the no_picture drawable. The title is set only when "app_name" is
	 * present, so otherwise the old text stays. position must be a valid index, since get runs
	 * before any size check.
	 */
	public void bindItemImage(int position, ImageView view, TextView title,
			ArrayList<DataMap<String, Object>> array) {
		if (array == null || array.equals("") || array.get(position) == null) {
			return;
		}
		if (array.get(position).get("threegood") != null
				&& !array.get(position).get("threegood").equals("")) {
			ArrayList<DataMap<String, Object>> list = (ArrayList<DataMap<String, Object>>) array
					.get(position).get("threegood");
			if (list != null && list.size() != 0
					&& list.get(0).get("picture") != null
					&& !list.get(0).get("picture").equals("")) {
				ViewUtil.loadImage(list.get(0).get("picture").toString(), view,
						ImageView.ScaleType.CENTER_CROP);
			} else if (array.get(position).get("pic") != null
					&& !array.get(position).get("pic").equals("")) {
				ViewUtil.loadImage(array.get(position).get("pic")
						.toString(), view, ImageView.ScaleType.CENTER_CROP);
			} else {
				view.setImageDrawable(getResources().getDrawable(
						R.drawable.no_picture));
			}
		} else if (array.get(position).get("pic") != null
				&& !array.get(position).get("pic").equals("")) {
			ViewUtil.loadImage(array.get(position).get("pic").toString(),
					view, ImageView.ScaleType.CENTER_CROP);
		} else {
			view.setImageDrawable(getResources().getDrawable(
					R.drawable.no_picture));
		}
		if (array.get(position).get("app_name") != null
				&& !array.get(position).get("app_name").equals("")) {
			title.setText(array.get(position).get("app_name").toString());
		}

	}

	/**
	 * The name is cut to 4 characters and the description to 6 by truncateText, e.g. "Fresh every
	 * day" becomes "Fresh "; the image loads from "img". A missing or empty key leaves its view as
	 * it was, with no placeholder. position must be a valid index.
	 */
	public void bindItemDetail(int position, TextView title,
			TextView describe, ImageView view,
			ArrayList<DataMap<String, Object>> array) {
		if (array == null || array.equals("") || array.get(position) == null) {
			return;
		}
		if (array.get(position).get("name") != null
				&& !array.get(position).get("name").equals("")) {
			title.setText(truncateText(array.get(position).get("name")
					.toString(), "name"));
		}
		if (array.get(position).get("des") != null
				&& !array.get(position).get("des").equals("")) {
			describe.setText(truncateText(array.get(position).get("des")
					.toString(), "describe"));
		}
		if (array.get(position).get("img") != null
				&& !array.get(position).get("img").equals("")) {
			loadImage(array.get(position).get("img").toString(), view,
					ImageView.ScaleType.CENTER_CROP);
		}

	}

	/**
	 * Each load method builds the same envelope, {"request": NAME, "param": {...}} with the app's
	 * mid in param, turns it into JSON and hands it to a task plus a callback that receives this
	 * activity. This one asks for BUYEARLY entries with limit "1".
	 */
	public void loadBuyEarly(ViewGroup view, boolean single) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("mid", AppConfig.mid);
		param.put("limit", "1");

		HashMap<String, Object> maps = new HashMap<String, Object>();
		maps.put("request", "BUYEARLY");
		maps.put("param", param);

		String json = JsonUtil.toJson(maps);

		BuyEarlyTask task = new BuyEarlyTask("", HomeShopActivity.this, view, json,
				single);
		task.execute(new BuyEarlyCallback(this, task));
	}

	/**
	 * The token is added only for a logged-in user; otherwise mid goes alone. onCreate calls this
	 * with null type and view when AppState.serviceInfo is unset, and QuickLinkClickListener code
	 * 7 reads phone and address from serviceInfo.
	 */
	public void loadMallService(String type, ViewGroup view) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("mid", AppConfig.mid);
		if (AppState.userInfo != null
				&& AppState.userInfo.get("token") != null
				&& AppState.userInfo.get("token").length() != 0) {
			param.put("token", AppState.userInfo.get("token"));
		}

		HashMap<String, Object> maps = new HashMap<String, Object>();
		maps.put("request", "MALLSERVICE");
		maps.put("param", param);

		String json = JsonUtil.toJson(maps);

		new MallServiceTask(type, HomeShopActivity.this, view, json)
				.execute(new MallServiceCallback(this));
	}

	/**
	 * SHOPLIST with mid only; uid and single go to the task, not into the JSON. setPrimaryItem
	 * calls it with "1" to fill the home brand street.
	 */
	public void loadShopList(String uid, ViewGroup view, boolean single) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("mid", AppConfig.mid);

		HashMap<String, Object> maps = new HashMap<String, Object>();
		maps.put("request", "SHOPLIST");
		maps.put("param", param);

		String json = JsonUtil.toJson(maps);

		ShopListTask task = new ShopListTask("", HomeShopActivity.this, view, json,
				uid, single);
		task.execute(new ShopListCallback(this, task));
	}

	/**
	 * action reaches MallTypeCallback and is the caller's requestType, "HomePage" or "MallType",
	 * so one request kind serves both pages.
	 */
	public void loadMallType(String type, ViewGroup view, boolean single,
			String action) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("mid", AppConfig.mid);

		HashMap<String, Object> maps = new HashMap<String, Object>();
		maps.put("request", "MALLTYPE");
		maps.put("param", param);

		String json = JsonUtil.toJson(maps);

		MallTypeTask task = new MallTypeTask("", HomeShopActivity.this, view, json,
				single);
		task.execute(new MallTypeCallback(this, task, action));
	}

	/**
	 * Parameter names and JSON keys differ: id goes in as "id", uid as "action" and type as
	 * "clicknum". The home page passes three empty strings for its first goods load.
	 */
	public void loadGoods(String id, String uid, String type, ViewGroup view,
			boolean single) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("mid", AppConfig.mid);
		param.put("id", id);
		param.put("action", uid);
		param.put("clicknum", type);

		HashMap<String, Object> maps = new HashMap<String, Object>();
		maps.put("request", "GOODS");
		maps.put("param", param);

		String json = JsonUtil.toJson(maps);

		GoodsTask task = new GoodsTask("", HomeShopActivity.this, view, json, single);
		task.execute(new GoodsCallback(this, task));
	}

	// 请求分类界面右边的商品列表
	public void loadCategoryDetail(boolean from, String id) {
		// The detail list is emptied in place, so an adapter bound to it shows no rows until the
		// TYPETWO reply arrives. from is stored in categoryDetailFlag; setPrimaryItem passes true
		// when it loads the first category.
		if (categoryDetailList != null) {
			categoryDetailList.clear();
		}
		categoryDetailFlag = from;
		loadTypeTwo("", (ViewGroup) categoryPageView, categoryDetailFlag, id);
	}

	/**
	 * The user's token is sent, so AppState.userInfo must be non-null; both callers check the
	 * token first. The task is built on cartPageView.
	 */
	public void loadOrderStatus(ViewGroup view, boolean flag) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("mid", AppConfig.mid);
		param.put("token", AppState.userInfo.get("token"));

		HashMap<String, Object> maps = new HashMap<String, Object>();
		maps.put("request", "ORDERSTATUS");
		maps.put("param", param);

		String json = JsonUtil.toJson(maps);

		OrderStatusTask task = new OrderStatusTask("", HomeShopActivity.this,
				(ViewGroup) cartPageView, json);
		task.execute(new OrderStatusCallback(this, task));
	}

	/**
	 * Token-based like order status, so only for a logged-in user; every caller resets the
	 * AppState cart fields just before calling it.
	 */
	public void loadShoppingCart(String from, ViewGroup view, boolean flag) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("mid", AppConfig.mid);
		param.put("token", AppState.userInfo.get("token"));
		HashMap<String, Object> maps = new HashMap<String, Object>();
		maps.put("request", "SHOPPINGCAR");
		maps.put("param", param);
		String json = JsonUtil.toJson(maps);
		ShoppingCartTask task = new ShoppingCartTask("", HomeShopActivity.this,
				(ViewGroup) cartPageView, json);
		task.execute(new ShoppingCartCallback(this, task));
	}

	/**
	 * action is the category id and is sent as "id".
	 */
	public void loadTypeTwo(String uid, ViewGroup view, boolean single,
			String action) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("mid", AppConfig.mid);
		param.put("id", action);

		HashMap<String, Object> maps = new HashMap<String, Object>();
		maps.put("request", "TYPETWO");
		maps.put("param", param);

		String json = JsonUtil.toJson(maps);

		TypeTwoTask task = new TypeTwoTask("", HomeShopActivity.this, view, json);
		task.execute(new TypeTwoCallback(this, task));
	}

	/**
	 * uid goes in as "type" and also to the task, from as "uid" and action as "action"; the brand
	 * page calls it with type "0" and empty strings.
	 */
	public void loadShopListByType(String uid, String from, String action,
			ViewGroup view, boolean single) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("mid", AppConfig.mid);
		param.put("type", uid);
		param.put("uid", from);
		param.put("action", action);

		HashMap<String, Object> maps = new HashMap<String, Object>();
		maps.put("request", "SHOPLIST");
		maps.put("param", param);

		String json = JsonUtil.toJson(maps);

		ShopListTask task = new ShopListTask("", HomeShopActivity.this, view, json,
				uid, single);
		task.execute(new ShopListByTypeCallback(this, task));
	}

	// 请求广告信息
	public DataMap<String, Object> loadAdInfo() {

		// On code 1000 the result is stored in adInfo, its pic is loaded into
		// brandRecommendedImage and adLoaded records whether the result had any entries. On any
		// other reply adInfo and adLoaded keep their earlier values, and that earlier adInfo is
		// returned.
		String result = HomeApi.getAdJson();
		if (result != null && !result.equals("")) {

			HashMap<?, ?> map = JsonUtil.parse(result, new AdInfoTypeToken(this));

			if (map != null && !map.equals("") && map.get("code") != null
					&& !map.get("code").equals("")
					&& Double.valueOf(map.get("code").toString()).intValue() == 1000) {

				adInfo = (DataMap<String, Object>) map.get("result");
				if (adInfo != null && adInfo.size() != 0) {
					if (adInfo.get("pic") != null
							&& adInfo.get("pic").toString().length() != 0) {
						ViewUtil.loadImage(adInfo.get("pic").toString(), brandRecommendedImage,
								ImageView.ScaleType.CENTER_CROP);
					}
					adLoaded = true;

				} else {
					adLoaded = false;
				}
			}
		}

		return adInfo;
	}

	/**
	 * Every id returns at once; each view in this class gets its own listener object instead.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_shop);
		// Clearing these AppState lists makes setPrimaryItem fetch goods, brand shops and
		// early-bird items again for this activity instance.
		AppState.goodsList = null;
		AppState.brandShops = null;
		AppState.buyEarlyList = null;
		initHintAndAd();
		lastBackPressTime = 0;

		// Order matters: initTabs finds mainPager, the init*View methods build the five pages, and
		// initPager needs all of them; the pager's first setPrimaryItem then starts the home page
		// loads.
		initTabs();
		initHomeView();
		initCategoryView();
		initBrandView();
		initCartView();
		initMyCenterView();

		initPager(); // 滑动切换界面

		// Skipped when AppState already holds service info from an earlier load.
		if (AppState.serviceInfo == null)
			loadMallService(null, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		isActive = false;
	}

	/* 按下键盘上返回按钮 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press more than two seconds after the recorded one shows the exit toast and
		// records the time; one within two seconds ends the process with System.exit(0). E.g.
		// presses at 10,000 ms and 11,500 ms exit (1,500 is not above 2,000), while a second press
		// at 12,500 ms would toast again. The back key is always consumed; other keys go to the
		// superclass.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.again_to_exit) + "《"
								+ getResources().getString(R.string.app_name) + "》",
						Toast.LENGTH_LONG).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				System.exit(0);
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/** The avatar dialog's camera or picture picker returns here. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any successful result with data is handled as a new avatar; the request code is not
		// checked.
		if (resultCode == RESULT_OK && data != null) {
			CameraPictureClickListener.showHeadPicture(this, data);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Same cart icon rule as updateTabState, reapplied on each start because the stored count
		// or login may have changed while another screen was in front.
		String account = PreferenceHelper.getInstance().getPreferences()
				.getString("phone_account", "");
		if (PreferenceHelper.getInstance()
				.getPreferences().getInt(account, 0) != 0) { // 购物车物品数不为空

			if (AppState.userInfo != null
					&& AppState.userInfo.get("token") != null
					&& AppState.userInfo.get("token").length() != 0) {
				setTopDrawable(cartTabTitle, R.drawable.shopping_cart_log3, Color.WHITE);
			} else {
				setTopDrawable(cartTabTitle, R.drawable.shopping_cart_log, Color.WHITE);
			}
		} else {
			setTopDrawable(cartTabTitle, R.drawable.shopping_cart_log, Color.WHITE);
		}

		// Without a token the cart page shows only its empty state; with one, the AppState cart
		// fields are reset and the cart reloaded on every start.
		if (AppState.userInfo == null
				|| AppState.userInfo.get("token") == null
				|| AppState.userInfo.get("token").length() == 0) {
			cartEditorLayout.setVisibility(View.GONE);
			cartListView.setVisibility(View.GONE);
			cartEmptyLayout.setVisibility(View.VISIBLE);
		} else {
			AppState.cartList = null;
			AppState.cartMessages = null;
			AppState.cartStates = null;
			AppState.cartMessages = new HashMap<>();
			AppState.cartStates = new HashMap<>();
			loadShoppingCart("", (ViewGroup) cartPageView, false);
		}

		// The personal center mirrors login state: a login button, guest label and default head
		// when logged out; a settings button, the stored phone account, the stored avatar and a
		// fresh order-status request when logged in.
		if (AppState.userInfo == null
				|| AppState.userInfo.get("token") == null
				|| AppState.userInfo.get("token").length() == 0) {

			myCenterEditorButton.setText(getResources().getString(
					R.string.the_login));
			myAccountNum.setText(getResources().getString(R.string.tourists));

			myHeadImage
					.setImageDrawable(getResources().getDrawable(R.drawable.head));

		} else {
			myCenterEditorButton.setText(getResources().getString(
					R.string.set_up)); // 设置
			String phone = PreferenceHelper.getInstance().getPreferences()
					.getString("phone_account", "");
			myAccountNum.setText(phone);

			String headPortrait = PreferenceHelper.getInstance()
					.getPreferences()
					.getString("HeadPortrait", "");
			// The avatar is stored as Base64 text in preferences. Malformed Base64 makes
			// Base64.decode throw IllegalArgumentException; bytes that are not an image make
			// decodeByteArray return null, and the current image stays.
			if (headPortrait != null && !headPortrait.equals("") && headPortrait.length() != 0) {
				byte[] hp = Base64.decode(headPortrait, Base64.DEFAULT);
				Bitmap myBitmap = BitmapFactory
						.decodeByteArray(hp, 0, hp.length);
				if (myBitmap != null) {
					myHeadImage.setImageBitmap(myBitmap);
				}
			}

			loadOrderStatus((ViewGroup) myCenterPageView, false);
		}
		// getItemPosition keeps the default, so this notify leaves the five pages in place rather
		// than recreating them.
		mainPager.getAdapter().notifyDataSetChanged();

	}

	/**
	 * Serves the prebuilt banner image views, one per position. instantiateItem inserts the page
	 * at child index 0 of the pager and destroyItem removes the same view; isViewFromObject
	 * compares by identity because the page itself is the key object.
	 */
	final class BannerAdapter extends PagerAdapter {

		List<View> pages = null;

		public BannerAdapter(List<View> pages) {
			this.pages = pages;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pages.get(position), 0);
			// A new listener is attached each time a page is instantiated, replacing the previous
			// one, so its position always matches the page.
			pages.get(position).setOnClickListener(new BannerItemClickListener(this, position));
			return pages.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pages.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return pages.size();
		}
	}

	/**
	 * Keeps bannerIndex and the dots in step with the shown page. The loop marks the selected dot
	 * focused on every pass and every other dot unfocused, so only the dot at position ends
	 * focused; position must be below bannerPoints.length.
	 */
	final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			bannerIndex.getAndSet(position);
			for (int i = 0; i < bannerPoints.length; i++) {
				bannerPoints[position].setBackgroundResource(R.drawable.point_focused);

				if (position != i) {
					bannerPoints[i].setBackgroundResource(R.drawable.point_unfocused);
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * Codes are fixed when the listener is built: 0 category search, 1 back to home from the empty
	 * cart, 3 the brand ad, 4..9 brand shops. There is no case for 2, and any code without a case
	 * does nothing.
	 */
	private class CategoryClickListener implements View.OnClickListener {
		private int action = 100;

		public CategoryClickListener(int action) {
			this.action = action;
		}

		@Override
		public void onClick(View v) {
			switch (action) {
			case 0: // 分类搜索
			{
				ViewUtil.scaleView(categorySearchLayout, 0.95f);
				Intent intent = new Intent();
				intent.setClass(HomeShopActivity.this, SearchActivity.class);
				// The home search box sends the same "A"; the voice search entry sends "B".
				intent.putExtra("from", "A");
				startActivity(intent);
				break;
			}
			case 1:
				ViewUtil.scaleView(cartGoShoppingText, 0.9f);
				// Going to page 0 here also goes through setPrimaryItem, which starts any home
				// loads still pending.
				mainPager.setCurrentItem(0); // 去逛逛先定在首页吧
				updateTabState(0);
				break;
			case 3: // 品牌街端推荐模块
				ViewUtil.scaleView(brandRecommendedImage, 0.98f);
				// Only adInfo is passed, with no list, so this opens whatever the last ad reply
				// held, or null if none arrived.
				ActivityLauncher.launch(0, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP", null, adInfo);
				break;
			case 4: // 品牌街端推荐模块
				ViewUtil.scaleView(brandRecommendedLayout1, 0.95f);
				ActivityLauncher.launch(0, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP", AppState.brandShops,
						null);
				break;
			case 5: // 品牌街端推荐模块
				ViewUtil.scaleView(brandRecommendedLayout2, 0.95f);
				ActivityLauncher.launch(1, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP", AppState.brandShops,
						null);
				break;
			case 6: // 品牌街端推荐模块
				ViewUtil.scaleView(brandRecommendedLayout3, 0.95f);
				ActivityLauncher.launch(2, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP", AppState.brandShops,
						null);
				break;
			case 7: // 品牌街端推荐模块
				ViewUtil.scaleView(brandRecommendedLayout4, 0.95f);
				ActivityLauncher.launch(3, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP", AppState.brandShops,
						null);
				break;
			case 8: // 品牌街端推荐模块
				ViewUtil.scaleView(brandRecommendedLayout5, 0.95f);
				ActivityLauncher.launch(4, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP", AppState.brandShops,
						null);
				break;
			case 9: // 品牌街端推荐模块
				ViewUtil.scaleView(brandRecommendedLayout6, 0.95f);
				ActivityLauncher.launch(5, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP", AppState.brandShops,
						null);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Code 1 has no case and, like codes above 14, does nothing.
	 */
	private class HomeSectionClickListener implements View.OnClickListener {
		private int action = 100;

		public HomeSectionClickListener(int action) {
			this.action = action;
		}

		@Override
		public void onClick(View v) {
			Intent intent;
			switch (action) {
			case 0: // 早起领取

				// Each case first runs ViewUtil.scaleView on the tapped view with its own factor,
				// then navigates.
				ViewUtil.scaleView(startEarlyLayout, 0.98f);

				intent = new Intent(HomeShopActivity.this,
						StartSnapUpActivity.class);
				startActivity(intent);

				break;
			case 2: // 品牌街道
				ViewUtil.scaleView(brandStreetLog1, 0.95f);
				ActivityLauncher.launch(0, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP", brandStreetList, null);
				break;
			case 3: // 品牌街道
				ViewUtil.scaleView(brandStreetLayout2, 0.9f);
				ActivityLauncher.launch(1, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP", brandStreetList, null);
				break;
			case 4: // 品牌街道
				ViewUtil.scaleView(brandStreetLayout3, 0.9f);
				ActivityLauncher.launch(2, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP", brandStreetList, null);
				break;
			case 5: // 品牌街道
				ViewUtil.scaleView(brandStreetLog4, 0.75f);
				ActivityLauncher.launch(3, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP", brandStreetList, null);
				break;
			case 6: // 品牌街道
				ViewUtil.scaleView(brandStreetLog5, 0.75f);
				ActivityLauncher.launch(4, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP", brandStreetList, null);
				break;
			case 7: // 品牌街道
				ViewUtil.scaleView(brandStreetLog6, 0.75f);
				ActivityLauncher.launch(5, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP", brandStreetList, null);
				break;
			case 8: // 品牌街道
				ViewUtil.scaleView(brandStreetLog7, 0.75f);
				ActivityLauncher.launch(6, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP", brandStreetList, null);
				break;
			case 9:
				ViewUtil.scaleView(hotMarketTitle, 0.75f);
				// Switching the pager to page 1 makes setPrimaryItem load categories if they are
				// not there yet.
				mainPager.setCurrentItem(1);
				updateTabState(1);
				break;
			case 10:
				ViewUtil.scaleView(hotMarketLayout1, 0.95f);
				ActivityLauncher.launch(0, HomeShopActivity.this,
						ProductListActivity.class, "HOMESHOP", categoryList);
				break;
			case 11:
				ViewUtil.scaleView(hotMarketLayout2, 0.95f);
				ActivityLauncher.launch(1, HomeShopActivity.this,
						ProductListActivity.class, "HOMESHOP", categoryList);
				break;
			case 12:
				ViewUtil.scaleView(hotMarketLayout3, 0.95f);
				ActivityLauncher.launch(2, HomeShopActivity.this,
						ProductListActivity.class, "HOMESHOP", categoryList);
				break;
			case 13:
				ViewUtil.scaleView(hotMarketLayout4, 0.95f);
				ActivityLauncher.launch(3, HomeShopActivity.this,
						ProductListActivity.class, "HOMESHOP", categoryList);
				break;
			case 14:
				ViewUtil.scaleView(hotMarketLayout5, 0.95f);
				ActivityLauncher.launch(4, HomeShopActivity.this,
						ProductListActivity.class, "HOMESHOP", categoryList);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * setCurrentItem only reaches MainPageChangeListener when the page actually changes, so
	 * updateTabState is also called directly to redraw the tabs even when the tapped page is
	 * already current.
	 */
	private class TabClickListener implements View.OnClickListener {
		private int tabIndex = 0;

		public TabClickListener(int index) {
			tabIndex = index;
		}

		@Override
		public void onClick(View v) {
			mainPager.setCurrentItem(tabIndex);
			updateTabState(tabIndex);
		}
	}

	/**
	 * Keeps the tab bar in step with swipes; only onPageSelected acts, and data loading happens in
	 * MainPagerAdapter.setPrimaryItem instead.
	 */
	public class MainPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			updateTabState(position);
		}

		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * Codes match the assignments in initMyCenterView. Entries that need an account check the
	 * token and send a logged-out user to LoginActivity, most with from "home"; the message box,
	 * news, movie, after-service and about rows open without a check.
	 */
	class MyCenterClickListener implements View.OnClickListener {
		private int action = 100;

		public MyCenterClickListener(int action) {
			this.action = action;
		}

		@Override
		public void onClick(View v) {
			Intent intent;
			switch (action) {
			case 0: // 设置
				ViewUtil.scaleView(myCenterEditorButton, 0.8f);
				if (AppState.userInfo == null
						|| AppState.userInfo.get("token") == null
						|| AppState.userInfo.get("token").length() == 0) {
					intent = new Intent();
					intent.setClass(HomeShopActivity.this, LoginActivity.class); // 登陆
					HomeShopActivity.this.startActivity(intent);
				} else {
					myCenterPopup.showAsDropDown(myCenterEditorButton, 90, 0);
				}
				break;
			case 1: // 待付款
				ViewUtil.scaleView(statePayLayout, 0.95f);
				// The three order shortcuts share a pattern: no status reply, or an empty value
				// under the shortcut's key ("unpay", "wait", "road"), shows a toast; otherwise a
				// logged-in user gets MyOrderActivity with status "1", "2" or "3".
				if (orderStatus == null || orderStatus.size() == 0) {
					Toast.makeText(HomeShopActivity.this,
							R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT)
							.show();
				} else if (orderStatus.get("unpay").toString() == null
						|| orderStatus.get("unpay").toString().length() == 0
						|| orderStatus.get("unpay").toString().equals("")) {
					Toast.makeText(HomeShopActivity.this,
							R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT)
							.show();
				} else {
					if (AppState.userInfo == null
							|| AppState.userInfo.get("token") == null
							|| AppState.userInfo.get("token").length() == 0) {
						intent = new Intent();
						intent.putExtra("from", "home");
						intent.setClass(HomeShopActivity.this,
								LoginActivity.class);
						startActivity(intent);
					} else {
						intent = new Intent(HomeShopActivity.this,
								MyOrderActivity.class);
						intent.putExtra("from", "home_unpay");
						intent.putExtra("status", "1");
						startActivity(intent);
					}
				}
				break;
			case 2: // 待发货
				ViewUtil.scaleView(stateDeliveryLayout, 0.95f);
				if (orderStatus == null || orderStatus.size() == 0) {
					Toast.makeText(HomeShopActivity.this,
							R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT)
							.show();
				} else if (orderStatus.get("wait").toString() == null
						|| orderStatus.get("wait").toString().length() == 0
						|| orderStatus.get("wait").toString().equals("")) {
					Toast.makeText(HomeShopActivity.this,
							R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT)
							.show();
				} else {
					if (AppState.userInfo == null
							|| AppState.userInfo.get("token") == null
							|| AppState.userInfo.get("token").length() == 0) {
						intent = new Intent();
						intent.putExtra("from", "home");
						intent.setClass(HomeShopActivity.this,
								LoginActivity.class);
						startActivity(intent);
					} else {
						intent = new Intent(HomeShopActivity.this,
								MyOrderActivity.class);
						intent.putExtra("from", "home_wait");
						intent.putExtra("status", "2");
						startActivity(intent);
					}
				}
				break;
			case 3: // 待收货
				ViewUtil.scaleView(stateGoodsLayout, 0.95f);
				if (orderStatus == null || orderStatus.size() == 0) {
					Toast.makeText(HomeShopActivity.this,
							R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT)
							.show();
				} else if (orderStatus.get("road").toString() == null
						|| orderStatus.get("road").toString().length() == 0
						|| orderStatus.get("road").toString().equals("")) {
					Toast.makeText(HomeShopActivity.this,
							R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT)
							.show();
				} else {
					if (AppState.userInfo == null
							|| AppState.userInfo.get("token") == null
							|| AppState.userInfo.get("token").length() == 0) {
						intent = new Intent();
						intent.putExtra("from", "home");
						intent.setClass(HomeShopActivity.this,
								LoginActivity.class);
						startActivity(intent);
					} else {
						intent = new Intent(HomeShopActivity.this,
								MyOrderActivity.class);
						intent.putExtra("from", "home_road");
						intent.putExtra("status", "3");
						startActivity(intent);
					}
				}
				break;
			case 4: // 待评价
				ViewUtil.scaleView(stateEvaluationLayout, 0.95f);
				// Evaluation and refund have no destination and always show the same toast.
				Toast.makeText(HomeShopActivity.this,
						R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT)
						.show();
				break;
			case 5: // 待退款
				ViewUtil.scaleView(stateRefundLayout, 0.95f);
				Toast.makeText(HomeShopActivity.this,
						R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT)
						.show();
				break;
			case 6: // 地址
				ViewUtil.scaleView(myAddressText, 0.95f);
				if (AppState.userInfo == null
						|| AppState.userInfo.get("token") == null
						|| AppState.userInfo.get("token").length() == 0) {
					intent = new Intent();
					intent.setClass(HomeShopActivity.this, LoginActivity.class); // 登陆
					HomeShopActivity.this.startActivity(intent);
				} else {
					intent = new Intent(HomeShopActivity.this,
							AddressActivity.class);
					startActivity(intent);
				}
				break;
			case 7: // 我的订单
				ViewUtil.scaleView(myOrderText, 0.95f);
				if (AppState.userInfo == null
						|| AppState.userInfo.get("token") == null
						|| AppState.userInfo.get("token").length() == 0) {
					intent = new Intent();
					intent.putExtra("from", "home");
					intent.setClass(HomeShopActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(HomeShopActivity.this,
							MyOrderActivity.class);
					intent.putExtra("from", "home_alllist");
					startActivity(intent);
				}
				break;
			case 8: // 收藏的店铺
				ViewUtil.scaleView(myStoreText, 0.95f);
				if (AppState.userInfo == null
						|| AppState.userInfo.get("token") == null
						|| AppState.userInfo.get("token").length() == 0) {
					intent = new Intent();
					intent.putExtra("from", "home");
					intent.setClass(HomeShopActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(HomeShopActivity.this,
							MyCollectionActivity.class);
					intent.putExtra("from", "StoreCollection");
					startActivity(intent);
				}
				break;
			case 9: // 收藏的商品
				ViewUtil.scaleView(myProductText, 0.95f);
				if (AppState.userInfo == null
						|| AppState.userInfo.get("token") == null
						|| AppState.userInfo.get("token").length() == 0) {
					intent = new Intent();
					intent.putExtra("from", "home");
					intent.setClass(HomeShopActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(HomeShopActivity.this,
							MyCollectionActivity.class);
					intent.putExtra("from", "GoodsCollection");
					startActivity(intent);
				}
				break;
			case 10: // 消息盒子
				ViewUtil.scaleView(myMessageBoxText, 0.95f);
				intent = new Intent(HomeShopActivity.this,
						MessageBoxActivity.class);
				// FROM_LAY "shop_message" is the same extra the quick-entry message link sends.
				intent.putExtra("FROM_LAY", "shop_message");
				startActivity(intent);
				break;
			case 11: // 今日热点
				ViewUtil.scaleView(myFoodText, 0.95f);
				intent = new Intent(HomeShopActivity.this, HtmlActivity.class);
				intent.putExtra("addressUrl", "http://xw.qq.com");
				startActivity(intent);
				break;
			case 12: // 最新电影
				ViewUtil.scaleView(myLatestMovieText, 0.95f);
				intent = new Intent(HomeShopActivity.this, HtmlActivity.class);
				intent.putExtra("addressUrl", "http://m.iqiyi.com/dianying/");
				startActivity(intent);
				break;
			case 13: // 售后服务
				ViewUtil.scaleView(myAfterServiceText, 0.95f);
				intent = new Intent(HomeShopActivity.this,
						AfterServiceActivity.class);
				startActivity(intent);
				break;
			case 14: // 关于我们
				ViewUtil.scaleView(myAboutOurText, 0.95f);
				intent = new Intent(HomeShopActivity.this,
						AboutOurActivity.class);
				startActivity(intent);
				break;
			case 15: // 修改头像
				ViewUtil.scaleView(myHeadImage, 0.95f);
				if (AppState.userInfo == null
						|| AppState.userInfo.get("token") == null
						|| AppState.userInfo.get("token").length() == 0) {
					intent = new Intent();
					intent.putExtra("from", "home");
					intent.setClass(HomeShopActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					// The two dialog buttons hand off to CameraPictureClickListener and
					// PhotoPictureClickListener; a successful result returns through
					// onActivityResult, which calls CameraPictureClickListener.showHeadPicture.
					new AlertDialog.Builder(HomeShopActivity.this)
							.setTitle(
									getResources().getString(
											R.string.modify_the_picture)
											+ "...")
							.setNegativeButton(
									getResources().getString(
											R.string.camera_picture),
									new CameraPictureClickListener(this))
							.setPositiveButton(
									getResources().getString(
											R.string.photo_picture),
									new PhotoPictureClickListener(this)).show();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Codes as assigned in initHomeView; logged-out users are sent to login for orders (4) and
	 * collection (6), while the other codes open without a check.
	 */
	private class QuickLinkClickListener implements View.OnClickListener {

		private int action = 100;

		public QuickLinkClickListener(int action) {
			this.action = action;
		}

		@Override
		public void onClick(View v) {
			Intent intent;
			switch (action) {
			case 0:

				ViewUtil.scaleView(quickEventText, 0.85f);

				intent = new Intent(HomeShopActivity.this,
						MallEventListActivity.class);
				startActivity(intent);

				break;
			case 1:

				ViewUtil.scaleView(quickFoodText, 0.85f);
				intent = new Intent(HomeShopActivity.this, HtmlActivity.class);
				intent.putExtra("addressUrl", "http://xw.qq.com");
				startActivity(intent);

				break;
			case 2:

				ViewUtil.scaleView(quickMessageText, 0.85f);

				intent = new Intent();
				intent.setClass(HomeShopActivity.this, MessageBoxActivity.class);
				intent.putExtra("FROM_LAY", "shop_message");
				startActivity(intent);

				break;
			case 3:

				ViewUtil.scaleView(quickQrcodeText, 0.85f);
				intent = new Intent(HomeShopActivity.this,
						BarCodeTestActivity.class);
				intent.putExtra("uid", AppConfig.mid);
				intent.putExtra("app_name", HomeShopActivity.this.getResources()
						.getString(R.string.app_name));
				startActivity(intent);

				break;
			case 4:

				ViewUtil.scaleView(quickOrderText, 0.85f);
				if (AppState.userInfo == null
						|| AppState.userInfo.get("token") == null
						|| AppState.userInfo.get("token").length() == 0) {
					intent = new Intent();
					intent.putExtra("from", "home");
					intent.setClass(HomeShopActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent();
					intent.setClass(HomeShopActivity.this,
							MyOrderActivity.class);
					intent.putExtra("from", "home_alllist");
					startActivity(intent);
				}

				break;
			case 5:

				ViewUtil.scaleView(quickMovieText, 0.85f);
				intent = new Intent(HomeShopActivity.this, HtmlActivity.class);
				intent.putExtra("addressUrl", "http://m.iqiyi.com/dianying/");
				startActivity(intent);
				break;
			case 6:

				ViewUtil.scaleView(quickCollectionText, 0.85f);
				if (AppState.userInfo == null
						|| AppState.userInfo.get("token") == null
						|| AppState.userInfo.get("token").length() == 0) {
					intent = new Intent();
					intent.putExtra("from", "home");
					intent.setClass(HomeShopActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent();
					intent.setClass(HomeShopActivity.this,
							MyCollectionActivity.class);
					intent.putExtra("from", "GoodsCollection");
					startActivity(intent);
				}

				break;
			case 7:

				ViewUtil.scaleView(quickKefuText, 0.85f);
				// Phone and address start empty and are filled only from non-empty values in
				// AppState.serviceInfo, so the dialog still opens before any MALLSERVICE reply has
				// arrived.
				String phone = "";
				String address = "";
				if (AppState.serviceInfo != null && AppState.serviceInfo.size() != 0) {
					if (AppState.serviceInfo.get("phone") != null
							&& !AppState.serviceInfo.get("phone").equals("")) {
						phone = AppState.serviceInfo.get("phone");
					}
					if (AppState.serviceInfo.get("address") != null
							&& !AppState.serviceInfo.get("address").equals("")) {
						address = AppState.serviceInfo.get("address");
					}
				}

				ViewUtil.showServiceDialog(HomeShopActivity.this, phone, address);
				break;
			case 8:

				// The search box is scaled twice, 0.85 then 0.97, before SearchActivity opens.
				ViewUtil.scaleView(searchEdit, 0.85f);

				ViewUtil.scaleView(searchEdit, 0.97f);
				intent = new Intent();
				intent.setClass(HomeShopActivity.this, SearchActivity.class);
				intent.putExtra("from", "A");
				startActivity(intent);
				break;
			case 9:

				ViewUtil.scaleView(voiceSearchLayout, 0.85f);
				intent = new Intent();
				intent.setClass(HomeShopActivity.this, SearchActivity.class);
				intent.putExtra("from", "B");
				startActivity(intent);
				break;
			case 10:

				ViewUtil.scaleView(brandStreetTitle2, 0.75f);
				mainPager.setCurrentItem(2);
				updateTabState(2);
				break;
			case 11:
				// Opens the event for the last banner entry's id, the entry whose picture
				// buildBannerViews put on this image; with no banners or no id it falls back to
				// AboutOurActivity.
				ViewUtil.scaleView(recommendedGoodsImage, 0.95f);
				if (bannerList == null || bannerList.size() == 0
						|| bannerList.equals("")
						|| bannerList.get(bannerList.size() - 1).get("id") == null
						|| bannerList.get(bannerList.size() - 1).get("id")
								.equals("")) {
					intent = new Intent(HomeShopActivity.this,
							AboutOurActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent();
					intent.setClass(HomeShopActivity.this,
							MallEventActivity.class);
					intent.putExtra("id", bannerList.get(bannerList.size() - 1)
							.get("id").toString());
					intent.putExtra("from", "homeShop");
					startActivity(intent);
				}
				break;
			default:
				break;
			}

		}

	}

	/**
	 * Serves the five prebuilt page views and uses setPrimaryItem as the lazy-load hook.
	 * currentPage starts at 100, outside 0..4, so the first primary page always counts as a
	 * change.
	 */
	class MainPagerAdapter extends PagerAdapter {
		String pageName = "homePage";

		private int currentPage = 100;

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		/**
		 * Publishes the page name in AppState.currentPageName and records the index; an index
		 * outside 0..4 leaves the name as it was but still stores the index.
		 */
		public void setCurrentPage(int currentPage) {
			switch (currentPage) {
			case 0:
				AppState.currentPageName = "homePage";
				break;
			case 1:
				AppState.currentPageName = "category";
				break;
			case 2:
				AppState.currentPageName = "brand";
				break;
			case 3:
				AppState.currentPageName = "shoppingcart";
				break;
			case 4:
				AppState.currentPageName = "myCenter";
				break;
			default:
				break;
			}
			this.currentPage = currentPage;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		// 首次切换到某页时加载该页数据
		@Override
		public void setPrimaryItem(View container, int position, Object object) {
			// ViewPager calls this on every layout pass, not only on page changes; comparing
			// against currentPage makes the loads below run once per change of primary page.
			super.setPrimaryItem(container, position, object);

			Log.i("setPrimaryItem", "position==" + position);
			if (getCurrentPage() != position) {
				// The switch has only a default branch, so every change records the new page and
				// runs that page's loads.
				switch (currentPage) {
				default:
					setCurrentPage(position);
					switch (position) {
					case 0:
						// Each home load is gated by its data being null and by its own requested
						// flag, which is never cleared, so a failed request is not retried on
						// return. The banner alone can retry, once loadBannerList has cleared
						// bannerLoading and bannerState.
						if (bannerList == null && !bannerLoading && bannerState == 0) {
							bannerLoading = true;
							bannerState = 1;
							startBannerThread();
						}
						if (brandStreetList == null && !brandStreetRequested) {
							brandStreetRequested = true;
							loadShopList("1", (ViewGroup) homePageView, false);
						}
						if (AppState.buyEarlyList == null && !buyEarlyRequested) {
							buyEarlyRequested = true;
							loadBuyEarly((ViewGroup) homePageView, false);
						}
						if (categoryList == null && !homeRequested) {
							homeRequested = true;
							requestType = "HomePage";
							loadMallType("", (ViewGroup) homePageView, false,
									requestType);
						}
						if (AppState.goodsList == null && !goodsRequested) {
							goodsRequested = true;
							loadGoods("", "", "", (ViewGroup) homePageView, false);
						}
						// The refresh listener is set again on every visit to the home page,
						// replacing the previous one.
						homePullToRefresh
								.setOnHeaderRefreshListener(new HomeRefreshListener(this));
						break;
					case 1:
						// Three paths: the first visit requests categories; once categoryList has
						// entries, the adapter is built the first time with the first category's
						// detail loaded, and later visits only refresh it; a list that is empty,
						// or still null after the first request, is requested again on each visit.
						if (categoryList == null && !categoryRequested) {
							categoryRequested = true;
							requestType = "MallType";
							loadMallType(
									getResources().getString(
											R.string.toast_reminder_colourful6),
									(ViewGroup) categoryPageView, false,
									requestType);
							break;
						}
						if (categoryList != null && categoryList.size() != 0) {
							if (categoryAdapter == null) {
								categoryAdapter = new CategoryListAdapter(
										HomeShopActivity.this, categoryList);
								categoryListView.setAdapter(categoryAdapter);
								// The first category must carry an id, since toString is called on
								// it.
								loadCategoryDetail(true,
										categoryList.get(0).get("id").toString());
							} else {
								categoryAdapter.notifyDataSetChanged();
							}
							categoryListView
									.setOnItemClickListener(new CategoryItemClickListener(this));
							break;
						}
						categoryRequested = true;
						requestType = "MallType";
						loadMallType(
								getResources().getString(
										R.string.toast_reminder_colourful6),
								(ViewGroup) categoryPageView, false,
								requestType);
						break;
					case 2:
						// The ad is requested only while adLoaded is false; loadAdInfo sets
						// adLoaded to true once a non-empty ad comes back, which stops further
						// requests.
						if (!adLoaded && (loadAdInfo() == null
								|| loadAdInfo().size() <= 0 || adInfo == null)) {
							adLoaded = false;
						}
						// Brand shops load only once; a pull-down on the brand list goes through
						// BrandRefreshListener, set again on every visit.
						if (AppState.brandShops == null && !brandRequested) {
							brandRequested = true;
							loadShopListByType("0", "", "",
									(ViewGroup) brandPageView, false);
						}
						brandPullToRefresh
								.setOnHeaderRefreshListener(new BrandRefreshListener(this));
						break;
					case 3:
						// The cart reloads on every visit for a logged-in user, after the same
						// AppState reset used in initCartView and onStart; a guest sees only the
						// empty-cart layout.
						if (AppState.userInfo != null
								&& AppState.userInfo.get("token") != null
								&& AppState.userInfo.get("token").length() != 0) {
							AppState.cartList = null;
							AppState.cartMessages = null;
							AppState.cartStates = null;
							AppState.cartMessages = new HashMap<>();
							AppState.cartStates = new HashMap<>();
							loadShoppingCart("", (ViewGroup) cartPageView, false);
							break;
						}
						cartEditorLayout.setVisibility(View.GONE);
						cartListView.setVisibility(View.GONE);
						cartEmptyLayout.setVisibility(View.VISIBLE);
						break;
					case 4:
						// Order status is requested here only once; onStart requests it again on
						// each start for a logged-in user.
						if (AppState.userInfo != null
								&& AppState.userInfo.get("token") != null
								&& AppState.userInfo.get("token").length() != 0
								&& orderStatus == null && !orderStatusRequested) {
							orderStatusRequested = true;
							loadOrderStatus((ViewGroup) myCenterPageView, false);
						}
						break;
					default:
						break;
					}
					break;
				}
			}

		}

		public int getCurrentPage() {
			return currentPage;
		}
	}

}
