/*
 * Lets the user change their password using three fields: old password, new password and the new
 * password repeated. An eye toggle shows or masks all three fields at once. ModifyPwd checks the
 * input and only then starts the request through AsyncManager. The outcome returns in
 * handleMessage: success stores the new password on the application object and leaves the screen,
 * and failure shows the returned text.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.util.StringUtil;

public class ModifyPasswordActivity extends BaseActivity implements Handler.Callback {

	private EditText mNewPwd, mNewPwd2;
	private EditText mOldPwd;
	private RelativeLayout mView_password;
	/**
	 * True while the passwords are shown as plain text; each tap on the eye flips it and swaps the
	 * icon to match.
	 */
	private Boolean mFlag = false;
	private ImageView mEye;
	private ImageView mClose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mNewPwd2 = (EditText) findViewById(R.id.newPwd2);
		mOldPwd = (EditText) findViewById(R.id.oldpwd);
		mNewPwd = (EditText) findViewById(R.id.newPwd);
		mClose = (ImageView) findViewById(R.id.close);
		mEye = (ImageView) findViewById(R.id.eye);
		mView_password = (RelativeLayout) findViewById(R.id.view_password);

		mView_password.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mFlag) {
					mFlag = false;
					mEye.setImageResource(R.mipmap.view_password_false);
					// PasswordTransformationMethod masks the text, and
					// HideReturnsTransformationMethod in the other branch shows it plainly; all
					// three fields always change together.
					mOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
					mNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
					mNewPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
				} else {
					mFlag = true;
					mEye.setImageResource(R.mipmap.view_password_true);
					mOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					mNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					mNewPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
			}
		});
		mClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void LoadingData() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_modify_password;
	}

	/**
	 * 修改密码
	 */
	public void ModifyPwd(View view) {
		// Checks run in order and stop at the first failure: old password present, new password
		// entered, at least six characters, both new entries equal. All values are trimmed first.
		if (StringUtil.isNull(mOldPwd.getText().toString().trim())) {
			showToast(getString(R.string.input_old_password));
		} else {
			// This message appears only when both new fields are blank. If just one is blank, the
			// length or match check reports it instead.
			if (StringUtil.isNull(mNewPwd.getText().toString().trim()) && StringUtil.isNull(mNewPwd2.getText().toString().trim())) {
				showToast(getString(R.string.input_new_password));
			} else if (mNewPwd.getText().toString().trim().length() < 6) {
				showToast(getString(R.string.new_pwd_less));
			} else if (!mNewPwd.getText().toString().trim().equals(mNewPwd2.getText().toString().trim())) {
				showToast(getString(R.string.the_different_input_password));
			} else {
				showProgressDialog(getString(R.string.pushing_the_adjust));
				// The second entry is sent, which equals the first once the checks pass, followed
				// by the old password.
				AsyncManager.startModifyTask(this, mNewPwd2.getText().toString().trim(), mOldPwd.getText().toString().trim());
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 42:
			dismissProgressDialog();
			showToast(getString(R.string.modify_password_success));
			// Reads the password from the field again, so the stored value is the trimmed text
			// currently in mNewPwd2.
			ObvivexApplication.mInstance.setUserPwd(mNewPwd2.getText().toString().trim());
			onBackPressed();
			break;
		case 43:
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		default:
			break;
		}

		// Returns true for every code, including ones not listed.
		return true;
	}
}
