/*
 * One row layout, item_record, serves both kinds of record, and the type fixed at construction
 * decides what the title and state show. Type 1 titles each row with 提现到支付宝 plus the account and
 * shows the state; any other type shows the record's own title and an empty state. Money goes
 * through StringUtils.formatMoney and time through TimeFormatter.
 */
package com.obvivex.active.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.RecordItem;
import com.obvivex.active.activity.utils.StringUtils;
import com.obvivex.active.activity.utils.TimeFormatter;

/**
 * 记录列表 of the wallet: type 1 lists withdrawals (account, money, state, time), type 2 bills
 * (title, money, time).
 */
public class RecordAdapter extends BaseListAdapter<RecordItem> {

	private final Context context;
	/**
	 * Only 1 is checked, so 2 or any other value gives the bill layout of the texts.
	 */
	private final int type;

	public RecordAdapter(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	@Override
	protected View createView(Context c) {
		return LayoutInflater.from(context).inflate(R.layout.item_record, null);
	}

	/**
	 * The state is set to "" rather than skipped, so a reused row never keeps an earlier state
	 * text.
	 */
	@Override
	protected void bindView(View view, int position, RecordItem record) {
		((TextView) view.findViewById(R.id.record_title)).setText(type == 1 ? "提现到支付宝 " + record.getAccount() : record.getTitle());
		((TextView) view.findViewById(R.id.record_money)).setText(StringUtils.formatMoney(record.getMoney()));
		((TextView) view.findViewById(R.id.record_state)).setText(type == 1 ? record.getState() : "");
		((TextView) view.findViewById(R.id.record_time)).setText(TimeFormatter.formatTime(record.getTime()));
	}
}
