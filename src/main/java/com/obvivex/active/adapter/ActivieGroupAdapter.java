/*
 * Binds group entries to rows with a square banner sized from a third of the screen width, plus
 * name, activity count, about count and hot count. The list and activity are public fields read on
 * every getView, so the owner can change mList and then call notifyDataSetChanged.
 */
package com.obvivex.active.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.ActiveList;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.active.view.SelectableRoundedImageView;

import java.util.List;

public class ActivieGroupAdapter extends BaseAdapter {
	public BaseActivity mActivity;
	public List<ActiveList> mList;

	public ActivieGroupAdapter(BaseActivity activity,List<ActiveList> list){
		this.mList=list;
		mActivity=activity;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public ActiveList getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		// Recycled views reuse the ViewHolder stored by setTag; others are inflated through the
		// activity's shared inflater and tagged.
		if(convertView==null||convertView.getTag()==null){
			convertView=mActivity.mInflater.inflate(R.layout.list_student_group_adapter, null);
			viewHolder=new ViewHolder();
			viewHolder.banner=(SelectableRoundedImageView) convertView.findViewById(R.id.banner);
			viewHolder.group_title=(TextView) convertView.findViewById(R.id.group_title);
			viewHolder.hot=(TextView) convertView.findViewById(R.id.hot);
			viewHolder.total_activie=(TextView) convertView.findViewById(R.id.total_activie);
			viewHolder.aboutSum=(TextView) convertView.findViewById(R.id.aboutSum);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		ActiveList model=mList.get(position);
		// The banner is square, a third of the app width minus 20dp; e.g. width 1080 with dp2px
		// giving 60 yields 300 by 300 pixels.
		android.widget.RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(((ObvivexApplication.getInstance().width) / 3 - ContextUtil.dp2px(mActivity, 20)), (ObvivexApplication.getInstance().width) / 3 - ContextUtil.dp2px(mActivity, 20));
		viewHolder.banner.setLayoutParams(lp);
		ViewFactory.loadImageForUrl(viewHolder.banner,model.mImgUrl );
		viewHolder.group_title.setText(model.mUserName);
		// Each count is formatted into its string resource; hot reuses the total_people string.
		viewHolder.total_activie.setText(mActivity.getResources().getString(R.string.total_Activie, model.mActiveSum));
		viewHolder.aboutSum.setText(mActivity.getResources().getString(R.string.had_about, model.mAboutSum));
		viewHolder.hot.setText(mActivity.getResources().getString(R.string.total_people, model.mHot));
		return convertView;
	}

	static class ViewHolder{
		SelectableRoundedImageView banner;
		TextView group_title;
		TextView aboutSum;
		TextView hot;
		TextView total_activie;
	}
	
}
