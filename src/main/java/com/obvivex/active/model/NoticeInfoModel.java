/*
 * Maps one notice with its body text and attached comments; the comment data comes from the
 * "CommentList" key read as a JSON object, not an array.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class NoticeInfoModel {

	public int NoticeId; //通告Id
	public String Title; //标题
	public String ImgUrl; //图片地址
	public String UserName; //用户名
	public String SchoolName; //学校
	public Long CreateTime; //创建时间
	public int ReadCount; //阅读数
	public int TipType; // 提醒类型
	public String Content;
	public CommentModel mCommentModel;
	
	public NoticeInfoModel(JSONObject jsonObject) {
		if (jsonObject != null) {
			NoticeId = jsonObject.optInt("NoticeId");
			Title = jsonObject.optString("Title");
			ImgUrl = jsonObject.optString("ImgUrl");
			UserName = jsonObject.optString("UserName");
			SchoolName = jsonObject.optString("SchoolName");
			CreateTime = jsonObject.optLong("CreateTime");
			ReadCount = jsonObject.optInt("ReadCount");
			TipType = jsonObject.optInt("TipType");
			Content = jsonObject.optString("Content");
			// optJSONObject returns null when the key is missing or is not an object, and that
			// null is passed straight to CommentModel.
			mCommentModel = new CommentModel(jsonObject.optJSONObject("CommentList"));
		}
	}
}
