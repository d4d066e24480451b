/*
 * Maps an activity's detail block from JSON: status, fee, sign-up deadline, capacity, description,
 * group link, addresses, report count and voting settings; a null object leaves all defaults.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class DetailInfo {
	/**
	 * 活动状态 0-报名；1-活动中；2-活动结束；3-已删除
	 */
	public int mActiveStatus;
	/**
	 * 报名金额
	 */
	public int mMonery;
	/**
	 * 活动报名结束时间
	 */
	public String mJoinEndTime;
	/**
	 * 活动人数
	 */
	public int mMaxPeople;
	/**
	 * 详细信息
	 */
	public String mActiveDetail;
	/**
	 * 群链接
	 */
	public String mUrl;
	/**
	 * 活动地址
	 */
	public String mAddressStr;
	/**
	 * 详细地址
	 */
	public String mAddressDetail;

	/**
	 * 获取或设置 投诉数
	 * 
	 */
	public int ReportCount;

	/**
	 * 获取或设置 是否参与投票
	 * 
	 */
	public boolean IsVote;

	/**
	 * 获取或设置 投票总数
	 * 
	 */
	public int VoteCount;

	/**
	 * 获取或设置 活动是否参与竞赛
	 * 
	 */
	public boolean IsPlayActive;
	/**
	 * 获取或设置 活动是否可以点赞
	 * 
	 */
	public boolean IsSupportVote;

	/**
	 * 获取或设置 是否可以对活动投票
	 * 
	 */
	public int IsVoteType;

	public DetailInfo(JSONObject object) {
		if (object != null) {
			mActiveStatus = object.optInt("ActiveStatus");
			// The fee key is spelt "Monery" in the data, matching what ActivieListModel reads into
			// Money.
			mMonery = object.optInt("Monery");
			mJoinEndTime = object.optString("JoinEndTime");
			mMaxPeople = object.optInt("MaxPeople");
			mActiveDetail = object.optString("ActiveDetail");
			mUrl = object.optString("Url");
			mAddressStr = object.optString("AddressStr");
			mAddressDetail = object.optString("AddressDetail");

			ReportCount = object.optInt("ReportCount");

			IsVote = object.optBoolean("IsVote");

			VoteCount = object.optInt("VoteCount");

			IsPlayActive = object.optBoolean("IsPlayActive");

			IsSupportVote = object.optBoolean("IsSupportVote");

			// IsVoteType is an int despite its prefix, read with optInt so an absent key gives 0;
			// IsVote and IsSupportVote are booleans from separate keys.
			IsVoteType = object.optInt("IsVoteType");
		}
	}
}
