/*
 * Lists lottery entries in a ListView from the caller's list. Each LotteryList's avatar, name,
 * school, code and draw time are bound into a row whose views are cached in a holder on the row's
 * tag.
 */
package com.obvivex.active.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.LotteryList;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.widget.CircleImageView;

import java.util.List;

/**
 * 抽奖名单 rows: avatar, name, school, lottery code and when the code was drawn.
 */
public class LotteryAdapter extends BaseAdapter {
	private BaseActivity mActivity;
	private List<LotteryList> mList;

	public LotteryAdapter(BaseActivity activity, List<LotteryList> list) {
		this.mActivity = activity;
		this.mList = list;
	}

	@Override
	public int getCount() {
		// A null list yields no rows.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public LotteryList getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when there is nothing to reuse or the reused view lacks a holder;
		// otherwise the tagged holder supplies the five views.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_lotteryadapter, null);
			holder = new ViewHolder();
			holder.head_image = (CircleImageView) convertView.findViewById(R.id.lottery_head);
			holder.userName = (TextView) convertView.findViewById(R.id.lottery_name);
			holder.school = (TextView) convertView.findViewById(R.id.lottery_school);
			holder.code = (TextView) convertView.findViewById(R.id.lottery_code);
			holder.time = (TextView) convertView.findViewById(R.id.lottery_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LotteryList model = mList.get(position);
		ViewFactory.loadImageForUrl(holder.head_image, model.mImgUrl);
		holder.userName.setText(model.mUserName);
		holder.school.setText(model.mSchoolName);
		// The code gets a label in front, so code 8527 shows as "抽奖码：8527".
		holder.code.setText("抽奖码：" + model.mCode);
		// The draw time is a timestamp shown with year, month, day, hour and minute.
		holder.time.setText(DateUtil.timestampToDateYYYYMMddHHmm(model.mCreateTime));
		return convertView;
	}

	static class ViewHolder {
		CircleImageView head_image;
		TextView userName, school, code, time;
	}
}
