/*
 * Binds ShakingListModel entries to rows whose picture, price, participant text, time strip and
 * action button depend on the type string given at construction and on each entry's
 * EWelfareActiveType. getView compares the type with the shaking_get resource string to pick one
 * of two sets of branches for WILL_START, STARTING and HAD_OVER; the sets differ in labels, button
 * images and whether button clicks open ShakingActivity or ShakingDetailActivity. The adapter is
 * also a Handler.Callback: a STARTING button click with IsErnie false stores the row in mPosition,
 * shows a progress dialog and hands this adapter to AsyncManager. handleMessage later dismisses
 * the dialog and either marks that row's IsErnie and refreshes the list, or shows a toast.
 */
package com.obvivex.active.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.ShakingActivity;
import com.obvivex.active.activity.ShakingDetailActivity;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.ShakingListModel;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.ViewFactory;

import java.util.List;

public class ShakingListAdapter extends BaseAdapter implements Handler.Callback {
	
	private List<ShakingListModel> mList;
	
	private BaseActivity mActivity;
	
	/**
	 * Compared with equals against resource strings (shaking_get in getView, everyday_get in the
	 * row click), so it must be non-null and match the resource text exactly for those branches to
	 * be taken.
	 */
	private String mType;
	
	/**
	 * Read only for HAD_OVER entries outside the shaking_get type, where it chooses between the
	 * had_over and had_lotter labels.
	 */
	private boolean mIsPast;
	
	/**
	 * Row index of the latest registration started from a button; handleMessage updates the entry
	 * at this index, so it must be set before the task starts.
	 */
	private int mPosition;
	
	public ShakingListAdapter(BaseActivity activity,List<ShakingListModel> list,String Type,boolean IsPast){
		this.mList = list;
		this.mActivity = activity;
		this.mType = Type;
		this.mIsPast = IsPast;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row carries its ViewHolder as its tag; otherwise the layout is inflated and
		// the holder is attached for reuse.
		if (convertView != null && convertView.getTag() != null) {
    		holder = (ViewHolder) convertView.getTag();
    	}else{
    		convertView = mActivity.mInflater.inflate(R.layout.list_shaking_adater, null);
    		holder = new ViewHolder();
    		holder.image_iv = (ImageView) convertView.findViewById(R.id.image_iv);
    		holder.prise = (TextView) convertView.findViewById(R.id.prise);
    		holder.hadInto = (TextView) convertView.findViewById(R.id.hadInto);
    		holder.tips = (TextView) convertView.findViewById(R.id.tips);
    		holder.title_desc = (TextView) convertView.findViewById(R.id.title_desc);
    		holder.time = (LinearLayout) convertView.findViewById(R.id.time);
    		holder.goto_shaking = (ImageButton) convertView.findViewById(R.id.goto_shaking);
    		holder.image_RL = (RelativeLayout) convertView.findViewById(R.id.image_RL);
    		holder.secret_price = (ImageView) convertView.findViewById(R.id.secret_price);
    		holder.price_LL = (LinearLayout) convertView.findViewById(R.id.price_LL);
    		convertView.setTag(holder);
    	}
		
		final ShakingListModel model = mList.get(position);
		
		//设置画面高度
		int width = ObvivexApplication.getInstance().width - ContextUtil.dp2px(mActivity, 10);
		// The picture area keeps a fixed aspect ratio: if the width minus 10dp is 1000 px, the
		// height is (int)(0.55625 * 1000) = 556 px, the cast dropping the .25.
		LinearLayout.LayoutParams paramsLL = new LinearLayout.LayoutParams(width,(int)(0.55625 * width));
		holder.image_RL.setLayoutParams(paramsLL);
		// A price of -1 hides the price row and shows the secret price image; any other value, 0
		// included, is printed as a number.
		if(model.Price == -1){
			holder.price_LL.setVisibility(View.GONE);
			holder.secret_price.setVisibility(View.VISIBLE);
		}else{
			holder.price_LL.setVisibility(View.VISIBLE);
			holder.secret_price.setVisibility(View.GONE);
			holder.prise.setText(model.Price+"");
		}
    	if(mType.equals(mActivity.getString(R.string.shaking_get))){
    		if(model.EWelfareActiveType == Constants.WILL_START){
    			ViewFactory.loadImageForUrl(holder.image_iv, model.ImgUrl);
    			// Upcoming entries show only the maximum people count through whole_samples, not
    			// how many have joined.
    			holder.hadInto.setText(mActivity.getResources().getString(R.string.whole_samples,model.MaxPeople));
    			holder.title_desc.setText(model.Title);
    			//移除所有时间
    			holder.time.removeAllViews();
    			// A fresh welfera_wait layout is inflated on each bind and added after
    			// removeAllViews, so a recycled row never keeps an earlier strip; in this branch
    			// only its time field is set.
    			View view = mActivity.mInflater.inflate(R.layout.welfera_wait, null);
    			TextView time = (TextView) view.findViewById(R.id.time);
    			time.setText(DateUtil.getDataClear(mActivity,model.HasTime,mType));
    			holder.time.addView(view);
    			holder.goto_shaking.setImageResource(R.mipmap.please_wait);
    			holder.goto_shaking.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putInt("Id", model.Id);
						ContextUtil.alterActivity(mActivity, ShakingActivity.class, bundle);
					}
				});
    		}else if(model.EWelfareActiveType == Constants.STARTING){
    			ViewFactory.loadImageForUrl(holder.image_iv, model.ImgUrl);
    			holder.hadInto.setText(mActivity.getString(R.string.hadInto,model.MaxPeople,model.HasPeople));
    			holder.title_desc.setText(model.Title);
    			holder.time.removeAllViews();
    			View view = mActivity.mInflater.inflate(R.layout.welfera_wait, null);
    			TextView time_haed = (TextView) view.findViewById(R.id.time_haed);
    			TextView time = (TextView) view.findViewById(R.id.time);
    			TextView time_over = (TextView) view.findViewById(R.id.time_over);
    			time_haed.setText(mActivity.getString(R.string.today));
    			time_over.setText(mActivity.getString(R.string.over));
    			// Unlike the other branches, the time text is formatted with the everyday_get
    			// string rather than mType.
    			time.setText(DateUtil.getDataClear(mActivity, model.HasTime,mActivity.getString(R.string.everyday_get)));
    			holder.time.addView(view);
    			// The button image shows whether places remain: MaxPeople 50 with HasPeople 50
    			// gives 0, so had_game_over is shown; the click still opens ShakingActivity either
    			// way.
    			if((model.MaxPeople - model.HasPeople) > 0){
    				holder.goto_shaking.setImageResource(R.mipmap.go_shaking);
    			}else{
    				holder.goto_shaking.setImageResource(R.mipmap.had_game_over);
    			}
    			holder.goto_shaking.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putInt("Id", model.Id);
						ContextUtil.alterActivity(mActivity, ShakingActivity.class, bundle);
					}
				});
    		}else if(model.EWelfareActiveType == Constants.HAD_OVER){
    			ViewFactory.loadImageForUrl(holder.image_iv, model.ImgUrl);
    			holder.hadInto.setText(mActivity.getString(R.string.hadInto,model.MaxPeople,model.HasPeople));
    			holder.title_desc.setText(model.Title);
    			// Ended entries clear the time strip and add nothing in its place.
    			holder.time.removeAllViews();
    			holder.goto_shaking.setImageResource(R.mipmap.game_over);
    			holder.goto_shaking.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putInt("Id", model.Id);
						ContextUtil.alterActivity(mActivity, ShakingActivity.class, bundle);
					}
				});
    		}
    	}else{
    		// Any type other than shaking_get lands here; these branches send button clicks to
    		// ShakingDetailActivity or start a registration.
    		if(model.EWelfareActiveType == Constants.WILL_START){
    			ViewFactory.loadImageForUrl(holder.image_iv, model.ImgUrl);
    			holder.hadInto.setText(mActivity.getResources().getString(R.string.whole_samples,model.MaxPeople));
    			holder.title_desc.setText(model.Title);
    			//移除所有时间
    			holder.time.removeAllViews();
    			View view = mActivity.mInflater.inflate(R.layout.welfera_wait, null);
    			TextView time_haed = (TextView) view.findViewById(R.id.time_haed);
    			TextView time = (TextView) view.findViewById(R.id.time);
    			TextView time_over = (TextView) view.findViewById(R.id.time_over);
    			time.setText(DateUtil.getDataClear(mActivity,model.HasTime,mType));
    			time_haed.setText(mActivity.getString(R.string.today));
    			time_over.setText("开始，敬请期待");
    			holder.time.addView(view);
    			holder.goto_shaking.setImageResource(R.mipmap.please_wait);
    			holder.goto_shaking.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putInt("Id", model.Id);
						ContextUtil.alterActivity(mActivity, ShakingDetailActivity.class, bundle);
					}
				});
    		}else if(model.EWelfareActiveType == Constants.STARTING){
    			ViewFactory.loadImageForUrl(holder.image_iv, model.ImgUrl);
    			// Running entries of this type use the hadJoin string instead of hadInto.
    			holder.hadInto.setText(mActivity.getString(R.string.hadJoin,model.MaxPeople,model.HasPeople));
    			holder.title_desc.setText(model.Title);
    			holder.time.removeAllViews();
    			View view = mActivity.mInflater.inflate(R.layout.welfera_wait, null);
    			TextView time_haed = (TextView) view.findViewById(R.id.time_haed);
    			TextView time = (TextView) view.findViewById(R.id.time);
    			TextView time_over = (TextView) view.findViewById(R.id.time_over);
    			time_over.setText("开奖");
    			time.setText(DateUtil.getDataClear(mActivity, model.HasTime,mType));
    			holder.time.addView(view);
    			// IsErnie decides both the button image here and, in the click below, whether to
    			// open the detail screen or start a registration.
    			if(model.IsErnie){
    				holder.goto_shaking.setImageResource(R.mipmap.had_join);
    			}else{
    				holder.goto_shaking.setImageResource(R.mipmap.join_at_once);
    			}
    			holder.goto_shaking.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if(model.IsErnie){
							Bundle bundle = new Bundle();
							bundle.putInt("Id", model.Id);
							ContextUtil.alterActivity(mActivity, ShakingDetailActivity.class, bundle);
						}else{
							// The position is saved and the dialog shown before the task starts,
							// because handleMessage uses mPosition and dismisses the dialog when a
							// result arrives.
							mPosition = position;
							mActivity.showProgressDialog("正在参与……");
			    			AsyncManager.startWelareRegisterTask(ShakingListAdapter.this,model.Id);
						}
					}
				});
    		}else if(model.EWelfareActiveType == Constants.HAD_OVER){
    			ViewFactory.loadImageForUrl(holder.image_iv, model.ImgUrl);
    			holder.hadInto.setText(mActivity.getString(R.string.hadJoin,model.MaxPeople,model.HasPeople));
    			holder.title_desc.setText(model.Title);
    			// mIsPast only picks the label text; both cases replace the time strip with a
    			// single plain TextView.
    			if(mIsPast){
    				holder.time.removeAllViews();
    				TextView time = new TextView(mActivity);
    				time.setText(mActivity.getString(R.string.had_over));
    				holder.time.addView(time);
    			}else{
    				holder.time.removeAllViews();
    				TextView time = new TextView(mActivity);
    				time.setText(mActivity.getString(R.string.had_lotter));
    				holder.time.addView(time);
    			}
    			if(model.IsErnie){
    				holder.goto_shaking.setImageResource(R.mipmap.had_join);
    			}else{
    				holder.goto_shaking.setImageResource(R.mipmap.game_over);
    			}
    			holder.goto_shaking.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putInt("Id", model.Id);
						ContextUtil.alterActivity(mActivity, ShakingDetailActivity.class, bundle);
					}
				});
    		}
    	}
		
		// The row click ignores EWelfareActiveType: with the everyday_get type it opens
		// ShakingDetailActivity, with any other type ShakingActivity, both passing the entry Id
		// under "Id".
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				if(mType.equals(mActivity.getString(R.string.everyday_get))){
					bundle.putInt("Id", model.Id);
					ContextUtil.alterActivity(mActivity, ShakingDetailActivity.class, bundle);
				}else{
					bundle.putInt("Id", model.Id);
					ContextUtil.alterActivity(mActivity, ShakingActivity.class, bundle);
				}
			}
		});
		
		return convertView;
	}
	
	static class ViewHolder {
    	ImageView image_iv;
    	TextView prise;
    	TextView hadInto;
    	TextView tips;
    	TextView title_desc;
    	LinearLayout time;
    	ImageButton goto_shaking;
    	RelativeLayout image_RL;
    	ImageView secret_price;
    	LinearLayout price_LL;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Code 6622 dismisses the dialog, sets IsErnie on the entry at mPosition and calls
		// notifyDataSetChanged so the rebound row shows the had_join image; code 10976 dismisses
		// the dialog and shows msg.obj as a toast; other codes do nothing.
		switch (msg.what) {
		case 6622:
			mActivity.dismissProgressDialog();
			mList.get(mPosition).IsErnie = true;
			notifyDataSetChanged();
			break;
		case 10976:
			mActivity.dismissProgressDialog();
			mActivity.showToast(msg.obj);
			break;
		}
		// Returns true for every message, handled or not, so the Handler treats each one as
		// consumed.
		return true;
	}

	
}
