/*
 * Gives the store screen's goods lists their own adapter type, which draws and opens rows exactly
 * as GoodsAdapter does.
 */
package adapter;

import android.app.Activity;

import java.util.ArrayList;

import model.DataMap;

/**
 * The store's goods lists: the same rows as GoodsAdapter.
 */
public class GoodsListAdapter extends GoodsAdapter {

	public GoodsListAdapter(Activity activity, ArrayList<DataMap<String, Object>> list) {
		super(activity, list);
	}
}
