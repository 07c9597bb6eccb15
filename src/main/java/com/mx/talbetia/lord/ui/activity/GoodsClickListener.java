package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.content.Context;
import android.widget.RelativeLayout;
import java.util.ArrayList;
import model.DataMap;

// PLACEHOLDER: compiles only; its issue fills it.
public class GoodsClickListener implements View.OnClickListener {
	public GoodsClickListener(HomeStoreActivity a, ArrayList<DataMap<String, Object>> list, int num, RelativeLayout layout, Context context) {
	}

	@Override
	public void onClick(View v) {
	}
}
