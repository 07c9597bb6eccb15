/*
 * Reply handler for the brand street on HomeShopActivity; the list is kept on the activity as
 * brandStreetList.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import callback.RequestCallback;
import model.DataMap;
import task.ShopListTask;

/**
 * The SHOPLIST reply becomes brandStreetList and fills the brand street: seven logos, of which the
 * second and third also show their shop's name.
 */
public class ShopListCallback implements RequestCallback {
	private final HomeShopActivity a;

	public ShopListCallback(HomeShopActivity a, ShopListTask task) {
		this.a = a;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		a.brandStreetList = (ArrayList<DataMap<String, Object>>) result;
		ImageView[] logos = { a.brandStreetLog1, a.brandStreetLog2, a.brandStreetLog3, a.brandStreetLog4,
				a.brandStreetLog5, a.brandStreetLog6, a.brandStreetLog7 };
		// Logos without a name get a title view that is never shown.
		TextView none = new TextView(a);
		// The arrays line up by index, so names[i] belongs to logos[i]; only indices 1 and 2 hold
		// real name views.
		TextView[] names = { none, a.brandStreetName2, a.brandStreetName3, none, none, none, none };
		// Math.min stops at seven logos or the list's end, whichever comes first; e.g. five shops
		// fill logos one to five.
		for (int i = 0; i < Math.min(logos.length, a.brandStreetList.size()); i++) {
			a.bindItemImage(i, logos[i], names[i], a.brandStreetList);
		}
	}

	@Override
	public void onFailure(String message) {
	}
}
