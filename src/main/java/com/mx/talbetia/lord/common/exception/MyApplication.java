/*
 * Sets up process-wide services when the app starts. It registers itself as the reachable
 * instance, initialises the preferences, and configures the shared Universal Image Loader. The
 * loader's options show a no-picture drawable for empty or failed URIs and cache images in memory
 * and on disk.
 */
package com.mx.talbetia.lord.common.exception;

import android.app.Application;

import com.mx.store12769.R;
import com.mx.talbetia.lord.common.util.PreferenceHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: sets up the shared image loader and the preferences.
 */
public class MyApplication extends Application {
	private static MyApplication instance;

	public ImageLoader imageLoader;
	public DisplayImageOptions imageOptions;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// This is set first, so getInstance returns null only until onCreate runs.
		instance = this;
		PreferenceHelper.init(this);
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.no_picture)
				.showImageOnFail(R.drawable.no_picture)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}
}
