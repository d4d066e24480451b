/*
 * Binds a list of topic posts to rows that show the avatar, name, school, content with icon
 * prefixes, up to three thumbnails, comment and praise counts and relative time, and sends taps to
 * the detail, profile and image pager screens. getView reuses rows through a ViewHolder stored in
 * the view tag and attaches listeners that capture that row's position and model. Deleting and
 * praising both write the tapped index into mPosition and start an AsyncManager task with this
 * adapter. The 574 branch of handleMessage later removes the row at mPosition, so that index has
 * to be set before the task is started.
 */
package com.obvivex.active.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvivex.active.activity.BusinessDetailsActivity;
import com.obvivex.active.activity.GroupInfoActivity;
import com.obvivex.active.activity.R;
import com.obvivex.active.activity.SelfInfoActivity;
import com.obvivex.active.activity.TopicDeTailActivity;
import com.obvivex.active.activity.ViewPagerActivity;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.BaseDialog;
import com.obvivex.active.base.Constants;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.WelareDynamicModel;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.PreferenceUtils;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.widget.CircleImageView;

import java.util.List;

/**
 * Implements Handler.Callback so that it can be passed as TopicAdapter.this to the delete and
 * praise tasks, and its handleMessage reacts to codes 317 and 574.
 */
public class TopicAdapter extends BaseAdapter implements Handler.Callback {
	private BaseActivity mActivity;
	private List<WelareDynamicModel> mModelList;
	/**
	 * mWidth and mParams are scratch values rebuilt for every thumbnail. They hold no per-row
	 * state.
	 */
	private int mWidth;
	private LinearLayout.LayoutParams mParams = null;
	/**
	 * Index of the last row whose delete was confirmed or whose praise was tapped. It is shared by
	 * both actions, and the delete reply reads it.
	 */
	private int mPosition;

	public TopicAdapter(BaseActivity activity, List<WelareDynamicModel> objects) {
		this.mActivity = activity;
		this.mModelList = objects;
	}

	@Override
	public int getCount() {
		return mModelList.size();
	}

	@Override
	public Object getItem(int position) {
		return mModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift once a row is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view is reused only if it carries a holder. Otherwise a new row is inflated
		// and its subviews are looked up once.
		if (convertView != null && convertView.getTag() != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mActivity.mInflater
					.inflate(R.layout.welare_item_adapter, null);
			holder = new ViewHolder();
			holder.head_image = (CircleImageView) convertView
					.findViewById(R.id.head_image);
			holder.userName = (TextView) convertView
					.findViewById(R.id.userName);
			holder.SchoolName = (TextView) convertView
					.findViewById(R.id.SchoolName);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.imageListLL = (LinearLayout) convertView
					.findViewById(R.id.imageListLL);
			holder.comment = (TextView) convertView.findViewById(R.id.comment);
			holder.pariseLL = (LinearLayout) convertView
					.findViewById(R.id.pariseLL);
			holder.pariseImage = (ImageView) convertView
					.findViewById(R.id.pariseimage);
			holder.parise = (TextView) convertView.findViewById(R.id.parise);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.total = (TextView) convertView.findViewById(R.id.total);
			holder.topicId = (TextView) convertView.findViewById(R.id.topicId);
			holder.delete = (TextView) convertView.findViewById(R.id.delete);
			holder.ALL_RL = (RelativeLayout) convertView
					.findViewById(R.id.ALL_RL);
			convertView.setTag(holder);
		}
		final WelareDynamicModel model = mModelList.get(position);
		ViewFactory.loadImageForUrl(holder.head_image, model.mImgUrl);
		// 昵称
		holder.userName.setText(model.mUserName);
		// 学校
		holder.SchoolName.setText(model.mSchoolName);
		// 置顶、动态类型图标
		ImageSpan stickyImageSpan = null, mImageSpanType = null;
		// The pinned icon comes from mIsTop. mDynamicType 1 or 2 picks a type icon; 0 and any
		// other value leave mImageSpanType null.
		if (model.mIsTop) {
			stickyImageSpan = new ImageSpan(mActivity, R.mipmap.to_top);
		}
		if (model.mDynamicType == 1) {
			mImageSpanType = new ImageSpan(mActivity, R.mipmap.sun_welare);
		} else if (model.mDynamicType == 2) {
			mImageSpanType = new ImageSpan(mActivity, R.mipmap.change_welare);
		} else if (model.mDynamicType == 0) {
			mImageSpanType = null;
		}
		// One leading space is added per icon so that each ImageSpan covers one character. With
		// both icons, the pinned icon covers index 0 and the type icon covers index 1.
		SpannableString spanStr = null;
		if (model.mIsTop && mImageSpanType != null) {
			spanStr = new SpannableString("  " + model.mContent);
		} else if ((model.mIsTop && mImageSpanType == null)
				|| (!model.mIsTop && mImageSpanType != null)) {
			spanStr = new SpannableString(" " + model.mContent);
		} else {
			spanStr = new SpannableString(model.mContent);
		}
		if (!model.mIsTop) {
			if (mImageSpanType != null) {
				spanStr.setSpan(mImageSpanType, 0, 1,
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			}
		} else {
			if (mImageSpanType != null) {
				spanStr.setSpan(stickyImageSpan, 0, 1,
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				spanStr.setSpan(mImageSpanType, 1, 2,
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			} else {
				spanStr.setSpan(stickyImageSpan, 0, 1,
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			}
		}
		holder.content.setText(spanStr);
		holder.topicId.setText(mActivity.getString(R.string.id, model.mId));
		// A recycled row still holds the previous post's thumbnails, so they are cleared before
		// new ones are added.
		holder.imageListLL.removeAllViews();
		// The i > 2 break caps the thumbnails at three, whatever the list size.
		for (int i = 0; i < model.mImgList.size(); i++) {
			if (i > 2) {
				break;
			}
			ImageView iv = new ImageView(mActivity);
			// Example, with a width of 1080 and 20dp equal to 60px: one image gives (1080-60)/2+60
			// = 570 square. For two images, 40dp is 120px, so each is (1080-120)/2 = 480. For
			// three or more, 50dp is 150px, so each is 930/3 = 310. Each thumbnail also gets a 5dp
			// margin on both sides.
			if (model.mImgList.size() == 1) {// 只有一张图片时，宽高为(屏宽-20dp)/2+20dp
				mWidth = ObvivexApplication.getInstance().width
						- ContextUtil.dp2px(mActivity, 20);
				mParams = new LayoutParams(mWidth / 2
						+ ContextUtil.dp2px(mActivity, 20), mWidth / 2
						+ ContextUtil.dp2px(mActivity, 20));
				mParams.leftMargin = ContextUtil.dp2px(mActivity, 5);
				mParams.rightMargin = ContextUtil.dp2px(mActivity, 5);
			} else if (model.mImgList.size() == 2) {
				mWidth = ObvivexApplication.getInstance().width
						- ContextUtil.dp2px(mActivity, 40);
				mParams = new LayoutParams(mWidth / 2, mWidth / 2);
				mParams.leftMargin = ContextUtil.dp2px(mActivity, 5);
				mParams.rightMargin = ContextUtil.dp2px(mActivity, 5);
			} else {
				mWidth = ObvivexApplication.getInstance().width
						- ContextUtil.dp2px(mActivity, 50);
				mParams = new LayoutParams(mWidth / 3, mWidth / 3);
				mParams.leftMargin = ContextUtil.dp2px(mActivity, 5);
				mParams.rightMargin = ContextUtil.dp2px(mActivity, 5);
			}
			iv.setLayoutParams(mParams);
			iv.setScaleType(ScaleType.CENTER_CROP);
			ViewFactory.loadImageForUrl(iv, model.mImgList.get(i).Thumbnail);
			// The tag holds the thumbnail's index, so the pager opens on the tapped image. The
			// full image list is passed, not only the first three.
			iv.setTag(i);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int time = (Integer) view.getTag();
					Intent intent = new Intent(mActivity, ViewPagerActivity.class);
					intent.putExtra("list", model.mImgList);
					Bundle bundle = new Bundle();
					bundle.putInt("Position", time);
					intent.putExtras(bundle);
					mActivity.startActivity(intent);
				}
			});
			if (model.mImgList.size() != 0 && i <= 2) {
				holder.imageListLL.addView(iv, holder.imageListLL.getChildCount());
			} else {
				break;
			}
		}
		// With three or more images a total label appears. For example, five images show three
		// thumbnails plus a count of 5.
		if (model.mImgList.size() >= 3) {
			holder.total.setVisibility(View.VISIBLE);
			holder.total.setText("共" + model.mImgList.size() + "张");
		} else {
			holder.total.setVisibility(View.GONE);
		}
		// The delete button is shown only when the stored UserId, which is 0 if unset, equals the
		// post's author id. The listener below is attached in both cases.
		if (PreferenceUtils.getBaseInfo().getInt("UserId", 0) == model.mUserId) {
			// 显示删除按钮
			holder.delete.setVisibility(View.VISIBLE);
		} else {
			// 隐藏删除按钮
			holder.delete.setVisibility(View.GONE);
		}
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new BaseDialog(mActivity, false, "提示", "确定删除该帖子么？") {
					@Override
					public boolean hasOkBt() {
						return true;
					}

					@Override
					public boolean hasCancelBt() {
						return true;
					}

					@Override
					public void okListener() {
						// mPosition is recorded before the task starts, because the 574 reply
						// removes the row at that index.
						mPosition = position;
						mActivity.showProgressDialog("正在删除……");
						AsyncManager.startDeleteTopicTask(
								TopicAdapter.this, model.mId);
						dismiss();
					}

					@Override
					public void cancelListener() {
						dismiss();
					}
				}.show();
			}
		});
		holder.comment.setText(model.mCommentCount + "");
		if (model.mIsPraise) {
			holder.pariseImage.setImageResource(R.mipmap.about_ago);
		} else {
			holder.pariseImage.setImageResource(R.mipmap.about_before);
		}
		holder.parise.setText(model.mPraiseCount + "");
		holder.time.setText(DateUtil.diff(model.mCreateTime));
		// The praise listener is rebound on every getView, so it captures this row's current
		// position and model.
		dealPariseUI(position, holder, model);
		holder.head_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The role id picks the screen. Role 1 opens the user profile with key "userId".
				// Roles 2 to 6 open group info with key "Id". Role 7 opens business details. Any
				// other role does nothing.
				if (model.mRoleId == 1) {
					Bundle extras = new Bundle();
					extras.putInt("userId", model.mUserId);
					ContextUtil.alterActivity(mActivity,
							SelfInfoActivity.class, extras);
				} else if (model.mRoleId == 2 || model.mRoleId == 3
						|| model.mRoleId == 4 || model.mRoleId == 5
						|| model.mRoleId == 6) {
					Bundle extras = new Bundle();
					extras.putInt("Id", model.mUserId);
					ContextUtil.alterActivity(mActivity, GroupInfoActivity.class,
							extras);
				} else if (model.mRoleId == 7) {
					Bundle extras = new Bundle();
					extras.putInt("Id", model.mUserId);
					ContextUtil.alterActivity(mActivity,
							BusinessDetailsActivity.class, extras);
				}
			}
		});
		// Tapping anywhere else on the row opens the topic detail, keyed by the post id.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Bundle bundle = new Bundle();
				bundle.putInt("Id", model.mId);
				ContextUtil.alterActivity(mActivity, TopicDeTailActivity.class,
						bundle);
			}
		});
		return convertView;
	}

	private void dealPariseUI(final int position, ViewHolder holder,
			final WelareDynamicModel model) {
		holder.pariseLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A post already praised only shows a toast. Otherwise the flag and count change
				// in the list at once, and notifyDataSetChanged redraws, without waiting for the
				// task's reply.
				if (model.mIsPraise) {
					Toast.makeText(mActivity, "已经点过赞了", Toast.LENGTH_SHORT)
							.show();
				} else {
					AsyncManager.getPariseTask(TopicAdapter.this,
							model.mId, Constants.TOPIC_PRISE);
					mPosition = position;
					mModelList.get(mPosition).mIsPraise = true;
					mModelList.get(mPosition).mPraiseCount++;
					notifyDataSetChanged();
					mActivity.showToast("已赞");
				}
			}
		});
	}

	static class ViewHolder {
		CircleImageView head_image;
		TextView userName, SchoolName, content, comment, parise, time,
				total, topicId;
		RelativeLayout ALL_RL;
		ImageView pariseImage;
		LinearLayout imageListLL, pariseLL;
		TextView delete;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// Dismisses the progress dialog and shows msg.obj as the toast text.
		case 317:
			mActivity.dismissProgressDialog();
			mActivity.showToast(msg.obj);
			break;
		// Removes the row at mPosition, then refreshes the list so that the positions below it
		// shift up.
		case 574:
			mActivity.dismissProgressDialog();
			mModelList.remove(mPosition);
			mActivity.showToast("帖子已删除");
			notifyDataSetChanged();
			break;
		}
		// Returns true for every message, including codes that no case matches.
		return true;
	}

}
