/*
 * Shows a set of images as swipeable full-screen pages, lets the user delete the current one, and
 * hands the edited lists back to the caller. LoadingData reads three string lists and a start
 * index from the intent. onCreate builds one PhotoView per entry of mListUrl and feeds them to
 * MyPageAdapter, while pageChangeListener tracks the selected page in mCount. Both the back key
 * and deleting the last image return all three lists with RESULT_OK.
 */
package com.obvivex.active.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.util.ImageUtils;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.active.view.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;

public class BusinessPhotoActivity extends BaseActivity {

	/**
	 * Index of the selected page, written only by pageChangeListener; the delete handler uses it
	 * to index mListUrl, mListKey and mListViews alike.
	 */
	private int mCount;
	private ViewPager mViewpager;
	private MyPageAdapter mAdapter;
	private ArrayList<View> mListViews = null;
	private ArrayList<String> mListUrl;
	private ArrayList<String> mListKey;
	private ArrayList<String> mPathUrl;
	private int mId;
	private Button mPhoto_bt_del;
	RelativeLayout mPhoto_relativeLayout ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewpager = (ViewPager) findViewById(R.id.viewpager);
		mPhoto_relativeLayout = (RelativeLayout) findViewById(R.id.photo_relativeLayout);	
		mPhoto_relativeLayout.setBackgroundColor(0x70000000);
		mViewpager.setOnPageChangeListener(pageChangeListener);
		// mListUrl must already hold the intent's list here, as LoadingData fills it; views are
		// built in URL order, so view i matches URL i.
		for (int i = 0; i < mListUrl.size(); i++) {
			initListViews(mListUrl, i);
		}
		mAdapter = new MyPageAdapter(mListViews);
		mViewpager.setAdapter(mAdapter);

		Intent _Intent = getIntent();
		mViewpager.setCurrentItem(mId);

		mPhoto_bt_del = (Button) findViewById(R.id.photo_bt_del);
		mPhoto_bt_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// With a single image left, the URL and key lists are emptied and returned at once
				// instead of leaving a pager with no pages; mPathUrl is passed back as it is.
				if (mListViews.size() == 1) {

					mListKey.clear();
					mListUrl.clear();

					Bundle bundle = new Bundle();
					bundle.putStringArrayList("ImgUrl", mListUrl);
					bundle.putStringArrayList("ImgKey", mListKey);
					bundle.putStringArrayList("path", mPathUrl);
					setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
					finish();
				} else {
					// Remote entries are removed by index from both mListUrl and mListKey, so
					// those two lists must line up index by index; local entries are removed from
					// mPathUrl by value. Example: with a remote URL at index 0 and /sdcard/a.jpg
					// at index 1, deleting on page 1 removes that path from mPathUrl and index 1
					// from mListUrl.
					if (mListUrl.get(mCount).startsWith("http")) {
						mListKey.remove(mCount);
						mListUrl.remove(mCount);
					} else {
						mPathUrl.remove(mListUrl.get(mCount));
						mListUrl.remove(mCount);
					}

					// Page views are detached and the adapter's cached size is refreshed before
					// notifying; because getItemPosition returns POSITION_NONE, the pager then
					// rebuilds every page from the shortened list.
					mViewpager.removeAllViews();
					mListViews.remove(mCount);
					mAdapter.setListViews(mListViews);
					mAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	private void initListViews(ArrayList<String> ListUrl, int position) {
		if (mListViews == null)
			mListViews = new ArrayList<View>();
		PhotoView img = new PhotoView(this);
		img.setBackgroundColor(Color.BLACK);
		img.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Remote images are loaded through ViewFactory; anything else is read as a file path,
		// passing 720 and 1280 as the size arguments.
		if (StringUtil.startWithHttp(ListUrl.get(position))) {
			ViewFactory.loadImageForUrl(img, ListUrl.get(position));
		} else {
			img.setImageBitmap(ImageUtils.getBitmapFromFile(new File(ListUrl.get(position)), 720, 1280));
		}
		img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mListViews.add(img);
	}

	class MyPageAdapter extends PagerAdapter {

		private ArrayList<View> listViews;
		private int size;

		public MyPageAdapter(ArrayList<View> listViews) {
			this.listViews = listViews;
			// The count is cached, so setListViews must be called again after the list changes for
			// getCount to follow.
			size = listViews == null ? 0 : listViews.size();
		}

		public void setListViews(ArrayList<View> listViews) {
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		public int getCount() {
			return size;
		}

		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(listViews.get(arg1 % size));
		}

		public void finishUpdate(View arg0) {
		}

		public Object instantiateItem(View arg0, int arg1) {

			try {
				((ViewPager) arg0).addView(listViews.get(arg1 % size), 0);
			} catch (Exception e) {
			}
			// The modulo keeps the position inside the list; the view itself is the page key that
			// isViewFromObject compares by identity.
			return listViews.get(arg1 % size);
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		public void onPageSelected(int arg0) {
			mCount = arg0;
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}
	};

	@Override
	public void onBackPressed() {
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("ImgUrl", mListUrl);
		bundle.putStringArrayList("ImgKey", mListKey);
		bundle.putStringArrayList("path", mPathUrl);
		setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
		finish();
	}

	@Override
	public void LoadingData() {
		Intent _Intent = getIntent();
		mListUrl = _Intent.getStringArrayListExtra("ImgUrl");
		mListKey = _Intent.getStringArrayListExtra("ImgKey");
		mPathUrl = _Intent.getStringArrayListExtra("path");
		mId = _Intent.getIntExtra("ID", 0);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_photo_business;
	}
}
