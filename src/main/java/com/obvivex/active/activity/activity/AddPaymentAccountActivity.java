/*
 * Collects a phone number, a real name and a verification code for a new withdrawal account. The
 * code button sends the phone number, and once the server accepts, the button locks behind a
 * 60-second countdown. The submit button posts phone, name and code together. Both buttons share
 * onClick, which checks the phone first, so neither request goes out with a malformed number. The
 * countdown timer is the only state kept between calls, and it is cancelled both when it restarts
 * and in onDestroy.
 */
package com.obvivex.active.activity.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.httplibrary.RequestCallback;
import com.obvivex.httplibrary.request.RequestParams;

/**
 * 添加收款账户: an Alipay phone and its owner's real name, confirmed with the code sent to the
 * phone. The screen finishes with RESULT_OK once the account is added.
 */
public class AddPaymentAccountActivity extends BaseActivity implements View.OnClickListener {

	private EditText phoneInput, nameInput, codeInput;
	private TextView codeButton, submitButton;
	private CountDownTimer codeTimer;

	@Override
	public int getLayoutId() {
		return R.layout.activity_add_payment_account;
	}

	@Override
	public void initViews() {
		phoneInput = (EditText) findViewById(R.id.add_phone);
		nameInput = (EditText) findViewById(R.id.add_name);
		codeInput = (EditText) findViewById(R.id.add_code);
		codeButton = (TextView) findViewById(R.id.add_get_code);
		submitButton = (TextView) findViewById(R.id.add_submit);
		codeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String phone = phoneInput.getText().toString().trim();
		// Accepts exactly eleven digits that start with 1, for example 12345678901, after the
		// surrounding spaces have been trimmed.
		if (!phone.matches("1\\d{10}")) {
			showToast(getString(R.string.input_correct_phone));
			return;
		}
		// The code button needs only the phone; name and code are checked for submit alone.
		if (v == codeButton) {
			requestCode(phone);
			return;
		}
		if (nameInput.getText().toString().trim().length() == 0) {
			showToast("请输入真实姓名");
			return;
		}
		if (codeInput.getText().toString().trim().length() == 0) {
			showToast("请输入验证码");
			return;
		}
		submit(phone);
	}

	private void requestCode(String phone) {
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		HttpUtils.get(this, "http://api.service.example:8088/api/User/GetSendValidate", params, JsonParser.getInstance(),
				new RequestCallback<BaseListModel>() {
					@Override
					protected void onSuccess(BaseListModel result) {
						if (!result.isSuccess()) {
							showToast(result.getMessage());
							return;
						}
						showToast(getString(R.string.code_sent));
						startCodeTimer();
					}

					@Override
					protected void onFailure(Throwable error, String msg) {
						showToast(getString(R.string.network_failure));
					}
				});
	}

	/** The code can be asked for again after 60 seconds. */
	private void startCodeTimer() {
		// The button is disabled before the timer starts, so repeated taps can't send more
		// requests; onFinish enables it again.
		codeButton.setClickable(false);
		// A running timer is cancelled first, so two countdowns never write to the button at once.
		if (codeTimer != null) {
			codeTimer.cancel();
		}
		codeTimer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division truncates, so 59999 ms left shows as 59.
				codeButton.setText(getString(R.string.add_payment_account_again_get_code_prompt, millisUntilFinished / 1000));
			}

			@Override
			public void onFinish() {
				codeButton.setText(getString(R.string.add_payment_account_again_get_code));
				codeButton.setClickable(true);
			}
		}.start();
	}

	private void submit(String phone) {
		RequestParams params = new RequestParams(true);
		params.put("Phone", phone);
		params.put("Name", nameInput.getText().toString().trim());
		params.put("Code", codeInput.getText().toString().trim());
		HttpUtils.post(this, "http://api.service.example:8088/api/My/PostInsertFetchAccount", params, JsonParser.getInstance(),
				new RequestCallback<BaseListModel>() {
					@Override
					protected void onSuccess(BaseListModel result) {
						if (!result.isSuccess()) {
							showToast(result.getMessage());
							return;
						}
						showToast("添加成功");
						// RESULT_OK tells the caller that an account was added.
						setResult(RESULT_OK);
						finish();
					}

					@Override
					protected void onFailure(Throwable error, String msg) {
						showToast(getString(R.string.network_failure));
					}
				});
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled here so its ticks stop updating the button once the screen is
		// gone.
		if (codeTimer != null) {
			codeTimer.cancel();
		}
		super.onDestroy();
	}
}
