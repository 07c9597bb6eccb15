package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import model.DataMap;

// PLACEHOLDER: compiles only; its issue fills it.
public class CategoryListAdapter extends BaseAdapter {
	public CategoryListAdapter(Activity activity, ArrayList<DataMap<String, Object>> list) {
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
