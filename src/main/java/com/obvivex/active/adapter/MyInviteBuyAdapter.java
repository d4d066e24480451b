/*
 * Shows purchases made through the user's invitations: the goods image, name and price, who bought
 * it, a masked phone number, the quantity and the purchase time. getView inflates a row once,
 * caches its views in a ViewHolder kept in the view tag, and rebinds every field from the list
 * item on each call. Web purchases get a fixed label and color in place of the buyer's name.
 */
package com.obvivex.active.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.model.MyInviteShop;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.ViewFactory;

import java.util.Date;
import java.util.List;

public class MyInviteBuyAdapter extends BaseAdapter {

    /**
     * Public and not copied, so outside code can swap or change the rows; the adapter then needs a
     * notifyDataSetChanged to redraw.
     */
    public List<MyInviteShop> list;
    public Context context;
    public LayoutInflater layoutInflater;

    public MyInviteBuyAdapter(List<MyInviteShop> list, Context context) {
        this.list = list;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Only a null convertView is inflated; any view passed back for reuse is expected to carry
        // the ViewHolder set below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.myinvite_buy_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.headImage = (ImageView) convertView.findViewById(R.id.headImage);
            mViewHolder.goodName = (TextView) convertView.findViewById(R.id.myinvite_buyGood_name);
            mViewHolder.userName = (TextView) convertView.findViewById(R.id.myinvite_buyUser_name);
            // Saves the layout's default name colors once, so non-web rows can restore them after
            // a recycled view was tinted for a web purchase.
            mViewHolder.userNameColors = mViewHolder.userName.getTextColors();
            mViewHolder.goodPrice = (TextView) convertView.findViewById(R.id.myinvite_buy_goodsPrice);
            mViewHolder.phoneNumber = (TextView) convertView.findViewById(R.id.myinvite_buy_phoneNumber);
            mViewHolder.goodNum = (TextView) convertView.findViewById(R.id.myinvite_buy_num);
            mViewHolder.buyTime = (TextView) convertView.findViewById(R.id.myinvite_buy_time);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // With an empty list nothing is bound, and the view is returned as inflated.
        if (list.size() != 0) {
            MyInviteShop model = (MyInviteShop) getItem(position);
            ViewFactory.loadImageForUrl(mViewHolder.headImage, model.GoodsUrl);
            mViewHolder.goodName.setText(model.GoodsName);
            mViewHolder.goodPrice.setText(context.getString(R.string.shop_goodPriceStr, model.GoodsPrice));
            // Both branches set text and color, so a recycled row never keeps the other branch's
            // look.
            if (model.IsWebBuy) {
                mViewHolder.userName.setText("网页购买");
                mViewHolder.userName.setTextColor(Color.rgb(219, 124, 124));
            } else {
                mViewHolder.userName.setText(model.BuyUserName);
                mViewHolder.userName.setTextColor(mViewHolder.userNameColors);
            }
            // Masked phone number: first three and last digits
            String phoneNumber = model.PhoneNumber;
            // Keeps characters 0 to 2 and everything from index 7 on, e.g. 12345678901 gives 123
            // and 8901. The number needs at least seven characters, or substring throws.
            String subthree = phoneNumber.substring(0, 3);
            String subLastfour = phoneNumber.substring(7, phoneNumber.length());
            mViewHolder.phoneNumber.setText(context.getResources().getString(R.string.phone_num, subthree, subLastfour));
            mViewHolder.goodNum.setText(context.getResources().getString(R.string.myIndent_goodNum, model.GoodsNum));
            // BuyTime is in seconds; times 1000L turns it into milliseconds in long arithmetic
            // before building the Date, shown to the minute with dots between date parts.
            String endTime = DateUtil.formatDate(new Date(model.BuyTime * 1000L), "yyyy.MM.dd HH:mm");
            mViewHolder.buyTime.setText(context.getResources().getString(R.string.buy_time, endTime));

        }

        return convertView;
    }

    static class ViewHolder {
        public ImageView headImage;
        public TextView goodName;
        public TextView userName;
        public ColorStateList userNameColors;
        public TextView phoneNumber;
        public TextView goodPrice;
        public TextView buyTime;
        public TextView goodNum;
    }
}
