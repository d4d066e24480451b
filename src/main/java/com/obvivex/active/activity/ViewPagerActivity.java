package com.obvivex.active.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.ImgModel;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.active.view.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图: pages full screen through the "list" extra (a Serializable List of ImgModel),
 * starting at "Position". Each page shows ImgUrl, or the Thumbnail when ImgUrl is empty, and
 * can be zoomed; a tap closes the viewer.
 */
public class ViewPagerActivity extends BaseActivity {

	private ViewPager mViewpager;
	private TextView mIndex;
	private List<ImgModel> mList;
	private int mPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewpager = (ViewPager) findViewById(R.id.image_pager);
		mIndex = (TextView) findViewById(R.id.page_index);
		mViewpager.setAdapter(new ImagePagerAdapter());
		mViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		mViewpager.setCurrentItem(mPosition);
		showIndex(mPosition);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void LoadingData() {
		// A missing list shows an empty pager; the position is kept inside the list.
		mList = (List<ImgModel>) getIntent().getSerializableExtra("list");
		if (mList == null) {
			mList = new ArrayList<ImgModel>();
		}
		mPosition = getIntent().getIntExtra("Position", 0);
		if (mPosition < 0 || mPosition >= mList.size()) {
			mPosition = 0;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_view_pager;
	}

	/**
	 * Shows "n/total", for example 2/5 on the second of five pages.
	 */
	private void showIndex(int position) {
		if (mList.isEmpty()) {
			mIndex.setText("");
		} else {
			mIndex.setText((position + 1) + "/" + mList.size());
		}
	}

	/**
	 * One PhotoView per page, built when the page is first shown and dropped when it leaves.
	 */
	class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView img = new PhotoView(ViewPagerActivity.this);
			img.setBackgroundColor(Color.BLACK);
			img.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ImgModel model = mList.get(position);
			String url = model == null ? null : model.ImgUrl;
			if (StringUtil.isNull(url) && model != null) {
				url = model.Thumbnail;
			}
			ViewFactory.loadImageForUrl(img, url);
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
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
