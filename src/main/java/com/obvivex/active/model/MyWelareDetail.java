/*
 * Maps one welfare detail from JSON, normalising its text fields and building a list of business
 * entries from the "BusinessInfoList" array.
 */
package com.obvivex.active.model;

import com.obvivex.active.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyWelareDetail {
	public int WelfareId;
	public int Id;
	public int WelfareErnieType;
	public int WelfareType; // 福利类型
	public Long EffectiveDate;
	public String Title;
	public String Code;
	public String ErnieInfo;
	public String Explain;
	public List<WelareBusinessInfo> mBusinessInfoList;

	public MyWelareDetail(JSONObject jsonObject) {
		if (jsonObject != null) {
			Id = jsonObject.optInt("Id");
			WelfareErnieType = jsonObject.optInt("WelfareErnieType");
			WelfareId = jsonObject.optInt("WelfareId");
			WelfareType = jsonObject.optInt("WelfareType");
			EffectiveDate = jsonObject.optLong("EffectiveDate");
			Title = jsonObject.optString("Title");
			// Each string is checked with StringUtil.isNull and replaced by an empty string when
			// flagged, so these four fields are never null after a non-null object.
			Title = StringUtil.isNull(Title) ? "" : Title;
			Code = jsonObject.optString("Code");
			Code = StringUtil.isNull(Code) ? "" : Code;
			ErnieInfo = jsonObject.optString("ErnieInfo");
			ErnieInfo = StringUtil.isNull(ErnieInfo) ? "" : ErnieInfo;
			Explain = jsonObject.optString("Explain");
			Explain = StringUtil.isNull(Explain) ? "" : Explain;
			// The list is created before the array check, so a missing array gives an empty list,
			// not null.
			mBusinessInfoList = new ArrayList<WelareBusinessInfo>();
			JSONArray jsonArray = jsonObject.optJSONArray("BusinessInfoList");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					mBusinessInfoList.add(new WelareBusinessInfo(jsonArray
							.optJSONObject(i)));
				}
			}
		}
	}
}
