/*
 * Resolves the manifest's launcher activity through the package manager, checks that it is
 * HomeShopActivity, then starts it with that launcher intent against the stub server.
 */
package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import config.AppState;

public class LaunchTest extends ShopTestBase {

	@Test
	public void launcherStartsTheHomePageAgainstTheServer() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		assertEquals(HomeShopActivity.class.getName(), launcher.activityInfo.name);

		Robolectric.buildActivity(HomeShopActivity.class, main).setup();
		// The service info is the first request the home screen sends.
		waitFor(() -> AppState.serviceInfo != null);
		// ShopTestBase cleared serviceInfo before the test, so a value here shows this launch
		// fetched it, and the phone is whatever the served "service" data holds.
		assertEquals("400-800-1234", AppState.serviceInfo.get("phone"));
	}
}
