/*
 * Passes the response text to the shared envelope parser and reads nothing from Data. A
 * JSONException is printed, and the method still reports true.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.CityModel;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;

public class CityRes extends AbsResponse{
	
	public CityModel mCityModel;
	public CityModel mCityModel2;

	@Override
	public boolean parseCorrectMsg(String result) {
		
		try {
			JsonUtil.parseBaseResponse(this, result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return true;
	}

	

}
