package com.obvivex.active.activity.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照: takes a picture with the camera app into the pictures folder and tells the listener its
 * path.
 */
public class PhotoChooser {

	/** Told of the picture taken. */
	public interface PhotoChooserListener {
		void onImageSelected(String filePath);
	}

	public static final int REQUEST_CAMERA = 8195;

	private final Activity activity;
	private PhotoChooserListener listener;
	private File photoFile;

	public PhotoChooser(Activity activity) {
		this.activity = activity;
	}

	public void setListener(PhotoChooserListener listener) {
		this.listener = listener;
	}

	public void takePhoto() {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	/** Hands the camera's result on; other results are not the chooser's. */
	public void handleResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && photoFile != null && photoFile.exists()
				&& listener != null) {
			listener.onImageSelected(photoFile.getAbsolutePath());
		}
	}
}
