/*
 * Handles a tap on one recommended goods cell of the store page: the cell shrinks to 95% as
 * feedback and GoodsDetailsActivity opens with the goods id as the "gid" extra.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mx.talbetia.lord.ui.view.ViewUtil;

import java.util.ArrayList;

import model.DataMap;

/**
 * A recommended cell: opens GoodsDetailsActivity for goods num of list.
 */
public class GoodsClickListener implements View.OnClickListener {
	private final HomeStoreActivity a;
	private final ArrayList<DataMap<String, Object>> list;
	private final int num;
	private final RelativeLayout layout;

	public GoodsClickListener(HomeStoreActivity a, ArrayList<DataMap<String, Object>> list, int num, RelativeLayout layout, Context context) {
		this.a = a;
		this.list = list;
		this.num = num;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		ViewUtil.scaleView(layout, 0.95f);
		Intent intent = new Intent(a, GoodsDetailsActivity.class);
		// The id is read at tap time, so it follows whatever list holds at position num then.
		intent.putExtra("gid", list.get(num).get("id").toString());
		a.startActivity(intent);
	}
}
