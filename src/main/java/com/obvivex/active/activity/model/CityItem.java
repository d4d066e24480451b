package com.obvivex.active.activity.model;

import com.obvivex.active.view.sortlistview.SortModel;

/**
 * 排序列表的一项 of the place and school lists: a name under its pinyin letter.
 */
public class CityItem extends SortModel {

	public void setSortLetter(String letter) {
		setSortLetters(letter);
	}

	public void setLetter(String letter) {
		setSortLetters(letter);
	}
}
