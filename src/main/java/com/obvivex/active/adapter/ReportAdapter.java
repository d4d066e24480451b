/*
 * Binds a list of ReportModel entries to rows that show a relative time, the text and a horizontal
 * strip of thumbnails, reusing row views through a tagged ViewHolder. getView fills a row from the
 * model at the given position and rebuilds the image strip from scratch on every call. Each
 * thumbnail gets its own click handler that opens ViewPagerActivity on the entry's full image list
 * at that thumbnail's index. The ReportActivity passed in supplies the inflater, the context for
 * new views and the means to start activities.
 */
package com.obvivex.active.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.ReportActivity;
import com.obvivex.active.activity.ViewPagerActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.ReportModel;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.ViewFactory;

import java.io.Serializable;
import java.util.List;

public class ReportAdapter extends BaseAdapter {

	private ReportActivity mActivity;
	
	/**
	 * Shared by all thumbnails and reassigned for each image, so between calls it only holds the
	 * last image's size and margins.
	 */
	private LinearLayout.LayoutParams params = null;
	
	private  List<ReportModel> mList;
	
	/**
	 * Width left for the thumbnail strip: the application's screen width minus 50dp, recomputed
	 * for every image.
	 */
	private int mWidth;

	   public ReportAdapter(ReportActivity activity,List<ReportModel> list){
		this.mActivity = activity;
		this.mList = list;
	}
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row carries its ViewHolder as its tag; a view without one is inflated fresh
		// and tagged, so later binds skip the findViewById lookups.
		if (convertView != null && convertView.getTag() != null) {
			holder = (ViewHolder) convertView.getTag();
		}else{
			convertView = mActivity.mInflater.inflate(R.layout.list_report_adapter, null);
			holder = new ViewHolder();
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.imageListLL = (LinearLayout) convertView.findViewById(R.id.imageListLL);
			holder.total = (TextView) convertView.findViewById(R.id.total);
			convertView.setTag(holder);
		}
		final ReportModel model = (ReportModel) getItem(position);
		holder.time.setText(DateUtil.diff(model.CreateTime));
		holder.content.setText(model.Content);
		// The count label appears only with three or more images: 5 images shows it with 5, while
		// 2 images hides it.
		if(model.ImgList.size()>=3){
			holder.total.setVisibility(View.VISIBLE);
			holder.total.setText("共"+model.ImgList.size()+"张");
		}else{
			holder.total.setVisibility(View.GONE);
		}
		//移除所有图片
		holder.imageListLL.removeAllViews();
		//加载图片
		for(int i = 0 ; i < model.ImgList.size() ; i++){
			ImageView imageView = new ImageView(mActivity);
			// Each thumbnail is a square a third of mWidth wide; if mWidth works out to 900 px,
			// each is 300 by 300 px plus 5dp margins on both sides.
			mWidth = ObvivexApplication.getInstance().width - ContextUtil.dp2px(mActivity, 50);
			params = new LinearLayout.LayoutParams(mWidth/3, mWidth/3);
			params.leftMargin = ContextUtil.dp2px(mActivity, 5);
			params.rightMargin = ContextUtil.dp2px(mActivity, 5);
			imageView.setLayoutParams(params);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ViewFactory.loadImageForUrl(imageView, model.ImgList.get(i).Thumbnail);
			// The tag stores this image's index so the click handler can read which thumbnail was
			// tapped.
			imageView.setTag(i);
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity, ViewPagerActivity.class);
					// The whole image list goes in as a Serializable extra, so the list and its
					// elements must be serializable for the intent to carry them.
					intent.putExtra("list", (Serializable)model.ImgList);
					Bundle bundle = new Bundle();
					bundle.putInt("Position", (Integer)v.getTag());
					intent.putExtras(bundle);
					mActivity.startActivity(intent);
				}
			});
			// Appending at the current child count keeps thumbnails in list order after the
			// earlier removeAllViews cleared the recycled row's images.
			holder.imageListLL.addView(imageView, holder.imageListLL.getChildCount());
		}
		
		return convertView;
	}
	
	static class ViewHolder {
		TextView time;
		TextView content;
		LinearLayout imageListLL;
		TextView total;
	}

}
