/*
 * Activity record used in both directions: the JSONObject constructor reads a server detail object
 * into the display fields, and toJson builds a create request from a smaller subset. The two paths
 * use different keys. The constructor reads the server's Id into ActiveId and HxId into HxUm.
 * toJson instead sends ImgKey and a deadline taken from the text field JoinEndTime2, converted by
 * DateUtil, rather than the numeric JoinEndTime. Client starts at 2, and neither constructor
 * changes it.
 */
package com.obvivex.active.model;

import com.obvivex.active.util.DateUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PostAddEvent implements Serializable {

    public static final long serialVersionUID = -717862101167142L;

    public int ActiveId;
    public int UserId;
    /**
     * Fixed at 2 when the object is created; the constructor does not read it and toJson does not
     * send it.
     */
    public int Client = 2;
    public int AboutNum;
    public String ImgUrl;
    public String HxUm; //环信ID

    public String UserImgUrl; //发布者头像
    public String UserName; //发布者姓名
    public String Title;//活动标题
    /**
     * The boxed Long fields are null on an instance made with the no-arg constructor, but the JSON
     * constructor always sets them, to 0 when a key is missing.
     */
    public Long StartTime;//活动开始时间
    public String GetActiveStartTime;//活动显示时间
    public Long EndTime;//活动结束时间
    public String AddressStr;//活动地址
    public String AddressDetail;//活动详细地址
    public String Launcher; // 发起机构
    public String ActiveStatus;
    public boolean IsMonery;//是否有费用
    public int MaxPeople;//最大报名人数
    public int HasPeople;//已经报名人数
    public Long JoinEndTime;//报名截止时间
    public String ActiveType;//活动类型
    public String ActiveDetail;//活动详细
    public String SchoolName;//学校名字
    public String Phone;//手机号
    public boolean IsEnroll;// 是否报名
    public boolean IsAbout;//是否点赞
    public int LeaveDate;// 距离结束时间的天数


    /**
     * Builds the create request from ImgKey, ImgUrl, the text fields and MaxPeople. The deadline
     * comes from JoinEndTime2 passed through DateUtil.dateTimeToTimestampf, so a caller preparing
     * a new event must set JoinEndTime2, not JoinEndTime.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ImgKey", ImgKey);
        jsonObject.put("ImgUrl", ImgUrl);
        jsonObject.put("ActiveType", ActiveType);
        jsonObject.put("Title", Title);
        jsonObject.put("AddressStr", AddressStr);
        jsonObject.put("AddressDetail", AddressDetail);
        jsonObject.put("Launcher", Launcher);
        jsonObject.put("JoinEndTime", DateUtil.dateTimeToTimestampf(JoinEndTime2));
        // MaxPeople is an int, so an unset value goes out as 0 rather than being omitted.
        jsonObject.put("MaxPeople", MaxPeople);
        jsonObject.put("ActiveDetail", ActiveDetail);
        jsonObject.put("SchoolName", SchoolName);
        jsonObject.put("Phone", Phone);
        return jsonObject;
    }

    /**
     * Used only for outgoing requests; the JSON constructor fills neither ImgKey nor JoinEndTime2.
     */
    public String ImgKey;
    public String JoinEndTime2;

    public PostAddEvent() {
        super();
    }

    /**
     * Parses a server object; a null argument leaves every field at its default and Client at 2.
     */
    public PostAddEvent(JSONObject joJsonObject) {
        super();
        if (joJsonObject != null) {

            // The server's Id key is stored in ActiveId.
            ActiveId = joJsonObject.optInt("Id");
            UserId = joJsonObject.optInt("UserId");
            ImgUrl = joJsonObject.optString("ImgUrl");
            UserName = joJsonObject.optString("UserName");
            HxUm = joJsonObject.optString("HxId");
            UserImgUrl = joJsonObject.optString("UserImgUrl");
            Title = joJsonObject.optString("Title");
            StartTime = joJsonObject.optLong("StartTime");
            // ActiveStartTime is kept as the server's preformatted text, alongside the numeric
            // StartTime.
            GetActiveStartTime = joJsonObject.optString("ActiveStartTime");
            EndTime = joJsonObject.optLong("EndTime");
            AddressStr = joJsonObject.optString("AddressStr");
            AddressDetail = joJsonObject.optString("AddressDetail");
            Launcher = joJsonObject.optString("Launcher");
            ActiveStatus = joJsonObject.optString("ActiveStatus");
            IsMonery = joJsonObject.optBoolean("IsMonery");
            MaxPeople = joJsonObject.optInt("MaxPeople");
            HasPeople = joJsonObject.optInt("HasPeople");
            JoinEndTime = joJsonObject.optLong("JoinEndTime");
            ActiveType = joJsonObject.optString("ActiveType");
            ActiveDetail = joJsonObject.optString("ActiveDetail");
            SchoolName = joJsonObject.optString("SchoolName");
            Phone = joJsonObject.optString("Phone");
            IsEnroll = joJsonObject.optBoolean("IsEnroll");
            IsAbout = joJsonObject.optBoolean("IsAbout");
            LeaveDate = joJsonObject.optInt("LeaveDate");
            AboutNum = joJsonObject.optInt("AboutNum");

        }
    }
}
