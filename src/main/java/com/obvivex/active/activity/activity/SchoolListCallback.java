/*
 * Turns the server's list of school names into CityItem rows, each filed under the first pinyin
 * letter of its name, sorts them with the screen's comparator and puts a new CityAdapter on the
 * screen's list; a refusal or a network failure ends in a toast instead.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.CityItem;
import com.obvivex.active.activity.widget.adapter.CityAdapter;
import com.obvivex.active.activity.widget.sortlistview.CharacterParser;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The schools of the city (a list of names): listed under the first letter of their pinyin.
 */
class SchoolListCallback extends RequestCallback<BaseListModel> {

	private final ChoiceSchoolActivity activity;

	SchoolListCallback(ChoiceSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onSuccess(BaseListModel result) {
		// Called first on both paths, so the screen's state is reset whether or not the list
		// arrives.
		activity.resetState();
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		List schools = new ArrayList();
		JSONArray names = result.getDataArray();
		for (int i = 0; i < names.length(); i++) {
			CityItem school = new CityItem();
			school.setName(names.optString(i));
			// Example: a spelling starting with b gives B; one starting with a digit gives a
			// character outside A to Z, so the row goes under #.
			String letter = CharacterParser.getInstance().getSpelling(school.getName()).substring(0, 1).toUpperCase();
			school.setLetter(letter.matches("[A-Z]") ? letter : "#");
			schools.add(school);
		}
		Collections.sort(schools, activity.pinyinComparator);
		activity.schoolList = schools;
		activity.schoolAdapter = new CityAdapter(activity, schools);
		activity.listView.setAdapter(activity.schoolAdapter);
		if (schools.isEmpty()) {
			activity.showToast("该城市还没有学校");
		}
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.resetState();
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
