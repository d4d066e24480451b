/*
 * Binds TalkAbout posts into list rows showing an avatar, the user name, the formatted creation
 * time, the text, the praise and comment counts and a strip of up to three square thumbnails.
 * Tapping a thumbnail opens ViewPagerActivity with the post's full image list and the tapped
 * index. Each row's child views are found once and kept in a ViewHolder stored as the row's tag,
 * so later binds only refill them. Count and items come straight from the list passed in, and item
 * ids are positions.
 */
package com.obvivex.active.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.ViewPagerActivity;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.ImgModel;
import com.obvivex.active.model.TalkAbout;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.widget.CircleImageView;

import java.io.Serializable;
import java.util.List;

public class MapleRoadingAdapter extends BaseAdapter {

	/**
	 * Backing list, held by reference rather than copied; getCount, getItem and getView all index
	 * into it directly.
	 */
	private List<TalkAbout> mList;

	/**
	 * Supplies the inflater (mInflater) and the context for new ImageViews, dp conversions and
	 * starting the image viewer.
	 */
	private BaseActivity mActivity;

	public MapleRoadingAdapter(BaseActivity mActivity, List<TalkAbout> mList) {
		super();
		this.mList = mList;
		this.mActivity = mActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;

		// A view carrying a ViewHolder tag was built here earlier, so its lookups are reused; any
		// other view is replaced by a newly inflated row with the holder attached as its tag.
		if (convertView != null && convertView.getTag() != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mActivity.mInflater.inflate(R.layout.list_sea_road_adapter, null);
			holder = new ViewHolder();
			holder.head_image = (CircleImageView) convertView.findViewById(R.id.head_image);
			holder.userName = (TextView) convertView.findViewById(R.id.userName);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.imageListLL = (LinearLayout) convertView.findViewById(R.id.imageListLL);
			holder.total = (TextView) convertView.findViewById(R.id.total);
			holder.parise_count = (TextView) convertView.findViewById(R.id.parise_count);
			holder.comment_count = (TextView) convertView.findViewById(R.id.comment_count);
			holder.line = (TextView) convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		}
		
		// The divider is hidden on every bind, whatever state a recycled row was in.
		holder.line.setVisibility(View.GONE);

		final TalkAbout mTalkAbout = (TalkAbout) getItem(position);
		ViewFactory.loadImageForUrl(holder.head_image, mTalkAbout.ImgUrl);
		holder.userName.setText(mTalkAbout.UserName);
		holder.time.setText(DateUtil.timestampToDateYYYYMMddHHmm(mTalkAbout.CreateTime));
		holder.content.setText(mTalkAbout.Content);
		holder.parise_count.setText(mTalkAbout.PraiseCount + "");
		holder.comment_count.setText(mTalkAbout.CommentCount + "");
		
		final List<ImgModel> list = mTalkAbout.ImgList;
		// A recycled row still holds the previous post's thumbnails, so they are removed before
		// the new ones are added.
		holder.imageListLL.removeAllViews();
		// The i <= 2 bound caps the strip at three images; a post with five images shows the first
		// three.
		for (int i = 0; i < mTalkAbout.ImgList.size() && i <= 2; i++) {
			ImageView imageView = new ImageView(mActivity);

			// Each thumbnail is a square one third of the screen width less 50dp; for example,
			// 1080 px wide at 3 px per dp gives (1080 - 150) / 3 = 310 px, with 5dp margins on
			// each side.
			int mWidth = ObvivexApplication.getInstance().width - ContextUtil.dp2px(mActivity, 50);
			android.widget.LinearLayout.LayoutParams mParams = new android.widget.LinearLayout.LayoutParams(mWidth / 3, mWidth / 3);
			mParams.leftMargin = ContextUtil.dp2px(mActivity, 5);
			mParams.rightMargin = ContextUtil.dp2px(mActivity, 5);
			imageView.setLayoutParams(mParams);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

			ViewFactory.loadImageForUrl(imageView, list.get(i).Thumbnail);
			// The index stored as the tag is read back in onClick to tell the viewer which image
			// to open first.
			imageView.setTag(i);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent mIntent = new Intent(mActivity, ViewPagerActivity.class);
					// The whole image list is passed, not only the three shown, so the viewer can
					// page through all of them; the cast requires the list's runtime class to be
					// Serializable.
					mIntent.putExtra("list", (Serializable) list);
					Bundle mBundle = new Bundle();
					mBundle.putInt("Position", (Integer) v.getTag());
					mIntent.putExtras(mBundle);
					mActivity.startActivity(mIntent);
				}
			});
			holder.imageListLL.addView(imageView, holder.imageListLL.getChildCount());
		}

		// The count label appears from three images up, for example "3图" or "5图".
		if (list.size() >= 3) {
			holder.total.setVisibility(View.VISIBLE);
			holder.total.setText(list.size() + "图");
		} else {
			holder.total.setVisibility(View.GONE);
		}
		
		holder.head_image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});

		return convertView;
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
		// Ids are list positions, so they do not follow an item when the list changes.
		return position;
	}
	
	static class ViewHolder {
		CircleImageView head_image;
		TextView userName;
		TextView time;
		TextView content;
		LinearLayout imageListLL;
		TextView total;
		TextView parise_count;
		TextView comment_count;
		TextView line;
	}
}
