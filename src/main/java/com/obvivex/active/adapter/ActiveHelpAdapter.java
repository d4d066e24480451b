/*
 * Binds a list of business entries to rows showing type, name, star rating, activity counts and a
 * banner image, with the banner area sized from the screen width. The constructor keeps the
 * caller's list reference, so list changes appear here after notifyDataSetChanged.
 */
package com.obvivex.active.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.activity.ActivePowerActivity;
import com.obvivex.active.activity.R;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.BusinessListModel;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.ViewFactory;

import java.util.List;

public class ActiveHelpAdapter extends BaseAdapter{
	private ActivePowerActivity mActivity;
	private List<BusinessListModel> modelList;
	/**
	 * Keeps the given list reference rather than a copy; getCount and getItem read it live.
	 */
	public ActiveHelpAdapter(ActivePowerActivity activity,List<BusinessListModel> modelList){
		mActivity=activity;
		this.modelList=modelList;
	}

	@Override
	public int getCount() {
		return modelList.size();
	}

	@Override
	public BusinessListModel getItem(int position) {
		return modelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A view without a ViewHolder tag is inflated and its child views are looked up again.
		if(view==null||view.getTag()==null){
			view=mActivity.getLayoutInflater().inflate(R.layout.list_active_help_adapter, null);
			holder=new ViewHolder();
			holder.category_tip=(TextView) view.findViewById(R.id.category_tip);
			holder.image=(ImageView) view.findViewById(R.id.image);
			holder.textTitle=(TextView) view.findViewById(R.id.textTitle);
			holder.liveness=(TextView) view.findViewById(R.id.liveness);
			holder.activitytimes=(TextView) view.findViewById(R.id.activitytimes);
			holder.room_ratingbar=(RatingBar) view.findViewById(R.id.room_ratingbar);
			holder.imageRl=(RelativeLayout) view.findViewById(R.id.imageRl);
			view.getTag();
		}else{
			holder=(ViewHolder) view.getTag();
		}
		// The banner box is the full app width minus 20dp wide and 0.4 of that tall; e.g. width
		// 1080 with dp2px giving 60 yields 1020 by 408 pixels after the int cast.
		android.widget.RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(ObvivexApplication.getInstance().width-ContextUtil.dp2px(mActivity, 20),(int) ((ObvivexApplication.getInstance().width-ContextUtil.dp2px(mActivity, 20))*0.4));
		holder.imageRl.setLayoutParams(lp);
		BusinessListModel model=modelList.get(position);
		holder.category_tip.setText(model.mBusinessType);
		// total_people and total_Activie are format strings filled with the entry's activity level
		// and activity count.
		holder.liveness.setText(mActivity.getResources().getString(R.string.total_people, model.mActiveLevel));
		holder.textTitle.setText(model.mBusinessName);
		holder.room_ratingbar.setRating(model.mBusinessStar);
		holder.activitytimes.setText(mActivity.getResources().getString(R.string.total_Activie, model.mActiveCount));
		ViewFactory.loadImageForUrl(holder.image, model.mImgUrl);
		return view;
	}

	/**
	 * Holds the child views looked up for one row, so binding need not search the layout.
	 */
	static class ViewHolder{
		ImageView image;
		TextView textTitle;
		TextView liveness;
		TextView activitytimes;
		RatingBar room_ratingbar;
		TextView category_tip;
		RelativeLayout imageRl;
	}
	
}
