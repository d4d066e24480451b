/*
 * Paged welfare list query whose toJson always sends paging, search type and dynamic type.
 */
package com.obvivex.active.model;

import com.obvivex.active.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PostWelfare {

	public int PageId;
	public int Row;
	public int SearchType;
	public String SearchStr;
	public int DynamicType;
	

	public JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("PageId", PageId);
		jsonObject.put("Row", Row);
		jsonObject.put("SearchType", SearchType);
		// SearchStr goes out only when StringUtil.isNull returns false for it; otherwise the key
		// is left out.
		if (!StringUtil.isNull(SearchStr)) {
			jsonObject.put("SearchStr", SearchStr);
		}
		jsonObject.put("DynamicType", DynamicType);

		return jsonObject;
	}
}
