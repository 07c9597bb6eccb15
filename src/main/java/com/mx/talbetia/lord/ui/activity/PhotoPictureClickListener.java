package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

// PLACEHOLDER: compiles only; its issue fills it.
public class PhotoPictureClickListener implements DialogInterface.OnClickListener {
	public PhotoPictureClickListener(HomeShopActivity.MyCenterClickListener listener) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
