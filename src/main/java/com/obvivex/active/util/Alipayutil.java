package com.obvivex.active.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付: pays one order (its order number) through the Alipay SDK on a background thread
 * and tells the user the outcome with a toast.
 */
public class Alipayutil implements Handler.Callback {

	private static final int SDK_PAY_FLAG = 1;

	private final Activity mActivity;
	private final String mOrderNo;
	private final Handler mHandler;

	public Alipayutil(Activity activity, String orderNo) {
		this.mActivity = activity;
		this.mOrderNo = orderNo;
		this.mHandler = new Handler(Looper.getMainLooper(), this);
	}

	/**
	 * 支付
	 * @param price 金额 (元)
	 * @param subject 商品名称
	 */
	public void pay(String price, String subject) {
		final String orderInfo = getOrderInfo(subject, subject, price);
		// PayTask waits for the payment to finish, so it must not run on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				PayTask payTask = new PayTask(mActivity);
				String result = payTask.pay(orderInfo, true);
				Message msg = mHandler.obtainMessage(SDK_PAY_FLAG, result);
				mHandler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * The order as key="value" pairs joined by &amp;.
	 */
	private String getOrderInfo(String subject, String body, String price) {
		StringBuilder sb = new StringBuilder();
		sb.append("out_trade_no=\"").append(mOrderNo).append("\"");
		sb.append("&subject=\"").append(subject).append("\"");
		sb.append("&body=\"").append(body).append("\"");
		sb.append("&total_fee=\"").append(price).append("\"");
		sb.append("&service=\"mobile.securitypay.pay\"");
		sb.append("&payment_type=\"1\"");
		sb.append("&_input_charset=\"utf-8\"");
		sb.append("&it_b_pay=\"30m\"");
		return sb.toString();
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == SDK_PAY_FLAG) {
			String status = parseResult((String) msg.obj).get("resultStatus");
			String text;
			if ("9000".equals(status)) {
				text = "支付成功";
			} else if ("8000".equals(status)) {
				// 支付结果由服务端异步通知确认
				text = "支付结果确认中";
			} else if ("6001".equals(status)) {
				text = "支付已取消";
			} else {
				text = "支付失败";
			}
			ContextUtil.showToast(text, mActivity);
		}
		return true;
	}

	/**
	 * Splits resultStatus={9000};memo={..};result={..} into its named parts.
	 */
	private static Map<String, String> parseResult(String rawResult) {
		Map<String, String> map = new HashMap<String, String>();
		if (rawResult == null) {
			return map;
		}
		for (String part : rawResult.split(";")) {
			int eq = part.indexOf("={");
			if (eq > 0 && part.endsWith("}")) {
				map.put(part.substring(0, eq).trim(), part.substring(eq + 2, part.length() - 1));
			}
		}
		return map;
	}
}
