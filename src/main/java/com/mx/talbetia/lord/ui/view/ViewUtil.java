/*
 * Small UI helpers shared by the screens: a press animation, image loading through the
 * application's image loader, and the customer-service dialog that can dial its phone. Each is
 * static and works on the views or activity passed in.
 */
package com.mx.talbetia.lord.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.mx.store12769.R;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ViewUtil {

	/** Shrinks view to scale of its size and back, as a press. */
	public static void scaleView(View view, float scale) {
		// Scales around the view's centre, from full size to scale in both axes.
		ScaleAnimation animation = new ScaleAnimation(1f, scale, 1f, scale,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(100);
		// One reversed repeat plays the shrink then the grow back, 100 ms each, ending at full
		// size.
		animation.setRepeatCount(1);
		animation.setRepeatMode(Animation.REVERSE);
		view.startAnimation(animation);
	}

	/** Loads url into view with the application's loader; scaleType is applied once it shows. */
	public static void loadImage(String url, ImageView view, final ScaleType scaleType) {
		// Uses the loader and display options held by MyApplication for every call.
		MyApplication.getInstance().imageLoader.displayImage(url, view, MyApplication.getInstance().imageOptions,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						// The scale type changes only on a successful load, so a failed load keeps
						// the view's current type.
						if (loadedImage != null && view != null) {
							((ImageView) view).setScaleType(scaleType);
						}
					}
				});
	}

	/** The customer-service dialog: phone and address, and a button that dials the phone. */
	public static void showServiceDialog(final Activity activity, final String phone, String address) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.quick_service)
				.setMessage(phone + "\n" + address)
				.setPositiveButton(R.string.call, (dialog, which) -> {
					// With an empty phone the button only closes the dialog; otherwise it opens
					// the dialer with the number filled in, without placing the call.
					if (phone.length() != 0) {
						activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
