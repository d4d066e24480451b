/*
 * Binds a list of topic comments to rows, each showing the author, text, time, up to three
 * thumbnails, a praise counter and the nested replies. Taps on a row lead to profiles, an image
 * pager, a reply input or deletion. getView fills a recycled row through ViewHolder, then hands
 * the wiring to dealPariseUI, goToRepley and dealReplyList, whose listeners close over the row's
 * model and position. Deletion and praise start AsyncManager tasks with the adapter as
 * Handler.Callback, after recording the row in mPosition. handleMessage later edits that entry and
 * calls notifyDataSetChanged, so the row is redrawn from the changed model. The constructor keeps
 * the caller's list itself, so edits to its entries are seen by anyone else holding that list.
 */
package com.obvivex.active.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.obvivex.active.activity.TopicDeTailActivity;
import com.obvivex.active.activity.ViewPagerActivity;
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

public class TopicCommentAdapter extends BaseAdapter implements Handler.Callback {
	/**
	 * Scratch values reused for every thumbnail in getView, together with width below; each image
	 * overwrites them, so they carry nothing between rows.
	 */
	private LinearLayout.LayoutParams params = null;
	private List<CommentList> mList;
	/**
	 * Index of the row last tapped for delete or praise; handleMessage reads it to find which
	 * entry to update when a delete result arrives.
	 */
	private int mPosition;
	private TopicDeTailActivity mActivity;
	private int width;

	public TopicCommentAdapter(TopicDeTailActivity act, List<CommentList> data) {
		mList = data;
		mActivity = act;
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
		// A recycled view is reused only if it carries a ViewHolder tag; otherwise the row is
		// inflated and its child views are looked up once and stored in the tag.
		if (convertView != null && convertView.getTag() != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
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

			holder.pariseCount = (TextView) convertView
					.findViewById(R.id.pariseCount);
			holder.replyMsg = (TextView) convertView
					.findViewById(R.id.replyMsg);
			holder.imageListLL = (LinearLayout) convertView
					.findViewById(R.id.imageListLL);
			holder.replyllistLL = (LinearLayout) convertView
					.findViewById(R.id.replyllistLL);
			holder.replyllistALL = (LinearLayout) convertView
					.findViewById(R.id.replyllistALL);
			holder.pariseimage = (ImageView) convertView
					.findViewById(R.id.pariseimage);
			holder.ALL_RL = (RelativeLayout) convertView
					.findViewById(R.id.ALL_RL);
			holder.delete = (TextView) convertView.findViewById(R.id.delete);
			convertView.setTag(holder);
		}
		final CommentList model = (CommentList) getItem(position);
		ViewFactory.loadImageForUrl(holder.head_image, model.mImgUrl);
		holder.userName.setText(model.mUserName);
		holder.content.setText(model.mContent);
		holder.time.setText(DateUtil.diff(model.mCreateTime));
		holder.SchoolName.setText(model.mSchoolName);
		// Rows are recycled, so thumbnails left from the previous binding are cleared before the
		// new ones are added.
		holder.imageListLL.removeAllViews();
		/************** start imageListLL 处理 ***************/
		for (int c = 0; c < model.mImgList.size(); c++) {
			ImageView imageView = new ImageView(mActivity);
			// The size depends on the image count. For example, if the app width is 1080 px and
			// dp2px(20) gives 60: one image gives width 1020 and a square of 1020/2+60 = 570 px.
			// Two images subtract 120, giving 960/2 = 480 px each. Three or more subtract 150,
			// giving 930/3 = 310 px each.
			if (model.mImgList.size() == 1) {
				width = ObvivexApplication.getInstance().width
						- ContextUtil.dp2px(mActivity, 20);
				params = new LinearLayout.LayoutParams(width / 2 + ContextUtil.dp2px(mActivity, 20), width /2+ ContextUtil.dp2px(mActivity, 20)
						);
				params.leftMargin = ContextUtil.dp2px(mActivity, 5);
				params.rightMargin = ContextUtil.dp2px(mActivity, 5);
			} else if (model.mImgList.size() == 2) {
				width = ObvivexApplication.getInstance().width
						- ContextUtil.dp2px(mActivity, 40);
				params = new LinearLayout.LayoutParams(width / 2, width / 2);

				params.leftMargin = ContextUtil.dp2px(mActivity, 5);
				params.rightMargin = ContextUtil.dp2px(mActivity, 5);
			} else {
				width = ObvivexApplication.getInstance().width
						- ContextUtil.dp2px(mActivity, 50);
				params = new LinearLayout.LayoutParams(width / 3, width / 3);

				params.leftMargin = ContextUtil.dp2px(mActivity, 5);
				params.rightMargin = ContextUtil.dp2px(mActivity, 5);
			}
			imageView.setLayoutParams(params);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

			ViewFactory.loadImageForUrl(imageView,
					model.mImgList.get(c).Thumbnail);
			// The tag keeps the loop index, so the click handler can tell ViewPagerActivity which
			// image in the full list to open first.
			imageView.setTag(c);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(mActivity, ViewPagerActivity.class);
					i.putExtra("list", model.mImgList);
					Bundle b = new Bundle();
					b.putInt("Position", (Integer) v.getTag());
					i.putExtras(b);
					mActivity.startActivity(i);
				}
			});
			// Only indices 0 to 2 reach addView, so at most three thumbnails appear; the loop
			// stops at the fourth image.
			if (model.mImgList.size() == 0 || c > 2) {
				break;
			}
			holder.imageListLL.addView(imageView,
					holder.imageListLL.getChildCount());
		}

		/*********** end imageListLL imageListLL 处理 ***************/

		/******* start 点击 head_image **********/
		holder.head_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Role 1 opens the user profile with key "userId". Roles 2 to 6 open the group
				// page and role 7 the business page, both with key "Id". Any other role does
				// nothing.
				int roleId = model.mRoleId;
				if (roleId == 1) {// 用户
					Bundle bundle = new Bundle();
					bundle.putInt("userId", model.mUserId);
					ContextUtil.alterActivity(mActivity, SelfInfoActivity.class,
							bundle);
				} else if (roleId == 2 || roleId == 3 || roleId == 4
						|| roleId == 5 || roleId == 6) {
					Bundle bundle = new Bundle();
					bundle.putInt("Id", model.mUserId);
					ContextUtil.alterActivity(mActivity, GroupInfoActivity.class,
							bundle);
				} else if (roleId == 7) {
					Bundle bundle = new Bundle();
					bundle.putInt("Id", model.mUserId);
					ContextUtil.alterActivity(mActivity,
							BusinessDetailsActivity.class, bundle);
				}
			}
		});
		/******* end 点击 head_image **********/
		if (model.mImgList.size() >= 3) {
			holder.total.setVisibility(View.VISIBLE);
			holder.total.setText("共" + model.mImgList.size() + "张");
		} else {
			holder.total.setVisibility(View.GONE);
		}
		// An unavailable comment, such as one marked deleted in handleMessage, hides ALL_RL and
		// shows its text in red.
		if (model.mIsAvailable) {// 有效

			holder.ALL_RL.setVisibility(View.VISIBLE);
			holder.content.setTextColor(mActivity.getResources().getColor(
					R.color.black));
			// The delete button appears only when the stored UserId matches the comment author; a
			// missing stored id reads as 0.
			int userId = PreferenceUtils.getBaseInfo().getInt("UserId", 0);
			if (userId == model.mUserId) {// 是自己的
				holder.delete.setVisibility(View.VISIBLE);
			} else {
				holder.delete.setVisibility(View.GONE);
			}
		} else {// 无效
			holder.ALL_RL.setVisibility(View.GONE);
			holder.content.setTextColor(mActivity.getResources().getColor(
					R.color.red));

		}
		// The listener is attached whatever the button's visibility. The click records the row in
		// mPosition, and the dialog's OK starts the delete task, whose result comes back through
		// handleMessage.
		holder.delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPosition = position;
				BaseDialog d = new BaseDialog(mActivity, false, "提示", "确定删除该评论么？") {

					@Override
					public void cancelListener() {
						dismiss();
					}

					@Override
					public boolean hasCancelBt() {
						return true;
					}

					@Override
					public boolean hasOkBt() {
						return true;
					}

					@Override
					public void okListener() {
						dismiss();
						mActivity.showProgressDialog("正在删除……");
						AsyncManager.startDeleteCommentTask(
								TopicCommentAdapter.this,
								model.mCommentId);
					}
				};
				d.show();
			}
		});
		// The praise icon is picked by mIsPraise. The count is the model's own, which dealPariseUI
		// raises locally on a tap.
		holder.pariseCount.setText(model.PraiseCount + "");
		if (model.mIsPraise) {
			holder.pariseimage.setImageResource(R.mipmap.about_ago);
		} else {
			holder.pariseimage.setImageResource(R.mipmap.about_before);
		}
		/********* start replyllistLL 处理 ************/
		if (!ContextUtil.hasItems(model.mReplyLists)) {
			// The container is shown only when hasItems returns true. The rebuild below uses the
			// same test, so the two checks must stay in step.
			holder.replyllistALL.setVisibility(View.GONE);
		} else {
			holder.replyllistALL.setVisibility(View.VISIBLE);
		}

		// Listeners are rebound on every getView because each one closes over this row's model and
		// position.
		dealPariseUI(position, holder, model);
		goToRepley(holder, model, position);
		if (ContextUtil.hasItems(model.mReplyLists)) {
			if (holder.replyllistLL.getChildCount() > 0) {
				// Reply lines from the recycled row are removed before rebuilding, so lines do not
				// pile up.
				holder.replyllistLL.removeAllViews();
			}
			dealReplyList(holder, model, position);
		}
		/********* end replyllistLL 处理 ************/
		return convertView;
	}

	/***************** start 处理评论的 回复列表 ********************/
	private void dealReplyList(ViewHolder holder, final CommentList model,
			final int position) {
		// Builds one TextView per reply. A reply with no ReplyUserName renders as "name:content",
		// and one with ReplyUserName as "name 回复 target:content". Names are blue, clickable and
		// not underlined; the content stays plain.
		List<ReplyList> ReplyLists = model.mReplyLists;
		for (int c = 0; c < ReplyLists.size(); c++) {
			TextView commentMsg = new TextView(mActivity);
			final ReplyList replyModel = ReplyLists.get(c);
			if (StringUtil.isNull(ReplyLists.get(c).ReplyUserName)) {// 是评论， 不是回复
				SpannableStringBuilder builder = new SpannableStringBuilder();
				SpannableString firstStr = new SpannableString(
						replyModel.UserName + ":");
				SpannableString contentStr = new SpannableString(
						replyModel.Content);
				builder.append(firstStr);
				builder.append(contentStr);
				ClickableSpan firstSpan = new ClickableSpan() {

					@Override
					public void onClick(View widget) {
						Bundle b = new Bundle();
						b.putInt("userId", replyModel.UserId);
						mActivity.goToReply(replyModel.UserId, model.mCommentId,
								position, replyModel.UserName, false);

					}
				};

				// For UserName "Amy" and content "hi", the text is "Amy:hi". The click and
				// no-underline spans cover 0–3 ("Amy"), and the colour span covers 0–4, including
				// the colon.
				builder.setSpan(firstSpan, 0, replyModel.UserName.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				NoUnderLineSpan span = new NoUnderLineSpan();
				builder.setSpan(span, 0, replyModel.UserName.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(
						mActivity.getResources().getColor(R.color.blue_tip));
				builder.setSpan(colorSpan, 0, firstStr.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				commentMsg.setText(builder);
				// LinkMovementMethod lets the ClickableSpan receive taps; without it, tapping the
				// name does nothing.
				commentMsg.setMovementMethod(LinkMovementMethod.getInstance());
			} else {// 回复
				SpannableStringBuilder builder = new SpannableStringBuilder();
				SpannableString firstStr = new SpannableString(
						replyModel.UserName);
				String tempStr = " 回复 ";
				SpannableString second = new SpannableString(
						replyModel.ReplyUserName + ":");
				SpannableString contentStr = new SpannableString(
						replyModel.Content);
				builder.append(firstStr);
				builder.append(tempStr);
				builder.append(second);
				builder.append(contentStr);
				ClickableSpan firstSpan = new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						// Both spans call goToReply with the replier's id and name, and pass false
						// as the last argument.
						mActivity.goToReply(replyModel.UserId, model.mCommentId,
								position, replyModel.UserName, false);

					}
				};
				ClickableSpan secondSpan = new ClickableSpan() {

					@Override
					public void onClick(View widget) {
						mActivity.goToReply(replyModel.UserId, model.mCommentId,
								position, replyModel.UserName, false);

					}
				};
				// Offsets come from string lengths. For "Amy", the 4-character separator, "Bob:"
				// and "hi", the text has length 13. The first span covers 0–3, and the second runs
				// from 3+4 = 7 to 13−2 = 11, which is "Bob:".
				builder.setSpan(firstSpan, 0, replyModel.UserName.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(secondSpan, replyModel.UserName.length()
						+ tempStr.length(), builder.length()
						- contentStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				NoUnderLineSpan span = new NoUnderLineSpan();
				builder.setSpan(span, 0, replyModel.UserName.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(new NoUnderLineSpan(),
						replyModel.UserName.length() + tempStr.length(),
						builder.length() - contentStr.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(
						mActivity.getResources().getColor(R.color.blue_tip));
				builder.setSpan(colorSpan, 0, firstStr.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(
						mActivity.getResources().getColor(R.color.blue_tip));
				builder.setSpan(colorSpan2, firstStr.length() + tempStr.length(),
						builder.length() - contentStr.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				commentMsg.setText(builder);
				commentMsg.setMovementMethod(LinkMovementMethod.getInstance());
			}
			// Each line fills the width (-1 is MATCH_PARENT) and wraps its height (-2 is
			// WRAP_CONTENT); the padding is in pixels.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
			commentMsg.setLayoutParams(lp);
			commentMsg.setPadding(8, 8, 8, 8);
			holder.replyllistLL.addView(commentMsg,
					holder.replyllistLL.getChildCount());
		}
	}

	/***************** end 处理评论的 回复列表 ********************/

	/*** 点击回复按钮 ***/
	private void goToRepley(ViewHolder holder, final CommentList model,
			final int position) {
		holder.replyMsg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The reply button targets the comment author and passes true as the last
				// argument, where the reply-list spans pass false.
				mActivity.goToReply(model.mUserId, model.mCommentId, position,
						model.mUserName, true);
			}
		});
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Codes follow the inline notes. Any other code is ignored, and true is returned so the
		// message counts as handled.
		switch (msg.what) {
		case 61:// 请求失败
			mActivity.dismissProgressDialog();
			mActivity.showToast(msg.obj);
			break;
		case 62:// 评论删除成功
			mActivity.dismissProgressDialog();
			// On success the entry stays in the list but gets replacement text, no images and
			// mIsAvailable false, so the redraw shows it in red without thumbnails.
			mList.get(mPosition).mContent = "该评论已删除";
			mActivity.showToast("评论已删除");
			mList.get(mPosition).mImgList.clear();
			mList.get(mPosition).mIsAvailable = false;
			this.notifyDataSetChanged();
			break;
		default:
			break;
		}
		return true;
	}

	private void dealPariseUI(final int position, final ViewHolder holder,
			final CommentList model) {
		holder.pariseLL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A repeat tap only shows a toast. Otherwise the model is marked praised and its
				// count raised before the task reports back, and the list is redrawn at once;
				// handleMessage never changes these fields.
				if (model.mIsPraise) {
					Toast.makeText(mActivity, "已经点过赞了", Toast.LENGTH_SHORT)
							.show();
				} else {
					AsyncManager.getPariseTask(TopicCommentAdapter.this,
							model.mCommentId, Constants.COMMENT_PRISE);
					mPosition = position;
					mList.get(mPosition).mIsPraise = true;
					mList.get(mPosition).PraiseCount = mList.get(mPosition).PraiseCount + 1;
					TopicCommentAdapter.this.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Caches the child views of one inflated row, so rebinding avoids repeated findViewById calls.
	 */
	static class ViewHolder {
		CircleImageView head_image;
		TextView userName, SchoolName, time, content, total, pariseCount,
				replyMsg;
		LinearLayout imageListLL, replyllistLL, pariseLL,replyllistALL;
		RelativeLayout ALL_RL;
		TextView delete;
		ImageView pariseimage;
	}

}
