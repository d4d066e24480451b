/*
 * Second registration step. Text watchers on the phone and password fields receive this activity.
 * submit checks the input before sending a registration validation request. An empty phone, or one
 * that fails PhoneUtils.isPhoneNumber, gets input_correct_phone. A trimmed password shorter than
 * six characters gets password_six_less. Otherwise the trimmed phone is sent, and
 * RegisterValidateCallback receives both the phone and the password.
 */
package com.obvivex.active.activity.activity;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.utils.PhoneUtils;
import com.obvivex.active.activity.utils.StringUtils;
import com.obvivex.httplibrary.request.RequestParams;

public class RegisterSecondStepActivity extends BaseActivity {
	EditText phoneEdit;
	EditText passwordEdit;
	LinearLayout nextStepLayout;
	Button nextButton;
	TextView percentText;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_register_second_step;
	}

	@Override
	public void initViews() {
		nextStepLayout = (LinearLayout) findViewById(R.id.next_step_ll);
		nextButton = (Button) findViewById(R.id.next_step_btn);
		percentText = (TextView) findViewById(R.id.persent_tv);
		phoneEdit = (EditText) findViewById(R.id.phone_number_et);
		// Limits the phone field's keyboard to digits.
		phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER );
		passwordEdit = (EditText) findViewById(R.id.pass_word);

		phoneEdit.addTextChangedListener(new PhoneTextWatcher2(this));
		passwordEdit.addTextChangedListener(new PasswordTextWatcher2(this));
	}
	private void submit(){
		String phoneString = phoneEdit.getText().toString().trim();
		String passwordString = passwordEdit.getText().toString().trim();
		if (!StringUtils.isEmpty(new String[]{phoneString}) && PhoneUtils.isPhoneNumber(phoneString)) {
			// The length counts the trimmed text, so " 12345 " counts as five characters and is
			// rejected.
			if (passwordString.length() < 6) {
				showToast(getString(R.string.password_six_less));
			} else {
				if (StringUtils.isEmpty(new String[]{passwordString})) {
					showToast(getString(R.string.password_not_empty));
				} else {
					RequestParams params=new RequestParams();
					params.put("phone",phoneEdit.getText().toString().trim());
					HttpUtils.request(this,"http://api.service.example:8088/api/User/GetRegisterValidate",params,new RegisterValidateCallback(this,phoneString,passwordString));
				}
			}
		} else {
			showToast(getString(R.string.input_correct_phone));
		}

	}
	
	/**
	 * Runs submit whichever view is passed in.
	 */
	public void onClick(View v) {
		submit();
	}
}
