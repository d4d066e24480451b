/*
 * Maps one entry of an activity list from JSON into public fields, as used for the other
 * activities of ActivieInfoModel; a null object or the no-argument constructor leaves every field
 * at its default.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class ActivieListModel {
	/**
	 * 活动id
	 * 
	 */
	public int ActiveId;
	/**
	 *  活动标题
	 */
	public String Title;
	/**
	 *  活动大图
	 */
	public String ImgUrl;
	/**
	 *  用户名称
	 */
	public String UserName;
	/**
	 * 活动开始时间
	 */
	public String StartTime;
	/**
	 * 活动结束时间
	 */
	public String EndTime;
	/**
	 * 参与活动的人的总数
	 */
	public int HasPeople;
	/**
	 * 活动点赞人数
	 */
	public int AboutNumint;
	/**
	 * 学校名称
	 */
	public String SchoolName;
	/**
	 * 活动正在进行是1，已经结束是0
	 */
	public int ActiveStatus;

	/**
	 * 报名费用
	 */
	public int Money;
	/**
	 * 活动标签
	 */
	public String ActiveMark;

	public ActivieListModel() {
		super();
	}

	/**
	 * Two fields differ from their keys: AboutNumint is read from "AboutNum", and Money from
	 * "Monery", the same key DetailInfo reads for its fee. Missing keys give 0 or an empty string.
	 */
	public ActivieListModel(JSONObject object) {
		super();
		if (object != null) {
			/**
			 * 活动id
			 * 
			 */
			ActiveId = object.optInt("ActiveId");
			/**
			 *  活动标题
			 */
			Title = object.optString("Title");
			/**
			 *  活动大图
			 */
			ImgUrl = object.optString("ImgUrl");
			/**
			 *  用户名称
			 */
			UserName = object.optString("UserName");
			/**
			 * 活动开始时间
			 */
			StartTime = object.optString("StartTime");
			/**
			 * 活动结束时间
			 */
			EndTime = object.optString("EndTime");
			/**
			 * 参与活动的人的总数
			 */
			HasPeople = object.optInt("HasPeople");
			/**
			 * 活动点赞人数
			 */
			AboutNumint = object.optInt("AboutNum");
			/**
			 * 学校名称
			 */
			SchoolName = object.optString("SchoolName");
			/**
			 * 活动正在进行是1，已经结束是0
			 */
			ActiveStatus = object.optInt("ActiveStatus");

			/**
			 * 报名费用
			 */
			Money = object.optInt("Monery");
			/**
			 * 活动标签
			 */
			ActiveMark = object.optString("ActiveMark");
		}
	}

}
