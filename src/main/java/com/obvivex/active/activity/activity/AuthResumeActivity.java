/*
 * Shows a resume form with six fields (name, sex, birthday, phone, address, height), fills it with
 * a GET on start, and lets the user edit each field through a dialog opened by clicking its row.
 * For the text fields, onClick builds an edit dialog, sets its length limit and input type, and
 * stores that limit in maxLength so afterTextChanged can update the remaining-character counter in
 * countText. Sex uses a radio dialog and birthday uses a date picker. Saving from the menu runs
 * validateForm, which copies every field into the string fields that onMenuItemSelected then
 * posts. Pressing back asks for confirmation before leaving.
 */
package com.obvivex.active.activity.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.a.d;
import com.actionbarsherlock.a.f;
import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.utils.StringUtils;
import com.obvivex.active.activity.widget.AlertDialogBuilder;
import com.obvivex.active.activity.widget.DatePickerDialog;
import com.obvivex.active.activity.widget.DatePickerDialog.OnDateSetListener;
import com.obvivex.httplibrary.request.RequestParams;

/**
 * 设置认证简历页面
 * 
 */
public class AuthResumeActivity extends BaseActivity implements
		TextWatcher, OnClickListener, OnDateSetListener {

	/**
	 * Each field's character cap is used twice: as an InputFilter.LengthFilter on the dialog's
	 * EditText, and as the starting value of the remaining-count label.
	 */
	private static int MAX_NAME_LENGTH = 6;
	private static int MAX_PHONE_LENGTH = 11;
	private static int MAX_ADDRESS_LENGTH = 30;
	private static int MAX_HEIGHT_LENGTH = 3;

	private RelativeLayout nameLayout;

	TextView nameText;

	private TextView sexLabel;

	TextView sexText;

	private TextView birthdayLabel;

	TextView birthdayText;

	private RelativeLayout phoneLayout;

	TextView phoneText;

	private RelativeLayout addressLayout;

	TextView addressText;

	private RelativeLayout heightLayout;

	TextView heightText;

	private TextView countText;

	/**
	 * Reset to "男" each time the sex dialog opens, before any radio button is checked.
	 */
	String selectedSex;

	/**
	 * Limit of the field whose dialog was opened most recently, set in onClick. afterTextChanged
	 * subtracts the text length from it, so it starts at 0 until the first text dialog opens.
	 */
	private int maxLength;

	/**
	 * These six strings are filled only by validateForm, and the save path reads them right after
	 * a successful validation.
	 */
	private String userName;

	private String sex;

	private String birthday;

	private String phone;

	private String address;

	private String height;

	/**
	 * The request carries no parameters, and its parsed response goes to GetResumeCallback, which
	 * is given this activity.
	 */
	private void loadResume() {

		HttpUtils.get(this, "http://api.service.example:8088/api/My/GetResume", null,
				JsonParser.getInstance(), new GetResumeCallback(
						this));

	}

	/**
	 * 表单验证
	 */
	private boolean validateForm() {

		boolean result = false;

		// Every field is copied from its TextView before any check runs, so after a call the
		// fields hold the current UI text even if validation fails.
		userName = nameText.getText().toString();
		sex = sexText.getText().toString();
		birthday = birthdayText.getText().toString();
		phone = phoneText.getText().toString();
		address = addressText.getText().toString();
		height = heightText.getText().toString();

		// Checks run in form order and stop at the first empty field, each with its own message.
		// For example, with both name and phone empty, only the name message is shown.
		if (StringUtils.isEmpty(userName)) {
			showMessage(getString(R.string.certified_resume_name_null));
			return result;
		}

		if (StringUtils.isEmpty(sex)) {
			showMessage(getString(R.string.certified_resume_sex_null));
			return result;
		}

		if (StringUtils.isEmpty(birthday)) {
			showMessage(getString(R.string.certified_resume_birthday_null));
			return result;
		}

		if (StringUtils.isEmpty(phone)) {
			showMessage(getString(R.string.certified_resume_phone_null));
			return result;
		}

		if (StringUtils.isEmpty(address)) {
			showMessage(getString(R.string.certified_resume_adr_null));
			return result;
		}

		if (StringUtils.isEmpty(height)) {
			showMessage(getString(R.string.certified_resume_high_null));
			return result;
		}

		// Reached only when all six fields are non-empty according to StringUtils.isEmpty.
		result = true;
		return result;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_auth_resume;
	}

	@Override
	public void initViews() {

		new AlertDialogBuilder(this)
				.setMessage(getString(R.string.certified_resume_prompt_1))
				.setPositiveButton(getString(R.string.certified_resume_know),
						new KnowClickListener(this)).show();

		nameLayout = (RelativeLayout) findViewById(R.id.layout_name);
		nameText = (TextView) findViewById(R.id.txt_name);
		sexLabel = (TextView) findViewById(R.id.txt_sex);
		sexText = (TextView) findViewById(R.id.txt_choice_sex);
		birthdayLabel = (TextView) findViewById(R.id.txt_birthday);
		birthdayText = (TextView) findViewById(R.id.txt_choice_birthday);
		phoneLayout = (RelativeLayout) findViewById(R.id.layout_phone);
		phoneText = (TextView) findViewById(R.id.txt_phone);
		addressLayout = (RelativeLayout) findViewById(R.id.layout_adr);
		addressText = (TextView) findViewById(R.id.txt_adr);
		heightLayout = (RelativeLayout) findViewById(R.id.layout_high);
		heightText = (TextView) findViewById(R.id.txt_high);

		// The sex and birthday rows register their label TextViews rather than a layout, so
		// onClick sees the ids txt_sex and txt_birthday for them.
		nameLayout.setOnClickListener(this);
		sexLabel.setOnClickListener(this);
		birthdayLabel.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		heightLayout.setOnClickListener(this);

		// Called last, once every TextView it may fill is bound.
		loadResume();
	}

	@Override
	public boolean onCreateOptionsMenu(d menu) {
		menu.b();
		menu.a(R.string.app_name).a(R.id.menu_item)
				.b(R.drawable.ic_resume_save).d(2);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(f item) {
		switch (item.b()) {
		case R.id.menu_item:
			if (validateForm()) {
				RequestParams params = new RequestParams(true);
				params.put("UserName", userName);
				// Sex is sent as 1 when the text equals the male string resource, and as 2 for any
				// other text, including the female string.
				if (sex.equals(getString(R.string.certified_resume_male))) {
					params.put("Sex", 1);
				} else {
					params.put("Sex", 2);
				}
				params.put("BirthDay", birthday);
				params.put("Phone", phone);
				params.put("AddressDetail", address);
				params.put("Height", height);

				HttpUtils.post(this,
						"http://api.service.example:8088/api/My/UpdateResume", params,
						JsonParser.getInstance(), new UpdateResumeCallback(
								this));
			}
			// Breaking out leads to return true, so the menu item counts as handled whether or not
			// validation passed.
			break;

		default:
			return super.onMenuItemSelected(item);
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back never finishes the activity directly; leaving is handled only by
		// ExitConfirmListener.
		new AlertDialogBuilder(this)
				.setTitle(getString(R.string.certified_resume_sure_exit))
				.setMessage(R.string.certified_resume_exit)
				.setPositiveButton(R.string.certified_resume_sure,
						new ExitConfirmListener(this))
				.setNegativeButton(R.string.certified_resume_cancel,
						new ExitCancelListener(this)).show();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Shows how many characters remain. For example, a phone dialog with 4 digits typed shows
		// 11 - 4 = 7. Text longer than maxLength leaves the label unchanged.
		if (s.length() <= maxLength) {
			countText.setText(String.valueOf(maxLength - s.length()));
		}
	}

	@Override
	public void onClick(View v) {
		// A new dialog view is inflated on every click, including the sex and birthday rows that
		// don't show it. countText is rebound to that new view so the watcher updates the counter
		// the user sees.
		View view = inflateView(R.layout.layout_dialog_edit, null);
		EditText editText = (EditText) view.findViewById(R.id.edit_text);
		countText = (TextView) view.findViewById(R.id.txt_num);

		editText.addTextChangedListener(this);

		// The name, phone, address and height cases follow one pattern: prefill or hint, input
		// type, length filter, limit and counter, then a dialog whose confirm listener receives
		// the EditText.
		switch (v.getId()) {
		case R.id.layout_name:
			editText.setSingleLine(true);
			if (!StringUtils.isEmpty(nameText.getText().toString())) {
				editText.setText(nameText.getText());
			} else {
				editText.setHint(getString(R.string.certified_resume_name_prompt));
			}
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					MAX_NAME_LENGTH) });
			maxLength = MAX_NAME_LENGTH;
			countText.setText("" + maxLength);

			new AlertDialogBuilder(this)
					.setView(view)
					.setPositiveButton(R.string.certified_resume_sure,
							new NameConfirmListener(this, editText))
					.setNegativeButton(R.string.certified_resume_cancel,
							new NameCancelListener(this)).show();
			break;

		case R.id.txt_sex:
			selectedSex = "男";

			View view2 = inflateView(
					R.layout.layout_dialog_choice_sex, null);

			RadioGroup sexRdGroup = (RadioGroup) view2
					.findViewById(R.id.radio_group);
			RadioButton rb_male = (RadioButton) view2
					.findViewById(R.id.rb_male);
			RadioButton rb_female = (RadioButton) view2
					.findViewById(R.id.rb_female);

			// Male is checked when the current text is empty or equals the male string. Any other
			// text leaves both buttons unchecked unless it is exactly the female string.
			if (StringUtils.isEmpty(sexText.getText().toString())) {
				rb_male.setChecked(true);
			} else if (getString(R.string.certified_resume_male).equals(sexText.getText().toString())) {
				rb_male.setChecked(true);
			} else if (getString(R.string.certified_resume_female).equals(sexText.getText().toString())) {
				rb_female.setChecked(true);
			}
			sexRdGroup.setOnCheckedChangeListener(new SexCheckedListener(
					this, rb_male, rb_female, view2));

			new AlertDialogBuilder(this)
					.setTitle(R.string.certified_resume_choice_sex)
					.setView(view2)
					.setPositiveButton(R.string.certified_resume_sure,
							new SexConfirmListener(this))
					.setNegativeButton(R.string.certified_resume_cancel,
							new SexCancelListener(this)).show();
			break;

		case R.id.txt_birthday:
			DatePickerDialog datePickerDialog = new DatePickerDialog(this);
			datePickerDialog.setOnDateSetListener(this);
			datePickerDialog.show();
			break;

		case R.id.layout_phone:
			editText.setSingleLine(true);
			if (!StringUtils.isEmpty(phoneText.getText().toString())) {
				editText.setText(phoneText.getText());
			} else {
				editText.setHint(getString(R.string.certified_resume_phone_prompt));
			}
			editText.setInputType(InputType.TYPE_CLASS_PHONE);
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					MAX_PHONE_LENGTH) });
			maxLength = MAX_PHONE_LENGTH;
			countText.setText("" + maxLength);

			new AlertDialogBuilder(this)
					.setView(view)
					.setPositiveButton(R.string.certified_resume_sure,
							new PhoneConfirmListener(this, editText))
					.setNegativeButton(R.string.certified_resume_cancel,
							new PhoneCancelListener(this)).show();
			break;

		case R.id.layout_adr:
			// Unlike the other text fields, address is not set to a single line, so its input can
			// wrap.
			if (!StringUtils.isEmpty(addressText.getText().toString())) {
				editText.setText(addressText.getText());
			} else {
				editText.setHint(getString(R.string.certified_resume_adr_prompt));
			}
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					MAX_ADDRESS_LENGTH) });
			maxLength = MAX_ADDRESS_LENGTH;
			countText.setText("" + maxLength);

			new AlertDialogBuilder(this)
					.setView(view)
					.setPositiveButton(R.string.certified_resume_sure,
							new AddressConfirmListener(this, editText))
					.setNegativeButton(R.string.certified_resume_cancel,
							new AddressCancelListener(this)).show();
			break;

		case R.id.layout_high:
			editText.setSingleLine(true);
			if (!StringUtils.isEmpty(heightText.getText().toString())) {
				editText.setText(heightText.getText());
			} else {
				editText.setHint(getString(R.string.certified_resume_high_prompt));
			}
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					MAX_HEIGHT_LENGTH) });
			maxLength = MAX_HEIGHT_LENGTH;
			countText.setText("" + maxLength);

			new AlertDialogBuilder(this)
					.setView(view)
					.setPositiveButton(R.string.certified_resume_sure,
							new HeightConfirmListener(this, editText))
					.setNegativeButton(R.string.certified_resume_cancel,
							new HeightCancelListener(this)).show();
			break;

		default:
			break;
		}

	}

	@Override
	public void onDateSet(int year, int month, int day) {
		// The date is built from the three numbers exactly as the picker passes them, without zero
		// padding. For example, 1995, 3, 7 gives "1995-3-7".
		birthdayText.setText(year + "-" + month + "-" + day);
	}

}
