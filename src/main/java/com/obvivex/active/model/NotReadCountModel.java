/*
 * Holds unread counts for messages, welfare and orders plus a Count value, each read as an int
 * with 0 for a missing key.
 */
package com.obvivex.active.model;

import java.io.Serializable;

import org.json.JSONObject;

public class NotReadCountModel implements Serializable{
    public int MsgCount;
    public int WelfareCount;
    public int OrderCount;
    public int Count;
    public NotReadCountModel(JSONObject jsonObject){
        MsgCount = jsonObject.optInt("MsgCount");
        WelfareCount = jsonObject.optInt("WelfareCount");
        OrderCount = jsonObject.optInt("OrderCount");
        // Count is taken as sent, not summed from the other three.
        Count = jsonObject.optInt("Count");
    }

    @Override
    public String toString() {
        return "NotReadCountModel{" +
                "MsgCount=" + MsgCount +
                ", WelfareCount=" + WelfareCount +
                ", OrderCount=" + OrderCount +
                ", Count=" + Count +
                '}';
    }
}
