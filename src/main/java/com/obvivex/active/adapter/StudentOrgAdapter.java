/*
 * Binds ActiveList entries to rows for MyFocusTeamFragment, each with a square banner, a name and
 * three counts formatted through string resources. Tapping a row opens GroupInfoActivity for that
 * entry's team. Rows are inflated with the layout inflater of the fragment's host activity and
 * reused through a tagged ViewHolder, so the fragment must be attached to an activity whenever
 * rows are built or clicked.
 */
package com.obvivex.active.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.activity.GroupInfoActivity;
import com.obvivex.active.activity.R;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.fragment.MyFocusTeamFragment;
import com.obvivex.active.model.ActiveList;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.active.view.SelectableRoundedImageView;

import java.util.List;

/**
 * 学生组织适配器
 */
public class StudentOrgAdapter extends BaseAdapter{
	private  List<ActiveList> mList;
	
	/**
	 * Holds the fragment despite its name; contexts for inflation, sizing and navigation all come
	 * from its getActivity().
	 */
	private MyFocusTeamFragment mActivity;

	public StudentOrgAdapter(MyFocusTeamFragment activity,List<ActiveList> list){
		this.mActivity = activity;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	/**
	 * Narrows the return type to ActiveList so getView needs no cast.
	 */
	@Override
	public ActiveList getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder = null;
		// A recycled row carries its ViewHolder as its tag; a view without one is inflated and
		// tagged for reuse.
		if (convertView != null && convertView.getTag() != null) {
			holder = (ViewHolder) convertView.getTag();
		}else{
			convertView = mActivity.getActivity().getLayoutInflater().inflate(R.layout.list_student_group_adapter, null);
			holder = new ViewHolder();
			holder.banner = (SelectableRoundedImageView) convertView.findViewById(R.id.banner);
			holder.group_title = (TextView) convertView.findViewById(R.id.group_title);
			holder.hot = (TextView) convertView.findViewById(R.id.hot);
			holder.total_activie = (TextView) convertView.findViewById(R.id.total_activie);
			holder.aboutSum = (TextView) convertView.findViewById(R.id.aboutSum);
			convertView.setTag(holder);
		}
		final ActiveList model = getItem(position);
		// The banner is a square a third of the screen wide minus 20dp: with a 1080 px screen and
		// 20dp equal to 60 px, each side is 360 - 60 = 300 px.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ObvivexApplication.getInstance().width/3 - ContextUtil.dp2px(mActivity.getActivity(), 20), ObvivexApplication.getInstance().width/3 - ContextUtil.dp2px(mActivity.getActivity(), 20));
		holder.banner.setLayoutParams(params);
		ViewFactory.loadImageForUrl(holder.banner, model.mImgUrl);
		holder.group_title.setText(model.mUserName);
		// Each count is placed into its own resource format string (total_Activie, had_about,
		// total_people) from the fragment's resources.
		holder.total_activie.setText(mActivity.getResources().getString(R.string.total_Activie, model.mActiveSum));
		holder.aboutSum.setText(mActivity.getResources().getString(R.string.had_about, model.mAboutSum));
		holder.hot.setText(mActivity.getResources().getString(R.string.total_people, model.mHot));
		// A new listener is attached on every bind and captures this position's model, so a
		// recycled row opens the team it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//进入社团
				Bundle bundle = new Bundle();
				// The team id, not the list position, is passed under "Id" to the group screen.
				bundle.putInt("Id", model.mTeamId);
				ContextUtil.alterActivity(mActivity.getActivity(), GroupInfoActivity.class, bundle);
			}
		});

		return convertView;
	}
	
	static class ViewHolder{
		SelectableRoundedImageView banner;
		TextView group_title;
		TextView hot;
		TextView total_activie;
		TextView aboutSum;
    }

}
