/*
 * First step of password recovery. The user types a phone number, and onClick checks it with
 * PhoneUtils.isValid before showing a confirmation dialog that displays the number. The dialog's
 * confirm and modify buttons go to ConfirmSendCodeListener, which is given the phone, and to
 * ModifyPhoneListener. sendVerifyCode requests a code for a phone while a loading indicator is
 * shown and reports to SendCodeCallback. startVerificationActivity opens the code-entry screen
 * with the phone.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.utils.PhoneUtils;
import com.obvivex.active.activity.widget.AlertDialogBuilder;
import com.obvivex.httplibrary.request.RequestParams;

public class FindPwdFirstStepActivity extends BaseActivity {
	EditText phoneEdit;
	Button nextButton;
	
	private void showSendCodeDialog(final String phone) {
		View view = inflate(R.layout.layout_send_code_notice, null);
		((TextView)view.findViewById(R.id.number)).setText(phone);
		
		new AlertDialogBuilder(this).setTitle(R.string.verify_phone).setView(view).setPositiveButton(R.string.certified_resume_sure, new ConfirmSendCodeListener(this,phone)).setNegativeButton(R.string.modify, new ModifyPhoneListener(this)).show();
	}
	
	
	/**
	 * The loading indicator is shown before the GET request is sent; SendCodeCallback receives the
	 * phone so it can act on that number once the reply arrives.
	 */
	private void sendVerifyCode(String phone) {
		showLoading(getString(R.string.send_code));
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		HttpUtils.get(this,"http://api.service.example:8088/api/User/GetSendRetrieveCode", params, new SendCodeCallback(this, phone));
	}
	
	private void startVerificationActivity(String phone) {
		Intent intent = new Intent(this, VerificationCodeActivity.class);
		Bundle bundle = new Bundle();
		// The "findpwd" flag set to 1 and the phone go to VerificationCodeActivity in one Bundle.
		bundle.putInt("findpwd", 1);
		bundle.putString("phone", phone);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_find_password;
	}

	@Override
	public void initView() {
		phoneEdit = (EditText) findViewById(R.id.phone_et);
		nextButton = (Button) findViewById(R.id.next_step_btn);
		// PhoneTextWatcher is given this activity and reacts to every change of the phone text.
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
	}

	public void onClick(View v) {
		String phone = phoneEdit.getText().toString().trim();
		
		if (!PhoneUtils.isValid(phone)) {
			showToast("不合法的手机号");
		} else {
			showSendCodeDialog(phone);
		}
	}
}
