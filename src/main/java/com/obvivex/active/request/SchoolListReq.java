/*
 * Builds a request with no message body that sends city as the addressName query parameter,
 * URL-encoded as UTF-8.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;

/**
 * 某一地区下学校列表
 */
public class SchoolListReq extends  AbsRequst{

	public String city;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		String unEncodedString = "";
		try {
			// Encoding turns a space into + and each non-ASCII character into its percent-encoded
			// UTF-8 bytes.
			String encodedString
			= URLEncoder.encode(city, "utf-8");
			 unEncodedString
			  = "api/School/GetSchoolListByAddress?addressName="
			    + encodedString;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// Every Java platform must support UTF-8, so this unencoded fallback is not expected
			// to run.
			unEncodedString ="api/School/GetSchoolListByAddress?addressName=" +city;
		}
		return unEncodedString;
	}

}
