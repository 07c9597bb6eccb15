/*
 * Drives the goods details screen from one goods info reply. The constructor opens a loading
 * dialog that both outcomes close, and onSuccess copies the reply's fields into
 * GoodsDetailsActivity's fields and views. price, inventory, the service phone and address and the
 * share texts are kept on the activity for its other parts to read. The image pager is set up
 * last, after imageUrls is taken from "pictures".
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.ImageView.ScaleType;

import com.mx.store12769.R;
import com.mx.talbetia.lord.ui.view.LoadingDialog;
import com.mx.talbetia.lord.ui.view.ViewUtil;

import java.util.ArrayList;

import callback.RequestCallback;
import goods.GoodsInfoTask;
import model.DataMap;

/**
 * Shows the loading dialog while GINFO runs; the reply becomes goodsInfo and fills the details
 * screen, its pictures the image pager.
 */
public class GoodsInfoCallback implements RequestCallback {
	private final GoodsDetailsActivity a;

	public GoodsInfoCallback(GoodsDetailsActivity a, GoodsInfoTask task) {
		this.a = a;
		// The dialog is up as soon as the callback exists; onSuccess and onFailure each dismiss
		// it.
		a.loadingDialog = new LoadingDialog(a);
		a.loadingDialog.show();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		a.loadingDialog.dismiss();
		DataMap<String, Object> info = (DataMap<String, Object>) result;
		a.goodsInfo = info;
		String currency = a.getString(R.string.currency_symbol);
		float price = Float.parseFloat(info.get("price").toString());
		float dprice = Float.parseFloat(info.get("dprice").toString());
		// The price shown and charged is the discount price when there is one.
		a.price = dprice != 0 ? dprice : price;
		a.inventory = Float.parseFloat(info.get("stock").toString());
		a.goodsNameView.setText(info.get("name").toString());
		// Example: price 120 with dprice 99 shows 99 and a struck-through 120; dprice 0 shows 120
		// and hides the struck price.
		a.priceView.setText(currency + a.priceFormat.format(a.price));
		a.originalPriceView.setText(currency + a.priceFormat.format(price));
		a.originalPriceView.getPaint().setStrikeThruText(true);
		a.originalPriceView.setVisibility(dprice != 0 ? View.VISIBLE : View.GONE);
		a.salesView.setText(a.getString(R.string.goods_sales, info.get("sales")));
		a.amountView.setText(a.getString(R.string.goods_stock, info.get("stock")));
		// The sold-out labels show when the stock parses to zero or less.
		a.soldLabels.setVisibility(a.inventory <= 0 ? View.VISIBLE : View.GONE);
		a.storeNameView.setText(info.get("shop_name").toString());
		ViewUtil.loadImage(info.get("shop_pic").toString(), a.storeLogo, ScaleType.FIT_CENTER);
		String warranty = info.get("warranty").toString();
		a.warrantyDateView.setText(warranty);
		// An empty warranty string hides the whole warranty row.
		a.warrantyLayout.setVisibility(warranty.length() != 0 ? View.VISIBLE : View.GONE);
		a.detailInfoView.setText(info.get("details").toString());
		// Without endtime the countdown row keeps whatever visibility it had.
		if (info.get("endtime") != null) {
			// endtime is compared with the clock in milliseconds and divided by 1000 for whole
			// seconds left; e.g. an endtime 90 000 ms ahead of now gives 90, and a past endtime
			// gives a negative count.
			long left = (Long.parseLong(info.get("endtime").toString()) - System.currentTimeMillis()) / 1000;
			StartEarlyHandler.showTimeLeft(left, a.startEarlyDay, a.startEarlyHour, a.startEarlyMinute, a.startEarlySecond);
			a.startEarlyLayout.setVisibility(View.VISIBLE);
		}
		a.servicePhone = info.get("phone").toString();
		a.serviceAddress = info.get("address").toString();
		a.shareTitle = info.get("name").toString();
		a.shareContent = info.get("details").toString();
		a.shareUrl = info.get("share_url").toString();

		a.imageUrls = (ArrayList<String>) info.get("pictures");
		a.setupImagePager();
		a.viewPager.setAdapter(a.imagePagerAdapter);
		a.setupDots();
		// The page listener is an inner instance bound to this activity and is attached after the
		// adapter.
		a.viewPager.setOnPageChangeListener(a.new PageChangeListener());
	}

	@Override
	public void onFailure(String message) {
		a.loadingDialog.dismiss();
	}
}
