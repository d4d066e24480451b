/*
 * Collects a school and a student number for identity verification and forwards them to
 * CompleteInfoActivity. The school comes back from ChoiceSchoolInfoActivity through
 * onActivityResult under request code 3. The number is typed into an inline editor that appears on
 * tap and is copied into its label on confirm. The labels' text, not the editor's, is validated
 * and forwarded.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.StringUtil;

import java.util.regex.Pattern;

/**
 * 身份认证界面
 */
public class IdentityVerifyActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout mEdit_LL;
	private EditText mEdit;// 学号输入框
	private Button mOkBt;// 确定
	private TextView mNext_step;// 下一步
	private TextView mXuexiao;// 学校
	private TextView mXuehao;// 学号

	@Override
	public void LoadingData() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_identity_verify;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEdit_LL = (LinearLayout) findViewById(R.id.edit_LL);
		mEdit = (EditText) findViewById(R.id.edit);
		mOkBt = (Button) findViewById(R.id.okBt);
		mNext_step = (TextView) findViewById(R.id.next_step);
		mXuexiao = (TextView) findViewById(R.id.xuexiao);// 选择学校
		mXuehao = (TextView) findViewById(R.id.xuehao);// 填写学号

		mNext_step.setOnClickListener(this);
		mXuexiao.setOnClickListener(this);
		mXuehao.setOnClickListener(this);
		mOkBt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_step:
			// Checks run in order and stop at the first failure: a school is chosen, a number is
			// present, then the number contains only ASCII letters and digits.
			if (StringUtil.isNull(mXuexiao.getText().toString())) {
				showToast("未选择学校!");
				break;
			}
			if (StringUtil.isNull(mXuehao.getText().toString())) {
				showToast("未填写学号!");
				break;
			}
			// The pattern alone would accept an empty string; the check above already rejects that
			// case.
			if (!Pattern.matches("[a-zA-Z0-9]*",
					mXuehao.getText().toString())) {
				showToast("学号格式不正确");
				break;
			}
			Bundle bundle = new Bundle();
			bundle.putString("mXuexiao", mXuexiao.getText().toString());
			bundle.putString("mXuehao", mXuehao.getText().toString());
			ContextUtil.alterActivity(IdentityVerifyActivity.this,
					CompleteInfoActivity.class, bundle);// 下一步
			// The screen finishes after forwarding, so pressing back on the next step does not
			// return here.
			finish();
			break;
		case R.id.xuexiao:
			Bundle bundle2 = new Bundle();
			bundle2.putString("type", getString(R.string.school_choose));
			ContextUtil.alterActivityForResult(IdentityVerifyActivity.this,
					ChoiceSchoolInfoActivity.class, bundle2, 3);// 请求选择学校
			break;
		case R.id.xuehao:
			mEdit_LL.setVisibility(View.VISIBLE);
			mEdit.requestFocus();
			// Plain text input, so the number may contain letters, as the pattern allows.
			mEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			ContextUtil.showKeyboard(getApplicationContext(), mEdit);
			mEdit.setText("");
			break;
		case R.id.okBt:
			// Copies whatever was typed, even an empty string, into the label; validation happens
			// only on next step.
			mXuehao.setText(mEdit.getText().toString());
			mEdit.setText("");
			ContextUtil.hideKeyboard(getApplicationContext(), mEdit);
			mEdit_LL.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a RESULT_OK (-1) result for request 3 updates the school, whose name the picker
		// returns in the "School" extra.
		if (resultCode == -1) {
			if (3 == requestCode) {
				mXuexiao.setText(data.getStringExtra("School"));
			}
		}

	}
}
