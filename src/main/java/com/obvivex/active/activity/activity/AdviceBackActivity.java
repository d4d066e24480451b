/*
 * A feedback screen: a tap on submit reads the text box and posts its content to the server. Text
 * that is empty or only whitespace is refused with a toast and sends nothing. While the request
 * runs, the top alert shows a submitting text. Every outcome clears that alert, then thanks the
 * user and closes, shows the server's message, or reports a network failure.
 */
package com.obvivex.active.activity.activity;

import android.view.View;
import android.widget.EditText;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.httplibrary.RequestCallback;
import com.obvivex.httplibrary.request.RequestParams;

/**
 * 意见反馈: the user's feedback is sent to the server; an empty one is refused.
 */
public class AdviceBackActivity extends BaseActivity implements View.OnClickListener {

	private EditText contentEdit;

	@Override
	public int getLayoutId() {
		return R.layout.activity_advice_back;
	}

	@Override
	public void initViews() {
		contentEdit = (EditText) findViewById(R.id.advice_content);
		findViewById(R.id.advice_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Trimming makes whitespace-only input count as empty, so "   " becomes "" and is refused
		// below without any request.
		String content = contentEdit.getText().toString().trim();
		if (content.length() == 0) {
			showToast(getString(R.string.advice_empty));
			return;
		}
		RequestParams params = new RequestParams(true);
		params.put("Content", content);
		HttpUtils.post(this, "http://api.service.example:8088/api/User/AddAdvice", params, JsonParser.getParser(),
				new RequestCallback<BaseListModel>() {
					@Override
					protected void onStart() {
						showLoading(getString(R.string.submiting));
					}

					@Override
					protected void onSuccess(BaseListModel result) {
						// onStart put the submitting text in the top alert, so both outcomes
						// dismiss it first.
						dismissTopAlert();
						if (result.isSuccess()) {
							showToast(getString(R.string.advice_thanks));
							// The screen closes only on the server's success, so after a refusal
							// the typed text stays for another try.
							finish();
						} else {
							showToast(result.getMessage());
						}
					}

					@Override
					protected void onFailure(Throwable error, String msg) {
						dismissTopAlert();
						showToast(getString(R.string.network_failure));
					}
				});
	}
}
