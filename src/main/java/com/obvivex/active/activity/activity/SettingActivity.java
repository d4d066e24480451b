/*
 * Settings screen with four rows: change password, about, clear cache and log out. onClick
 * dispatches on the view id. Clearing the cache shows a progress dialog and posts message 1 to
 * ClearCacheHandler with a 3 second delay. Logging out first asks for confirmation in a dialog
 * whose buttons use ExitConfirmListener and ExitCancelListener.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.widget.AlertDialogBuilder;

public class SettingActivity extends BaseActivity implements View.OnClickListener{

	private TextView resetTv,aboutTv,cleanTv,exitTv;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_setting;
	}
	
	@Override
	public void initView() {
		resetTv  = (TextView)findViewById(R.id.txt_reset);
		aboutTv  = (TextView)findViewById(R.id.txt_about);
		cleanTv  = (TextView)findViewById(R.id.txt_clean);
		exitTv   = (TextView)findViewById(R.id.txt_exit);
		
		resetTv.setOnClickListener(this);
		aboutTv.setOnClickListener(this);
		cleanTv.setOnClickListener(this);
		exitTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_reset:  //重设密码
			startActivity(new Intent(this, ModifyPasswordActivity.class));
			break;
		case R.id.txt_about:   // 关于
			startActivity(new Intent(this, AboutUsActivity.class));
			break;
		case R.id.txt_clean:  // 清理缓存
			showProgress("正在清除...");
			// The handler receives message 1 only after 3000 ms, so the progress dialog stays up
			// at least that long.
			handler.sendEmptyMessageDelayed(1, 3000L);
			break;
		case R.id.txt_exit: {  // 退出登录
			new AlertDialogBuilder(this).setMessage("是否退出？")
			.setPositiveButton("确认", new ExitConfirmListener(this))
			.setNegativeButton("取消", new ExitCancelListener(this)).show();
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Set when the activity is constructed, so it exists before any click can post to it.
	 */
	private Handler handler = new ClearCacheHandler(this);
}
