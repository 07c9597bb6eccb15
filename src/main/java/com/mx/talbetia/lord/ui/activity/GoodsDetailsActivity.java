/*
 * Shows one product, loaded by the "gid" extra. onCreate clears the cached goods and shop, binds
 * the views, and sends a GINFO request through GoodsInfoTask, whose callback receives this
 * activity. The click handlers and pager helpers read shared fields: goodsInfo, imageUrls, price,
 * inventory, and the service and share strings. Until those hold data, the handlers fall back to
 * login screens, empty strings or toasts. setupImagePager must run before setupDots, because the
 * dot array is sized from the image views it builds.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.ui.view.LoadingDialog;
import com.mx.talbetia.lord.ui.view.ViewUtil;
import com.mx.store12769.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cart.CartAddTask;
import config.AppConfig;
import config.AppState;
import favorite.FavoriteAddTask;
import goods.GoodsInfoTask;
import model.DataMap;
import share.ShareUtil;

@SuppressWarnings({"static-access", "unused", "rawtypes", "unchecked" })
public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener{
	
	private RelativeLayout leftReturnBtn;
	private RelativeLayout shareBtn;
	private TextView titleView;
	private View detailsLayout;
	ImagePagerAdapter imagePagerAdapter;
	ViewPager viewPager;
	TextView goodsNameView; //商品名称
	TextView priceView; //价格
	TextView originalPriceView; //原价
	TextView salesView; //销量
	TextView amountView; //库存数量
	
	ImageView storeLogo; //店铺LOGO
	TextView storeNameView; //店铺名称
	RelativeLayout warrantyLayout;
	private ImageView dotView;
	private ImageView[] dotViews;
	TextView warrantyDateView;
	TextView detailInfoView; //商品详情
	LinearLayout startEarlyLayout;
	TextView startEarlyDay;
	TextView startEarlyHour;
	TextView startEarlyMinute;
	TextView startEarlySecond;
	private TextView graphicDetailsView;
	private RelativeLayout kefuBtn;
	private RelativeLayout collectionBtn;
	RelativeLayout addToCartBtn;
	RelativeLayout buyBtn;
	
	ImageView soldLabels; //已下架图标
	
	private String goodsId;

	// Dismissed on back press and again in onDestroy whenever it is not null.
	LoadingDialog loadingDialog = null;
	
	private List<View> imageViews = null; //滑动的图片集合
	
	// Always gives two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
	DecimalFormat priceFormat = new DecimalFormat("0.00");
	
	DataMap<String, Object> goodsInfo = null;
	ArrayList<String> imageUrls = null;
	
	// When these are empty, the support dialog falls back to the phone and address stored in
	// AppState.userInfo.
	String servicePhone = "";//在线客服电话
	String serviceAddress = "";//在线客服地址
	
	String shareTitle = "";
	String shareContent = "";
	String shareUrl = "";
	
	// Both start at 0. Before they change, the cart button stops at its price toast, and the buy
	// button stops at login or its price toast.
	float price = 0;
	float inventory = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_details_lay);
		 //清除缓存
		AppState.cachedGoods = null;
		AppState.cachedShop = null;
		
		Bundle bundle=getIntent().getExtras();   
		// getExtras() is null when the intent carries no extras, so anyone opening this screen
		// must pass "gid".
		goodsId = (String) bundle.get("gid");
		
		initViews();
		// needLogin is false, and the details layout is the view blocked while the request runs.
		loadGoodsInfo((ViewGroup)detailsLayout, goodsId, false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}

	private void initViews(){
		detailsLayout = findViewById(R.id.goods_details_lay);
		leftReturnBtn = (RelativeLayout) findViewById(R.id.left_return_btn);
		
		shareBtn = (RelativeLayout) findViewById(R.id.right_share_btn);
		shareBtn.setVisibility(View.VISIBLE);
		
		titleView = (TextView) findViewById(R.id.the_title);
    	titleView.setText(getResources().getString(R.string.goods_details));
    	
    	viewPager = (ViewPager) findViewById(R.id.viewpager2);
    	
    	goodsNameView = (TextView) findViewById(R.id.detail_goods_name);
    	priceView = (TextView) findViewById(R.id.detail_price);
    	originalPriceView = (TextView) findViewById(R.id.original_price);
    	salesView = (TextView) findViewById(R.id.detail_saled);
    	amountView = (TextView) findViewById(R.id.detail_amount);
    	
    	storeLogo = (ImageView) findViewById(R.id.store_log);
    	storeNameView = (TextView) findViewById(R.id.store_name);
    	
    	warrantyLayout = (RelativeLayout) findViewById(R.id.warranty_in);
    	warrantyDateView = (TextView) findViewById(R.id.warranty_date);
    	
    	detailInfoView = (TextView) findViewById(R.id.detail_info);
    	
    	startEarlyLayout = (LinearLayout) findViewById(R.id.start_early_time);
    	startEarlyDay = (TextView) findViewById(R.id.start_early_day);
    	startEarlyHour = (TextView) findViewById(R.id.start_early_hour);
    	startEarlyMinute = (TextView) findViewById(R.id.start_early_minute);
    	startEarlySecond = (TextView) findViewById(R.id.start_early_second);
    	
    	graphicDetailsView = (TextView) findViewById(R.id.graphic_details);
    	kefuBtn = (RelativeLayout) findViewById(R.id.kefu);
    	collectionBtn = (RelativeLayout) findViewById(R.id.collection);
    	addToCartBtn = (RelativeLayout) findViewById(R.id.addto_cart);
    	buyBtn = (RelativeLayout) findViewById(R.id.buy);
    	
    	soldLabels = (ImageView) findViewById(R.id.sold_labels);
    	
    	leftReturnBtn.setOnClickListener(this);
    	shareBtn.setOnClickListener(this);
    	storeNameView.setOnClickListener(this);
    	graphicDetailsView.setOnClickListener(this);
    	kefuBtn.setOnClickListener(this);
    	collectionBtn.setOnClickListener(this);
    	addToCartBtn.setOnClickListener(this);
    	buyBtn.setOnClickListener(this);
	}
	
	// Displays the URL through the shared image loader with the app-wide options. The view keeps
	// its starting scale type until a bitmap arrives, then switches to scaleType. setupImagePager
	// starts pages as FIT_XY and passes FIT_CENTER, so anything shown before loading is stretched,
	// while a loaded photo is centered at its own aspect ratio.
	private void loadImage(String url, ImageView imageView, final ScaleType scaleType) {
		MyApplication.getInstance().imageLoader.displayImage(url, imageView, MyApplication.getInstance().imageOptions, new ImageLoadingListener() {
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
			@Override
			public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
				// Only a completed load that has a bitmap changes the scale type; cancelled or
				// failed loads keep the starting one.
				if (loadedImage != null && view != null) {
					ImageView imageView = (ImageView)view;
					imageView.setScaleType(scaleType);
				}
			}
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
		});
	}
	
	// Keeps the indicator dots in step with the selected page, and remembers the last scroll state
	// so onPageScrolled can tell a finger drag from settling.
	final class PageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Latest state passed to onPageScrollStateChanged, or the idle value set after a launch.
		 */
		int scrollState;
		@Override
		public void onPageSelected(int page) {
			// 设置图片滚动指示点背景变为选中状态
			for (int i = 0; i < dotViews.length; i++) {
				dotViews[page].setBackgroundResource(R.drawable.ad_radio_checked);
				if (page != i) {
					dotViews[i].setBackgroundResource(R.drawable.ad_radio_normal2);
				}
			}
		}
		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels) {
			// 在最后一页继续拖动时打开图文详情
			if (position == dotViews.length - 1 && position != 0 && scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
				// Opens only when both id and uid are present and non-empty. The position != 0
				// test means a single-image pager never launches; with three images, dragging past
				// index 2 does.
				if(goodsInfo != null && goodsInfo.get("id") != null && !goodsInfo.get("id").equals("") && goodsInfo.get("uid") != null && !goodsInfo.get("uid").equals("")){
					Intent intent = new Intent();
					intent.setClass(GoodsDetailsActivity.this, HtmlGraphicDetailsActivity.class);
					intent.putExtra("uid", goodsInfo.get("uid").toString());
					intent.putExtra("id", goodsInfo.get("id").toString());
					GoodsDetailsActivity.this.startActivity(intent);
					// One launch a drag: the rest of this drag no longer counts as dragging.
					scrollState = ViewPager.SCROLL_STATE_IDLE;
				}
			}
		}
		@Override
		public void onPageScrollStateChanged(int state) {
			// 0 表示空闲，1 表示正在拖动，2 表示正在自动滑动
			scrollState = state;

		}
	}
	
	// Serves a fixed list of prebuilt views. Each position's view is added when instantiated and
	// removed when destroyed, and the view itself is the key object, matched by identity in
	// isViewFromObject.
	final class ImagePagerAdapter extends PagerAdapter {
		List<View> pages = null;
		public ImagePagerAdapter(List<View> datas) {
			this.pages = datas;
		}
		@Override
		public Object instantiateItem(View container, final int position) {
			((ViewPager) container).addView(pages.get(position), 0);
			
			// Setting a listener, even an empty one, marks the page clickable, so the page view
			// takes taps on its image.
			pages.get(position).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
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

	// Rebuilds imageViews with one ImageView per URL; null or empty URLs give an empty list and an
	// empty adapter. The new adapter is created here but not attached to viewPager.
	final void setupImagePager(){
		if(imageViews != null){
			imageViews = null;
		}
		imageViews = new ArrayList<View>();
		
		if (imageUrls != null && imageUrls.size() != 0 && !imageUrls.equals("")) {
			for (int i = 0; i < imageUrls.size(); i++) {
				ImageView imageView = new ImageView(this);
				imageView.setScaleType(ScaleType.FIT_XY);
				loadImage(imageUrls.get(i), imageView,ScaleType.FIT_CENTER);
				imageViews.add(imageView);
			}
		}
		
		imagePagerAdapter = new ImagePagerAdapter(imageViews);
	}
	// Empties the indicator group, then adds one 10 by 10 pixel dot with 5-pixel side margins for
	// each image view, the first one checked. It reads imageViews, so setupImagePager must run
	// first.
	final void setupDots() {
		// 获得滚动轮播指示点布局对象
		ViewGroup group = (ViewGroup) findViewById(R.id.viewGroup);
		if(group != null){
			group.removeAllViews();
		}
		// 生成若干小点放入指示点布局中
		if(dotViews != null){
			dotViews = null;
		}
		// The dot count equals the page count, and the page listener indexes this array by page
		// position.
		dotViews = new ImageView[imageViews.size()];
		for (int i = 0; i < imageViews.size(); i++) {
			dotView = new ImageView(this);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(10, 10);
			// 点的布局
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutParams);
			params.setMargins(5, 0, 5, 0);
			dotView.setLayoutParams(params);
			dotViews[i] = dotView;
			if (i == 0) {
				// 默认第一页为选中状态
				dotViews[i].setBackgroundResource(R.drawable.ad_radio_checked);
			} else {
				// 非选中状态
				dotViews[i].setBackgroundResource(R.drawable.ad_radio_normal2);
			}
			group.addView(dotViews[i]);
		}
	}
	
	/**
	 * 获取商品详情
	 */
	public void loadGoodsInfo(ViewGroup blockingView,String id,boolean needLogin) {
		// Example: gid "42" gives {request: "GINFO", param: {mid: AppConfig.mid, gid: "42"}},
		// serialized to JSON.
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.mid);
		param.put("gid", id);
		
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("request", "GINFO");
		request.put("param", param);
		
		String req = JsonUtil.toJson(request);
		// Empty tag, and the callback gets both this activity and the task.
		GoodsInfoTask goodsInfoTask = new GoodsInfoTask("", this, blockingView, req);
		goodsInfoTask.execute(new GoodsInfoCallback(this, goodsInfoTask));
    }
	
	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.left_return_btn:
			ViewUtil.scaleView(leftReturnBtn,0.75f);
			if(loadingDialog != null){
				loadingDialog.dismiss();
			}
			finish();
			break;
		
		case R.id.right_share_btn:
			ViewUtil.scaleView(shareBtn,0.75f);
			// The share strings stay empty until details fill them.
			ShareUtil.share(this, shareTitle,shareContent, shareUrl);
			break;

		case R.id.kefu:
			ViewUtil.scaleView(kefuBtn,0.75f);
			// Address order: the service address if non-empty, else the user's stored address,
			// else empty.
			String address = "";
			if(serviceAddress != null && !serviceAddress.equals("")){
				address = serviceAddress;
			}else{
				if(AppState.userInfo != null && AppState.userInfo.size() != 0 && AppState.userInfo.get("address")!=null && !AppState.userInfo.get("address").equals("")){
					address = AppState.userInfo.get("address");
				}
			}
			// Phone follows the same order. Example: empty servicePhone and a stored user phone
			// "123" show "123"; with neither, an empty phone is shown.
			ViewUtil.showServiceDialog(this, (servicePhone != null && !servicePhone.equals("")) ? servicePhone : (AppState.userInfo != null && AppState.userInfo.size() != 0 && AppState.userInfo.get("phone")!=null && !AppState.userInfo.get("phone").equals("")) ? AppState.userInfo.get("phone") : "" , address);
			break;

		case R.id.store_name:
			// Needs loaded goods with a non-empty uid and shop_name; otherwise the tap does
			// nothing, not even the scale animation.
			if(goodsInfo != null && !goodsInfo.equals("") && goodsInfo.get("uid") != null && !goodsInfo.get("uid").equals("") && goodsInfo.get("shop_name") != null && !goodsInfo.get("shop_name").equals("")){
				ViewUtil.scaleView(storeNameView,0.95f);
				
				// AppConfig.uid ends up as this shop's uid in both branches, before
				// HomeStoreActivity opens.
				if(AppConfig.uid != null && !AppConfig.uid.equals("")){
					AppConfig.uid = "";
					AppConfig.uid = goodsInfo.get("uid").toString();
				}else{
					AppConfig.uid = goodsInfo.get("uid").toString();
				}
				
				intent = new Intent(GoodsDetailsActivity.this, HomeStoreActivity.class);
				intent.putExtra("FROM_LAY", "HOMESHOP");
				intent.putExtra("store_name", goodsInfo.get("shop_name").toString());
				startActivity(intent);
				// This screen closes after opening the shop page.
				finish();
			}
			break;
			
		case R.id.graphic_details:
			ViewUtil.scaleView(graphicDetailsView,0.75f);
			if(goodsInfo != null && goodsInfo.get("id") != null && !goodsInfo.get("id").equals("") && goodsInfo.get("uid") != null && !goodsInfo.get("uid").equals("")){
				intent = new Intent();
				intent.setClass(GoodsDetailsActivity.this, HtmlGraphicDetailsActivity.class);
				intent.putExtra("uid", goodsInfo.get("uid").toString());
				intent.putExtra("id", goodsInfo.get("id").toString());
				startActivity(intent);
			}
			break;
			
		case R.id.collection://只有登录的情况下才能收藏商品
			ViewUtil.scaleView(collectionBtn,0.75f);
			// A non-null, non-empty token counts as logged in; otherwise the login screen opens
			// tagged "GoodsDetails".
			if(AppState.userInfo != null && AppState.userInfo.get("token") != null && !(AppState.userInfo.get("token").length() == 0)){
				// Nothing to collect until the goods have loaded.
				if(goodsInfo == null){
					return;
				}
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("mid", AppConfig.mid);
				// Type "1" marks the favorite as a product.
				param.put("oid", goodsInfo.get("id").toString());
				param.put("type", "1");
				param.put("token", AppState.userInfo.get("token"));
				
				HashMap<String, Object> request = new HashMap<String, Object>();
				request.put("request", "AFAV");
				request.put("param", param);
				
				String req = JsonUtil.toJson(request);
				FavoriteAddTask favoriteGoodsTask = new FavoriteAddTask("", this, (ViewGroup)detailsLayout, req);
				// Only this activity goes to the callback; the task is not passed, unlike in the
				// info request.
				favoriteGoodsTask.execute(new FavoriteCallback(this));
			}else{
				intent = new Intent(this, LoginActivity.class);
				intent.putExtra("from", "GoodsDetails");
				startActivity(intent);
			}
			break;
			
		case R.id.addto_cart:
			ViewUtil.scaleView(addToCartBtn,0.85f);
			// Price is checked before stock, and both are checked before login, so a logged-out
			// user with unpriced goods sees the price toast rather than the login screen.
			if(price <= 0){
				Toast.makeText(this, getResources().getString(R.string.not_priced_nto_cart), Toast.LENGTH_LONG).show();
				return;
			}
			if(inventory<=0){
				Toast.makeText(GoodsDetailsActivity.this, getResources().getString(R.string.inventory_not_enough), Toast.LENGTH_LONG).show();
				return;
			}
			if(AppState.userInfo != null && AppState.userInfo.get("token") != null && AppState.userInfo.get("token").length()!=0){
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("mid", AppConfig.mid);
				// The cart entry names the shop by uid and the product by gid, plus the user's
				// token.
				param.put("uid", goodsInfo.get("uid").toString());
				param.put("gid", goodsInfo.get("id").toString());
				param.put("token", AppState.userInfo.get("token"));
				
				HashMap<String, Object> request = new HashMap<String, Object>();
				request.put("request", "ADDCAR");
				request.put("param", param);
				
				String req = JsonUtil.toJson(request);
				CartAddTask addCartTask = new CartAddTask("", this, (ViewGroup)detailsLayout, req);
				addCartTask.execute(new CartCallback(this));
			}else{
				intent = new Intent();
				intent.putExtra("from", "GoodsDetails");
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
			}
			break;
			
		case R.id.buy:
			ViewUtil.scaleView(buyBtn,0.85f);
			// Here login is checked first, and missing goods also lead to login; this login intent
			// carries no "from" extra.
			if(goodsInfo == null || AppState.userInfo == null || AppState.userInfo.get("token") == null || AppState.userInfo.get("token").length()==0){
				intent = new Intent();
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
				return;
			}
			// Only a price of exactly 0 is refused here, while the cart path refuses any price at
			// or below 0.
			if(price == 0){
				Toast.makeText(this, getResources().getString(R.string.toast_reminder_colourful10), Toast.LENGTH_LONG).show();
				return;
			}
			if(inventory<=0){
				Toast.makeText(this, getResources().getString(R.string.inventory_not_enough), Toast.LENGTH_LONG).show();
				return;
			}else{
				intent = new Intent(this, MyCheckOrderActivity.class);
				intent.putExtra("from", "GoodsDetails");
				intent.putExtra("id", goodsInfo.get("id").toString());
				// uid is sent as an empty string when it is absent or empty.
				if(!goodsInfo.equals("") && goodsInfo.get("uid") != null && !goodsInfo.get("uid").equals("")){
					intent.putExtra("uid", goodsInfo.get("uid").toString());
				}else{
					intent.putExtra("uid", "");
				}
				startActivity(intent);
				// The details screen closes once checkout opens.
				this.finish();
			}
			break;
			
		default:
			break;
		}
	}

}
