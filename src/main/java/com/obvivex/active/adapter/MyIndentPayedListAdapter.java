/*
 * Fills each row of a list with one paid welfare order: its effective date, a price, a usage-state
 * label, its title, and a link that opens that order's detail screen. The adapter reads rows from
 * the list it was given. It borrows the detail activity for its inflater, its string resources and
 * the single Price shown on every row. getView recycles row views through a ViewHolder stored in
 * the view tag and binds fresh data on every call.
 */
package com.obvivex.active.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvivex.active.activity.MyIndentDetailActivity;
import com.obvivex.active.activity.MyIndentPayedDetailActivity;
import com.obvivex.active.activity.R;
import com.obvivex.active.model.MyOrderWelfareModel;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;

import java.util.Date;
import java.util.List;

public class MyIndentPayedListAdapter extends BaseAdapter {

    /**
     * Rows to show, held by reference rather than copied. getCount and getItem read it directly,
     * so changes made by the owner appear once the adapter is told to refresh.
     */
    private List<MyOrderWelfareModel> myOrderWelfareModels;

    private MyIndentPayedDetailActivity myIndentPayedDetailActivity;

    /**
     * Values of WelfareErnieType that getView maps to a label and a color; any other value falls
     * to the default case.
     */
    private static final int NOTUSED = 0;

    private static final int USED = 1;

    private static final int EXPIRED = 2;


    public MyIndentPayedListAdapter(List<MyOrderWelfareModel> myOrderWelfareModels, MyIndentPayedDetailActivity myIndentPayedDetailActivity) {
        this.myOrderWelfareModels = myOrderWelfareModels;
        this.myIndentPayedDetailActivity = myIndentPayedDetailActivity;
    }

    @Override
    public int getCount() {
        return myOrderWelfareModels.size();
    }

    @Override
    public Object getItem(int position) {
        return myOrderWelfareModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when rows are inserted or removed above.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled view without a tag is inflated anew, so the cast to ViewHolder below only
        // ever sees a holder that this method set.
        if (view == null || view.getTag() == null) {
            view = myIndentPayedDetailActivity.mInflater.inflate(R.layout.market_myindent_rec_item, null);
            holder = new ViewHolder();
            holder.myIndent_activeDate = (TextView) view.findViewById(R.id.myIndent_activeDate);
            holder.myIndent_isUse = (TextView) view.findViewById(R.id.myIndent_isUse);
            holder.myIndent_goodInfoName = (TextView) view.findViewById(R.id.myIndent_goodInfoName);
            holder.good_checkGoodDetail_textView = (TextView) view.findViewById(R.id.good_checkGoodDetail_textView);
            holder.myIndent_goodPrice = (TextView) view.findViewById(R.id.myIndent_goodPrice);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final MyOrderWelfareModel myOrderWelfareModel = (MyOrderWelfareModel) getItem(position);
        // EffectiveData is in seconds. Multiplying by the long literal 1000l gives milliseconds in
        // long arithmetic, e.g. 1,600,000,000 becomes 1,600,000,000,000, which is beyond int
        // range.
        holder.myIndent_activeDate.setText(myIndentPayedDetailActivity.getResources().getString(R.string.myOrderWelfare_effectiveDate, DateUtil.formatDate(new Date(myOrderWelfareModel.EffectiveData * 1000l), "yyyy-MM-dd HH:mm:ss")));
        // The price comes from the activity, not the row, so every row shows the same value.
        holder.myIndent_goodPrice.setText(myIndentPayedDetailActivity.getResources().getString(R.string.myIndent_goodPrice, myIndentPayedDetailActivity.Price));
        // Any other value leaves the label untouched, so a recycled row keeps whatever text and
        // color it last showed.
        switch (myOrderWelfareModel.WelfareErnieType) {
            case NOTUSED:
                holder.myIndent_isUse.setText("未使用");
                holder.myIndent_isUse.setTextColor(Color.rgb(100, 185, 90));
                break;
            case USED:
                holder.myIndent_isUse.setText("已使用");
                holder.myIndent_isUse.setTextColor(Color.rgb(235, 36, 36));
                break;
            case EXPIRED:
                holder.myIndent_isUse.setText("已过期");
                holder.myIndent_isUse.setTextColor(Color.rgb(141, 141, 141));
                break;
            default:
                break;
        }
        holder.myIndent_goodInfoName.setText(myOrderWelfareModel.Title);
        // The listener is replaced on each bind and captures this row's model. A click on a
        // recycled view therefore opens the item currently shown, passing its Id under the key
        // "Id".
        holder.good_checkGoodDetail_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("Id", myOrderWelfareModel.Id);
                ContextUtil.alterActivity(myIndentPayedDetailActivity, MyIndentDetailActivity.class, bundle);

            }
        });

        return view;
    }

    static class ViewHolder {
        public TextView myIndent_activeDate;
        public TextView myIndent_isUse;
        public TextView myIndent_goodInfoName;
        public TextView good_checkGoodDetail_textView;
        public TextView myIndent_goodPrice;
    }
}
