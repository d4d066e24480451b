/*
 * Pages a ViewPager through local banner pictures, one per drawable resource id in the list, each
 * a new ImageView cropped to fill the pager.
 */
package com.obvivex.active.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Banner pages of the market: one full-size picture per drawable resource id in the list.
 */
public class MarketBannerAdapter extends PagerAdapter {
	private List<Integer> mList;
	private Context mContext;

	public MarketBannerAdapter(List<Integer> list, Context context) {
		this.mList = list;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key returned by instantiateItem is the ImageView itself, so a page matches its key
		// only by identity.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageResource(mList.get(position));
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same ImageView that instantiateItem added and returned as the key.
		container.removeView((View) object);
	}
}
