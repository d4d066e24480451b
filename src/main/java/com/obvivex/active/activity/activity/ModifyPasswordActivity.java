/*
 * Lets a signed-in user change their password by typing the old password and the new one twice. A
 * single TextWatcher shared by all three fields keeps the old-password clear icon and the confirm
 * button's enabled look in step with what is filled in. Pressing confirm validates the new
 * password locally, asks for confirmation in a dialog, and then posts old and new passwords with
 * the session token. A token-expired reply sends the user to LoginOrRegisterActivity.
 */
package com.obvivex.active.activity.activity;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.bean.UserSession;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.widget.AlertDialogBuilder;
import com.obvivex.httplibrary.request.RequestParams;

import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener {

	private ImageView emptyStateIcon;
	private ImageView clearPasswordIcon;
	private TextView confirmButton;
	private EditText oldPasswordInput;
	private EditText confirmPasswordInput;
	private EditText newPasswordInput;

	@Override
	public int getLayoutId() {
		return R.layout.activity_modify_password;
	}

	@Override
	public void initView() {
		oldPasswordInput = (EditText) findViewById(R.id.old_password);
		emptyStateIcon = (ImageView) findViewById(R.id.pwd_no_delete);
		clearPasswordIcon = (ImageView) findViewById(R.id.pwd_can_delete);
		clearPasswordIcon.setOnClickListener(this);
		confirmButton = (TextView) findViewById(R.id.confirm);
		confirmPasswordInput = (EditText) findViewById(R.id.confirm_new_password);
		newPasswordInput = (EditText) findViewById(R.id.new_password);
		oldPasswordInput.addTextChangedListener(this);
		newPasswordInput.addTextChangedListener(this);
		confirmPasswordInput.addTextChangedListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// All three fields share this watcher, so it runs on any edit, but the empty and clear
		// icons track only the old-password field.
		if (oldPasswordInput.length() == 0) {
			emptyStateIcon.setVisibility(View.VISIBLE);
			clearPasswordIcon.setVisibility(View.GONE);
		} else {
			emptyStateIcon.setVisibility(View.GONE);
			clearPasswordIcon.setVisibility(View.VISIBLE);
		}
		// The button becomes clickable only when all three fields are non-empty; length and match
		// rules are checked later, in onClick.
		if (oldPasswordInput.length() > 0 && newPasswordInput.length() > 0
				&& confirmPasswordInput.length() > 0) {
			confirmButton.setClickable(true);
			confirmButton.setBackgroundResource(R.drawable.shape_blue_corner);
		} else {
			confirmButton.setClickable(false);
			confirmButton.setBackgroundResource(R.drawable.shape_grey_corner);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			// The length check uses the raw text, while the equality check below compares trimmed
			// text. A new password of "abc12 " passes both, then fails the letters-and-digits
			// pattern because of the space.
			if (newPasswordInput.length() < 6) {
				showToast("新密码至少6位");
			} else if (!newPasswordInput.getText().toString().trim()
					.equals(confirmPasswordInput.getText().toString().trim())) {
				showToast("输入的密码不一致");
			} else if (newPasswordInput.getText().toString()
					.matches("[0-9a-zA-Z]+")) {
				new AlertDialogBuilder(this)
						.setMessage(R.string.reset_password_really)
						.setPositiveButton(R.string.certified_resume_sure,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										submitPasswordChange();
									}
								})
						.setNegativeButton(R.string.certified_resume_cancel,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {

									}
								}).show();

			} else {
				showToast("密码只能是数字、字母");
			}
		} else if (v == clearPasswordIcon) {
			// Clearing the old password fires afterTextChanged, which swaps the icons back and
			// disables the confirm button.
			oldPasswordInput.setText("");
		}
	}

	final void submitPasswordChange() {
		RequestParams requestParams = new RequestParams(true);
		// Passwords are sent as typed, without the trimming used in onClick's comparison.
		requestParams.put("OldPwd", oldPasswordInput.getText().toString());
		requestParams.put("NewPwd", newPasswordInput.getText().toString());
		HttpUtils.postWithToken(getContext(),
				"http://api.app.example:8088/api/User/PostUpdatePwd", requestParams,
				UserSession.getToken(),
				new HttpCallback(getString(R.string.submiting), null) {

					@Override
					protected void onSuccess(JSONObject object) {
						super.onSuccess(object);
						// "1100" is success and "1200" an expired token; any other code shows the
						// server message.
						if ("1100".equals(result.getCode())) {
							showToast("修改成功");
						} else if ("1200".equals(result.getCode())) {// token 失效
							showToast("数据已经失效，需要重新登录");
							startActiivtyForResult(LoginOrRegisterActivity.class, 0, 1, null);
						}else {
							showToast(result.getMessage());
						}
					}

					@Override
					protected void onFailure(Throwable error, String msg) {
						showToast(getString(R.string.network_failure));
					}
				});

	}

}
