/*
 * Binds CommentList entries to comment rows in WelareDetailActivity. Each row shows the author,
 * school, relative time and floor, content (with a pinned icon when IsTop), up to three
 * thumbnails, the praise state, reply lines, and a delete button on the current user's own
 * available comments. Clicks either call back into the activity (goToReply), open other activities
 * (image viewer, profile chosen by role), or start AsyncManager tasks with this adapter as the
 * Handler.Callback. handleMessage applies a delete result to the row at mPosition, a field that
 * the delete and praise click handlers both write. Praise is changed in the list and redrawn at
 * click time, without waiting for a message.
 */
package com.obvivex.active.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvivex.active.activity.BusinessDetailsActivity;
import com.obvivex.active.activity.GroupInfoActivity;
import com.obvivex.active.activity.R;
import com.obvivex.active.activity.SelfInfoActivity;
import com.obvivex.active.activity.ViewPagerActivity;
import com.obvivex.active.activity.WelareDetailActivity;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseDialog;
import com.obvivex.active.base.Constants;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.CommentList;
import com.obvivex.active.model.ReplyList;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.NoUnderLineSpan;
import com.obvivex.active.util.PreferenceUtils;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.widget.CircleImageView;

import java.util.List;

public class WelareCommentAdapter extends BaseAdapter implements Handler.Callback {
	/**
	 * Kept by reference; handleMessage and the praise handler change its items in place and then
	 * call notifyDataSetChanged.
	 */
	private List<CommentList> mList;
	private WelareDetailActivity mActivity;
	/**
	 * Reassigned for every thumbnail in getView, so each ImageView gets its own params object.
	 */
	private LinearLayout.LayoutParams params = null;
	private int mWidth;
	/**
	 * Written by the delete and praise click handlers and read by handleMessage case 62 to choose
	 * which item to mark deleted.
	 */
	private int mPosition;

	public WelareCommentAdapter(WelareDetailActivity activity,
			List<CommentList> list) {
		this.mActivity = activity;
		this.mList = list;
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
		ViewHolder holder;
		// A view with no tag is re-inflated; otherwise the cached holder is reused and every field
		// below is reset for the new item.
		if (convertView == null || convertView.getTag() == null) {
			convertView = mActivity.mInflater.inflate(
					R.layout.list_comment_adapter, null);
			holder = new ViewHolder();
			holder.head_image = (CircleImageView) convertView
					.findViewById(R.id.head_image);
			holder.userName = (TextView) convertView.findViewById(R.id.userName);
			holder.SchoolName = (TextView) convertView
					.findViewById(R.id.SchoolName);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.total = (TextView) convertView.findViewById(R.id.total);

			holder.pariseLL = (LinearLayout) convertView
					.findViewById(R.id.pariseLL);

			holder.pariseimage = (ImageView) convertView
					.findViewById(R.id.pariseimage);
			holder.pariseCount = (TextView) convertView
					.findViewById(R.id.pariseCount);
			holder.replyMsg = (TextView) convertView.findViewById(R.id.replyMsg);
			holder.imageListLL = (LinearLayout) convertView
					.findViewById(R.id.imageListLL);
			holder.replyllistLL = (LinearLayout) convertView
					.findViewById(R.id.replyllistLL);
			holder.replyllistALL = (LinearLayout) convertView
					.findViewById(R.id.replyllistALL);
			holder.delete = (TextView) convertView.findViewById(R.id.delete);
			holder.ALL_RL = (RelativeLayout) convertView
					.findViewById(R.id.ALL_RL);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CommentList model = (CommentList) getItem(position);
		ViewFactory.loadImageForUrl(holder.head_image, model.mImgUrl);

		holder.userName.setText(model.mUserName);
		SpannableString spanStr;
		// Same pinned-icon technique as the title: a leading space is replaced by the to_top image
		// span on index 0 to 1.
		if (model.IsTop) {
			spanStr = new SpannableString(" " + model.mContent);
			ImageSpan span = new ImageSpan(mActivity, R.mipmap.to_top);
			spanStr.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		} else {
			spanStr = new SpannableString(model.mContent);
		}

		holder.content.setText(spanStr);
		holder.SchoolName.setText(model.mSchoolName);
		// Recycled rows still hold the thumbnails of their previous item, so they are cleared
		// before any are added.
		holder.imageListLL.removeAllViews();
		// The morel string is filled with the relative time from DateUtil.diff and the floor
		// number.
		holder.time.setText(mActivity.getString(R.string.morel,
				DateUtil.diff(model.mCreateTime), model.mFloor));

		// Thumbnail size depends on the total image count: one image gets a square of half the
		// usable width plus 20dp, two get half the width each, and three or more get a third each.
		// E.g. with a width of 1080 and 20dp = 60px, one image gives mWidth 1020 and a 570px
		// square.
		for (int i = 0; i < model.mImgList.size(); i++) {
			ImageView imageView = new ImageView(mActivity);
			if (model.mImgList.size() == 1) {
				 mWidth = ObvivexApplication.getInstance().width
				 - ContextUtil.dp2px(mActivity, 20);
				 params = new LinearLayout.LayoutParams(mWidth / 2
				 + ContextUtil.dp2px(mActivity, 20), mWidth / 2
				 + ContextUtil.dp2px(mActivity, 20));
				params.leftMargin = ContextUtil.dp2px(mActivity, 5);
				params.rightMargin = ContextUtil.dp2px(mActivity, 5);
			} else if (model.mImgList.size() == 2) {
				mWidth = ObvivexApplication.getInstance().width
						- ContextUtil.dp2px(mActivity, 40);
				params = new LinearLayout.LayoutParams(mWidth / 2, mWidth / 2);
				params.leftMargin = ContextUtil.dp2px(mActivity, 5);
				params.rightMargin = ContextUtil.dp2px(mActivity, 5);
			} else {
				mWidth = ObvivexApplication.getInstance().width
						- ContextUtil.dp2px(mActivity, 50);
				params = new LinearLayout.LayoutParams(mWidth / 3, mWidth / 3);
				params.leftMargin = ContextUtil.dp2px(mActivity, 5);
				params.rightMargin = ContextUtil.dp2px(mActivity, 5);
			}
			imageView.setLayoutParams(params);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ViewFactory
					.loadImageForUrl(imageView, model.mImgList.get(i).Thumbnail);
			// The tag holds the image index so that the shared click handler knows which image to
			// open first.
			imageView.setTag(i);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity,
							ViewPagerActivity.class);
					// The whole image list is passed, not just the visible thumbnails, with
					// Position as the start index, so the viewer can page to images past the
					// third.
					intent.putExtra("list", model.mImgList);
					Bundle bundle = new Bundle();
					bundle.putInt("Position", (Integer) v.getTag());
					intent.putExtras(bundle);
					mActivity.startActivity(intent);
				}
			});

			if (model.mImgList.size() == 0) {
				break;
			}
			// Views are added only for indices 0 to 2; at i = 3 the loop exits before adding, so
			// at most three thumbnails show.
			if (i > 2) {
				break;
			}
			holder.imageListLL.addView(imageView,
					holder.imageListLL.getChildCount());
		}
		// From three images up, a label gives the full count, e.g. 5 for five images, even though
		// only three thumbnails are shown.
		if (model.mImgList.size() >= 3) {
			holder.total.setVisibility(View.VISIBLE);
			holder.total.setText("共" + model.mImgList.size() + "张");
		} else {
			holder.total.setVisibility(View.GONE);
		}

		// The reply block is shown and filled under the same hasItems result as the check before
		// dealReplyList, so these two conditions must change together.
		if (!ContextUtil.hasItems(model.mReplyLists)) {
			holder.replyllistALL.setVisibility(View.GONE);
		} else {
			holder.replyllistALL.setVisibility(View.VISIBLE);
		}
		holder.pariseCount.setText(model.PraiseCount + "");

		if (model.mIsPraise) {
			holder.pariseimage.setImageResource(R.mipmap.about_ago);
		} else {
			holder.pariseimage.setImageResource(R.mipmap.about_before);
		}

		// Available comments show the ALL_RL block with black text, and delete only when the
		// UserId saved in preferences (0 if none is saved) equals the author's id. Other comments
		// hide both and use red text.
		if (model.mIsAvailable) {
			holder.ALL_RL.setVisibility(View.VISIBLE);
			holder.content.setTextColor(mActivity.getResources().getColor(
					R.color.black));
			if(PreferenceUtils.getBaseInfo().getInt("UserId", 0)==model.mUserId){
				holder.delete.setVisibility(View.VISIBLE);
			}else{
				holder.delete.setVisibility(View.GONE);

			}
		} else {
			holder.delete.setVisibility(View.GONE);
			holder.ALL_RL.setVisibility(View.GONE);
			holder.content.setTextColor(mActivity.getResources().getColor(
					R.color.red));
		}
		// The listener is set again on every bind so that it captures this row's model and
		// position. The delete task starts only after the dialog is confirmed, and its result
		// reaches handleMessage.
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stored before the dialog opens so that handleMessage updates this row when the
				// delete result arrives.
				mPosition = position;
				BaseDialog dialog = new BaseDialog(mActivity, false, "提示",
						"确定删除该评论么？") {
					@Override
					public void okListener() {
						dismiss();
						mActivity.showProgressDialog("正在删除……");
						AsyncManager.startDeleteCommentTask(
								WelareCommentAdapter.this, model.mCommentId);
					}

					@Override
					public boolean hasOkBt() {
						return true;
					}

					@Override
					public boolean hasCancelBt() {
						return true;
					}

					@Override
					public void cancelListener() {
						dismiss();
					}
				};
				dialog.show();
			}
		});

		dealPariseUI(position, holder, model);
		//回复
		goToRepley(holder, model, position);
		// Reply lines from a recycled row are cleared only when new ones will be added; when there
		// are none, the hidden replyllistALL container keeps the old ones out of view.
		if (ContextUtil.hasItems(model.mReplyLists)) {
			if (holder.replyllistLL.getChildCount() > 0) {
				holder.replyllistLL.removeAllViews();
			}
			dealReplyList(holder, model, position);
		}
		// The target depends on mRoleId: 1 opens SelfInfoActivity with "userId", 2 to 6 open
		// GroupInfoActivity with "Id", 7 opens BusinessDetailsActivity with "Id", and any other
		// role does nothing.
		holder.head_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (model.mRoleId == 1) {
					Bundle bundle = new Bundle();
					bundle.putInt("userId", model.mUserId);
					ContextUtil.alterActivity(mActivity,
							SelfInfoActivity.class, bundle);
				} else if (model.mRoleId == 2 || model.mRoleId == 3
						|| model.mRoleId == 4 || model.mRoleId == 5
						|| model.mRoleId == 6) {
					Bundle bundle = new Bundle();
					bundle.putInt("Id", model.mUserId);
					ContextUtil.alterActivity(mActivity, GroupInfoActivity.class,
							bundle);
				} else if (model.mRoleId == 7) {
					Bundle bundle = new Bundle();
					bundle.putInt("Id", model.mUserId);
					ContextUtil.alterActivity(mActivity,
							BusinessDetailsActivity.class, bundle);
				}
			}
		});

		return convertView;
	}

	/**
	 * Replying to the comment itself passes the comment author and true as the last argument;
	 * reply-line clicks in dealReplyList pass false.
	 */
	private void goToRepley(ViewHolder holder,
			final CommentList model,final int position) {
		holder.replyMsg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mActivity.goToReply(model.mUserId, model.mCommentId,
						position, model.mUserName, true);
			}
		});

	}

	/**
	 * 为每条回复生成一行可点击的文本并加入回复列表
	 */
	private void dealReplyList(ViewHolder holder, final CommentList model,
			final int position) {
		// When ReplyUserName is empty per StringUtil.isNull, a line reads "UserName:Content".
		// Otherwise it reads "UserName" + spanStr2 + "ReplyUserName:" + Content, and both names
		// are clickable.
		final List<ReplyList> ReplyLists = model.mReplyLists;
		for (int i = 0; i < ReplyLists.size(); i++) {
			final TextView view = new TextView(mActivity);
			final ReplyList replyModel = ReplyLists.get(i);
			if (StringUtil.isNull(ReplyLists.get(i).ReplyUserName)) {
				SpannableStringBuilder sb = new SpannableStringBuilder();

				SpannableString spanStr1 = new SpannableString(
						replyModel.UserName + ":");
				SpannableString spanStr3 = new SpannableString(
						replyModel.Content);
				sb.append(spanStr1);// 第一个
				sb.append(spanStr3);

				ClickableSpan widthSpan1 = new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						Bundle bundle = new Bundle();
						bundle.putInt("userId", replyModel.UserId);
						mActivity.goToReply(replyModel.UserId,
										model.mCommentId,
										position,
 replyModel.UserName, false);
					}
				};
				// Only the name is clickable and has no underline, but the colour span also covers
				// the colon, because spanStr1 is one character longer than the name.
				sb.setSpan(widthSpan1, 0, replyModel.UserName.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				sb.setSpan(new NoUnderLineSpan(), 0, replyModel.UserName
						.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				sb.setSpan(
						new ForegroundColorSpan(mActivity.getResources()
								.getColor(R.color.blue_tip)), 0,
						spanStr1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				view.setText(sb);
				// LinkMovementMethod is what passes taps on the TextView to its ClickableSpans;
				// without it the spans would not respond.
				view.setMovementMethod(LinkMovementMethod.getInstance());
			} else {

				SpannableStringBuilder sb = new SpannableStringBuilder();

				SpannableString spanStr1 = new SpannableString(
						replyModel.UserName);
				String spanStr2 = " 回复 ";
				SpannableString spanStr3 = new SpannableString(
						replyModel.ReplyUserName + ":");
				SpannableString spanStr4 = new SpannableString(
						replyModel.Content);
				sb.append(spanStr1);// 第一个
				sb.append(spanStr2);
				sb.append(spanStr3);
				sb.append(spanStr4);
				ClickableSpan widthSpan1 = new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						mActivity.goToReply(replyModel.UserId,
								model.mCommentId, position,
								replyModel.UserName, false);
					}
				};
				// Both spans call goToReply with the replying user (UserId and UserName), not with
				// ReplyUserName.
				ClickableSpan widthSpan2 = new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						mActivity.goToReply(replyModel.UserId,
								model.mCommentId, position,
								replyModel.UserName, false);
					}
				};

				sb.setSpan(widthSpan1, 0, replyModel.UserName.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The range covers the second name and its colon. E.g. names "ab" and "cd" with
				// content "hi" give a length of 2 + 4 + 3 + 2 = 11, so the range runs from 6 to 9.
				sb.setSpan(widthSpan2,
						replyModel.UserName.length() + spanStr2.length(), sb
								.length() - spanStr4.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				sb.setSpan(new NoUnderLineSpan(), 0, replyModel.UserName
						.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				sb.setSpan(new NoUnderLineSpan(),
						replyModel.UserName.length() + spanStr2.length(), sb
								.length() - spanStr4.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				sb.setSpan(
						new ForegroundColorSpan(mActivity.getResources()
								.getColor(R.color.blue_tip)), 0,
						spanStr1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				// Colours the same range as widthSpan2, so the second name and its colon match the
				// first name's colour.
				sb.setSpan(
						new ForegroundColorSpan(mActivity.getResources()
								.getColor(R.color.blue_tip)), spanStr2.length()
								+ spanStr1.length(), sb.length()
								- spanStr4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				view.setText(sb);

				view.setMovementMethod(LinkMovementMethod.getInstance());
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(params);
			// setPadding takes pixels, so this gap is 8px whatever the screen density.
			view.setPadding(8, 8, 8, 8);
			holder.replyllistLL.addView(view, holder.replyllistLL.getChildCount());
		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every message is reported as handled. Case 61 closes the progress dialog and shows
		// msg.obj. Case 62 marks the item at mPosition as deleted: its content becomes
		// comment_delete, it is unavailable, and its images are cleared, so after the redraw the
		// row shows red text with no actions and no thumbnails.
		switch (msg.what) {
		case 61:
			mActivity.dismissProgressDialog();
			mActivity.showToast(msg.obj);
			break;
		case 62:
			mActivity.dismissProgressDialog();
			mList.get(mPosition).mContent = mActivity
					.getString(R.string.comment_delete);
			mList.get(mPosition).mIsAvailable = false;
			mList.get(mPosition).mImgList.clear();
			// The toast shows the comment_delete text without its first character.
			mActivity.showToast(mActivity.getString(R.string.comment_delete)
					.substring(1,
							mActivity.getString(R.string.comment_delete)
									.length()));
			notifyDataSetChanged();
			break;
		default:
			break;
		}

		return true;
	}

	/**
	 * The praise handler is set again on every bind. An already praised comment only gets a toast;
	 * otherwise the praise task starts and the item is marked praised and its count increased at
	 * once, so the next bind shows the praised icon and the new count.
	 */
	private void dealPariseUI(final int position, ViewHolder holder,
			final CommentList model) {
		holder.pariseLL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (model.mIsPraise) {
					Toast.makeText(mActivity, "已经点过赞了", Toast.LENGTH_SHORT).show();
				} else {
					AsyncManager.getPariseTask(WelareCommentAdapter.this,
							model.mCommentId, Constants.COMMENT_PRISE);
					mPosition = position;
					mList.get(mPosition).mIsPraise = true;
					mList.get(mPosition).PraiseCount++;
					notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Caches the subviews of one comment row; getView stores it as the row's tag and resets every
	 * field on each bind.
	 */
	static class ViewHolder {
		CircleImageView head_image;
		TextView userName;
		TextView SchoolName;
		TextView time;
		TextView content;
		TextView total;

		TextView delete;
		LinearLayout replyllistLL;
		LinearLayout replyllistALL;

		LinearLayout imageListLL;
		ImageView pariseimage;
		TextView pariseCount;
		LinearLayout pariseLL;
		TextView replyMsg;
		RelativeLayout ALL_RL;
	}
}
