/*
 * A success with null Data leaves the header as laid out. Otherwise the Data object fills the name
 * and info text views.
 */
package com.obvivex.active.activity.activity;

import android.view.View;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONObject;

/**
 * The saved resume, shown in the header of my jobs: name, then sex, birthday and height.
 */
class ResumeHandler extends RequestCallback<BaseListModel> {

	private final MyJobActivity activity;
	private final View header;

	ResumeHandler(MyJobActivity activity, View header) {
		this.activity = activity;
		this.header = header;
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
		// Sex 2 picks the female text, and any other value picks the male one. optString gives an
		// empty string for a missing key, so a missing height shows as just "cm". With Sex 2 and
		// Height 170, the line reads the female text, the birthday, then 170cm, joined by dots.
		JSONObject resume = result.getDataObject();
		((TextView) header.findViewById(R.id.txt_resume_name)).setText(resume.optString("UserName"));
		((TextView) header.findViewById(R.id.txt_resume_info)).setText(activity.getString(
				resume.optInt("Sex") == 2 ? R.string.certified_resume_female : R.string.certified_resume_male)
				+ " · " + resume.optString("BirthDay") + " · " + resume.optString("Height") + "cm");
	}
}
