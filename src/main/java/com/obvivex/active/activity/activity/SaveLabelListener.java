package com.obvivex.active.activity.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.httplibrary.request.RequestParams;

/**
 * 确认 in the new label's box: a label not yet listed is sent to the server as the user's own
 * character label (label 1) or interest label, then listed and chosen.
 */
class SaveLabelListener implements DialogInterface.OnClickListener {

	private final LabelActivity activity;
	private final EditText editText;

	SaveLabelListener(LabelActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String name = editText.getText().toString().trim();
		if (name.length() == 0) {
			activity.showToast("标签不能为空");
			return;
		}
		if (activity.existingLabels.contains(name)) {
			activity.showToast(name + "已存在");
			return;
		}
		RequestParams params = new RequestParams(true);
		params.put("Name", name);
		if (activity.getIntent().getIntExtra("label", 0) == 1) {
			HttpUtils.post(activity, "http://api.app.example:8088/api/My/AddCustomCharacterLabel", params, JsonParser.getParser(), new AddLabelCallback(activity, name));
		} else {
			HttpUtils.post(activity, "http://api.app.example:8088/api/My/AddCustomInterestLabel", params, JsonParser.getParser(), new AddInterestCallback(activity, name));
		}
	}
}
