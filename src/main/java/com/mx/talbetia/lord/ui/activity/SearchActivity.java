/*
 * Search entry screen: collects a keyword by typing or speech and opens CommonGoodsListActivity
 * with "from" and "wd" extras. Speech only fills the field; the user still picks goods or shops.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mx.store12769.R;

import java.util.ArrayList;

/**
 * Takes a keyword and opens the goods (from 1) or shop (from 2) results. Opened with from "B" it
 * first asks the speech recogniser for the keyword.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code that onActivityResult matches so only the recogniser's result fills the field.
	 */
	private static final int VOICE = 1;
	private EditText keywordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_lay);
		((TextView) findViewById(R.id.the_title)).setText(R.string.search);
		keywordEdit = (EditText) findViewById(R.id.search_keyword);
		findViewById(R.id.left_return_btn).setOnClickListener(this);
		findViewById(R.id.search_goods).setOnClickListener(this);
		findViewById(R.id.search_shops).setOnClickListener(this);
		// Calling equals on the literal keeps a missing extra (null) from throwing.
		if ("B".equals(getIntent().getStringExtra("from"))) {
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			startActivityForResult(intent, VOICE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed recognition leaves the field as it was.
		if (requestCode == VOICE && resultCode == RESULT_OK && data != null) {
			ArrayList<String> words = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			if (words != null && words.size() != 0) {
				// The recogniser lists its results best first, so the first replaces any text
				// typed.
				keywordEdit.setText(words.get(0));
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_return_btn) {
			finish();
			return;
		}
		String keyword = keywordEdit.getText().toString().trim();
		// A keyword of only spaces counts as empty after trim.
		if (keyword.length() == 0) {
			Toast.makeText(this, R.string.search_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(this, CommonGoodsListActivity.class);
		// Only the goods and shops buttons reach here, giving 1 and 2.
		intent.putExtra("from", v.getId() == R.id.search_goods ? 1 : 2);
		intent.putExtra("wd", keyword);
		startActivity(intent);
	}
}
