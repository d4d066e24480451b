package com.obvivex.active.activity.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

/**
 * 支付: pays one order (its order id) through the Alipay SDK on a background thread and tells the
 * listener on the main thread whether it was paid.
 */
public class PaymentHelper {

	/** The outcome of a payment. */
	public interface PayListener {
		void onPayResult(boolean paid, String message);
	}

	private final Activity activity;
	private final String orderId;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public PaymentHelper(Activity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	/**
	 * @param money   金额 (元)
	 * @param subject 商品名称
	 */
	public void pay(String money, String subject, final PayListener listener) {
		final String orderInfo = "out_trade_no=\"" + orderId + "\"&subject=\"" + subject + "\"&body=\"" + subject
				+ "\"&total_fee=\"" + money + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
		// PayTask waits for the payment to finish, so it must not run on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String status = status(new PayTask(activity).pay(orderInfo, true));
				handler.post(new Runnable() {
					@Override
					public void run() {
						if ("9000".equals(status)) {
							listener.onPayResult(true, "支付成功");
						} else if ("8000".equals(status)) {
							listener.onPayResult(false, "支付结果确认中");
						} else if ("6001".equals(status)) {
							listener.onPayResult(false, "支付已取消");
						} else {
							listener.onPayResult(false, "支付失败");
						}
					}
				});
			}
		}).start();
	}

	/** The resultStatus of resultStatus={9000};memo={..};result={..}. */
	private static String status(String result) {
		if (result == null) {
			return "";
		}
		for (String part : result.split(";")) {
			if (part.startsWith("resultStatus={") && part.endsWith("}")) {
				return part.substring("resultStatus={".length(), part.length() - 1);
			}
		}
		return "";
	}
}
