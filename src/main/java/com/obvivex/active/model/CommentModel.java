/*
 * Holds a comment total and the comments parsed from "CommentContent".
 */
package com.obvivex.active.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentModel implements Serializable {

	private static final long serialVersionUID = -71786211332332242L;
	/**
	 * 评论总数量
	 */
	public int mCommentCount;

	/**
	 * Created at declaration, so the list is non-null whichever constructor runs.
	 */
	public List<CommentList> mCommentList = new ArrayList<CommentList>();

	public CommentModel() {
		super();
	}

	public CommentModel(JSONObject object) {
		super();
		if (object != null) {
			/**
			 * 评论总数
			 */
			mCommentCount = object.optInt("CommentCount");
			/**
			 * 评论集合
			 */
			JSONArray mCommentjsonArray = object
					.optJSONArray("CommentContent");
			// mCommentCount is not derived from the list size; the total and the list are read
			// independently.
			if (mCommentjsonArray != null) {
				for (int i = 0; i < mCommentjsonArray.length(); i++) {

					mCommentList.add(new CommentList(mCommentjsonArray
							.optJSONObject(i)));
				}

			}

		}
	}
}
