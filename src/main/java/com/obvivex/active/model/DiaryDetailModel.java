/*
 * Maps one diary article from JSON: id, author name, title, creation time, content, image and
 * read, praise and comment counts.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class DiaryDetailModel {
	//	  Id∼获取或设置 日记或日记专栏ID
	public int Id;
	
	/**
	 * UserName∼获取或设置 用户名
	 */
	public String UserName;
	/**Title∼获取或设置 文章标题*/
	public String Title;
	/**
	 *  CreateTime∼获取或设置 创建时间 
	 */
	public long CreateTime;
	/**
	 * Content∼获取或设置 文章内容
	 */
	public String Content;
	/**
	 * ReadCount∼获取或设置 浏览文章总次数
	 */
	public int ReadCount;
	/**
	 * PraiseCount∼获取或设置 点赞总数
	 */
	public int PraiseCount;
	/**
	 * CommentCount∼获取或设置 留言数
	 */
	public int CommentCount;
	/**
	 * IsPraise∼获取或设置 是否点赞
	 */
	public boolean IsPraise;

	/**
	 * ImgUrl∼获取或设置图片地址
	 */
	public String ImgUrl;

	public DiaryDetailModel(JSONObject object) {
		super();
		// Unlike the other models here, object is read without a null check, so callers must pass
		// a non-null object. CreateTime is a primitive long and is 0 when the key is absent.
		this.Id = object.optInt("Id");
		this.UserName = object.optString("UserName");
		this.Title=object.optString("Title");
		this.CreateTime=object.optLong("CreateTime");
		this.Content=object.optString("Content");
		this.ReadCount=object.optInt("ReadCount");
		this.PraiseCount=object.optInt("PraiseCount");
		this.CommentCount = object.optInt("CommentCount");
		this.IsPraise=object.optBoolean("IsPraise");
		this.ImgUrl=object.optString("ImgUrl");
	}

}
