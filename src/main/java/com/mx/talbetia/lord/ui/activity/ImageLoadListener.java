package com.mx.talbetia.lord.ui.activity;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import android.widget.ImageView;

// PLACEHOLDER: compiles only; its issue fills it.
public class ImageLoadListener extends SimpleImageLoadingListener {
	public ImageLoadListener(HomeShopActivity a, ImageView.ScaleType scaleType) {
	}
}
