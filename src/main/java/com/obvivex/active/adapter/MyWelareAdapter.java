/*
 * Shows a user's welfare items as cards with a banner image, title, business info, validity date,
 * receive-type tip and unread overlay, and routes taps to a detail screen. getView binds each
 * model and picks the card background and stamp image from WelfareErnieType. It also sets a click
 * listener that marks the item read in place, refreshes the list, then opens WelareDetailActivity
 * for type 3 or MyWelareDetailActivity otherwise. Rows are inflated with the list activity's
 * mInflater.
 */
package com.obvivex.active.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.activity.MyWelareDetailActivity;
import com.obvivex.active.activity.MyWelareListActivity;
import com.obvivex.active.activity.R;
import com.obvivex.active.activity.WelareDetailActivity;
import com.obvivex.active.model.MyWelareList;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.active.view.RoundAngleImageView;

import java.util.List;

public class MyWelareAdapter extends BaseAdapter {

	private List<MyWelareList> mList;
	private MyWelareListActivity mActivity;

	public MyWelareAdapter(MyWelareListActivity activity, List<MyWelareList> list) {
		mList = list;
		mActivity = activity;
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
	public View getView(int position, View view, ViewGroup parent) {

		final ViewHolder holder;
		// A reused view without a tag is reinflated, so the later cast always finds this
		// ViewHolder.
		if (view == null || view.getTag() == null) {
			view = mActivity.mInflater.inflate(R.layout.list_my_welere_adapter, null);
			holder = new ViewHolder();
			holder.image_banner = (RoundAngleImageView) view.findViewById(R.id.image_banner);
			holder.tip_tv = (TextView) view.findViewById(R.id.tip_tv);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.business = (TextView) view.findViewById(R.id.business);
			holder.time_tv = (TextView) view.findViewById(R.id.time_tv);
			holder.image_iv_RL = (RelativeLayout) view.findViewById(R.id.image_iv_RL);
			holder.tip_iv = (ImageView) view.findViewById(R.id.tip_iv);
			holder.overal = (ImageView) view.findViewById(R.id.overal);
			view.setTag(holder);
		} else
			holder = (ViewHolder) view.getTag();

		final MyWelareList model = mList.get(position);
		ViewFactory.loadImageForUrl(holder.image_banner, model.ImgUrl);
		holder.title.setText(model.Title);
		holder.business.setText(model.BusinessInfo);

		// An EffectiveDate of 0 puts the Effectivefoever text in the date slot; any other value is
		// formatted as a date by DateUtil.
		if (model.EffectiveDate == 0)
			holder.time_tv.setText(mActivity.getString(R.string.vinable_date,
					model.Effectivefoever));
		else
			holder.time_tv.setText(mActivity.getString(R.string.vinable_date,
					DateUtil.timestampToDateYYYY_MM_DD_4(model.EffectiveDate)));

		// Both branches set visibility, so a recycled row never keeps another item's overlay
		// state.
		if(model.IsRead){
			holder.overal.setVisibility(View.GONE);
		}else{
			holder.overal.setVisibility(View.VISIBLE);
		}
		holder.tip_tv.setText(model.ReceiveType);
		// Types 0 to 3 each set a background and a stamp image; any other value changes neither,
		// so a recycled card keeps its earlier look.
		if (model.WelfareErnieType == 0) {
			holder.image_iv_RL.setBackgroundResource(R.mipmap.blue_b);
			holder.tip_iv.setImageResource(-1);
		} else if (model.WelfareErnieType == 1) {
			holder.image_iv_RL.setBackgroundResource(R.mipmap.green_b);
			holder.tip_iv.setImageResource(R.mipmap.had_use);

		} else if (model.WelfareErnieType == 2) {
			holder.image_iv_RL.setBackgroundResource(R.mipmap.gray_b);
			holder.tip_iv.setImageResource(R.mipmap.past_time);
		} else if (model.WelfareErnieType == 3) {
			holder.image_iv_RL.setBackgroundResource(R.mipmap.red_b);
			holder.tip_iv.setImageResource(R.mipmap.no_avilable);
		}

		// The listener is set on each bind and captures this row's model, so taps act on the item
		// currently shown.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!model.IsRead) {
					// This only runs while IsRead is false, so the flip always sets it to true.
					// notifyDataSetChanged then redraws the rows so the overlay is hidden.
					model.IsRead = !model.IsRead;
					notifyDataSetChanged();
				}
				// Type 3 passes WelfareId to WelareDetailActivity; every other type passes the
				// row's own Id to MyWelareDetailActivity, both under the key "Id".
				if (model.WelfareErnieType == 3) {
					Bundle bundle = new Bundle();
					bundle.putInt("Id", model.WelfareId);
					ContextUtil.alterActivity(mActivity, WelareDetailActivity.class, bundle);
				} else {
					Bundle bundle = new Bundle();
					bundle.putInt("Id", model.Id);
					ContextUtil.alterActivity(mActivity, MyWelareDetailActivity.class, bundle);
				}
			}
		});

		return view;
	}

	static class ViewHolder {
		RoundAngleImageView image_banner;
		TextView tip_tv;
		TextView title;
		TextView business;
		TextView time_tv;
		RelativeLayout image_iv_RL;
		ImageView tip_iv;
		ImageView overal;
	}
}
