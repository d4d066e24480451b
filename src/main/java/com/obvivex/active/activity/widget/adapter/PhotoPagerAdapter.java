package com.obvivex.active.activity.widget.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obvivex.active.activity.utils.ImageLoader;
import com.obvivex.active.view.photoview.PhotoView;

import java.util.List;

/**
 * 图片浏览: one zoomable picture a page, tagged "tag" + its position. Pictures are the phone's
 * files (image type 1, or a path starting with "/") or addresses on the net. With saving on, a long
 * press keeps the picture in the phone's album.
 */
public class PhotoPagerAdapter extends PagerAdapter {

	/** Pictures from the phone's files. */
	public static final int TYPE_LOCAL = 1;

	private final Context context;
	private final List<String> paths;
	private final int imageType;
	private boolean hasSave = true;
	private PhotoView.OnViewTapListener tapListener;
	private int imageIndex;
	private String defaultIndex;

	@SuppressWarnings("unchecked")
	public PhotoPagerAdapter(Context context, List paths, int imageType) {
		this.context = context;
		this.paths = paths;
		this.imageType = imageType;
	}

	public void setHasSave(boolean hasSave) {
		this.hasSave = hasSave;
	}

	public void setOnViewTapListener(PhotoView.OnViewTapListener listener) {
		this.tapListener = listener;
	}

	/** The page shown first. */
	public void setImageIndex(int imageIndex) {
		this.imageIndex = imageIndex;
	}

	/** The page shown first as the caller named it (kept as given). */
	public void setDefaultIndex(String defaultIndex) {
		this.defaultIndex = defaultIndex;
	}

	@Override
	public int getCount() {
		return paths == null ? 0 : paths.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final PhotoView view = new PhotoView(context);
		view.setTag("tag" + position);
		view.setOnViewTapListener(tapListener);
		String path = paths.get(position);
		if (imageType == TYPE_LOCAL || path.startsWith("/")) {
			path = "file://" + path;
		}
		ImageLoader.display(path, view);
		if (hasSave) {
			view.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					save(view);
					return true;
				}
			});
		}
		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return view;
	}

	private void save(PhotoView view) {
		Drawable drawable = view.getDrawable();
		String saved = null;
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "picture", null);
		}
		Toast.makeText(context, saved != null ? "图片已保存到相册" : "图片保存失败", Toast.LENGTH_SHORT).show();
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
