/*
 * Image loader callback used by HomeShopActivity to give a loaded picture its target scale type.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Applies the scale type once the picture has loaded, so placeholders keep their own.
 */
public class ImageLoadListener extends SimpleImageLoadingListener {
	private final ImageView.ScaleType scaleType;

	public ImageLoadListener(HomeShopActivity a, ImageView.ScaleType scaleType) {
		this.scaleType = scaleType;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap or view leaves the view as it is; the cast takes the view passed in to be
		// an ImageView.
		if (loadedImage != null && view != null) {
			((ImageView) view).setScaleType(scaleType);
		}
	}
}
