/*
 * Loads one picture synchronously through the application's shared image loader, which
 * MyApplication must already have initialised.
 */
package com.mx.talbetia.lord.common.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.mx.talbetia.lord.common.exception.MyApplication;

import java.util.concurrent.FutureTask;

public class ImageUtil {

	/**
	 * The picture at url as a bitmap, or null when it yields none. Callers run on the UI thread, so
	 * the loading runs on a thread of its own while they wait.
	 */
	public static Bitmap getBitmap(final String url, Context context) {
		FutureTask<Bitmap> load = new FutureTask<Bitmap>(() -> MyApplication.getInstance().imageLoader.loadImageSync(url));
		new Thread(load).start();
		try {
			// The get call blocks the calling thread until the load ends; any failure or
			// interruption returns null.
			return load.get();
		} catch (Exception e) {
			return null;
		}
	}
}
