/*
 * Dialog button handler that lets the user choose the avatar from the picture gallery.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * The avatar dialog's photo button asks the platform's picture picker; the picked picture comes
 * back through HomeShopActivity.onActivityResult.
 */
public class PhotoPictureClickListener implements DialogInterface.OnClickListener {

	public PhotoPictureClickListener(HomeShopActivity.MyCenterClickListener listener) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// CameraPictureClickListener.activity finds the activity from the dialog; request code 2
		// comes back with the result so the receiver can tell a gallery pick apart.
		CameraPictureClickListener.activity(dialog).startActivityForResult(
				new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
	}
}
