/*
 * Reply handler for the category list, shared by the home page and the category page of
 * HomeShopActivity; action picks which one is filled. Both paths write a.categoryList, which
 * CategoryItemClickListener later indexes by the tapped position.
 */
package com.mx.talbetia.lord.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mx.store12769.R;

import java.util.ArrayList;

import adapter.CategoryListAdapter;
import callback.RequestCallback;
import model.DataMap;
import task.MallTypeTask;

/**
 * The MALLTYPE reply becomes categoryList. Action "HomePage" fills the five hot-market cells;
 * "MallType" fills the category page's list and loads the first category's sub-categories.
 */
public class MallTypeCallback implements RequestCallback {
	private final HomeShopActivity a;
	private final String action;

	public MallTypeCallback(HomeShopActivity a, MallTypeTask task, String action) {
		this.a = a;
		this.action = action;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		a.categoryList = (ArrayList<DataMap<String, Object>>) result;
		int size = a.categoryList.size();
		if (action.equals("HomePage")) {
			TextView[] names = { a.hotMarketName1, a.hotMarketName2, a.hotMarketName3, a.hotMarketName4, a.hotMarketName5 };
			TextView[] describes = { a.hotMarketDescribe1, a.hotMarketDescribe2, a.hotMarketDescribe3, a.hotMarketDescribe4, a.hotMarketDescribe5 };
			ImageView[] logos = { a.hotMarketLog1, a.hotMarketLog2, a.hotMarketLog3, a.hotMarketLog4, a.hotMarketLog5 };
			// Math.min covers fewer than five categories: three fill cells 0 to 2 and leave the
			// last two as they were, and categories past the fifth are not shown here.
			for (int i = 0; i < Math.min(5, size); i++) {
				a.bindItemDetail(i, names[i], describes[i], logos[i], a.categoryList);
			}
		} else if (size != 0) {
			a.categoryAdapter = new CategoryListAdapter(a, a.categoryList);
			a.categoryListView.setAdapter(a.categoryAdapter);
			a.categoryListView.setOnItemClickListener(new CategoryItemClickListener(
					(HomeShopActivity.MainPagerAdapter) ((ViewPager) a.findViewById(R.id.pager)).getAdapter()));
			// true marks this as the initial load of the first category, unlike the false a tap
			// passes.
			a.loadCategoryDetail(true, a.categoryList.get(0).get("id").toString());
		}
	}

	@Override
	public void onFailure(String message) {
	}
}
