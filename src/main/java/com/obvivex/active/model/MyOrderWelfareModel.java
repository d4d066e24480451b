/*
 * Maps one welfare entry of an order from JSON; EffectiveData is read from the "EffectiveDate"
 * key.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class MyOrderWelfareModel {
    public int Id;
    public String Title;
    public long EffectiveData;
    public int WelfareErnieType;
    public String Code;
    public String ErnieInfo;
    public MyOrderWelfareModel(JSONObject jsonObject){
        if (jsonObject != null) {
            Id = jsonObject.optInt("Id");
            Title = jsonObject.optString("Title");
            EffectiveData = jsonObject.optLong("EffectiveDate");
            WelfareErnieType = jsonObject.optInt("WelfareErnieType");
            // The test looks for the text Code anywhere in the serialized object, keys or values;
            // when it is absent, Code and ErnieInfo stay null rather than empty.
            if (jsonObject.toString().contains("Code")) {
                Code = jsonObject.optString("Code");
                ErnieInfo = jsonObject.optString("ErnieInfo");
            }
        }
    }
}
