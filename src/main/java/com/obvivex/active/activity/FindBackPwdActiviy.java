/*
 * Handles a password reset: the user enters a phone number, a new password and an SMS code. A code
 * is requested through the TimeButton, and the reset request is sent through AsyncManager. Phone
 * text is copied into the TimeButton on every edit. Results arrive in handleMessage: 80 and 81 for
 * reset success and failure, 436 and 437 for code sent and code failure. The TimeButton's onCreate
 * and onDestroy are forwarded from the activity lifecycle.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obvivex.active.R;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.util.ValidateUtil;
import com.obvivex.active.view.TimeButton;

public class FindBackPwdActiviy extends BaseActivity implements View.OnClickListener,Handler.Callback{
	
	private Button mRegister;
	private TimeButton mVerifyCodeGet;
	private RelativeLayout mView_password;
	private RelativeLayout mClose;
	private ImageView mEye;
	private EditText mMobile;
	private EditText mPassWordRepeate;
	private EditText mVerifyCode;
	/**
	 * True while the password is shown as plain text; it starts false, so the password is masked.
	 */
	private Boolean mFlag=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mRegister = (Button) findViewById(R.id.register);
		mVerifyCodeGet = (TimeButton) findViewById(R.id.verifyCodeGet);
		mView_password = (RelativeLayout) findViewById(R.id.view_password);
		mClose = (RelativeLayout) findViewById(R.id.close);
		mEye = (ImageView) findViewById(R.id.eye);
		mClose.setOnClickListener(this);
		mView_password.setOnClickListener(this);
		mMobile = (EditText) findViewById(R.id.mobile);
		mMobile.setInputType(InputType.TYPE_CLASS_NUMBER);
		mPassWordRepeate = (EditText) findViewById(R.id.passWordRepeate);
		// Hands the saved state to the TimeButton so it can set up its countdown.
		mVerifyCodeGet.onCreate(savedInstanceState);
		mVerifyCode = (EditText) findViewById(R.id.verifyCode);
		mVerifyCode.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Sets a countdown of 60*1000 ms, which is 60 seconds, with the labels shown before and
		// during the countdown.
		mVerifyCodeGet.setTextAfter("秒后重新获取").setTextBefore("点击获取验证码").setLenght(60*1000);
		mRegister.setOnClickListener(this);
		mVerifyCodeGet.setOnClickListener(this);
		mMobile.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Keeps the TimeButton's phone number equal to the trimmed field text after every
				// edit.
				mVerifyCodeGet.setPhone(mMobile.getText().toString().trim());
				
			}
		});
	}

	@Override
	public void LoadingData() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_find_back_pwd;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register:
			// Checks run in order, and the first failure shows a toast and stops. The phone must
			// be at least 11 trimmed characters, so a 10-digit entry shows 错误手机号. The password
			// must be at least 6 characters, and the code only has to be non-empty.
			if (StringUtil.isNull(mMobile.getText().toString().trim())) {
				showToast("请输入您的手机号");
			} else if(mMobile.getText().toString().trim().length() <11) {
				showToast("错误手机号");
			} else if (StringUtil.isNull(mPassWordRepeate.getText().toString().trim())) {
				showToast("请输入重置密码");
			} else if(mPassWordRepeate.getText().toString().trim().length() < 6) {
				showToast("密码最少为6位");
			} else if (StringUtil.isNull(mVerifyCode.getText().toString().trim())) {
				showToast("请输入验证码");
			} else {
				showProgressDialog("正在为你重置密码");
				// The progress dialog opened here is closed when message 80 or 81 arrives.
				AsyncManager.startFindBackPwdTask(this, mMobile.getText().toString().trim(), mPassWordRepeate.getText().toString().trim(), mVerifyCode.getText().toString().trim());
			}
			break;
		case R.id.close:
			finish();
			break;
		case R.id.view_password:
			// Switches between masked and plain-text password display and swaps the eye icon to
			// match.
			if (mFlag) {
				mFlag = false;
				mEye.setImageResource(R.mipmap.view_password_true);
				mPassWordRepeate.setTransformationMethod(PasswordTransformationMethod.getInstance());	
			}else{	
				mFlag = true;
				mEye.setImageResource(R.mipmap.view_password_false);
				mPassWordRepeate.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}
			break;
		case R.id.verifyCodeGet:
			// The empty check reads the raw text, while the format check uses the trimmed text
			// with ValidateUtil.v_callPhone.
			if (StringUtil.isNull(mMobile.getText().toString())) {
				showToast("请输入手机号");
			} else if(!ValidateUtil.v_callPhone(mMobile.getText().toString().trim())) {
				showToast("请输入正确的手机号");
			} else {
				AsyncManager.getVerifyCodeTask(this, mMobile.getText().toString().trim());
			}
			break;
		default:
			break;
	}
}

	@Override
	public boolean handleMessage(Message msg) {
       switch( msg.what) {
        case 80:
        	dismissProgressDialog();
        	// On success the taost view is shown and the screen stays open; the user leaves
        	// through the close button.
        	findViewById(R.id.taost).setVisibility(View.VISIBLE);
        	showToast("重置成功");
        	break;
        case 81:
        	dismissProgressDialog();
        	showToast(msg.obj);
        	break;
        // The code-request results do not touch the progress dialog, because no dialog is opened
        // for that request.
        case 436:
        	showToast("验证码已发出");
        	break;
        case 437:
        	showToast(msg.obj);
        	break;
		}
		return true;
	} 

	@Override
	protected void onDestroy() {
		// Stops the TimeButton before the activity itself is torn down.
		mVerifyCodeGet.onDestroy();
		super.onDestroy();
	}

}
