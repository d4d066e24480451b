package com.obvivex.active.UploadPhoto;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.active.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.util.Bimp;
import com.obvivex.active.view.photoview.PhotoView;

/**
 * 预览已选图片: pages through the pictures in Bimp.bmp, starting at the "ID" extra. 删除 drops
 * the picture shown from Bimp (drr, bmp and max together, so the publish screen's loader stays in
 * step); deleting the last one closes the screen. The publish screens redraw their grid in
 * onResume, so nothing is returned.
 */
public class PhotoActivity extends BaseActivity implements View.OnClickListener {

	private ViewPager mViewpager;
	private TextView mIndex;
	private PhotoPagerAdapter mAdapter;
	/**
	 * Index of the picture shown, the one 删除 acts on.
	 */
	private int mCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewpager = (ViewPager) findViewById(R.id.photo_pager);
		mIndex = (TextView) findViewById(R.id.photo_index);
		((Button) findViewById(R.id.photo_del)).setOnClickListener(this);
		((Button) findViewById(R.id.photo_finish)).setOnClickListener(this);
		mAdapter = new PhotoPagerAdapter();
		mViewpager.setAdapter(mAdapter);
		mViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mCount = position;
				showIndex();
			}
		});
		mViewpager.setCurrentItem(mCount);
		showIndex();
	}

	@Override
	public void LoadingData() {
		// An index outside the decoded pictures starts at the first one.
		mCount = getIntent().getIntExtra("ID", 0);
		if (mCount < 0 || mCount >= Bimp.bmp.size()) {
			mCount = 0;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_photo;
	}

	/**
	 * Shows "n/total", for example 2/5 on the second of five pictures.
	 */
	private void showIndex() {
		if (Bimp.bmp.isEmpty()) {
			mIndex.setText("");
		} else {
			mIndex.setText((mCount + 1) + "/" + Bimp.bmp.size());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo_del:
			deleteCurrent();
			break;
		case R.id.photo_finish:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * bmp[i] was decoded from drr[i], and max counts the decoded paths, so the three move
	 * together: a path still waiting to be decoded keeps its place after the removal.
	 */
	private void deleteCurrent() {
		if (mCount < Bimp.bmp.size()) {
			Bimp.bmp.remove(mCount);
			if (mCount < Bimp.drr.size()) {
				Bimp.drr.remove(mCount);
			}
			if (Bimp.max > 0) {
				Bimp.max--;
			}
		}
		if (Bimp.bmp.isEmpty()) {
			finish();
			return;
		}
		if (mCount >= Bimp.bmp.size()) {
			mCount = Bimp.bmp.size() - 1;
		}
		mAdapter.notifyDataSetChanged();
		mViewpager.setCurrentItem(mCount, false);
		showIndex();
	}

	/**
	 * One PhotoView per page over Bimp.bmp. Every page counts as changed, so a delete rebuilds the
	 * pages from the shortened list.
	 */
	class PhotoPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return Bimp.bmp.size();
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView img = new PhotoView(PhotoActivity.this);
			img.setBackgroundColor(Color.BLACK);
			img.setScaleType(ImageView.ScaleType.FIT_CENTER);
			Bitmap bitmap = Bimp.bmp.get(position);
			img.setImageBitmap(bitmap);
			container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
