/*
 * Shows article rows with a banner, a title and a praise progress bar, and lets the user praise an
 * article once from its row. A click on the praise button checks the model's IsPraise flag and the
 * network state, starts the praise request through AsyncManager with this adapter as callback,
 * then updates the model locally and redraws. handleMessage consumes every reply without reading
 * it, so the locally incremented count is what the row keeps showing.
 */
package com.obvivex.active.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.ArrangeMapleModel;
import com.obvivex.active.util.NetworkCheckUitl;
import com.obvivex.active.util.ViewFactory;

import java.util.List;

public class ArrangeMapleAdapter extends BaseAdapter implements Handler.Callback{
	private BaseActivity mActivity;
	private List<ArrangeMapleModel> mList;

	public ArrangeMapleAdapter(BaseActivity activity,List<ArrangeMapleModel> list){
		this.mActivity=activity;
		this.mList=list;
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
		ViewHolder holder;
		// Views without a tag are inflated and tagged with a new holder; tagged ones reuse theirs.
		if(convertView==null||convertView.getTag()==null){
			convertView=mActivity.mInflater.inflate(R.layout.list_maple_arrange_adapter, null);
			holder=new ViewHolder();
			holder.banner=(ImageView) convertView.findViewById(R.id.banner);
			holder.progress_tv=(TextView) convertView.findViewById(R.id.progress_tv);
			holder.float_image=(ImageButton) convertView.findViewById(R.id.float_image);
			holder.my_progress=(ProgressBar) convertView.findViewById(R.id.my_progress);
			holder.article_title=(TextView) convertView.findViewById(R.id.article_title);
			holder.all_Rll=(RelativeLayout) convertView.findViewById(R.id.all_Rll);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		final ArrangeMapleModel model=(ArrangeMapleModel) getItem(position);
		// Row height is 0.55625 of the app width; e.g. 1080 gives 600.75, truncated to 600 pixels.
		android.widget.LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ObvivexApplication.getInstance().width, (int)((ObvivexApplication.getInstance().width)*0.55625));
		holder.all_Rll.setLayoutParams(lp);
		ViewFactory.loadImageForUrl(holder.banner, model.ImgUrl);
		holder.article_title.setText(model.Name);
		if(model.IsPraise){
			holder.float_image.setImageResource(R.mipmap.had_parise);
		}else{
			holder.float_image.setImageResource(R.mipmap.click_parise);
		}
	    // The bar's maximum is PraiseCount and its progress is HasPraise; progress_tv shows both
	    // numbers through the progresstxt format.
	    holder.my_progress.setMax(model.PraiseCount);
	    holder.my_progress.setProgress(model.HasPraise);
	    holder.progress_tv.setText(mActivity.getString(R.string.progresstxt, model.HasPraise,model.PraiseCount));
	    // A new listener is set on every bind, replacing the one a recycled view carried, and it
	    // captures this position's model.
	    holder.float_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
               // An article that is already praised only gets a toast; no request is sent.
               if(model.IsPraise){
            	   mActivity.showToast("您已经点过赞了");
               }else{
            	   // An offline click shows a network error toast and leaves the model unchanged.
            	   if(NetworkCheckUitl.isOnline(mActivity)){
	            	    AsyncManager.getPariseTask(ArrangeMapleAdapter.this, model.Id, 14);
	            	    // The model is marked praised and its count raised right after the request
	            	    // starts, without waiting for a reply, so a second click takes the
	            	    // IsPraise branch.
	            	    model.IsPraise=true;
	            	    model.HasPraise++;
	            	    notifyDataSetChanged();
            	   }else{
            		   mActivity.showToast("网络连接异常，请检查您的网络");
            	   }
               }
			}
		});
		return convertView;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Replies from the praise task are accepted and ignored.
		return true;
	}

	static  class ViewHolder{
		ImageView banner;
		TextView article_title;
		ProgressBar my_progress;
		ImageButton float_image;
		TextView progress_tv;
		RelativeLayout all_Rll;
	}
	
}
