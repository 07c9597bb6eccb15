package com.mx.talbetia.lord.ui.activity;

import android.app.Activity;

/**
 * The app's screens; each draws its own title bar.
 */
public class BaseActivity extends Activity {
}
