/*
 * Request body for a paged, searchable list of activity groups: the caller sets the public fields,
 * then toJson copies each one under a key of the same name.
 */
package com.obvivex.active.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PostActiveGroupModel {


	public int Team; //活动类型
	public int TeamOrderBy;//活动排序
	public int SearchType;
	public String SearchStr;
	public int Row;
	public int PageId;
	public String SchoolName ;

	public PostActiveGroupModel() {
		super();
	}
	public JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("Team", Team);
		jsonObject.put("TeamOrderBy", TeamOrderBy);
		jsonObject.put("SearchType", SearchType);
		// org.json's put removes a key whose value is null, so an unset SearchStr or SchoolName is
		// left out of the body.
		jsonObject.put("SearchStr", SearchStr);
		jsonObject.put("Row", Row);
		jsonObject.put("PageId", PageId);
		jsonObject.put("SchoolName", SchoolName);
		return jsonObject;
	}
}
