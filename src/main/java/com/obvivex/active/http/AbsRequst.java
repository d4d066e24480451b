/*
 * Base for request objects: a subclass supplies the path through getUri and builds the body in
 * packetMsgBody, which may fill mRequestJson. getMsgBody gives it a fresh mRequestJson first, so
 * fields from an earlier send are not carried over. HttpSend reads both methods and writes
 * mAccessToken when a token is present.
 */
package com.obvivex.active.http;

import com.obvivex.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽象ＨＴＴＰ请求对象
 * 
 */
public abstract class AbsRequst  {
    
    // 认证方式
    public String mAccessToken = null;
    
    // 请求消息对象对应的json对象
    protected JSONObject mRequestJson = null;
    
    /** 
     * 获取请求uri.
     *
     * @return reuqestUri
     */
    public String getReuqestUri() {
        return getUri();
    }
    
    /** 
     * 获取信息体.
     *
     * @return msgBody
     */
    public String getMsgBody() {
        mRequestJson = new JSONObject();
        String msgBody = "";
        try {
            // 封装消息
            msgBody = packetMsgBody();
        } catch (JSONException e) {
            // A failed packing is logged and yields an empty body instead of propagating the
            // exception.
            Logger.w(getClass().getName(), e);
        }
        
        return msgBody;
    }
    
    /** 
     * 获取请求uri.
     *
     * @return uri
     */
    public abstract String getUri();

    /** 
     * 封装请求消息参数.
     *
     * @return msgBody
     * @throws JSONException
     */
    protected abstract String packetMsgBody() throws JSONException;

}
