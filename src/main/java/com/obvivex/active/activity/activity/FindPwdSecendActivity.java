/*
 * Second step of password recovery. The user enters a new password, and onClick sends it along
 * with the phone and code taken from the intent extras. A checkbox listener and a text watcher,
 * both given this activity, handle password visibility and typing.
 */
package com.obvivex.active.activity.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.httplibrary.request.RequestParams;

public class FindPwdSecendActivity extends BaseActivity {
	EditText passwordEdit;
	private CheckBox passwordCheckBox;
	Button nextButton;
	
	private void resetPassword() {
		RequestParams params = new RequestParams(true);
		params.put("Phone", getIntent().getStringExtra("phone"));
		params.put("Code", getIntent().getStringExtra("code"));
		// The password is sent untrimmed, exactly as typed.
		params.put("NewPassword", passwordEdit.getText().toString());
		HttpUtils.post(this, "http://api.service.example:8088/api/User/PostResetPassword", params, new ResetPasswordCallback(this));
	}
	

	@Override
	public int getLayoutId() {
		return R.layout.activity_sencend_step_find_pwd;
	}

	@Override
	public void initView() {
		nextButton = (Button) findViewById(R.id.next_step_btn);
		passwordEdit = (EditText) findViewById(R.id.phone_et);
		passwordCheckBox = (CheckBox) findViewById(R.id.password_see);
		passwordCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
	}

	public void onClick(View v) {
		// The length must exceed 5, so "abcdef" (6 characters) is sent, while "abcde" shows a
		// toast instead.
		if (passwordEdit.getText().toString().length() > 5) {
			resetPassword();
		} else {
			showToast("密码太短");
		}
	}
}
