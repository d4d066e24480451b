/*
 * Sends a request object to the server through HttpURLConnection and wraps the outcome in an
 * HttpRes. Both send methods build the URL from the application's server URL plus the request's
 * URI, apply the configured timeouts and the token header, read the whole response as text, then
 * record status code and content. Any exception instead marks the result as failed and fills in
 * the status code when a connection object exists. POST writes the body from getMsgBody, GET sends
 * none, and an opened connection is disconnected in finally.
 */
package com.obvivex.active.http;

import com.blueware.agent.android.instrumentation.HttpInstrumentation;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.log.Logger;
import com.obvivex.active.util.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 发送HTTP请求的工具类
 * 
 */
public final class HttpSend {
    
    private static final String SERVLET_GET = "GET";
    
    private static final String SERVLET_POST = "POST";
    
    private static final String SERVLET_PUT = "PUT";
    
    private static final String SERVLET_DELETE = "DELETE";
    
    /**
     * 构造函数
     */
    private HttpSend() {
        
    }
    
    /** 
     * 发送POST消息.
     *
     * @param absReq 抽象的HTTP请求对象
     * @param curSendCount 当前发送次数
     * @param maxResendCount 最大重发次数
     * @return 执行结果
     */
    public static HttpRes sendPostMsg(AbsRequst absReq, int curSendCount, int maxResendCount) {
        HttpRes httpRes = new HttpRes();
        HttpURLConnection urlConnection = null;
        try {
            // Plain concatenation, so the base and path must agree on the separating slash; for
            // example a base ending in "/api" plus "/login" gives "/api/login".
            String uri = ObvivexApplication.getInstance().getServerUrl() +  absReq.getReuqestUri();
            URL url  = new URL(uri);
            // The connection is passed through the instrumentation wrapper and its return value is
            // used; a non-HTTP scheme makes the cast throw, which the catch block handles.
            urlConnection = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            
            urlConnection.setRequestMethod(SERVLET_POST); // 设置请求方式为POST，默认GET
            
            // The body is packed once per send, before connecting, which also resets the request's
            // mRequestJson.
            String msgBody = absReq.getMsgBody();
            
            // Timeouts are in milliseconds; a value of zero means HttpURLConnection waits without
            // limit.
            urlConnection.setConnectTimeout(Configurations.HTTP_CONN_TIMEOUT);
            urlConnection.setReadTimeout(Configurations.HTTP_RECV_TIMEOUT);

            urlConnection.setDoInput(true);
            // Output must be enabled before getOutputStream, or that call throws.
            urlConnection.setDoOutput(true);

            // Request headers must be set before connect; setting them afterwards throws
            // IllegalStateException.
            setBizHeader(absReq, urlConnection);

            urlConnection.connect();

            OutputStream os = urlConnection.getOutputStream();

            // The body is encoded as UTF-8.
            os.write(msgBody.getBytes("utf-8"));

            os.close();
            
            if (Configurations.DEBUG) {
                Logger.e(HttpSend.class, "Request URI：", uri, "，ETag:", "，MsgBody:", msgBody);
            }

            String readLine = "";
            String result = "";

            // For status codes of 400 and above getInputStream throws, so error responses go to
            // the catch block instead of being stored as content.
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

            // readLine drops line terminators, so a body "a\nb" is stored as "ab".
            while ((readLine = streamReader.readLine()) != null) {
                result += readLine;
            }

            // The response has already been received here, so reading the code sends no further
            // request.
            httpRes.setStatusCode(urlConnection.getResponseCode());
            httpRes.setContent(result);

            if (Configurations.DEBUG) {
                Logger.e(HttpSend.class, "[HTTP REST消息发送工具类]：POST消息响应，statusCode：", httpRes.getStatusCode(), "，content:", httpRes.getContent(), 
                        "，requestUri:", absReq.getReuqestUri());
            }

            streamReader.close();
        } catch (Exception e) {

            // 连接未建立时没有状态码可取
            if (urlConnection != null) {
                // If the server did answer, for example with 500 after getInputStream threw, this
                // still records that code; without a response it throws and the status stays
                // unset.
                try {
                    httpRes.setStatusCode(urlConnection.getResponseCode());
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            Logger.w(HttpSend.class, "statusCode：", httpRes.getStatusCode(), "[HTTP REST消息发送工具类]：发送POST消息异常，详细信息：", e);

            // Callers detect failure through this flag, since a status code may be present even on
            // failure.
            httpRes.setException(true);

        } finally {
            if (urlConnection != null) {
                // Runs on both success and failure paths, releasing the connection.
                urlConnection.disconnect();
            }
        }
        
        return httpRes;
    }

    
    /** 
     * 发送GET消息.
     *
     * @param absReq 抽象的HTTP请求对象
     * @param curSendCount 当前发送次数
     * @param maxResendCount 最大重发次数
     * @return 执行结果
     */
    public static HttpRes sendGetMsg(AbsRequst absReq, int curSendCount, int maxResendCount) {
        HttpRes httpRes = new HttpRes();
        HttpURLConnection urlConnection = null;
        try {
            String uri = ObvivexApplication.getInstance().getServerUrl() +  absReq.getReuqestUri();
            URL url  = new URL(uri);
            urlConnection = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());

            urlConnection.setRequestMethod(SERVLET_GET); // 设置请求方式为GET，默认GET

            urlConnection.setConnectTimeout(Configurations.HTTP_CONN_TIMEOUT);
            urlConnection.setReadTimeout(Configurations.HTTP_RECV_TIMEOUT);

            urlConnection.setDoInput(true);
            // No body is written for GET, so output stays disabled.
            urlConnection.setDoOutput(false);

            setBizHeader(absReq, urlConnection);

            // There is no write step, so the response is read directly after connecting.
            urlConnection.connect();

            if (Configurations.DEBUG) {
                Logger.e(HttpSend.class, "Request GETURI：", uri);
            }

            String readLine = "";
            String result = "";

            // As in POST, a status of 400 or above throws here and is handled by the catch block.
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

            while ((readLine = streamReader.readLine()) != null) {
                result += readLine;
            }

            httpRes.setStatusCode(urlConnection.getResponseCode());
            httpRes.setContent(result);

            if (Configurations.DEBUG) {
                Logger.e(HttpSend.class, "[HTTP REST消息发送工具类]：GET消息响应，statusCode：", httpRes.getStatusCode(), "，content:", httpRes.getContent(), 
                        "，requestUri:", absReq.getReuqestUri());
            }

            streamReader.close();
        } catch (Exception e) {

            // 连接未建立时没有状态码可取
            if (urlConnection != null) {
                try {
                    httpRes.setStatusCode(urlConnection.getResponseCode());
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            Logger.w(HttpSend.class, "statusCode：", httpRes.getStatusCode(), "[HTTP REST消息发送工具类]：发送POST消息异常，详细信息：", e);

            httpRes.setException(true);

        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return httpRes;
    }
    
    /**
     * 设置头部的认证信息（token）.
     * 
     * @param msg HTTP请求
     * @param conn HTTP连接
     */
    private static void setBizHeader(AbsRequst msg, HttpURLConnection conn) {
        // The token is read from the application on every send, so a refreshed token applies to
        // the next request.
        String token = ObvivexApplication.getInstance().getAccessToken();
        
        // trim is used only for the blank check; mAccessToken is updated only for a non-blank
        // token, while the header below is set either way with the untrimmed value.
        if (!StringUtil.isNull(token.trim())) {
            msg.mAccessToken = token;
        }
        
        //认证
        conn.setRequestProperty("token", token);
    }
}
