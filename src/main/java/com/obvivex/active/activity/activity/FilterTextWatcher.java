/*
 * Filters a province or school list as the search text changes: the chosen constructor sets which
 * of the two screens is used, and after each edit the matching items are sorted by pinyin and
 * handed to that screen's adapter.
 */
package com.obvivex.active.activity.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.obvivex.active.activity.model.CityItem;
import com.obvivex.active.activity.widget.adapter.CityAdapter;
import com.obvivex.active.activity.widget.sortlistview.CharacterParser;
import com.obvivex.active.view.sortlistview.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the provinces or schools whose name holds the text typed, or whose pinyin starts with it;
 * all of them when the text is empty.
 */
class FilterTextWatcher implements TextWatcher {

	private final ChoiceProvinceActivity provinces;
	private final ChoiceSchoolActivity schools;

	FilterTextWatcher(ChoiceProvinceActivity activity) {
		this.provinces = activity;
		this.schools = null;
	}

	FilterTextWatcher(ChoiceSchoolActivity activity) {
		this.provinces = null;
		this.schools = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (provinces != null) {
			filter(provinces.sourceData, provinces.adapter, s.toString());
		} else if (schools.schoolAdapter != null) {
			filter(schools.schoolList, schools.schoolAdapter, s.toString());
		}
	}

	@SuppressWarnings("unchecked")
	private static void filter(List all, CityAdapter adapter, String text) {
		// Matches go into a new list, so the screen's full source list is not filtered or
		// reordered here.
		List found = new ArrayList();
		CharacterParser parser = CharacterParser.getInstance();
		for (Object item : all) {
			String name = ((CityItem) item).getName();
			// An item is kept when the text is empty, appears anywhere in the name, or begins the
			// name's spelling from CharacterParser.
			if (text.length() == 0 || name.contains(text) || parser.getSpelling(name).startsWith(text)) {
				found.add(item);
			}
		}
		Collections.sort(found, new PinyinComparator());
		adapter.setData(found);
	}
}
