package com.obvivex.active.activity.widget.photoview;

import com.obvivex.active.view.photoview.PhotoView;

/**
 * The circle program's name for the zoomable picture's taps; the picture itself is the main
 * program's PhotoView.
 */
public final class PhotoViewAttacher {

	private PhotoViewAttacher() {
	}

	/** 点击图片视图 (a tap on a PhotoView, in view pixels) */
	public interface PhotoViewTapListener extends PhotoView.OnViewTapListener {
	}
}
