/*
 * Binds MyOrder orders into list rows showing the order number, article name, quantity, paid
 * amount and a status whose text, color and action come from OrderType. Unpaid orders get a pay
 * action that starts a payment through Alipayutil, and paid orders get a details action that opens
 * MyIndentPayedDetailActivity with the order id and price. Processing and frozen orders hide the
 * action row, while expired orders show it with no click handler. Rows reuse a ViewHolder kept as
 * the view's tag. The class also builds a 15-character time-based trade number and answers Handler
 * messages by consuming them.
 */
package com.obvivex.active.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.activity.MyIndentDetailActivity;
import com.obvivex.active.activity.MyIndentPayedDetailActivity;
import com.obvivex.active.activity.R;
import com.obvivex.active.model.MyOrder;
import com.obvivex.active.util.Alipayutil;
import com.obvivex.active.util.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MyIndentCustAdapter extends BaseAdapter implements Handler.Callback {

	private List<MyOrder> myOrderList;
	/**
	 * Host activity; it supplies the inflater, the resources for strings and colors, and the
	 * context for payment and navigation.
	 */
	private MyIndentDetailActivity.MyIndentActivity mActivity;

	public MyIndentCustAdapter(List<MyOrder> listMyOrder, MyIndentDetailActivity.MyIndentActivity activity) {
		super();
		this.myOrderList = listMyOrder;
		this.mActivity = activity;
	}

	@Override
	public int getCount() {
		return myOrderList.size();
	}

	@Override
	public Object getItem(int position) {
		return myOrderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder mViewHolder;
		if (convertView != null && convertView.getTag() != null) {
			mViewHolder = (ViewHolder) convertView.getTag();
		} else {

			convertView = mActivity.mInflater.inflate(R.layout.market_myindent_cust_item, null);
			mViewHolder = new ViewHolder();
			// 订单号
			mViewHolder.myIndent_orderNum =(TextView)convertView.findViewById(R.id.myIndent_orderNum);
			// 订单是否支付
			mViewHolder.myIndent_orderIsPay = (TextView) convertView.findViewById(R.id.myIndent_orderIsPay);
			// 订单名称
			mViewHolder.myIndent_goodInfoOrderName = (TextView) convertView.findViewById(R.id.myIndent_goodInfoOrderName);
			// 选中订单文本
			mViewHolder.good_checkOrderDetailOrGoPay_textView = (TextView) convertView.findViewById(R.id.good_checkOrderDetailOrGoPay_textView);
			// 选中订单图片
			mViewHolder.good_checkOrderDetailOrGoPay_img = (ImageView) convertView.findViewById(R.id.good_checkOrderDetailOrGoPay_img);
			// 选中订单从此出发
			mViewHolder.relativelayout = (RelativeLayout) convertView.findViewById(R.id.relativelayout);
			// 订单商品数量
			mViewHolder.myIndent_goodNum = (TextView) convertView.findViewById(R.id.myIndent_goodNum);
			// 商品实际支付价格
			mViewHolder.myIndent_goodPayPrice=(TextView)convertView.findViewById(R.id.myIndent_goodPayPrice);
			convertView.setTag(mViewHolder);
		}

	    final MyOrder myOrder = (MyOrder) getItem(position);
	    // The format strings come from resources and take the order's values as arguments, so each
	    // row changes only the inserted value.
	    mViewHolder.myIndent_orderNum.setText(mActivity.getResources().getString(R.string.shop_orderNumStr,myOrder.OrderNo));
		mViewHolder.myIndent_goodInfoOrderName.setText(myOrder.ArticleName);
		mViewHolder.myIndent_goodNum.setText(mActivity.getResources().getString(R.string.myIndent_goodNum,myOrder.Num));
		mViewHolder.myIndent_goodPayPrice.setText(mActivity.getResources().getString(R.string.myIndent_goodPayPrice,myOrder.PayMoney));
		// OrderType picks the status: 1 unpaid, 2 processing, 8 paid, 9 funds frozen and 10
		// expired, going by the texts each branch sets. Any other value changes none of the status
		// views, so the row keeps what it last showed.
		switch (myOrder.OrderType) {
		case 1:
			noPayChange(mViewHolder,myOrder);
			break;
		case 2:
			mViewHolder.myIndent_orderIsPay.setText("订单处理中");
			mViewHolder.myIndent_orderIsPay.setTextColor(Color.rgb(255, 36, 70));
			// Hiding the action row makes any click handler left over from an earlier binding
			// unreachable.
			mViewHolder.relativelayout.setVisibility(View.GONE);
			break;
		case 8:
			paidChange(mViewHolder,myOrder);
			break;
		case 9:
			// The text and its color change and the action row is hidden.
			mViewHolder.myIndent_orderIsPay.setText("资金冻结");
			mViewHolder.myIndent_orderIsPay.setTextColor(Color.rgb(255, 36, 70));
			mViewHolder.relativelayout.setVisibility(View.GONE);
			break;
		case 10:
			mViewHolder.myIndent_orderIsPay.setText("已过期");
			mViewHolder.myIndent_orderIsPay.setTextColor(Color.rgb(132, 132, 132));
			mViewHolder.good_checkOrderDetailOrGoPay_textView.setText("查看详情");
			mViewHolder.good_checkOrderDetailOrGoPay_img.setImageResource(R.drawable.simmarket_nocanpay_shape);
			// The handler is cleared because a recycled row may still carry the pay or details
			// listener of another order; an expired row's button therefore does nothing when
			// tapped.
			mViewHolder.good_checkOrderDetailOrGoPay_textView.setOnClickListener(null);
			mViewHolder.relativelayout.setVisibility(View.VISIBLE);
			break;
		}

		return convertView;
	}

	/**
	 * 没有付款的订单状态
	 * 
	 * @param mViewHolder
	 * @param myorder
	 */
	private void noPayChange(ViewHolder mViewHolder,final MyOrder myorder) {
		mViewHolder.myIndent_orderIsPay.setText("未付款");
		// The color comes from a resource here, while the processing, frozen and expired branches
		// use fixed RGB values.
		mViewHolder.myIndent_orderIsPay.setTextColor(mActivity.getResources().getColor(R.color.shop_nopay_textcolor));
		mViewHolder.good_checkOrderDetailOrGoPay_textView.setText("去付款");
		mViewHolder.good_checkOrderDetailOrGoPay_img.setImageResource(R.drawable.check_detail_yollow_shape);
		mViewHolder.relativelayout.setVisibility(View.VISIBLE);
		// The listener captures this order, so rebinding the row to another order replaces it with
		// a listener for the new order.
		mViewHolder.good_checkOrderDetailOrGoPay_textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 支付宝支付
				Alipayutil alipayutil = new Alipayutil(mActivity,myorder.OrderNo);
				// Each tap builds a new Alipayutil for this order's number and passes PayMoney as
				// text along with the article name.
				alipayutil.pay(myorder.PayMoney + "", myorder.ArticleName);

			}
		});

	}

	/**
	 * 已经付款的订单状态
	 * 
	 * @param mViewHolder
	 * @param myOrder
	 */
	private void paidChange(ViewHolder mViewHolder, final MyOrder myOrder) {
		// relativelayout is made visible, whatever the row had before.
		mViewHolder.relativelayout.setVisibility(View.VISIBLE);
		mViewHolder.myIndent_orderIsPay.setText("购票完成");
		mViewHolder.myIndent_orderIsPay.setTextColor(mActivity.getResources().getColor(R.color.shop_paid_textcolor));
		mViewHolder.good_checkOrderDetailOrGoPay_textView.setText("查看详情");
		mViewHolder.good_checkOrderDetailOrGoPay_img.setImageResource(R.drawable.check_detail_shape);
		// Id,Price
		mViewHolder.good_checkOrderDetailOrGoPay_textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The details screen receives the order id under "Id" and Price under "Price";
				// PayMoney is not passed.
				Bundle bundle = new Bundle();
				bundle.putInt("Id", myOrder.OrderId);
				bundle.putFloat("Price", myOrder.Price);
				ContextUtil.alterActivity(mActivity, MyIndentPayedDetailActivity.class, bundle);
			}
		});

	}

	/**
	 * get the out_trade_no for an order. 获取外部订单号
	 * 
	 */
	public String getOutTradeNo() {
		// Produces a 15-character key from ten date-time digits and the first five characters of a
		// random int. For example, 0315142530 with 1234567 gives "031514253012345", and a negative
		// int keeps its minus sign, as in "0315142530-9876".
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning true marks every message as handled without doing anything with it.
		return true;
	}

	static class ViewHolder {
		// 订单号
		public TextView myIndent_orderNum;
		// 商品是否支付
		public TextView myIndent_orderIsPay;
		// 订单名称
		public TextView myIndent_goodInfoOrderName;
		// 订单详情或去支付文本显示
		public TextView good_checkOrderDetailOrGoPay_textView;
		// 从支付订单和查看订单详情处开始
		public RelativeLayout relativelayout;
		// 订单详情或去支付图片显示
		public ImageView good_checkOrderDetailOrGoPay_img;
		// 订单下所有商品数量
		public TextView myIndent_goodNum;
		// 商品实际支付价格
		public TextView myIndent_goodPayPrice;
	}
}
