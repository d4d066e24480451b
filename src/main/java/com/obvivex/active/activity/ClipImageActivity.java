/*
 * Shows an image inside a crop frame sized from the "outputX" and "outputY" extras. The clip
 * button saves the cropped bitmap to ObvivexApplication.mCachPicturePath and finishes with result
 * code 10.
 */
package com.obvivex.active.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.ImageUtils;
import com.obvivex.active.view.ClipImageLayout;

import java.io.File;
import java.lang.ref.WeakReference;

public class ClipImageActivity extends BaseActivity {
	private ClipImageLayout mClipImageLayout;
	private String mUri;
	private Button mClipBt;
	private Bitmap mClipBitmap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle=getIntent().getExtras();
		mUri = bundle.getString("uri");
		File tempFile=new File(mUri);
		// If the file named by the "uri" extra does not exist, the screen backs out with a toast
		// and no views are set up.
		if(!tempFile.exists()){
			onBackPressed();
			showToast("未找到图片资源 ");
		}else{
		    mClipBt = (Button) findViewById(R.id.clipBt);
		    mClipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
			//设置截屏框的大小
		    int outputX=bundle.getInt("outputX");
		    int outputY=bundle.getInt("outputY");
			// The frame is centred by padding each side equally: with a screen width of 1080 and
			// an outputX of 600, each side gets 240.
			mClipImageLayout.setHorizontalPadding((ObvivexApplication.mInstance.width-outputX)/2);
			//可用高度，隐藏2个button下的高度、系统bar高度
			int optViewHeight=ContextUtil.dp2px(getApplicationContext(), 50.0F);
			//手机高度
			Rect frame = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			int appHeight = ObvivexApplication.mInstance.height-frame.top;	
			// Vertical room is the screen height minus the top of the visible frame and a 50dp
			// button strip. For a height of 1920, a top of 60, a 150px strip and an outputY of
			// 600, the padding is (1920-60-150-600)/2 = 555.
			mClipImageLayout.setVerticalPadding((appHeight-optViewHeight-outputY)/2);
			mClipImageLayout.invalidate();
			mClipImageLayout.setClipImageBitmap((Bitmap) ImageUtils.getReducedPixPicture(8, null).get());	
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_clip_image;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancelCutBt:
			finish();
			break;
		case R.id.clipBt:
			showProgressDialog("正在裁剪……");
			mClipBitmap = mClipImageLayout.clip();
			WeakReference<Bitmap> bitmap = new WeakReference<Bitmap>(mClipBitmap);
			ImageUtils.saveBitmapAsFile(bitmap, ObvivexApplication.mCachPicturePath);
			setResult(10);
		    finish();
			break;
		}
	}

	@Override
	public void LoadingData() {
		
	}
	
	@Override
	protected void onDestroy() {
		dismissProgressDialog();
		super.onDestroy();
	}
}
