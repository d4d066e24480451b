/*
 * Shows a swipeable full-screen gallery of the images passed in the intent, with a row of dot
 * indicators when there is more than one image. initViews reads the "position" and "images" extras
 * and builds ImagePagerAdapter over the shared images list. A page-change listener redraws the
 * dots. The delete button either removes the current image or, when a non-blank "type_image" extra
 * is present, saves it to storage and asks the media scanner to index it. Back, exit and deleting
 * the last image all return the current list as the "images" result extra.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvivex.active.activity.AppConfig;
import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.ActivityItem;
import com.obvivex.active.activity.utils.ImageLoader;
import com.obvivex.active.activity.utils.StringUtils;
import com.obvivex.active.activity.widget.HackyViewPager;
import com.obvivex.active.view.photoview.PhotoView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ShowImageActivity extends BaseToolbarActivity {
	ArrayList images = new ArrayList();
	int position = 0;
	private Button deleteButton;

	private HackyViewPager viewPager;
	private ImagePagerAdapter imageAdapter;

	/**
	 * Evaluated once when the class loads: the external storage root if its state reads "mounted",
	 * otherwise AppConfig's root path.
	 */
	private static final String storageRoot = Environment.getExternalStorageState().equalsIgnoreCase("mounted")//判断是否存在sdcard
		    ? Environment.getExternalStorageDirectory().getAbsolutePath() : AppConfig.StoragePaths.rootPath;//获取sd卡的根目录
	private static final String saveDir = storageRoot + "/good/savePic";

	private String fileName;
	LinearLayout navigationLayout;


	/**
	 * Rebuilds the dots from scratch on every call: it clears the layout, then adds size image
	 * views with 10-pixel margins. Only the dot at index position gets the selected drawable; for
	 * example, size 3 and position 1 gives unselected, selected, unselected.
	 */
	private void updateIndicators(int size, int position) {
		if (navigationLayout != null) {
			navigationLayout.removeAllViews();
		}
		for (int i = 0; i < size; i++) {
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 10, 10, 10);
			imageView.setLayoutParams(params);
			if (position == i) {
				imageView.setImageResource(R.drawable.xuanzhong);
			} else {
				imageView.setImageResource(R.drawable.noxuanzhong);
			}
			navigationLayout.addView(imageView, i);
		}
	}

	/**
	 * dirName is appended to saveDir with no separator, so the empty string passed by onClick
	 * writes straight into saveDir. An existing file of the same name is overwritten, because
	 * FileOutputStream truncates it. On success this method also shows the toast and hides the
	 * progress that the caller opened.
	 */
	public void saveBitmap(Bitmap bitmap, String picName, String dirName) throws IOException {
		String path = saveDir + dirName;
		File dirFile = new File(path);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		File file = new File(path, picName);
		if (!file.exists()) file.createNewFile();

		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
		// The bitmap is always written as JPEG at quality 80, whatever extension picName carries.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
		bos.flush();
		bos.close();
		//发送广播通知系统相册刷新
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		// The scan broadcast lets the system gallery pick up the new file without a rescan of the
		// whole device.
		intent.setData(Uri.fromFile(file));
		sendBroadcast(intent);
		showToast(getString(R.string.save_pic_succeed, getString(R.string.album)));
		hideProgress();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_show_image;
	}

	@Override
	public void initViews() {
		// Defaults to the first page when the caller passes no position.
		position = getIntent().getIntExtra("position", 0);
		images = (ArrayList) getIntent().getSerializableExtra("images");
		viewPager = (HackyViewPager) findViewById(R.id.view_pager);
		navigationLayout = ((LinearLayout) findViewById(R.id.navigation));

		imageAdapter = new ImagePagerAdapter();
		viewPager.setAdapter(imageAdapter);
		// Set after setAdapter, so the pager already has pages to select.
		viewPager.setCurrentItem(position);

		// A single image gets no dots at all; the layout stays empty.
		if (images.size() > 1) {
			updateIndicators(images.size(), position);
		}
		/**
		 * 注册viewpager下标改变的监听器
		 */
		viewPager.setOnPageChangeListener(new PageChangeListener());

		//获取删除按钮
		deleteButton = (Button) findViewById(R.id.delete);
		String type = getIntent().getStringExtra("type_image");
		// Any non-blank "type_image" turns the screen into save mode. The mode is kept only in the
		// button's label, which onClick compares later.
		if (!StringUtils.isAllBlank(new String[]{type})) {//如果该值不为空，隐藏退出按钮，删除按钮改为保存
			findViewById(R.id.exist).setVisibility(View.GONE);
			deleteButton.setText(getString(R.string.save));
		}
	}

	/**
	 * 给页卡添加监听事件
	 */
	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// arg0 is the index of the newly selected page.
			if (images != null && images.size() > 1) {
				updateIndicators(images.size(), arg0);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Sends back the possibly trimmed list, so the caller sees any deletions made here.
		Intent intent = new Intent().putExtra("images", images);
		setResult(RESULT_OK, intent);
		finish();
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.exist:
				Intent intent = new Intent().putExtra("images", images);
				setResult(RESULT_OK, intent);
				finish();
				break;
			case R.id.delete:
				// Save mode is detected by comparing the button label with the localized save
				// string.
				if (deleteButton.getText().toString().equals(this.getString(R.string.save))) {//保存
					showProgress(getString(R.string.saving));
					String url = ((ActivityItem)images.get(viewPager.getCurrentItem())).getImageUrl();
					// When loadBitmap returns null, the progress is hidden and no message is
					// shown.
					Bitmap bitmap = ImageLoader.loadBitmap(url);
					if (bitmap != null) {
						try {
							// The name is the last URL path segment plus ".png"; for example,
							// ".../pics/abc123" gives "abc123.png".
							fileName = url.substring(url.lastIndexOf("/") + 1, url.length()) + ".png";
							saveBitmap(bitmap, fileName, "");
						} catch (IOException e) {
							e.printStackTrace();
							showToast(getString(R.string.save_pic_failed));
							hideProgress();
						}
					} else {
						hideProgress();
					}
				} else {//删除
					// Removing the only remaining image closes the screen at once and returns the
					// now empty list.
					if (images.size() <= 1) {
						images.remove(viewPager.getCurrentItem());
						Intent it = new Intent().putExtra("images", images);
						setResult(RESULT_OK, it);
						finish();
					} else {
						images.remove(viewPager.getCurrentItem());
						// The adapter's override primes mChildCount, so every page is rebuilt
						// against the shortened list.
						imageAdapter.notifyDataSetChanged();
						updateIndicators(images.size(), viewPager.getCurrentItem());
					}
				}
				break;
		}
	}

	class ImagePagerAdapter extends PagerAdapter {
		/**
		 * Counts how many upcoming getItemPosition calls should still report POSITION_NONE after a
		 * data change.
		 */
		private int mChildCount = 0;

		public ImagePagerAdapter() {
		}

		@Override
		public Object instantiateItem(ViewGroup parent, int position) {
			return createPage(parent, position);
		}

		public View createPage(ViewGroup parent, int position) {

			PhotoView photoView = new PhotoView(ShowImageActivity.this);
			//先设置默认图片，等加载成功后，再显示加载成功的图片
			photoView.setImageResource(R.drawable.image_loading);


			// Both tap listeners receive the adapter, not the activity.
			photoView.setOnPhotoTapListener(new PhotoTapListener(this));
			photoView.setOnViewTapListener(new ViewTapListener(this));

			// The loading placeholder stays visible until ImageLoader replaces it with the fetched
			// image.
			ImageLoader.display(((ActivityItem)images.get(position)).getImageUrl(), photoView);

			parent.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// 数据变化后强制重建所有页面
			if (mChildCount > 0) {
				mChildCount--;
				return POSITION_NONE;
			}
			return super.getItemPosition(object);
		}

		@Override
		public void notifyDataSetChanged() {
			// Set before super.notifyDataSetChanged, because that call is what triggers the
			// getItemPosition queries.
			mChildCount = getCount();
			super.notifyDataSetChanged();
		}

	}
}
