package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.content.Context;
import java.util.ArrayList;
import model.DataMap;

// PLACEHOLDER: compiles only; its issue fills it.
public class CategoryClickListener implements View.OnClickListener {
	public CategoryClickListener(HomeStoreActivity a, ArrayList<DataMap<String, Object>> items, int index, View view, Context context) {
	}

	@Override
	public void onClick(View v) {
	}
}
