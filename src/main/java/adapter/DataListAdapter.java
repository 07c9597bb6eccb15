/*
 * Gives the shop adapters a shared base. It holds the activity used to inflate rows and the list
 * they draw, answers count and item lookups from that list, and works out the price a goods entry
 * shows.
 */
package adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import model.DataMap;

/**
 * Rows over a list of server entries; the subclasses draw them. The list is kept, not copied.
 */
public abstract class DataListAdapter extends BaseAdapter {
	protected final Activity activity;
	protected final ArrayList<DataMap<String, Object>> list;

	public DataListAdapter(Activity activity, ArrayList<DataMap<String, Object>> list) {
		this.activity = activity;
		// Because the list is shared, code that adds to it must then call notifyDataSetChanged, as
		// ActionCallback does.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so they do not stay with an entry when the list changes.
		return position;
	}

	/** The price a goods entry sells at: its "dprice" when set and not 0, else its "price". */
	protected static Object shownPrice(DataMap<String, Object> goods) {
		Object dprice = goods.get("dprice");
		// A dprice that is not numeric makes parseFloat throw NumberFormatException. Example: a
		// dprice of "0.00" parses to 0 and price is shown; a dprice of "9.5" is shown as is.
		boolean discounted = dprice != null && dprice.toString().length() != 0 && Float.parseFloat(dprice.toString()) != 0;
		return discounted ? dprice : goods.get("price");
	}
}
