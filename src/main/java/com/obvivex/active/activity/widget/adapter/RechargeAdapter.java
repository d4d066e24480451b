/*
 * Inflates one item_recharge row per RechargeInfo and shows its title and its money, prefixed with
 * ¥ and formatted by StringUtils.formatMoney.
 */
package com.obvivex.active.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.data.RechargeInfo;
import com.obvivex.active.activity.utils.StringUtils;

/**
 * 充值列表: each recharge on offer with its 趣玩币 and price.
 */
public class RechargeAdapter extends BaseListAdapter<RechargeInfo> {

	private final Context context;

	public RechargeAdapter(Context context) {
		this.context = context;
	}

	@Override
	protected View createView(Context c) {
		// Inflated without a parent, so the list supplies the row's layout params.
		return LayoutInflater.from(context).inflate(R.layout.item_recharge, null);
	}

	/**
	 * Both texts are set on every bind, so no value from a reused row is left behind.
	 */
	@Override
	protected void bindView(View view, int position, RechargeInfo recharge) {
		((TextView) view.findViewById(R.id.recharge_title)).setText(recharge.getTitle());
		((TextView) view.findViewById(R.id.recharge_money)).setText("¥" + StringUtils.formatMoney(recharge.getMoney()));
	}
}
