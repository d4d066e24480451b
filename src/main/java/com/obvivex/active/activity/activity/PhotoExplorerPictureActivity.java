/*
 * Full-screen pager over the images in PhotoGridAdapter.imageList that lets the user mark or
 * unmark each picture in the static PhotoExplorerActivity.selectedImages collection, which it
 * shares with the grid screen. parseIntent must run before initViews. It copies the paths out of
 * the static list and reads the start index, the selection cap and an optional list of paths
 * chosen earlier. initViews builds the pager and the select button. onPageSelected keeps
 * currentIndex, the position text and the button icon in step, and onClick toggles the selection
 * within the cap. Tapping the title button closes the screen with result code 8194.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.actionbarsherlock.a.d;
import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.ImageInfo;
import com.obvivex.active.activity.widget.adapter.PhotoGridAdapter;
import com.obvivex.active.activity.widget.adapter.PhotoPagerAdapter;
import com.obvivex.active.view.photoview.PhotoView;
import com.obvivex.active.activity.widget.photoview.PhotoViewAttacher.PhotoViewTapListener;
import com.obvivex.widget.LoopViewPager;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoExplorerPictureActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener, PhotoViewTapListener {

	/**
	 * currentIndex is the page on screen and indexes imagePaths. maxCount caps how many paths
	 * selectedImages may hold; parseIntent sets it to 1 when the extra is missing.
	 */
	private int currentIndex, maxCount = 0;
	private TextView indexText, countText;
	private LoopViewPager viewPager;
	/**
	 * Holds the paths of the non-null entries of photoItems, in order. Null entries are skipped,
	 * so a position here can differ from the same position in photoItems.
	 */
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private ArrayList<ImageInfo> photoItems;
	private ImageButton selectButton;
	/**
	 * Paths chosen before this screen opened, which onClick refuses to add again. It stays null
	 * when the extra is absent.
	 */
	private ArrayList selectList;
	/**
	 * Finishes and returns false only for a null intent. Otherwise it returns true, even when the
	 * image list is null or empty and imagePaths is left empty.
	 */
	@Override
	public boolean parseIntent(Intent intent) {
		if (intent == null) {
			finish();
			return false;
		} else {
			// The images come from a static field of the grid adapter, not from the intent, so
			// this reads whatever that adapter last stored there.
			photoItems = PhotoGridAdapter.imageList;
			currentIndex = intent.getIntExtra("image_index", 0);
			maxCount = intent.getIntExtra("max_count", 1);
			Serializable s = intent.getSerializableExtra("select_list");
			if (s!=null) {
				selectList = (ArrayList) s;
			}
			if (photoItems != null && !photoItems.isEmpty()) {
				for (ImageInfo info : photoItems) {
					if (info != null) {
						imagePaths.add(info.getPath());
					}
				}
			}
		}
		return true;
	}

	/**
	 * The added button carries id menu_item and has this activity as its listener, so a tap on it
	 * reaches the menu_item case of onClick.
	 */
	@Override
	public boolean onCreateOptionsMenu(d menu) {
		menu.a(R.id.menu_item, R.id.menu_item, 0, "").a(addTitleButton(R.id.menu_item, this)).d(1);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Keeps the button's text view in countText so that updateCountText can refresh it after every
	 * selection change.
	 */
	private View addTitleButton(int id, View.OnClickListener listener) {
		View v = inflateView(R.layout.layout_title_btn);
		v.setId(id);
		countText = (TextView) v.findViewById(R.id.text);
		countText.setVisibility(View.VISIBLE);
		updateCountText();
		v.setOnClickListener(listener);
		return v;
	}
	private void updateCountText() {
		if (countText != null) {
			// The counter is hidden while nothing is selected. Otherwise it shows, for example,
			// 2/9 when two paths are chosen under a cap of nine, placed into the send_pic_value
			// string.
			int visibility = (PhotoExplorerActivity.selectedImages.size() == 0) ? View.GONE : View.VISIBLE;
			countText.setVisibility(visibility);
			countText.setText(String.format(getString(R.string.send_pic_value), PhotoExplorerActivity.selectedImages.size() + "/" + maxCount));
		}
	}
	@Override
	public int getLayoutId() {
		return R.layout.activity_photo_picture;
	}

	@Override
	public void initViews() {
		indexText = (TextView) findViewById(R.id.photo_picture_text_index);
		selectButton = (ImageButton)findViewById(R.id.photo_picture_cbx_select);
		selectButton.setOnClickListener(this);
		viewPager = (LoopViewPager) findViewById(R.id.photo_explorer_viewPager);
		// set the number of loaded pages in current screen
		viewPager.setOffscreenPageLimit(1);
		viewPager.setPageMargin(5);
		PhotoPagerAdapter adapter = new PhotoPagerAdapter(
				this, imagePaths, 0);
		adapter.setOnViewTapListener(this);
		viewPager.setAdapter(adapter, true);
		// update current page
		if (photoItems.size() > currentIndex) {
			viewPager.setCurrentItem(currentIndex);
		}
		updateIndexText();
		viewPager.setOnPageChangeListener(this);
		// The icon defaults to unselected and is looked up only when paths exist, because
		// imagePaths.get would throw on an empty list.
		int resId = R.drawable.picture_unselected;
		if (imagePaths != null && imagePaths.size() > 0) {
			resId = (PhotoExplorerActivity.selectedImages.contains(imagePaths.get(currentIndex))) ? R.drawable.pictures_selected : R.drawable.picture_unselected;
		}
		selectButton.setImageResource(resId);
	}

	private void updateIndexText() {
		if (!imagePaths.isEmpty()) {
			// The position is shown one-based: currentIndex 0 with 12 paths reads 1/12. The text
			// is left unchanged when there are no paths.
			String text = (currentIndex + 1) + "/" + imagePaths.size();
			indexText.setText(text);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {
		// The page being left is found by the tag "tag" plus its index and reset to scale 1, so it
		// is no longer zoomed when the user returns to it.
		PhotoView view = (PhotoView) viewPager.findViewWithTag("tag"
				+ currentIndex);
		if (view != null) {
			view.setScale(1);
		}
		currentIndex = index;
		updateIndexText();
		// Sets the select icon to match whether the new page's path is already in selectedImages.
		int resId = (PhotoExplorerActivity.selectedImages.contains(imagePaths.get(currentIndex))) ? R.drawable.pictures_selected : R.drawable.picture_unselected;
		selectButton.setImageResource(resId);
	}

	@Override
	public void onViewTap(View arg0, float arg1, float arg2) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_item:
			// Closes with an empty result intent. The chosen paths travel in the static
			// selectedImages, not in the result.
			setResult(8194, new Intent());
			finish();
			break;
		case R.id.photo_picture_cbx_select:
			String path = imagePaths.get(currentIndex);
			// The order of checks matters. A selected path can always be removed, even at the cap.
			// A path in selectList is refused before the cap is checked, and only then is the cap
			// enforced. With maxCount 3 and three paths selected, a fourth shows out_of_pic_count.
			if (PhotoExplorerActivity.selectedImages.contains(path)) {
				PhotoExplorerActivity.selectedImages.remove(path);
				selectButton.setImageResource(R.drawable.picture_unselected);
			} else if (selectList!=null && selectList.contains(path)) {
				showToast(getString(R.string.select_pic_repeat_failed));
				// Breaks before updateCountText because the selection did not change.
				break;
			} else if (PhotoExplorerActivity.selectedImages.size() >= this.maxCount) {
				showToast(getString(R.string.out_of_pic_count));
				break;
			} else {
				PhotoExplorerActivity.selectedImages.add(path);
				selectButton.setImageResource(R.drawable.pictures_selected);
			}
			updateCountText();
			break;
		}
	}
}
