/*
 * Every picture sits one cell to the right of its place in the BaseListAdapter list, which makes
 * room for a camera cell at position 0; getItem returns null there, and bindView draws that cell
 * differently. Checked pictures are kept by path in the static
 * PhotoExplorerActivity.selectedImages rather than in the adapter. Each tap updates that list,
 * redraws the cell's mark and asks the callback to refresh its count text. The constructor points
 * the static currentAdapter and imageList at this grid, so building another grid replaces both.
 * The camera cell does nothing until setChooser is called.
 */
package com.obvivex.active.activity.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvivex.active.activity.activity.PhotoExplorerActivity;
import com.obvivex.active.activity.activity.PhotoExplorerPictureActivity;
import com.obvivex.active.activity.callback.PhotoSelectCallback;
import com.obvivex.active.activity.model.ImageInfo;
import com.obvivex.active.activity.utils.ImageLoader;
import com.obvivex.active.activity.widget.PhotoChooser;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册网格: a camera cell first (it takes a picture), then the pictures. With one picture to pick a
 * tap picks it; with more, a tap checks or unchecks it in PhotoExplorerActivity.selectedImages, up
 * to maxCount, and a long press opens the preview on it.
 */
public class PhotoGridAdapter extends BaseListAdapter<ImageInfo> {

	/** The grid showing now, so that other screens can refresh it. */
	public static PhotoGridAdapter currentAdapter;

	/** The pictures of the grid showing now (its own list), for the picture viewer to page through. */
	public static ArrayList<ImageInfo> imageList;

	private final PhotoSelectCallback callback;
	/**
	 * A value of 1 or less means a single pick: a tap hands the path to the callback at once, and
	 * there are no marks and no long press.
	 */
	private final int maxCount;
	/**
	 * Null until setChooser is called, so an earlier tap on the camera cell does nothing.
	 */
	private PhotoChooser chooser;

	@SuppressWarnings("unchecked")
	public PhotoGridAdapter(Context context, List<ImageInfo> images, PhotoSelectCallback callback, int maxCount, ArrayList<String> selected) {
		super(images);
		// An ArrayList from the caller is shared, so later changes to it appear in imageList; any
		// other list is copied.
		imageList = (images instanceof ArrayList) ? (ArrayList<ImageInfo>) images : new ArrayList<ImageInfo>(images);
		this.callback = callback;
		this.maxCount = maxCount;
		// Adds the preset paths to the shared selection before the grid is first drawn.
		setSelected(selected);
		currentAdapter = this;
	}

	public void setChooser(PhotoChooser chooser) {
		this.chooser = chooser;
	}

	/** Checks the given pictures too. */
	@SuppressWarnings("unchecked")
	public void setSelected(ArrayList<String> selected) {
		// A null list adds nothing. The contains check keeps each path once, so adding ["a","b"]
		// to ["b"] gives ["b","a"].
		if (selected != null) {
			for (String path : selected) {
				if (!PhotoExplorerActivity.selectedImages.contains(path)) {
					PhotoExplorerActivity.selectedImages.add(path);
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// One extra cell for the camera: 10 pictures give 11 cells.
		return super.getCount() + 1;
	}

	@Override
	public ImageInfo getItem(int position) {
		// Position 0 is the camera cell and gets null; position n maps to picture n-1.
		return position == 0 ? null : super.getItem(position - 1);
	}

	@Override
	protected View createView(Context context) {
		FrameLayout cell = new FrameLayout(context);
		// Square cells a third of the screen width wide; a 1080 px wide screen gives 360 px cells.
		int size = context.getResources().getDisplayMetrics().widthPixels / 3;
		cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The order matters: bindView reads child 0 as the picture and child 1 as the mark drawn
		// over it.
		cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		TextView mark = new TextView(context);
		mark.setTextColor(Color.WHITE);
		mark.setGravity(Gravity.CENTER);
		cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return cell;
	}

	@Override
	protected void bindView(View view, int position, final ImageInfo image) {
		FrameLayout cell = (FrameLayout) view;
		ImageView picture = (ImageView) cell.getChildAt(0);
		final TextView mark = (TextView) cell.getChildAt(1);
		// Cells are reused, so the camera cell clears the picture, the mark background and any
		// long-press listener left by a picture cell.
		if (image == null) {
			picture.setImageDrawable(null);
			picture.setBackgroundColor(Color.DKGRAY);
			mark.setText("拍照");
			mark.setBackgroundColor(Color.TRANSPARENT);
			cell.setOnLongClickListener(null);
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (chooser != null) {
						chooser.takePhoto();
					}
				}
			});
			return;
		}
		picture.setBackgroundColor(Color.LTGRAY);
		ImageLoader.display("file://" + image.getPath(), picture);
		showMark(mark, image.getPath());
		cell.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onClick(View v) {
				String path = image.getPath();
				// In single-pick mode the selection list is neither read nor changed.
				if (maxCount <= 1) {
					callback.onImageSelected(path);
					return;
				}
				// A checked path always unchecks. An unchecked path is added only below maxCount;
				// with maxCount 9 and 9 already checked, a new tap shows the toast and changes
				// nothing.
				if (PhotoExplorerActivity.selectedImages.contains(path)) {
					PhotoExplorerActivity.selectedImages.remove(path);
				} else if (PhotoExplorerActivity.selectedImages.size() < maxCount) {
					PhotoExplorerActivity.selectedImages.add(path);
				} else {
					Toast.makeText(v.getContext(), "最多选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
				}
				// Only this cell's mark is redrawn; the rest of the grid is left as it is.
				showMark(mark, path);
				callback.refreshCountText();
			}
		});
		if (maxCount > 1) {
			// Turns the grid position into an index in imageList; position 1 gives index 0.
			final int index = position - 1;
			cell.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Assumes the cell's context is an Activity, since startActivityForResult
					// needs one.
					openPreview((Activity) v.getContext(), index);
					return true;
				}
			});
		}
	}

	/**
	 * Opens the preview (PhotoExplorerPictureActivity) on the grid's picture at index, for the
	 * picker's result 8194: back from it refreshes the grid, its finish button ends the picking.
	 */
	private void openPreview(Activity activity, int index) {
		Intent intent = new Intent(activity, PhotoExplorerPictureActivity.class);
		intent.putExtra("image_index", index);
		intent.putExtra("max_count", maxCount);
		activity.startActivityForResult(intent, 8194);
	}

	private void showMark(TextView mark, String path) {
		// The mark follows the shared selection list rather than any state held in the cell.
		boolean checked = PhotoExplorerActivity.selectedImages.contains(path);
		mark.setText(checked ? "✓" : "");
		mark.setBackgroundColor(checked ? Color.parseColor("#6623CBC5") : Color.TRANSPARENT);
	}
}
