/*
 * Fills a list of sub-category entries with each entry's "picture" and "name". A tap passes the
 * row position, the list and the key "CATEGORY" to ActivityLauncher, which opens
 * ProductListActivity.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mx.store12769.R;
import com.mx.talbetia.lord.ui.activity.ProductListActivity;
import com.mx.talbetia.lord.ui.view.ActivityLauncher;
import com.mx.talbetia.lord.ui.view.ViewUtil;

import java.util.ArrayList;

import model.DataMap;

/**
 * Sub-category rows: picture and name. A row opens ProductListActivity with its "id".
 */
public class CategoryDetailAdapter extends DataListAdapter {

	public CategoryDetailAdapter(Activity activity, ArrayList<DataMap<String, Object>> list) {
		super(activity, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is inflated only when the list has none to recycle.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.category_detail_item, parent, false);
		}
		ViewUtil.loadImage(String.valueOf(list.get(position).get("picture")),
				(ImageView) convertView.findViewById(R.id.category_detail_pic), ImageView.ScaleType.CENTER_CROP);
		((TextView) convertView.findViewById(R.id.category_detail_name)).setText(String.valueOf(list.get(position).get("name")));
		// The listener is rebound on every call so that a recycled row opens the entry now at this
		// position, not the one it first showed.
		convertView.setOnClickListener(v -> ActivityLauncher.launch(position, activity, ProductListActivity.class, "CATEGORY", list));
		return convertView;
	}
}
