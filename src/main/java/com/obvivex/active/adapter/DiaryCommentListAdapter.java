/*
 * Lists comments in a ListView with a view holder per row, reading straight from the caller's list
 * on each getCount and getView. Tapping a commenter's avatar opens the profile screen that matches
 * the commenter's role. The commenter's id goes in a Bundle through ContextUtil.alterActivity.
 */
package com.obvivex.active.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvivex.active.activity.BusinessDetailsActivity;
import com.obvivex.active.activity.GroupInfoActivity;
import com.obvivex.active.activity.R;
import com.obvivex.active.activity.SelfInfoActivity;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.CommentList;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.widget.CircleImageView;

import java.util.List;

/**
 * Comment rows under a diary or a maple road post: avatar, name, how long ago and the text. The
 * adapter keeps the caller's list, so the caller changes it and then notifies.
 */
public class DiaryCommentListAdapter extends BaseAdapter {
	private List<CommentList> mList;
	private BaseActivity mActivity;

	public DiaryCommentListAdapter(List<CommentList> list, BaseActivity activity) {
		this.mList = list;
		this.mActivity = activity;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getItem and getView are not reached for it.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public CommentList getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated when there is no view to reuse or the reused one carries no
		// holder; otherwise the holder saved in the tag spares the findViewById calls.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_diarycommentlistadapter, null);
			holder = new ViewHolder();
			holder.head_image = (CircleImageView) convertView.findViewById(R.id.diary_comment_head);
			holder.userName = (TextView) convertView.findViewById(R.id.diary_comment_name);
			holder.time = (TextView) convertView.findViewById(R.id.diary_comment_time);
			holder.content = (TextView) convertView.findViewById(R.id.diary_comment_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// final because the avatar's click listener below reads this model.
		final CommentList model = mList.get(position);
		ViewFactory.loadImageForUrl(holder.head_image, model.mImgUrl);
		holder.userName.setText(model.mUserName);
		holder.time.setText(DateUtil.diff(model.mCreateTime));
		holder.content.setText(model.mContent);
		// The listener is replaced on every bind, so a recycled row always opens the profile of
		// the comment it now shows.
		holder.head_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Role 1 is a student, 2 to 6 a school or group, 7 a business; other roles do
				// nothing.
				Bundle bundle = new Bundle();
				if (model.mRoleId == 1) {
					// Students are opened with the key "userId", while the other two screens take
					// "Id"; both carry mUserId.
					bundle.putInt("userId", model.mUserId);
					ContextUtil.alterActivity(mActivity, SelfInfoActivity.class, bundle);
				} else if (model.mRoleId >= 2 && model.mRoleId <= 6) {
					bundle.putInt("Id", model.mUserId);
					ContextUtil.alterActivity(mActivity, GroupInfoActivity.class, bundle);
				} else if (model.mRoleId == 7) {
					bundle.putInt("Id", model.mUserId);
					ContextUtil.alterActivity(mActivity, BusinessDetailsActivity.class, bundle);
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		CircleImageView head_image;
		TextView userName, time, content;
	}
}
