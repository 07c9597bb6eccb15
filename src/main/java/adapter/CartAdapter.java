/*
 * Draws the cart's rows and, in edit mode, the marks the user sets on them. The marks live in
 * AppState.cartStates keyed by row position, so they survive row recycling. Each tap on a mark
 * also posts a message to the page's handler, which keeps the set of marked cart ids used for
 * removal.
 */
package adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.mx.store12769.R;
import com.mx.talbetia.lord.ui.view.ViewUtil;

import java.util.ArrayList;

import config.AppState;
import model.DataMap;

/**
 * Cart rows: picture, name, price (dprice when set and not 0) and count. In edit mode each row
 * shows a mark, kept in AppState.cartStates by position; each change goes to handler as what 1
 * (marked) or 0 with the row's cart id as obj.
 */
public class CartAdapter extends DataListAdapter {
	private final Handler handler;
	/** Switched by the cart's editor button. */
	public boolean editing = false;

	public CartAdapter(Activity activity, ArrayList<DataMap<String, Object>> list, Handler handler) {
		super(activity, list);
		this.handler = handler;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.cart_item, parent, false);
		}
		final DataMap<String, Object> goods = list.get(position);
		ViewUtil.loadImage(String.valueOf(goods.get("picture")), (ImageView) convertView.findViewById(R.id.cart_item_pic),
				ImageView.ScaleType.CENTER_CROP);
		((TextView) convertView.findViewById(R.id.cart_item_name)).setText(String.valueOf(goods.get("name")));
		((TextView) convertView.findViewById(R.id.cart_item_price)).setText(activity.getString(R.string.currency_symbol)
				+ shownPrice(goods) + " x" + goods.get("num"));
		CheckBox mark = (CheckBox) convertView.findViewById(R.id.cart_item_mark);
		// The mark shows only while editing; toggling editing is followed by notifyDataSetChanged,
		// which redraws every row with the matching visibility.
		mark.setVisibility(editing ? View.VISIBLE : View.GONE);
		// A position with no stored state counts as unmarked, because Boolean.TRUE.equals returns
		// false for null.
		mark.setChecked(Boolean.TRUE.equals(AppState.cartStates.get(position)));
		mark.setOnClickListener(v -> {
			boolean marked = ((CheckBox) v).isChecked();
			AppState.cartStates.put(position, marked);
			// Example: checking the row whose id is "42" sends what 1 with obj "42", and
			// unchecking it sends what 0 with the same obj.
			handler.obtainMessage(marked ? 1 : 0, String.valueOf(goods.get("id"))).sendToTarget();
		});
		return convertView;
	}
}
