package com.obvivex.active.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示框 telling that the service's WeChat id was copied, with a button that closes it.
 */
public class MessageDialog extends Dialog {

	public MessageDialog(Context context) {
		super(context);
		setTitle("微信客服");
	}

	/** Shows that wechatId is on the clipboard. */
	public void setContent(Context context, String wechatId) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setPadding(40, 30, 40, 30);
		TextView text = new TextView(context);
		text.setText("微信号 " + wechatId + " 已复制，打开微信添加好友即可联系我们");
		layout.addView(text);
		Button ok = new Button(context);
		ok.setText("知道了");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		layout.addView(ok);
		setContentView(layout);
	}
}
