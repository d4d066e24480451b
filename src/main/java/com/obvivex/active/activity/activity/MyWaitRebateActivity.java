/*
 * Shows a pending-rebate list as a single-page ViewPager holding one RebateFragment. initView
 * first shows a loading dialog, then queues message 1 on a handler built with this activity, then
 * builds the pager. Clicks on the close and view ids dismiss the rule popup, and the look link
 * opens the popup centred over the pager. The strategy entry starts WebActivity with a title and
 * with the "url" extra from this activity's own launch intent.
 */
package com.obvivex.active.activity.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.widget.AlertDialogBuilder;
import com.obvivex.active.activity.widget.adapter.FragmentAdapter;
import com.obvivex.widget.ViewPager;

import java.util.ArrayList;

public class MyWaitRebateActivity extends BaseTabActivity implements OnClickListener {

	private ArrayList fragments = new ArrayList();
	
	private com.obvivex.active.activity.activity.fragment.RebateFragment rebateFragment;
	
	private ViewPager viewPager;

	private int pageIndex = 0;

	private int pageCount = 0;
	
	private PopupWindow rulePopup;
	
	/**
	 * Constructed with this activity; it receives the message 1 that initView queues with a 3000
	 * ms delay.
	 */
	private Handler handler = new MyWaitRebateHandler(this);
	
	AlertDialogBuilder loadingDialog;

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_wait_rebate;
	}
	
	@Override
	public void initView() {
		setTitle("待返利明细");
		
		//1.显示正在加载时的提示框
		loadingDialog = new AlertDialogBuilder(this).setCustomLayout(R.layout.layout_my_wait_rebate);
		loadingDialog.show();
		//2.延迟3秒发送消息
		handler.sendEmptyMessageDelayed(1, 3000);
		//3.初始化ViewPager
		initViewPager();
		
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The close and view cases do the same thing: both only dismiss the rule popup.
		case R.id.close:
			rulePopup.dismiss();
			break;
		case R.id.view:
			rulePopup.dismiss();
			break;
		case R.id.txt_look:
			// The pager is used only as the anchor view that showAtLocation needs; the popup
			// itself is centred on the window.
			showRebateRule(viewPager);
			
			break;
		case R.id.layout_fanli:
			//打开一个返利攻略界面
			startActivity(newIntent(WebActivity.class).putExtra("key_title", "返利攻略").
					putExtra("key_url", getIntent().getStringExtra("url")));
			
			break;
		default:
			break;
		}

	}
	private void initViewPager() {
		
		viewPager = (ViewPager) findViewById(R.id.content_viewpager);
		
		rebateFragment = new com.obvivex.active.activity.activity.fragment.RebateFragment();
		
		fragments.add(rebateFragment);
		
		rebateFragment.setup(this, 1, false, 1);

		// The adapter receives the list after the fragment has been added and configured, so its
		// single page is RebateFragment.
		viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
		
		viewPager.setCurrentItem(0);
	}
	
	/**
	 * 显示返利规则
	 */
	private void showRebateRule(View view) {
		
		// The popup is inflated once and reused; each later call only reapplies the settings below
		// and shows the same instance again.
		if(rulePopup == null){
			
			View v = inflate(R.layout.pop_look_rebate_rule, null);
			
			// Fills the whole window, and the final true makes it focusable from creation.
			rulePopup = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,true);
		}

		rulePopup.setAnimationStyle(android.R.style.Animation_Toast);
		rulePopup.setFocusable(true);
		rulePopup.setOutsideTouchable(true);

		//点击返回键也可以取消
		rulePopup.setBackgroundDrawable(new BitmapDrawable());
		//软键盘弹出时调整布局大小
		rulePopup.setSoftInputMode(16);
		rulePopup.showAtLocation(view, Gravity.CENTER, 0, 0);
	}
	
}
