/*
 * Supplies one row per shop entry to a list: the row shows the entry's "pic" image and its
 * "app_name" text, and a tap hands the row position, the whole list and the key "HOMESHOP" to
 * ActivityLauncher, which opens HomeStoreActivity.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mx.store12769.R;
import com.mx.talbetia.lord.ui.activity.HomeStoreActivity;
import com.mx.talbetia.lord.ui.view.ActivityLauncher;
import com.mx.talbetia.lord.ui.view.ViewUtil;

import java.util.ArrayList;

import model.DataMap;

/**
 * Rows of shops: picture and name. A row opens that shop's store.
 */
public class BrandShopAdapter extends DataListAdapter {

	public BrandShopAdapter(Activity activity, ArrayList<DataMap<String, Object>> list) {
		super(activity, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only refilled below, so every field must be set again on
		// each call.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.shop_item, parent, false);
		}
		ViewUtil.loadImage(String.valueOf(list.get(position).get("pic")), (ImageView) convertView.findViewById(R.id.shop_item_pic),
				ImageView.ScaleType.CENTER_CROP);
		((TextView) convertView.findViewById(R.id.shop_item_name)).setText(String.valueOf(list.get(position).get("app_name")));
		// The listener is set again on each call because a recycled row would otherwise keep the
		// position it was first drawn for.
		convertView.setOnClickListener(v -> ActivityLauncher.launch(position, activity, HomeStoreActivity.class, "HOMESHOP", list));
		return convertView;
	}
}
