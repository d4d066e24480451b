/*
 * Lets the user enter or change a delivery address and submit it. The fields are pre-filled from
 * intent extras. The submit button's click runs a chain of checks on the trimmed inputs, and only
 * when all of them pass is submitAddress called. submitAddress re-reads the fields and posts them,
 * adding the "id" extra when present, and the server reply goes to AddressSubmitCallback.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.utils.PhoneUtils;
import com.obvivex.active.activity.utils.ViewUtils;
import com.obvivex.httplibrary.request.RequestParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener {
	// region Fields
	private EditText nameEdit,phoneEdit,addressEdit;
	private TextView cityView;
	// endregion Fields

	@Override
	public int getLayoutId() {
		return R.layout.activity_edit_address;
	}

	@Override
	public void initView() {

		cityView = (TextView)findViewById(R.id.et_city);
		cityView.setOnClickListener(this);
		nameEdit = (EditText)findViewById(R.id.et_name);
		addressEdit = (EditText)findViewById(R.id.et_address);
		phoneEdit = (EditText)findViewById(R.id.et_phone);
		findViewById(R.id.submit).setOnClickListener(this);

		// Each extra fills its own view; these four values are the fields that submitAddress later
		// posts.
		if (getIntent() != null) {
			ViewUtils.setText(nameEdit, getIntent().getStringExtra("receiveName"));
			ViewUtils.setText(phoneEdit, getIntent().getStringExtra("receivePhone"));
			ViewUtils.setText(addressEdit, getIntent().getStringExtra("addressDetail"));
			ViewUtils.setText(cityView, getIntent().getStringExtra("addressArea"));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// The activity listens to both the city view and the submit button, but only the submit id
		// is handled here.
		switch (v.getId()) {
		case R.id.submit:
			Pattern pattern = null;
			Matcher matcher;
			String reciler = nameEdit.getText().toString().trim();
			String phone = phoneEdit.getText().toString().trim();
			String address = addressEdit.getText().toString().trim();
			String city = cityView.getText().toString().trim();

			// The checks run in order, and the first failure shows its message and breaks out of
			// the switch, so at most one toast appears per click and nothing is sent. The name
			// must be non-empty and at least 2 characters. The phone must be non-empty and
			// accepted by PhoneUtils.isValid. The address must be non-empty, at least 5
			// characters, and not made only of letters or only of digits.
			if (reciler.length() == 0) {
				showToast("收货人姓名不能为空");
				break;
			}
			if (reciler.length() < 2) {
				showToast("收货人姓名应该是2-10个汉字");
				break;
			}
			if (phone.length() == 0) {
				showToast("电话号码不能为空");
				break;
			}
			if (!PhoneUtils.isValid(phone)) {
				showToast("电话号码有误,请核对电话号码");
				break;
			}

			if (address.length() == 0) {
				showToast("详细地址不能为空");
				break;
			}
			if (address.length() < 5) {
				showToast("详细地址为5-50个字符");
				break;
			}
			// matches() needs the whole address to fit the pattern, so "Abcde" is rejected while
			// "Abc12" passes this check.
			pattern = Pattern.compile("^[A-Za-z]+$");
			matcher = pattern.matcher(address);
			if (matcher.matches()) {
				showToast("详细地址不能为纯数字或纯字母");
				break;
			}
			// With matches() this only rejects an address made entirely of digits, such as
			// "12345"; an empty string would also match, but the length checks above already
			// exclude it.
			pattern = Pattern.compile("[0-9]*");
			matcher = pattern.matcher(address);
			if (matcher.matches()) {
				showToast("详细地址不能为纯数字或纯字母");
				break;
			}

			submitAddress();

			break;
		}
	}

	private void submitAddress() {
		String reciler = nameEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		String address = addressEdit.getText().toString().trim();
		String city = cityView.getText().toString().trim();
		RequestParams params = new RequestParams(true);
		params.put("ReceiveName", reciler);
		params.put("ReceivePhone", phone);
		params.put("AddressStr", city);
		params.put("AddressDetail", address);
		// The id is added only when the extra exists; without it the request carries just the four
		// address fields.
		if (getIntent() != null && getIntent().getStringExtra("id") != null) {
			params.put("id", getIntent().getStringExtra("id"));
		}
		HttpUtils.post(this,"http://api.service.example:8088/api/ReceiveAddress/PostAddReceive", params, JsonParser.create(), new AddressSubmitCallback(this));
	}
}
