/*
 * Feeds a RecyclerView with BusinessInfo entries, each row made of one image and one line of text.
 * onCreateViewHolder inflates the item layout and wraps it in a ViewHolder that looks up both
 * children once. onBindViewHolder then fills those two views for a position, and the item count is
 * the list's size.
 */
package com.obvivex.active.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.hx.domain.BusinessInfo;
import com.obvivex.active.activity.R;

import java.util.List;

public class MarketRecruitmentRecyAdapter extends RecyclerView.Adapter{

	private List<BusinessInfo> recruitmentInfo;
	private LayoutInflater mLayoutInflater;
	/**
	 * Keeps the two child views found at creation, so binding needs no further lookups.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder{
		public ImageView market_recruitmentRec_imageView;
		public TextView market_recruitmentRec_textView;
		public ViewHolder(View itemView) {
			super(itemView);
			market_recruitmentRec_imageView=(ImageView)itemView.findViewById(R.id.market_recruitmentRec_imageView);
			market_recruitmentRec_textView=(TextView)itemView.findViewById(R.id.market_recruitmentRec_textView);
		}
	}
	
    public MarketRecruitmentRecyAdapter(List<BusinessInfo> recruitmentInfo,Context context) {
		this.recruitmentInfo=recruitmentInfo;
		mLayoutInflater=LayoutInflater.from(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// The item is inflated without a parent, so layout_* attributes on the layout's root are
		// not applied against the RecyclerView.
		View recyInflaterView =mLayoutInflater.inflate(R.layout.market_recy_recruitment, null);
		ViewHolder rViewHolder=new ViewHolder(recyInflaterView);
		return rViewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		ViewHolder rViewHolder=(ViewHolder)viewHolder;
		// getImgId is used as a drawable resource id, not as a URL.
		rViewHolder.market_recruitmentRec_imageView.setImageResource(recruitmentInfo.get(i).getImgId());
		rViewHolder.market_recruitmentRec_textView.setText(recruitmentInfo.get(i).getGoodInfo());
	}

	@Override
	public int getItemCount() {
		return recruitmentInfo.size();
	}

	
}
