/*
 * Shows one image, named by the url extra, in a zoomable view that fills its container.
 * LoadingData stores the url and onCreate reads it, so LoadingData has to have run before onCreate
 * loads the image.
 */
package com.obvivex.active.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.active.view.photoview.PhotoView;

/**
 * 查看图片: shows the image at the "url" extra full screen, zoomable; a tap closes it.
 */
public class ShowImageActivity extends BaseActivity {

	private String mUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = (FrameLayout) findViewById(R.id.image_container);
		// The PhotoView is built in code and added to image_container rather than inflated from
		// the layout.
		PhotoView img = new PhotoView(this);
		img.setBackgroundColor(Color.BLACK);
		// FIT_CENTER fits the whole image inside the view and keeps its aspect ratio before any
		// zoom.
		img.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// An empty url shows the empty_photo placeholder.
		ViewFactory.loadImageForUrl(img, mUrl);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// MATCH_PARENT both ways, so the black background fills the container around the fitted
		// image.
		container.addView(img, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void LoadingData() {
		mUrl = getIntent().getStringExtra("url");
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_show_image;
	}
}
