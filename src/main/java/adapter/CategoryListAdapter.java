/*
 * Lists category names as plain text rows and colours the row at selected to mark the current
 * choice.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mx.store12769.R;

import java.util.ArrayList;

import model.DataMap;

/**
 * Category names on the category page's left. The row at selected (the tapped category, the first
 * until one is tapped) is drawn in the highlight colour.
 */
public class CategoryListAdapter extends DataListAdapter {
	/**
	 * The category page sets this field; as an int it starts at 0, the first row. The adapter must
	 * be notified after a change for the colours to update.
	 */
	public int selected;

	public CategoryListAdapter(Activity activity, ArrayList<DataMap<String, Object>> list) {
		super(activity, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row layout's root is the TextView itself, so a recycled view is cast directly.
		TextView name = (TextView) (convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.category_item, parent, false));
		name.setText(String.valueOf(list.get(position).get("name")));
		name.setTextColor(position == selected ? 0xff66d5de : 0xff333333);
		return name;
	}
}
