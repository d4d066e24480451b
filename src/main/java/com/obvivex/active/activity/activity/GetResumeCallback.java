/*
 * Fills the resume form from the saved-resume request: a refused answer shows the server's
 * message, an answer without data changes nothing, and otherwise name, sex, birthday, phone,
 * address and height are set from the JSON.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONObject;

/**
 * The saved resume, shown in the resume form; none leaves the form empty.
 */
class GetResumeCallback extends RequestCallback<BaseListModel> {

	private final AuthResumeActivity activity;

	GetResumeCallback(AuthResumeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		if (result.getData() == null) {
			return;
		}
		JSONObject resume = result.getDataObject();
		activity.nameText.setText(resume.optString("UserName"));
		// Only Sex 2 shows female; any other value, including a missing one read as 0, shows male.
		activity.sexText.setText(resume.optInt("Sex") == 2 ? R.string.certified_resume_female : R.string.certified_resume_male);
		activity.birthdayText.setText(resume.optString("BirthDay"));
		activity.phoneText.setText(resume.optString("Phone"));
		activity.addressText.setText(resume.optString("AddressDetail"));
		activity.heightText.setText(resume.optString("Height"));
	}
}
