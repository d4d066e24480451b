package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A city chosen: for a school its schools are listed (ChoiceSchoolActivity, for a result), else the
 * city goes back as the result.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

	private final ChoiceCityActivity activity;

	CityItemClickListener(ChoiceCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedCity = activity.cityNames[position];
		if (MyInfoActivity.isSchoolChoice) {
			activity.startActivityForResult(new Intent(activity, ChoiceSchoolActivity.class).putExtra("city", activity.selectedCity),
					MyInfoActivity.REQUEST_SCHOOL);
		} else {
			activity.setResult(ChoiceCityActivity.RESULT_OK, new Intent().putExtra("city", activity.selectedCity));
			activity.finish();
		}
	}
}
