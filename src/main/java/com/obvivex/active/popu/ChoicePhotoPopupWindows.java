package com.obvivex.active.popu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obvivex.active.UploadPhoto.ImageAlbumGridActivity;
import com.obvivex.active.activity.R;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.util.ImageUtils;

/**
 * Bottom sheet to take a photo or pick one from the album, plus cancel. Callers override
 * photoListener to run their own camera capture; the album opens the project's picker
 * ImageAlbumGridActivity with request code 10, as PublishTopicActivity starts it, and the pictures
 * chosen there are in Bimp.drr when the caller resumes.
 */
public class ChoicePhotoPopupWindows extends PopupWindow {

	private Activity mActivity;
	private View conentView;
	private RelativeLayout camera, photos;
	private LinearLayout cancel;

	@SuppressWarnings("deprecation")
	public ChoicePhotoPopupWindows(Activity activity) {
		mActivity = activity;
		conentView = LayoutInflater.from(mActivity).inflate(R.layout.photo_select, null);
		camera = (RelativeLayout) conentView.findViewById(R.id.take_camera);
		photos = (RelativeLayout) conentView.findViewById(R.id.choose_from_photos);
		cancel = (LinearLayout) conentView.findViewById(R.id.cancel);
		// Full width and two fifths of the screen height, as in PhotoSelectWindow.
		int h = ObvivexApplication.getInstance().height;
		int w = ObvivexApplication.getInstance().width;
		this.setContentView(conentView);
		this.setWidth(w);
		this.setHeight(h * 2 / 5);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		// A background is needed for back and outside taps to dismiss the window.
		this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		this.setAnimationStyle(R.style.app_pop);

		camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				photoListener();
			}
		});
		photos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 从相册选择
				dismiss();
				mActivity.startActivityForResult(new Intent(mActivity, ImageAlbumGridActivity.class), 10);
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 拍照. By default the camera writes to ObvivexApplication.mCachPicturePath with request code
	 * 8; callers override this to save the photo where they want it.
	 */
	public void photoListener() {
		dismiss();
		ImageUtils.createImageFromCamera(mActivity);
	}
}
