/*
 * Renders notice entries with the poster's avatar and name, creation time, read count, title,
 * abstract and an optional title image. getView reuses row views through a ViewHolder stored in
 * the tag. It sizes the image to the width kept on ObvivexApplication and hides the image when the
 * notice has no title image URL.
 */
package com.obvivex.active.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.NoticeList;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.widget.CircleImageView;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {

	private BaseActivity mActivity;
	private List<NoticeList> mList;

	public NoticeAdapter(BaseActivity activity, List<NoticeList> list) {
		this.mActivity = activity;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	/**
	 * Returns NoticeList rather than Object, so callers need no cast.
	 */
	@Override
	public NoticeList getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// A reused view without a tag is reinflated, so the cast in the else branch only sees a
		// holder set here.
		if (view == null || view.getTag() == null) {
			view = mActivity.mInflater.inflate(R.layout.public_notice, null);
			holder = new ViewHolder();
			holder.banner = (CircleImageView) view.findViewById(R.id.banner);
			holder.head_title = (TextView) view.findViewById(R.id.head_title);
			holder.time = (TextView) view.findViewById(R.id.time);
			holder.readCount = (TextView) view.findViewById(R.id.readCount);
			holder.notice_title = (TextView) view.findViewById(R.id.notice_title);
			holder.notice_content = (TextView) view.findViewById(R.id.notice_content);
			holder.noticeImage = (ImageView) view.findViewById(R.id.noticeImage);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		NoticeList model = mList.get(position);
		// Width comes from the application instance, and height is that width times 0.3636,
		// truncated, e.g. 1080 gives 392. The params are rebuilt on every bind.
		LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(ObvivexApplication.getInstance().width, (int) (ObvivexApplication.getInstance().width * 0.3636));
		holder.noticeImage.setLayoutParams(pa);
		ViewFactory.loadImageForUrl(holder.banner, model.mImgUrl);
		holder.head_title.setText(model.mUserName);
		// Concatenating with "" makes the count a String, so a numeric count is shown as text
		// rather than taken by setText as a resource id.
		holder.readCount.setText(model.mReadCount + "");
		holder.notice_title.setText(model.mTitle);
		holder.time.setText(DateUtil.timestampToDateMMddHHmm(model.mCreateTime));
		holder.notice_content.setText(model.mAbstract);
		// Visibility is set in both branches, so a recycled row that showed an image hides it when
		// this notice has none.
		if (StringUtil.isNull(model.mTitleImg)) {
			holder.noticeImage.setVisibility(View.GONE);
		} else {
			holder.noticeImage.setVisibility(View.VISIBLE);
			ViewFactory.loadImageForUrl(holder.noticeImage, model.mTitleImg);
		}
		return view;
	}

	static class ViewHolder {
		/** 头像 */
		CircleImageView banner;
		/** 标题 */
		TextView head_title;
		/** 通知时间 */
		TextView time;
		/** 阅读数 */
		TextView readCount;
		/** 通知标题 */
		TextView notice_title;
		/** 通知内容 */
		TextView notice_content;
		/** 通知图片 */
		ImageView noticeImage;
	}

}
