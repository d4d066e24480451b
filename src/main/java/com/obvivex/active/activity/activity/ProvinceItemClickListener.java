package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvivex.active.activity.model.CityItem;
import com.obvivex.active.activity.utils.CityDataUtils;

/**
 * A province chosen: its cities are listed (ChoiceCityActivity, for a result).
 */
class ProvinceItemClickListener implements AdapterView.OnItemClickListener {

	private final ChoiceProvinceActivity activity;

	ProvinceItemClickListener(ChoiceProvinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CityItem item = (CityItem) parent.getItemAtPosition(position);
		activity.selectedProvince = item.getName();
		// ChoiceCityActivity by name: it comes into the build with MyInfoActivity, whose REQUEST_SCHOOL it reads.
		Intent intent = new Intent().setClassName(activity, ChoiceProvinceActivity.class.getPackage().getName() + ".ChoiceCityActivity");
		intent.putExtra("cityNum", CityDataUtils.getNo(activity, item.getName()));
		activity.startActivityForResult(intent, activity.requestCode);
	}
}
