/*
 * Full-screen viewer that pages through image paths passed in the intent and closes on a tap.
 * parseIntent merges the single path with the path list, drops empty entries and stops when none
 * remain. initViews then gives the list to a looping pager that starts at the requested index.
 * onPageSelected resets the zoom of the page being left.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.widget.adapter.PhotoPagerAdapter;
import com.obvivex.active.view.photoview.PhotoView;
import com.obvivex.active.activity.widget.photoview.PhotoViewAttacher.PhotoViewTapListener;
import com.obvivex.widget.LoopViewPager;

import java.util.ArrayList;
import java.util.Iterator;

public class PictureActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, PhotoViewTapListener {

	/**
	 * index is the requested start page. currentIndex tracks the page on screen so that
	 * onPageSelected can find the page being left and unzoom it.
	 */
	private int currentIndex,index,imageType;
	private LoopViewPager viewPager;

	protected ArrayList imagePaths;
	private String imagePath,defaultIndex;
	/**
	 * Passed on to the adapter. It stays true when the intent or the extra is missing.
	 */
	private boolean hasSave = true;
	/**
	 * Returns false and skips super when no non-empty path remains. That is the outcome for a null
	 * intent, which leaves both path fields unset.
	 */
	@Override
	public boolean parseIntent(Intent intent) {
		if (intent != null) {
			imagePath = intent.getStringExtra("image_path");
			imagePaths=intent.getStringArrayListExtra("image_paths");
			index=intent.getIntExtra("image_index", 0);
			defaultIndex = intent.getStringExtra("image_index_default");
			imageType = intent.getIntExtra("image_type", 0);
			hasSave = intent.getBooleanExtra("has_save", true);
		}
		// The paths are gathered here, before initViews hands them to the pager.
		if (imagePaths==null) {
			imagePaths=new ArrayList();
		}
		if (!TextUtils.isEmpty(imagePath)) {
			// The single path is appended after the list, so with image_paths [a, b] and
			// image_path c the pager shows a, b, c.
			imagePaths.add(imagePath);
		}
		// Removes null and empty entries in place through the iterator, so [a, "", b] becomes [a,
		// b] and the start index counts only the surviving entries.
		for (Iterator iterator = imagePaths.iterator(); iterator.hasNext();) {
			if (TextUtils.isEmpty((CharSequence) iterator.next())) {
				iterator.remove();
			}
		}
		if (imagePaths.isEmpty()) {
			return false;
		}
		return super.parseIntent(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_picture;
	}

	@Override
	public void initViews() {
		viewPager = (LoopViewPager) findViewById(R.id.photo_viewPager);
		// set the number of loaded pages in current screen
		viewPager.setOffscreenPageLimit(1);
		viewPager.setPageMargin(5);
		PhotoPagerAdapter adapter = new PhotoPagerAdapter(
				this, imagePaths,imageType);
		adapter.setHasSave(hasSave);
		adapter.setOnViewTapListener(this);
		viewPager.setAdapter(adapter, true);
		// update current page
		if (imagePaths.size() > index) {
			// The start index and the default-index string reach the adapter only when index lies
			// inside the list. Otherwise the pager keeps its initial page and currentIndex stays
			// 0.
			adapter.setImageIndex(index);
			adapter.setDefaultIndex(defaultIndex);
			viewPager.setCurrentItem(index);
			currentIndex = index;
		}
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {
		PhotoView view = (PhotoView) viewPager.findViewWithTag("tag"
				+ currentIndex);
		if (view != null) {
			view.setScale(1);
		}
		currentIndex = index;
	}

	/**
	 * Any tap on a photo closes the viewer.
	 */
	@Override
	public void onViewTap(View arg0, float arg1, float arg2) {
		finish();
	}
}
