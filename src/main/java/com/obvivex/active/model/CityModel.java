/*
 * Holds one node of a city tree: number, parent id, name and child cities.
 */
package com.obvivex.active.model;

import java.util.ArrayList;

public class CityModel {
	/**
	 * 序号
	 */
	public int mNo;
	/**
	 * 父节点
	 */
	public int mParentId;
	/**
	 * 名称
	 */
	public String mName;
	/**
	 * 子城市列表
	 */

	public ArrayList<CityModel> mCitys;
	private String ChindAddress;
}
