package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

// PLACEHOLDER: compiles only; its issue fills it.
public class CameraPictureClickListener implements DialogInterface.OnClickListener {
	public CameraPictureClickListener(HomeShopActivity.MyCenterClickListener listener) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
