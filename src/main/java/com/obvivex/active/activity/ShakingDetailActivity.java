/*
 * Detail screen for a welfare activity chosen by the Id intent extra. LoadingData shows a progress
 * dialog and starts a detail task with this activity; handleMessage takes the replies, stores the
 * ShakingListModel in model and calls initData. initData fills the texts and banner, sets the join
 * button from the activity state and builds one row per business. The see-lottery and join clicks
 * do nothing until model is set; share builds its link from model.Id.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.http.Configurations;
import com.obvivex.active.model.ShakingListModel;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.active.view.RoundAngleImageView;

public class ShakingDetailActivity extends BaseActivity implements Handler.Callback{
	
	private RelativeLayout banner_RL;
	private ImageView banner;
	private TextView open_lotter,count,price,join_count,welfera_time,welfera_desc;
	private TextView active_rule,get_one,see_lotter,join_at_once,title_center;
	/**
	 * Id from the intent, -1 when absent; once loaded, the clicks use model.Id instead.
	 */
	private int Id;
	private LinearLayout businessLL;
	private ShakingListModel model;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareSDK.initSDK(this);
		initView();
		see_lotter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Ignored until the detail reply has set model; passes the loaded Id to the
				// lottery screen.
				if(model!=null){
					Bundle bundle = new Bundle();
					bundle.putInt("Id", model.Id);
					ContextUtil.alterActivity(ShakingDetailActivity.this,
							LotteryActivity.class, bundle);
				}
			}
		});
		join_at_once.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(model!=null){
					// The dialog closes when handleMessage gets the joined reply or an error
					// reply.
					showProgressDialog("正在参与……");
					AsyncManager.startWelareRegisterTask(ShakingDetailActivity.this, model.Id);
				}
				
			}
		});
		
	}
	
	private void initView(){
		banner_RL = (RelativeLayout) findViewById(R.id.banner_RL);
		// Banner height is width times 0.55625, truncated; a 1080 px wide screen gives 600.75, so
		// 600 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ObvivexApplication.getInstance().width,(int) (ObvivexApplication.getInstance().width*0.55625));
		banner_RL.setLayoutParams(params);
		banner=(ImageView) findViewById(R.id.banner);
		open_lotter=(TextView) findViewById(R.id.open_lotter);
		count=(TextView) findViewById(R.id.count);
		price=(TextView) findViewById(R.id.price);
		join_count=(TextView) findViewById(R.id.join_count);
		businessLL=(LinearLayout) findViewById(R.id.businessLL);
		welfera_time=(TextView) findViewById(R.id.welfera_time);
		welfera_desc=(TextView) findViewById(R.id.welfera_desc);
		active_rule=(TextView) findViewById(R.id.active_rule);
		get_one=(TextView) findViewById(R.id.get_one);
		see_lotter=(TextView) findViewById(R.id.see_lotter);
		join_at_once=(TextView) findViewById(R.id.join_at_once);
		title_center=(TextView) findViewById(R.id.title_center);
	}


	@Override
	public void LoadingData() {
		// A missing extra gives -1, which is still sent to the task.
		Id = getIntent().getIntExtra("Id", -1);
		showProgressDialog(getString(R.string.loading));
		AsyncManager.startGetEveryGetDetailTask(this, Id);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_shaking_detail;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every handled case dismisses the progress dialog started by LoadingData or the join
		// click, and the method returns true for every code.
		switch (msg.what) {
		case 5741: // detail loaded
			dismissProgressDialog();
			// obj is cast directly; a null model leaves the views as inflated, with the dialog
			// already closed.
			model = (ShakingListModel) msg.obj;
			if(model!=null){
				initData();
				// Finished activities also reveal the see-lottery link and its divider; in other
				// states they keep the layout's visibility.
				if(model.EWelfareActiveType==Constants.HAD_OVER){
					see_lotter.setVisibility(View.VISIBLE);
					findViewById(R.id.line).setVisibility(View.VISIBLE);
				}
			}
			break;
		case 10126: // error message
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		case 10976: // error message
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		case 6622: // joined
			dismissProgressDialog();
			// Same look as the already-joined state in initData, and disabled so a second join
			// cannot be sent.
			join_at_once.setBackgroundResource(R.drawable.button_gray_solid_shap);
			join_at_once.setText("已参与");
			join_at_once.setEnabled(false);
			break;
		default:
			break;
		}
		return true;
	}

	private void initData() {
		ViewFactory.loadImageForUrl(banner, model.Logo);
		if(model.EWelfareActiveType==Constants.WILL_START){
			// Both open states pass the activity's time and the everyday_get text to
			// DateUtil.getDataClear; any other state, finished included, shows had_lotter.
			open_lotter.setText(getString(R.string.today_open_start,DateUtil.getDataClear(this,model.HasTime,getString(R.string.everyday_get))));
		}else if(model.EWelfareActiveType==Constants.STARTING){
			open_lotter.setText(getString(R.string.today_open_lotter,DateUtil.getDataClear(this,model.HasTime,getString(R.string.everyday_get))));
		}else{
			open_lotter.setText(getString(R.string.had_lotter));
		}
		count.setText(getString(R.string.count, model.MaxPeople));
		// Concatenating with an empty string selects the CharSequence overload of setText, so a
		// numeric price is shown as text and not taken as a resource id.
		price.setText(model.Price+"");
		join_count.setText(getString(R.string.join_count, model.CurrentCount));
		welfera_time.setText(getString(R.string.shaking_welareTime2, DateUtil.timestampToDateYYYY_MM_DD_4(model.StartTime),DateUtil.timestampToDateYYYY_MM_DD_4(model.EndTime)));
		welfera_desc.setText(model.Introduction);
		active_rule.setText(model.Rule);
		get_one.setText(model.ReceiveType);
		title_center.setText(model.Title);
		((TextView)findViewById(R.id.tvTitle)).setText(model.Title);
		// The bottom bar is shown for the three known states; any other state value leaves the bar
		// and button as the layout defines them.
		if(model.EWelfareActiveType==Constants.WILL_START){
			findViewById(R.id.bottom).setVisibility(View.VISIBLE);
			join_at_once.setBackgroundResource(R.drawable.button_gray_solid_shap);
			join_at_once.setText("即将开始");
			join_at_once.setEnabled(false);
		}else if(model.EWelfareActiveType==Constants.STARTING){
			// IsErnie true is shown as already joined and disables the button; otherwise the blue
			// button keeps its current enabled state.
			if(model.IsErnie){
				findViewById(R.id.bottom).setVisibility(View.VISIBLE);
				join_at_once.setBackgroundResource(R.drawable.button_gray_solid_shap);
				join_at_once.setText("已参与");
				join_at_once.setEnabled(false);
			}else{
				findViewById(R.id.bottom).setVisibility(View.VISIBLE);
				join_at_once.setBackgroundResource(R.drawable.button_shap_blue);
				join_at_once.setText("立即参与");
			}
		}else if(model.EWelfareActiveType==Constants.HAD_OVER){
			findViewById(R.id.bottom).setVisibility(View.VISIBLE);
			join_at_once.setBackgroundResource(R.drawable.button_gray_solid_shap);
			join_at_once.setText("已结束");
			join_at_once.setEnabled(false);
		}
		
		// The container is cleared and rebuilt only when the new list has items.
		if (ContextUtil.hasItems(model.BusinessLists)) {
			businessLL.removeAllViews();
			for (int i = 0; i < model.BusinessLists.size(); i++) {
 				View convertView = mInflater.inflate(R.layout.businusse_list, null);
				RoundAngleImageView coffee_iv = (RoundAngleImageView) convertView.findViewById(R.id.coffee_iv);
				TextView coffee_tv = (TextView) convertView.findViewById(R.id.coffee_tv);
				TextView content = (TextView) convertView.findViewById(R.id.content);
				
				ViewFactory.loadImageForUrl(coffee_iv, model.BusinessLists.get(i).ImgUrl);
				coffee_tv.setText(model.BusinessLists.get(i).UserName);
				content.setText(model.BusinessLists.get(i).UserIntro);
				
				// The row index is kept as a tag and looked up in model's current list at click
				// time to get the UserId.
				convertView.setTag(i);
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putInt("Id",model.BusinessLists.get((Integer)v.getTag()).UserId);
						ContextUtil.alterActivity(ShakingDetailActivity.this,BusinessDetailsActivity.class,bundle);
					}
				});
				// Index getChildCount appends each row at the end, keeping list order.
				businessLL.addView(convertView,businessLL.getChildCount());
			}
		}
	}

	/**
	 * Public View handler that opens sharing whatever view was clicked.
	 */
	public void onClick(View v) { 
		showShare();
	}
	private void showShare() {
		String url;
		// The link ends with model.Id, so model must be loaded before sharing;
		// Configurations.DEBUG picks the test host instead of the public one.
		if (Configurations.DEBUG) {
			url = "http://test.activity-share.example:6089/Share/JoinWelfareActive/"+model.Id;
		} else {
			url = "http://www.activity-share.example/Share/JoinWelfareActive/"+ model.Id;
		}
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		oks.setTitle(model.Title);
		oks.setTitleUrl(url);
		// text是分享文本
		oks.setText(getString(R.string.this_publish_by,
				getString(R.string.app_name), ""));
		// When StringUtil.isNull reports no image URL, the app's default share image is used.
		if (StringUtil.isNull(model.ImgUrl)) {
			oks.setImageUrl(Constants.SHARE_DEFULT_IMAGE);
		} else {
			oks.setImageUrl(model.ImgUrl);
		}
		// The same link serves as both title link and content link.
		oks.setUrl(url);
		oks.setComment("好啊");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("www.activity-share.example");
		// 启动分享GUI
		oks.show(this);
		 

	}
}
