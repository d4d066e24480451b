/*
 * Fills activity rows for a ListView from the caller's list, reusing inflated rows through a view
 * holder kept in each row's tag. Each getView reads one ExpertActive and turns its fields into
 * text. These are an optional mark, the organiser, a time range from second timestamps, the fee, a
 * status label from a three-value code and a line of counts.
 */
package com.obvivex.active.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.ExpertActive;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.util.ViewFactory;

import java.util.List;

/**
 * 达人活动列表: picture, title, organiser, time, address, fee, status and counts of each
 * ExpertActive. The callers handle row clicks through the list view.
 */
public class ExpertActiveListAdapter extends BaseAdapter {
	private List<ExpertActive> mList;
	private BaseActivity mActivity;

	public ExpertActiveListAdapter(List<ExpertActive> list, BaseActivity activity) {
		this.mList = list;
		this.mActivity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public ExpertActive getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates only when there is no reusable row or it lacks a holder; the holder then keeps
		// the nine looked-up views.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_expertactivelistadapter, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.expert_active_image);
			holder.title = (TextView) convertView.findViewById(R.id.expert_active_title);
			holder.mark = (TextView) convertView.findViewById(R.id.expert_active_mark);
			holder.userName = (TextView) convertView.findViewById(R.id.expert_active_user);
			holder.time = (TextView) convertView.findViewById(R.id.expert_active_time);
			holder.address = (TextView) convertView.findViewById(R.id.expert_active_address);
			holder.fee = (TextView) convertView.findViewById(R.id.expert_active_fee);
			holder.status = (TextView) convertView.findViewById(R.id.expert_active_status);
			holder.count = (TextView) convertView.findViewById(R.id.expert_active_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ExpertActive model = mList.get(position);
		ViewFactory.loadImageForUrl(holder.image, model.ImgUrl);
		holder.title.setText(model.Title);
		// Visibility is set in both branches because a recycled row may come from an activity with
		// or without a mark.
		if (StringUtil.isNull(model.ActiveMark)) {
			holder.mark.setVisibility(View.GONE);
		} else {
			holder.mark.setVisibility(View.VISIBLE);
			holder.mark.setText(model.ActiveMark);
		}
		// A business's activity shows the business, otherwise the user who created it.
		holder.userName.setText(StringUtil.isNull(model.BusinessName) ? model.UserName : model.BusinessName);
		// Times are seconds; 0 means the server sent none.
		if (model.StartTime == 0) {
			// With no start time the row says the time is still to be decided, whatever EndTime
			// holds.
			holder.time.setText("时间待定");
		} else if (model.EndTime == 0) {
			// A start without an end shows just the start, formatted down to the minute.
			holder.time.setText(DateUtil.timestampToDateYYYYMMddHHmm(model.StartTime));
		} else {
			holder.time.setText(DateUtil.timestampToDateYYYYMMddHHmm(model.StartTime) + " 至 "
					+ DateUtil.timestampToDateYYYYMMddHHmm(model.EndTime));
		}
		holder.address.setText(model.AddressDetail);
		// Monery is a flag, not an amount: true shows 收费, false 免费.
		holder.fee.setText(model.Monery ? "收费" : "免费");
		// The same status scale as the activity detail: 1 报名中, 2 报名结束, 3 活动结束.
		if (model.ActiveStatus == 1) {
			holder.status.setVisibility(View.VISIBLE);
			holder.status.setText("报名中");
		} else if (model.ActiveStatus == 2) {
			holder.status.setVisibility(View.VISIBLE);
			holder.status.setText("报名结束");
		} else if (model.ActiveStatus == 3) {
			holder.status.setVisibility(View.VISIBLE);
			holder.status.setText("活动结束");
		} else {
			// Any other status code hides the label rather than leaving a recycled row's old text
			// visible.
			holder.status.setVisibility(View.GONE);
		}
		// For 12 sign-ups, 30 followers and 200 reads this gives "12人报名  30人关注  200次阅读", with two
		// spaces between parts.
		holder.count.setText(model.HasPeople + "人报名  " + model.AboutCount + "人关注  " + model.ReadCount + "次阅读");
		return convertView;
	}

	static class ViewHolder {
		ImageView image;
		TextView title, mark, userName, time, address, fee, status, count;
	}
}
