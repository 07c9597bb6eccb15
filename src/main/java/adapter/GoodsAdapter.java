/*
 * Draws goods rows with image, name, and a price built from the currency string and shownPrice,
 * and opens the details screen for a tapped row. GoodsListAdapter reuses these rows unchanged.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mx.store12769.R;
import com.mx.talbetia.lord.ui.activity.GoodsDetailsActivity;
import com.mx.talbetia.lord.ui.view.ViewUtil;

import java.util.ArrayList;

import model.DataMap;

/**
 * Rows of goods: picture, name and price (dprice when it is set and not 0, else price). A row
 * opens GoodsDetailsActivity with its "gid".
 */
public class GoodsAdapter extends DataListAdapter {

	public GoodsAdapter(Activity activity, ArrayList<DataMap<String, Object>> list) {
		super(activity, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.goods_item, parent, false);
		}
		// The entry is captured when the row is bound, and a recycled row gets a new listener with
		// its new entry on the next call.
		final DataMap<String, Object> goods = list.get(position);
		ViewUtil.loadImage(String.valueOf(goods.get("picture")), (ImageView) convertView.findViewById(R.id.goods_item_pic),
				ImageView.ScaleType.CENTER_CROP);
		((TextView) convertView.findViewById(R.id.goods_item_name)).setText(String.valueOf(goods.get("name")));
		((TextView) convertView.findViewById(R.id.goods_item_price)).setText(activity.getString(R.string.currency_symbol)
				+ shownPrice(goods));
		convertView.setOnClickListener(v -> {
			Intent intent = new Intent(activity, GoodsDetailsActivity.class);
			// String.valueOf turns a Double id such as 7 into "7.0", and a missing id into "null".
			intent.putExtra("gid", String.valueOf(goods.get("id")));
			activity.startActivity(intent);
		});
		return convertView;
	}
}
