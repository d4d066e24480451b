/*
 * Builds image-bearing views and loads network images into ImageViews through the Universal Image
 * Loader singleton. The inflating methods return detached views for the caller to add to a parent.
 * The two loader methods either bind the image directly or fetch the bitmap through a listener.
 * The listener then sets the bitmap and the scale type, and in loadImageForImageView also a size
 * derived from the application's stored width.
 */
package com.obvivex.active.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.Advertise;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 视图工厂类
 *
 */
public class ViewFactory {

    /**
     * 获取动态更改的view
     * @param context
     * @param url
     * @return
     */
	public static View getImageView(Context context,String url){
		Context mContext = context;
		View view = null;
		ImageView imageView = null;
		// The view is inflated with no parent, so the root's layout attributes are dropped until
		// the caller adds the view somewhere. displayImage then fills the image asynchronously.
		view = LayoutInflater.from(mContext).inflate(R.layout.item_published_grida, null);
		imageView = (ImageView)view.findViewById(R.id.item_grida_image);
		ImageLoader.getInstance().displayImage(url,imageView);
		return view;
	}

    public static View getImageViewForMaple(Context context, Advertise model) {
        Context mContext = context;
        View view = null;
        ImageView imageView = null;
        TextView textView = null;
        view = LayoutInflater.from(mContext).inflate(R.layout.maple_banner, null);
        imageView = (ImageView)view.findViewById(R.id.banner);
        textView = (TextView) view.findViewById(R.id.article_title);
        ImageLoader.getInstance().displayImage(model.mImgUrl, imageView);
        // The title view shows the advertise's mUrl field.
        textView.setText(model.mUrl);
        return view;
    }

    /**
     * 加载图片网络路径
     * @param imageView
     * @param url
     */
	public static void loadImageForUrl(final ImageView imageView, String url){
        // Empty URLs get the placeholder at once, without calling the loader.
        if(StringUtil.isNull(url)){
        	imageView.setImageResource(R.drawable.empty_photo);
        }else{
        	try{
        		ImageLoader.getInstance().displayImage(url,imageView);
        	}catch(Exception e){
        		// If displayImage throws, the bitmap is fetched with no target view. The listener
        		// then stretches it into the view with FIT_XY, or shows the placeholder on
        		// failure.
        		ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
    				@Override
    				public void onLoadingStarted(String imageUri, View view) {
    				}
    				@Override
    				public void onLoadingFailed(String imageUri, View view,
    						FailReason failReason) {
    					imageView.setImageResource(R.drawable.empty_photo);
    				}
    				@Override
    				public void onLoadingComplete(String imageUri, View view,
    						Bitmap loadedImage) {
    					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    					imageView.setImageBitmap(loadedImage);   				
    				}
    				@Override
    				public void onLoadingCancelled(String imageUri, View view) {
    				}
    				});
        	}
        }
    }
    
    /**
     * 加载timeline，按比例缩放，宽度为屏幕一半
     * @param imageView
     * @param url
     * @param viewTpy 1模块是线性布局，其余模块是相对布局
     */
    public static void loadImageForImageView(final ImageView imageView, String url, final int viewTpy) {
		ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				imageView.setImageResource(R.drawable.empty_photo);
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// A null bitmap gets the same placeholder as a failed load.
				if(null == loadedImage){
					imageView.setImageResource(R.drawable.empty_photo);
				}else{
					int mScreenWitdth = ObvivexApplication.mInstance.width;
					// The target width is half the stored width, and the height keeps the image's
					// aspect ratio. For example, a width of 1080 gives 540, and an 800x600 image
					// gets a height of 540*600/800 = 405. Multiplying before dividing leaves
					// integer truncation to the final step.
					int windowWitdth = mScreenWitdth/2;	
					
					int originalWidth = loadedImage.getWidth();
					int originalHeight = loadedImage.getHeight();
					
					// The params class must match the ImageView's parent layout: viewTpy 1 means a
					// LinearLayout, and any other value means a RelativeLayout.
					if(viewTpy == 1){
						LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(windowWitdth, windowWitdth*originalHeight/originalWidth);
						imageView.setLayoutParams(params1);
					}else{
						RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(windowWitdth, windowWitdth*originalHeight/originalWidth);
						imageView.setLayoutParams(params1);
					}
					// FIT_XY does not distort here, because the view's box was just given the
					// image's own proportions.
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					imageView.setImageBitmap(loadedImage);
				}
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
    }
}
