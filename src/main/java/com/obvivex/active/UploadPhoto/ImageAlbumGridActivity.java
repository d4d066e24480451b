package com.obvivex.active.UploadPhoto;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.active.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.util.Bimp;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册选图: shows the phone's pictures (all of them, or one album picked from the title) in a
 * grid. Tapping a picture marks or unmarks it; 完成 appends the marked paths to Bimp.drr in the
 * order they were marked and returns RESULT_OK, and the publish screen decodes them in onResume.
 * Pictures already in Bimp.drr are shown as picked and cannot be picked again.
 */
public class ImageAlbumGridActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * A post holds at most nine pictures, counting those already in Bimp.drr.
	 */
	private static final int MAX_PICTURES = 9;
	private static final int REQUEST_STORAGE = 1;

	private GridView mGridView;
	private TextView mBucketTv;
	private TextView mFinishTv;
	private TextView mEmptyTv;
	private AlbumAdapter mAdapter;
	/**
	 * Every album, in the order its newest picture was found.
	 */
	private List<ImageBucket> mBuckets = new ArrayList<ImageBucket>();
	private List<ImageItem> mAllImages = new ArrayList<ImageItem>();
	/**
	 * The pictures of the album shown now.
	 */
	private List<ImageItem> mShown = new ArrayList<ImageItem>();
	/**
	 * Marked pictures, in the order they were marked.
	 */
	private List<ImageItem> mSelected = new ArrayList<ImageItem>();
	private int mCellSize;
	private DisplayImageOptions mOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGridView = (GridView) findViewById(R.id.album_grid);
		mBucketTv = (TextView) findViewById(R.id.album_name);
		mFinishTv = (TextView) findViewById(R.id.album_finish);
		mEmptyTv = (TextView) findViewById(R.id.album_empty);
		findViewById(R.id.album_cancel).setOnClickListener(this);
		mBucketTv.setOnClickListener(this);
		mFinishTv.setOnClickListener(this);

		// Three square cells a row, with the grid's 4dp spacing on both sides of each.
		int spacing = ContextUtil.dp2px(this, 4);
		mCellSize = (getResources().getDisplayMetrics().widthPixels - spacing * 4) / 3;
		mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).considerExifParams(true).build();
		mAdapter = new AlbumAdapter();
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				toggle(mShown.get(position));
			}
		});
		updateFinish();

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			loadImages();
		} else {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
					REQUEST_STORAGE);
		}
	}

	@Override
	public void LoadingData() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_image_album_grid;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_STORAGE) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				loadImages();
			} else {
				showToast("没有读取相册的权限");
				showBucket(null);
			}
		}
	}

	/**
	 * Reads every picture from the media store, newest first, and groups them by album.
	 */
	private void loadImages() {
		mBuckets.clear();
		mAllImages.clear();
		Map<String, String> thumbnails = loadThumbnails();
		Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
							MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
					null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(1);
				if (StringUtil.isNull(path)) {
					continue;
				}
				ImageItem item = new ImageItem();
				item.imageId = cursor.getString(0);
				item.imagePath = path;
				item.thumbnailPath = thumbnails.get(item.imageId);
				String name = cursor.getString(2);
				if (StringUtil.isNull(name)) {
					name = "其他";
				}
				ImageBucket bucket = buckets.get(name);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = name;
					bucket.imageList = new ArrayList<ImageItem>();
					buckets.put(name, bucket);
				}
				bucket.imageList.add(item);
				bucket.count++;
				mAllImages.add(item);
			}
		} catch (RuntimeException e) {
			showToast("读取相册失败");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		mBuckets.addAll(buckets.values());
		showBucket(null);
	}

	/**
	 * Image id to the path of its small thumbnail, for the pictures that have one.
	 */
	@SuppressWarnings("deprecation")
	private Map<String, String> loadThumbnails() {
		Map<String, String> thumbnails = new HashMap<String, String>();
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
					null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(1);
				if (!StringUtil.isNull(path) && new File(path).exists()) {
					thumbnails.put(cursor.getString(0), path);
				}
			}
		} catch (RuntimeException e) {
			// Without thumbnails the grid shows the pictures themselves.
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return thumbnails;
	}

	/**
	 * Shows one album, or every picture when bucket is null.
	 */
	private void showBucket(ImageBucket bucket) {
		mShown.clear();
		if (bucket == null) {
			mShown.addAll(mAllImages);
			mBucketTv.setText("全部图片 ▾");
		} else {
			mShown.addAll(bucket.imageList);
			mBucketTv.setText(bucket.bucketName + " ▾");
		}
		mAdapter.notifyDataSetChanged();
		mGridView.setSelection(0);
		mEmptyTv.setVisibility(mShown.isEmpty() ? View.VISIBLE : View.GONE);
	}

	private void chooseBucket() {
		String[] names = new String[mBuckets.size() + 1];
		names[0] = "全部图片（" + mAllImages.size() + "）";
		for (int i = 0; i < mBuckets.size(); i++) {
			names[i + 1] = mBuckets.get(i).bucketName + "（" + mBuckets.get(i).count + "）";
		}
		new AlertDialog.Builder(this).setTitle("选择相册").setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showBucket(which == 0 ? null : mBuckets.get(which - 1));
			}
		}).show();
	}

	private void toggle(ImageItem item) {
		if (Bimp.drr.contains(item.imagePath)) {
			showToast("这张图片已经选过了");
			return;
		}
		if (item.isSelected) {
			item.isSelected = false;
			mSelected.remove(item);
		} else {
			if (Bimp.drr.size() + mSelected.size() >= MAX_PICTURES) {
				showToast("最多只能选择" + MAX_PICTURES + "张图片");
				return;
			}
			// The media store can list a file that has since been deleted.
			if (!new File(item.imagePath).exists()) {
				showToast("图片文件不存在");
				return;
			}
			item.isSelected = true;
			mSelected.add(item);
		}
		mAdapter.notifyDataSetChanged();
		updateFinish();
	}

	/**
	 * Shows how many of the nine places are taken, for example 完成(3/9).
	 */
	private void updateFinish() {
		mFinishTv.setText("完成(" + (Bimp.drr.size() + mSelected.size()) + "/" + MAX_PICTURES + ")");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.album_cancel:
			finish();
			break;
		case R.id.album_name:
			chooseBucket();
			break;
		case R.id.album_finish:
			for (ImageItem item : mSelected) {
				if (Bimp.drr.size() < MAX_PICTURES && !Bimp.drr.contains(item.imagePath)) {
					Bimp.drr.add(item.imagePath);
				}
			}
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Square cells built in code: the picture, and a mark in the top right corner that is blue
	 * with a tick when marked, grey with 已选 when already in Bimp.drr, and a faint circle
	 * otherwise.
	 */
	class AlbumAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mShown.size();
		}

		@Override
		public ImageItem getItem(int position) {
			return mShown.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null || convertView.getTag() == null) {
				FrameLayout cell = new FrameLayout(ImageAlbumGridActivity.this);
				cell.setLayoutParams(new AbsListView.LayoutParams(mCellSize, mCellSize));
				holder = new ViewHolder();
				holder.image = new ImageView(ImageAlbumGridActivity.this);
				holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				holder.image.setBackgroundColor(Color.rgb(221, 221, 221));
				cell.addView(holder.image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				holder.mark = new TextView(ImageAlbumGridActivity.this);
				holder.mark.setGravity(Gravity.CENTER);
				holder.mark.setTextColor(Color.WHITE);
				holder.mark.setTextSize(12);
				int markSize = ContextUtil.dp2px(ImageAlbumGridActivity.this, 26);
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(markSize, markSize, Gravity.TOP | Gravity.RIGHT);
				lp.topMargin = ContextUtil.dp2px(ImageAlbumGridActivity.this, 4);
				lp.rightMargin = lp.topMargin;
				cell.addView(holder.mark, lp);
				cell.setTag(holder);
				convertView = cell;
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ImageItem item = getItem(position);
			String path = StringUtil.isNull(item.thumbnailPath) ? item.imagePath : item.thumbnailPath;
			ImageLoader.getInstance().displayImage("file://" + path, holder.image, mOptions);
			if (Bimp.drr.contains(item.imagePath)) {
				holder.mark.setText("已选");
				holder.mark.setBackgroundColor(Color.rgb(153, 153, 153));
			} else if (item.isSelected) {
				holder.mark.setText("✓");
				holder.mark.setBackgroundColor(Color.rgb(63, 143, 210));
			} else {
				holder.mark.setText("");
				holder.mark.setBackgroundColor(Color.argb(102, 0, 0, 0));
			}
			return convertView;
		}
	}

	static class ViewHolder {
		ImageView image;
		TextView mark;
	}
}
