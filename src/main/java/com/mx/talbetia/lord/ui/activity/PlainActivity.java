/*
 * Base for screens that show only the title bar; the subclasses in this package add nothing to it.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mx.store12769.R;

/**
 * A screen that shows only the common title bar with its label; the back button closes it.
 */
public class PlainActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_bar);
		((TextView) findViewById(R.id.the_title)).setText(getTitle());
		findViewById(R.id.left_return_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view given this listener, so any click here finishes.
		finish();
	}
}
