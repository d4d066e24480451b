/*
 * Feeds a RecyclerView with GoodInfo items, each row showing an image, a name, a price and monthly
 * sales. Each row's child views are looked up once in the ViewHolder constructor and filled by
 * position in onBindViewHolder. The item count is the size of the list passed in.
 */
package com.obvivex.active.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.model.GoodInfo;

import java.util.List;

public class MarketYouLikeGoodInfoRecAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference, so binding and getItemCount read the caller's list as it currently is.
     */
    private List<GoodInfo> mGoodInfoList;

    public MarketYouLikeGoodInfoRecAdapter(List<GoodInfo> GoodInfoList, Context context) {
        mGoodInfoList = GoodInfoList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated without a parent, so the root's layout_* attributes are not applied
        // against the RecyclerView.
        View inflate = mLayoutInflater.inflate(R.layout.goodlikeinfo_item, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // getImgStr is passed to setImageResource, so it must hold a drawable resource id.
        viewHolder.market_goodLikeInfo_img.setImageResource(mGoodInfoList.get(position).getImgStr());
        viewHolder.market_goodLikeName_textView.setText(mGoodInfoList.get(position).getGoodName());
        // The price gets a ￥ prefix, so 12.5 is shown as "￥12.5"; sales are wrapped as "月销" +
        // count + "件", so 30 becomes "月销30件".
        viewHolder.market_goodLikePrice_textView.setText("￥"+mGoodInfoList.get(position).getGoodPrice());
        viewHolder.market_goodLikeSaleOfMonth_textView.setText("月销"+mGoodInfoList.get(position).getSaleOfMonth()+"件");
    }

    @Override
    public int getItemCount() {
        return mGoodInfoList.size();
    }

    /**
     * Keeps the child views found in the item layout so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView market_goodLikeInfo_img;
        private TextView market_goodLikeName_textView;
        private TextView market_goodLikePrice_textView;
        private TextView market_goodLikeSaleOfMonth_textView;
        private TextView market_goodLikeIsActive_textView;
        public ViewHolder(View itemView) {
            super(itemView);
            market_goodLikeInfo_img=(ImageView)itemView.findViewById(R.id.market_goodLikeInfo_img);
            market_goodLikeName_textView=(TextView)itemView.findViewById(R.id.market_goodLikeName_textView);
            market_goodLikePrice_textView=(TextView)itemView.findViewById(R.id.market_goodLikePrice_textView);
            market_goodLikeSaleOfMonth_textView=(TextView)itemView.findViewById(R.id.market_goodLikeSaleOfMonth_textView);
            market_goodLikeIsActive_textView=(TextView)itemView.findViewById(R.id.market_goodLikeIsActive_textView);
        }
    }
}
