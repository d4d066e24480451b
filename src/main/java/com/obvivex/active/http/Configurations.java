/*
 * Mutable static settings shared by the HTTP layer. HttpSend reads DEBUG and both timeouts on
 * every request, and HttpProxy uses MAX_RESEND_COUNT as its default.
 */
package com.obvivex.active.http;

/**
 * 配置
 */
public final class Configurations {
    
	// 是否调试模式
	public static boolean DEBUG;
	
	//是否能在项目详情选座点击客服
	public static boolean COME_CONSERLOR = false;
	
	public static int SOCRE = 1;
	
	// 是否显示支付宝支付功能
	public static boolean SHOW_ZFB_FUNC;
	
	// 最大重发次数
	public static int MAX_RESEND_COUNT;
	
	// 服务器密钥
	public static String SERVER_PASSWORD;
	
	// 服务器地址
	public static String SERVER_URL;
	
	// 和服务器通讯编码 
	public static String CHAR_SET;
	
	// HTTP连接超时值
	public static int HTTP_CONN_TIMEOUT;
	
	// HTTP接收服务器返回数据超时值
	public static int HTTP_RECV_TIMEOUT;
}
