package com.obvivex.active.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.ActivieListModel;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.util.ViewFactory;

import java.util.List;

/**
 * 活动列表 rows of ActivieListModel: picture, title, tag, organiser, time, fee, status and counts.
 * type 0 is the school activity list, which also names each activity's school; 2 is the
 * enrolled or team list, whose activities need no school line.
 */
public class LatestAdapter extends BaseAdapter {
	private BaseActivity mActivity;
	private List<ActivieListModel> mList;
	private int mType;

	public LatestAdapter(BaseActivity activity, List<ActivieListModel> list, int type) {
		this.mActivity = activity;
		this.mList = list;
		this.mType = type;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	/**
	 * Returns ActivieListModel directly, so callers need no cast.
	 */
	@Override
	public ActivieListModel getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_latestadapter, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.latest_image);
			holder.title = (TextView) convertView.findViewById(R.id.latest_title);
			holder.mark = (TextView) convertView.findViewById(R.id.latest_mark);
			holder.userName = (TextView) convertView.findViewById(R.id.latest_user);
			holder.school = (TextView) convertView.findViewById(R.id.latest_school);
			holder.time = (TextView) convertView.findViewById(R.id.latest_time);
			holder.fee = (TextView) convertView.findViewById(R.id.latest_fee);
			holder.status = (TextView) convertView.findViewById(R.id.latest_status);
			holder.count = (TextView) convertView.findViewById(R.id.latest_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ActivieListModel model = mList.get(position);
		ViewFactory.loadImageForUrl(holder.image, model.ImgUrl);
		holder.title.setText(model.Title);
		if (StringUtil.isNull(model.ActiveMark)) {
			holder.mark.setVisibility(View.GONE);
		} else {
			holder.mark.setVisibility(View.VISIBLE);
			holder.mark.setText(model.ActiveMark);
		}
		holder.userName.setText(model.UserName);
		if (mType == 0 && !StringUtil.isNull(model.SchoolName)) {
			holder.school.setVisibility(View.VISIBLE);
			holder.school.setText(model.SchoolName);
		} else {
			holder.school.setVisibility(View.GONE);
		}
		// The times come as text from the server and are shown as sent.
		if (StringUtil.isNull(model.EndTime)) {
			holder.time.setText(StringUtil.isNull(model.StartTime) ? "" : model.StartTime);
		} else {
			holder.time.setText(model.StartTime + " 至 " + model.EndTime);
		}
		holder.fee.setText(model.Money > 0 ? "￥" + model.Money : "免费");
		// ActiveStatus is 1 while the activity runs and 0 once it has ended.
		if (model.ActiveStatus == 1) {
			holder.status.setText("进行中");
			holder.status.setTextColor(0xFF2E9E4F);
		} else {
			holder.status.setText("已结束");
			holder.status.setTextColor(0xFF999999);
		}
		holder.count.setText(model.HasPeople + "人参与  " + model.AboutNumint + "人点赞");
		return convertView;
	}

	static class ViewHolder {
		ImageView image;
		TextView title, mark, userName, school, time, fee, status, count;
	}
}
