/*
 * Binds comment entries to rows with avatar, author, relative time, text and an optional praise
 * control. The num passed at construction decides whether the praise area is shown at all, and
 * tapping the avatar opens a profile screen chosen by the commenter's role. Tapping praise starts
 * a request through AsyncManager with this adapter as callback and updates the list entry at once.
 * handleMessage ignores the reply, so the local flag and count stay as set.
 */
package com.obvivex.active.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvivex.active.activity.BusinessDetailsActivity;
import com.obvivex.active.activity.GroupInfoActivity;
import com.obvivex.active.activity.R;
import com.obvivex.active.activity.SelfInfoActivity;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.model.CommentList;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.widget.CircleImageView;

import java.util.List;

public class CommentAdapter extends BaseAdapter implements Handler.Callback{
	public BaseActivity mActivity;
	public List<CommentList> mList;
	/**
	 * Display mode compared with Constants.PERSONAL_ACTIVE; only that value shows the praise area.
	 */
	private int num=0;
	/**
	 * Position of the last praised row, set in the praise click handler.
	 */
	private int mPosition;
	
	public CommentAdapter(BaseActivity activity,List<CommentList> list,int num){
		this.mActivity=activity;
		this.mList=list;
		this.num=num;
	}
	@Override
	public int getCount() {
		return mList.size();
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
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		// Views without a holder tag are inflated and tagged; tagged ones reuse their holder.
		if(convertView==null||convertView.getTag()==null){
			convertView=mActivity.mInflater.inflate(R.layout.comment_item, null);
			holder=new ViewHolder();
			holder.commentContent=(TextView) convertView.findViewById(R.id.commentContent);
			holder.commentTime=(TextView) convertView.findViewById(R.id.commentTime);
			holder.commentTitle=(TextView) convertView.findViewById(R.id.commentTitle);
			holder.headView=(CircleImageView) convertView.findViewById(R.id.headView);
			holder.pariseLL=(LinearLayout) convertView.findViewById(R.id.pariseLL);
			holder.pariseimage=(ImageView) convertView.findViewById(R.id.pariseimage);
			holder.pariseCount=(TextView) convertView.findViewById(R.id.pariseCount);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		final CommentList model=mList.get(position);
		ViewFactory.loadImageForUrl(holder.headView, model.mImgUrl);
		holder.commentContent.setText(model.mContent);
		// mCreateTime is unboxed from a Long and turned into elapsed-time text by DateUtil.diff.
		holder.commentTime.setText(DateUtil.diff(model.mCreateTime.longValue()));
		holder.commentTitle.setText(model.mUserName);
		// Routes by role: role 1 opens the personal profile with userId, roles 2 to 6 open the
		// group page and role 7 the business page, both with Id; any other role ignores the tap.
		holder.headView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(model.mRoleId==1){//学生
					Bundle bundle=new Bundle();
					bundle.putInt("userId", model.mUserId);
					ContextUtil.alterActivity(mActivity, SelfInfoActivity.class, bundle);
				}else if(model.mRoleId==2||model.mRoleId==3||model.mRoleId==4||model.mRoleId==5||model.mRoleId==6){//学校、活动、团队、社团、班级
					Bundle bundle=new Bundle();
					bundle.putInt("Id", model.mUserId);
					ContextUtil.alterActivity(mActivity, GroupInfoActivity.class, bundle);
				}else if(model.mRoleId==7){//商家
					Bundle bundle=new Bundle();
					bundle.putInt("Id", model.mUserId);
					ContextUtil.alterActivity(mActivity, BusinessDetailsActivity.class, bundle);
				}
			}
		});
		if(num==Constants.PERSONAL_ACTIVE){
			holder.pariseLL.setVisibility(View.VISIBLE);
		}else{
			holder.pariseLL.setVisibility(View.GONE);
		}
		// Count and icon are set on every bind, so a recycled view never keeps another comment's
		// praise state.
		holder.pariseCount.setText(""+model.PraiseCount);
		if(model.mIsPraise){
			holder.pariseimage.setImageResource(R.mipmap.about_ago);
		}else{
			holder.pariseimage.setImageResource(R.mipmap.about_before);
		}
		dealPariseUI(position, holder, model);
		return convertView;
	}
	
	/**
	 * Attaches the praise handler to the row's praise area; position and model are captured on
	 * each bind.
	 */
	private void dealPariseUI(final int position,ViewHolder holder,final CommentList model){
		holder.pariseLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Already praised comments get a toast and no request.
				if(model.mIsPraise){
					Toast.makeText(mActivity, "已经点过赞了", Toast.LENGTH_SHORT).show();
				}else{
					AsyncManager.getPariseTask(CommentAdapter.this,model.mCommentId, Constants.COMMENT_PRISE);
					// mPosition equals the captured position, so the entry changed is the same one
					// as model; its count rises by one and the row redraws before any reply.
					mPosition=position;
					mList.get(mPosition).mIsPraise=true;
					mList.get(mPosition).PraiseCount++;
					notifyDataSetChanged();
				}
			}
		});
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		return true;
	}

	/**
	 * Cached child views of one comment row.
	 */
	static class ViewHolder{
		TextView commentContent,commentTime,commentTitle,pariseCount;
		CircleImageView headView;
		LinearLayout pariseLL;
		ImageView pariseimage;
	}
	

}
