/*
 * Login screen: checks the two fields, sends a LOGIN request and, on success, stores the user and
 * closes. The body is a map with "request" and a "param" map of mid, phone and password,
 * serialised by JsonUtil and sent by HttpTask with the login layout as its host view. The reply is
 * copied into AppState.userInfo as String values by MallServiceCallback.asStrings.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mx.store12769.R;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.common.util.PreferenceHelper;

import java.util.HashMap;

import callback.RequestCallback;
import config.AppConfig;
import config.AppState;
import http.HttpTask;

/**
 * Logs a user in with phone and password. On success the reply's user (with its "token") is kept
 * in AppState.userInfo and the phone under "phone_account", and the screen closes.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private EditText phoneEdit;
	private EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_lay);
		((TextView) findViewById(R.id.the_title)).setText(R.string.the_login);
		phoneEdit = (EditText) findViewById(R.id.login_phone);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.left_return_btn).setOnClickListener(this);
		findViewById(R.id.login_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this listener; the back button closes without any check.
		if (v.getId() == R.id.left_return_btn) {
			finish();
			return;
		}
		// Only the phone is trimmed; the password is sent exactly as typed, spaces included. phone
		// is final so the anonymous callback can read it.
		final String phone = phoneEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		// Either field empty stops here with a toast and no request.
		if (phone.length() == 0 || password.length() == 0) {
			Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.mid);
		param.put("phone", phone);
		param.put("password", password);
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("request", "LOGIN");
		request.put("param", param);
		new HttpTask("", this, (ViewGroup) findViewById(R.id.login_lay), JsonUtil.toJson(request)).execute(new RequestCallback() {
			@Override
			public void onSuccess(Object result) {
				AppState.userInfo = MallServiceCallback.asStrings(result);
				// apply() writes the phone to preferences in the background, after userInfo is
				// already set.
				PreferenceHelper.getInstance().getPreferences().edit().putString("phone_account", phone).apply();
				finish();
			}

			@Override
			public void onFailure(String message) {
				// A null message falls back to the generic login_failed text.
				Toast.makeText(LoginActivity.this, message != null ? message : getString(R.string.login_failed),
						Toast.LENGTH_SHORT).show();
			}
		});
	}
}
