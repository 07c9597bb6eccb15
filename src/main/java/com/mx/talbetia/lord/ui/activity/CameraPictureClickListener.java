/*
 * Gets a new avatar picture and keeps it. The camera button starts the capture with request code
 * 1. When the result reaches HomeShopActivity, showHeadPicture takes the camera's bitmap or reads
 * the picked image, then scales, shows and saves it.
 */
package com.mx.talbetia.lord.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Base64;

import com.mx.talbetia.lord.common.util.PreferenceHelper;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;

/**
 * The avatar dialog's camera button asks the platform's camera for a picture. What comes back
 * reaches showHeadPicture through HomeShopActivity.onActivityResult.
 */
public class CameraPictureClickListener implements DialogInterface.OnClickListener {

	public CameraPictureClickListener(HomeShopActivity.MyCenterClickListener listener) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity(dialog).startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
	}

	/** The activity under the dialog's themed context. */
	static Activity activity(DialogInterface dialog) {
		Context context = ((Dialog) dialog).getContext();
		// A dialog's context is usually a themed wrapper around the activity, so base contexts are
		// unwrapped until the activity is reached.
		while (!(context instanceof Activity)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return (Activity) context;
	}

	/**
	 * Shows the camera's picture ("data") or the picked one (its uri) in the head image and stores
	 * it as Base64 under "HeadPortrait", where onStart reads it.
	 */
	static void showHeadPicture(HomeShopActivity a, Intent data) {
		Bitmap bitmap = data.getParcelableExtra("data");
		try {
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeStream(a.getContentResolver().openInputStream(data.getData()));
			}
		} catch (FileNotFoundException e) {
			// If the uri cannot be opened, the current head image and the stored preference stay
			// unchanged.
			return;
		}
		// A picked photo can be many megapixels; the head needs a small one.
		bitmap = Bitmap.createScaledBitmap(bitmap, 200, 200 * bitmap.getHeight() / bitmap.getWidth(), true);
		a.myHeadImage.setImageBitmap(bitmap);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		PreferenceHelper.getInstance().getPreferences().edit()
				.putString("HeadPortrait", Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)).apply();
	}
}
