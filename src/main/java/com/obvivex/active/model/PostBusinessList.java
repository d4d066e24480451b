/*
 * Serializable query for a paged, optionally sorted and searched business list carrying a latitude
 * and longitude; toJson writes every field under its own name.
 */
package com.obvivex.active.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PostBusinessList implements Serializable {

    private static final long serialVersionUID = -7178621011671712242L;
    public int OrderBy;
    public String BusinessType;
    public double Lat;
    public double Lng;
    public int PageId;
    public int Row;
    public int SearchType;
    public String SearchStr;


    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderBy", OrderBy);
        jsonObject.put("BusinessType", BusinessType);
        // put with a double throws JSONException for NaN or infinite values, so Lat and Lng must
        // be finite before toJson is called.
        jsonObject.put("Lat", Lat);
        jsonObject.put("Lng", Lng);
        jsonObject.put("PageId", PageId);
        jsonObject.put("Row", Row);
        jsonObject.put("SearchType", SearchType);
        jsonObject.put("SearchStr", SearchStr);
        return jsonObject;
    }
}
