/*
 * Lets the user type a search keyword and hands it back to the calling screen. Tapping the button
 * trims the input and shows a prompt if it is empty. Otherwise it returns the text with RESULT_OK
 * and closes.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.obvivex.active.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.util.StringUtil;

public class SearchActivity extends BaseActivity {
	private ImageButton mSearch_clear;
	private EditText mQuery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSearch_clear = (ImageButton) this.findViewById(R.id.search_clear);
		mQuery = (EditText) this.findViewById(R.id.query);
		mSearch_clear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (StringUtil.isNull(mQuery.getText().toString().trim())) {
					showToast("请输入关键字");
				} else {
					Bundle bundle = new Bundle();
					// The keyword is stored under the key "keywprd" as spelled, so the receiving
					// screen must read that exact key.
					bundle.putString("keywprd", mQuery.getText().toString().trim());
					// 要在调用 finish 前设置 result
					setResult(RESULT_OK, new Intent().putExtras(bundle));
					finish();
				}
			}

		});
	}

	@Override
	public void LoadingData() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_search;
	}
}
