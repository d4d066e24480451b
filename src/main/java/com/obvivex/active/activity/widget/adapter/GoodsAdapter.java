/*
 * Inflates one item_goods row per GoodsItem and fills in its picture, its name and two money
 * amounts.
 */
package com.obvivex.active.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.GoodsItem;
import com.obvivex.active.activity.utils.ImageLoader;

import java.util.Locale;

/**
 * 商品列表: the picture, name, price and rebate of each goods.
 */
public class GoodsAdapter extends BaseListAdapter<GoodsItem> {

	private final Context context;

	public GoodsAdapter(Context context) {
		this.context = context;
	}

	@Override
	protected View createView(Context c) {
		// Inflated without a parent, so the list supplies the row's layout params.
		return LayoutInflater.from(context).inflate(R.layout.item_goods, null);
	}

	@Override
	protected void bindView(View view, int position, GoodsItem goods) {
		// Both amounts use two decimals under Locale.CHINA, so the decimal mark is always '.'; a
		// price of 12.5 shows "¥12.50" and a rebate of 3 shows "返 ¥3.00".
		ImageLoader.display(goods.getImageUrl(), (ImageView) view.findViewById(R.id.goods_image));
		((TextView) view.findViewById(R.id.goods_name)).setText(goods.getName());
		((TextView) view.findViewById(R.id.goods_price)).setText(String.format(Locale.CHINA, "¥%.2f", goods.getPrice()));
		((TextView) view.findViewById(R.id.goods_rebate)).setText(String.format(Locale.CHINA, "返 ¥%.2f", goods.getRebate()));
	}
}
