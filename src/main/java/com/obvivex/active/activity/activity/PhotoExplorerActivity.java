/*
 * Image picker. loadData checks that external storage is mounted, shows a loading dialog and
 * starts a background scan. showImages then fills a grid either from imageList for all images or
 * from the files in currentDir that pass imageFilter. The directory popup calls onDirSelected to
 * switch folders. Selected paths live in the static selectedImages list, which handleIntent seeds
 * from the launch intent and finishWithResult returns under "image_list". The menu button and
 * refreshCountText show the selection as count/max.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.actionbarsherlock.a.d;
import com.obvivex.active.activity.R;
import com.obvivex.active.activity.callback.PhotoSelectCallback;
import com.obvivex.active.activity.model.DirInfo;
import com.obvivex.active.activity.model.ImageInfo;
import com.obvivex.active.activity.widget.AlertDialogBuilder;
import com.obvivex.active.activity.widget.DirPopupWindow;
import com.obvivex.active.activity.widget.DirPopupWindow.DirSelectListener;
import com.obvivex.active.activity.widget.LoadingDialog;
import com.obvivex.active.activity.widget.PhotoChooser;
import com.obvivex.active.activity.widget.PhotoChooser.PhotoChooserListener;
import com.obvivex.active.activity.widget.adapter.PhotoGridAdapter;
import com.obvivex.utils.ScreenUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 相册显示的类
 */
public class PhotoExplorerActivity extends BaseActivity
		implements OnClickListener, PhotoSelectCallback, PhotoChooserListener, DirSelectListener {

	HashSet selectedDirs = new HashSet();
	
	/**
	 * Shown in countText; onDirSelected replaces it with the chosen directory's count.
	 */
	int totalCount = 0;

	int totalSelected;
	
	/**
	 * Null until a directory is picked; showImages(false, ...) refuses to list anything while it
	 * is null.
	 */
	File currentDir;
	
	List dirList = new ArrayList<>();

	List imageList = new ArrayList<>();
	
	private GridView gridView;

	private TextView dirNameText;

	private PhotoGridAdapter photoAdapter;

	private DirPopupWindow dirPopup;

	PhotoChooser photoChooser;

	FilenameFilter imageFilter = new ImageFileFilter(this);

	private TextView countText;

	/**
	 * Static, so its contents outlive any one instance; handleIntent clears it at the start of
	 * each launch.
	 */
	public static ArrayList selectedImages = new ArrayList();
	
	private LoadingDialog loadingDialog;
	
	private ArrayList selectedList;
	
	/**
	 * Defaults to 1 when the intent lacks key_max_count; it is passed to the adapter and shown as
	 * the denominator in the menu text.
	 */
	private int maxCount = 0;
	
	private TextView menuText;
	
	/**
	 * Building the button also stores its text view in menuText. refreshCountText has nothing to
	 * update until the menu has been created.
	 */
	private View createMenuButton(int menuId, View.OnClickListener clickListener) {
		View menuButton = inflateLayout(R.layout.layout_title_btn);
		menuButton.setId(menuId);
		menuText = (TextView) menuButton.findViewById(R.id.text);
		refreshCountText();
		menuButton.setOnClickListener(clickListener);
		
		return menuButton;
	}
	
	private ImageInfo createImageInfo(String filePath, long lastModified) {
		ImageInfo imageInfo = new ImageInfo();
		imageInfo.setPath(filePath);
		imageInfo.setDisplayName(filePath);
		// File.lastModified returns 0 when the time is unknown, so non-positive values leave the
		// field unset.
		if (lastModified > 0) {
			imageInfo.setLastModified(lastModified);
		}
		
		return imageInfo;
	}
	
	void showImages(boolean allImage, String dirName) {
		// 数据加载完毕，移除progressDialog
		if (loadingDialog != null && loadingDialog.isDialogShowing()) {
			loadingDialog.dismiss();
		}

		// The all-images path relies on imageList having been filled elsewhere and shows a
		// non-cancelable dialog when it is empty. The folder path rebuilds imageList from
		// currentDir.
		if (allImage) {
			if (imageList.isEmpty()) {
				AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this)
						.setTitle( R.string.dialog_title)
						.setMessage( R.string.no_image_all_sdcard_toast)
						.setPositiveButton( R.string.confirm,
								new ConfirmClickListener(this))
						.setNegativeButton( R.string.cancel,
								new CancelClickListener(this)).setCancelable(false);
				dialogBuilder.show();
				return;
			}
			dirNameText.setText(getResources().getString(R.string.all_photos));
		} else {
			if (currentDir == null) {
				showToast( getString(R.string.no_image_toast));
				return;
			}
			
			// Slashes are stripped from the label, so "/Camera" shows as "Camera".
			dirNameText.setText(dirName.replaceAll("/", ""));

			imageList.clear();
			// listFiles returns null if the path is not a readable directory; that case leaves
			// imageList empty and the grid blank.
			File[] imageFiles = currentDir.listFiles(imageFilter);
			if (null != imageFiles && imageFiles.length > 0) {
				if (null != currentDir) {
					for (File imageFile : imageFiles) {
						imageList.add(createImageInfo(imageFile.getAbsolutePath(), imageFile.lastModified()));
					}
				}
			}
		}

		// The adapter and chooser are created once; later calls push the new list and selection
		// into the same adapter before reattaching it.
		if (null == photoAdapter) {
			photoAdapter = new PhotoGridAdapter(this, imageList, this, maxCount, selectedList);
			if (null == photoChooser) {
				photoChooser = new PhotoChooser(this);
				photoChooser.setListener(this);
			}
			photoAdapter.setChooser(photoChooser);
		} else {
			photoAdapter.setData(imageList, true);
			photoAdapter.setSelected(selectedList);
		}
		gridView.setAdapter(photoAdapter);

		// totalCount may come from the directory info rather than from the files just listed, so
		// the shown count can differ from the grid size.
		countText.setText(String.format( getString(R.string.photo_count), totalCount));
	}
	
	// 显示进度dialog
	private void showLoading() {
		// Created lazily and reused, non-cancelable, so the user waits for the scan to finish.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(getContext());
			loadingDialog.setDialogCancelable(false);
			loadingDialog.setMessage( getString(R.string.loading));
		}
		loadingDialog.showDialog();
	}
	
	private void scanSdcard() {
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			showToast( getString(R.string.no_sdcard_toast));
			return;
		}

		showLoading();
		new Thread(new SdcardScanRunnable(this)).start();
	}
	
	// 初始化目录选择弹窗
	final void initDirPopup() {
		dirPopup = new DirPopupWindow(PhotoExplorerActivity.this, dirList,
				PhotoExplorerActivity.this, ScreenUtils.getScreenHeight(this) / 2);

		dirPopup.setOnDismissListener(new DirPopupDismissListener(this));
	}
	
	private void finishWithResult() {
		Intent intent = new Intent();
		// The image_list extra is added only when something is selected, but result code 8193 is
		// always set, even with no selection.
		if (null != selectedImages && !selectedImages.isEmpty()) {
			intent.putStringArrayListExtra("image_list", selectedImages);
		}
		setResult(8193, intent);
		finish();
	}
	
	@Override
	public void onDirSelected(DirInfo dirInfo) {
		if (null == dirInfo) {
			return;
		}

		currentDir = new File(dirInfo.getPath());
		totalCount = dirInfo.getCount();

		showImages(false, dirInfo.getName());

		// 关闭对话框
		dirPopup.dismiss();
	}
	
	@Override
	public void onImageSelected(String filePath) {
		// A single image callback adds the path to any earlier selection and ends the screen at
		// once.
		selectedImages.add(filePath);

		finishWithResult();
	}
	
	@Override
	public boolean handleIntent(Intent intent) {
		// Clearing first keeps paths from a previous launch out of this one; the incoming
		// selection is then copied into the static list.
		selectedImages.clear();
		
		if (intent != null) {
			maxCount = intent.getIntExtra("key_max_count", 1);
			
			Serializable s = intent.getSerializableExtra("key_select_images");
			if (s != null) {
				selectedList = (ArrayList) s;
				selectedImages.addAll(selectedList);
			}
		}
		
		return true;
	}
	
	@Override
	public boolean onCreateOptionsMenu(d menu) {
		// The menu button is added only once gridView exists, that is after initView has run.
		if (gridView != null) {
			menu.a(R.id.menu_item, R.id.menu_item, 0, "")
			.a(createMenuButton(R.id.menu_item, PhotoExplorerActivity.this))
			.d(1);
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void loadData() {
		scanSdcard();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_photoexplorer;
	}
	
	@Override
	public void initView() {
		gridView = (GridView) findViewById(R.id.photo_gridView_show_pic);
		dirNameText = (TextView) findViewById(R.id.photo_layout_choose_dir);
		countText = (TextView) findViewById(R.id.photo_layout_total_count);
		findViewById(R.id.photo_layout_id_bottom).setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For 8194, a null result refreshes the grid and counter; any returned data ends the
		// picker with the current selection. Other request codes go to the chooser.
		if (requestCode == 8194) {
			if (data == null) {
				if (photoAdapter != null) {
					photoAdapter.notifyDataSetChanged();
				}
				refreshCountText();
			} else {
				finishWithResult();
			}
		} else {
			if (null != photoChooser) {
				photoChooser.handleResult(requestCode, resultCode, data);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.menu_item:
				finishWithResult();
				break;
			case R.id.photo_layout_id_bottom:
				if (null == dirPopup) {
					initDirPopup();
				}

				dirPopup.showAsDropDown(v, 0, 0);

				// 设置背景颜色变暗
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// Alpha 0.3 dims the whole window while the directory popup is open.
				lp.alpha = .3f;
				getWindow().setAttributes(lp);
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference so it no longer points at this screen's adapter after
		// destruction.
		PhotoGridAdapter.currentAdapter = null;
	}

	@Override
	public void onDataChanged() {
		
	}

	@Override
	public void refreshCountText() {
		if (menuText != null) {
			// The label is hidden when nothing is selected. Otherwise it shows, for example, "2/9"
			// formatted into send_pic_value.
			int visibility = selectedImages.size() == 0 ? View.GONE : View.VISIBLE;
			menuText.setVisibility(visibility);
			menuText.setText(String.format(getString(R.string.send_pic_value), selectedImages.size() + "/" + maxCount));
		}
	}

}
