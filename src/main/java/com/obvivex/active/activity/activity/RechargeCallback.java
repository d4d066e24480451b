/*
 * Each success builds a new RechargeAdapter from the parsed offers, replacing any earlier one, and
 * sets the item listener. A tap reads the offer from that adapter and opens CashierDeskActivity,
 * passing its money formatted by StringUtils.formatMoney under "money". A server error shows the
 * server's message, and a network failure shows a fixed text.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.data.RechargeInfo;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.utils.StringUtils;
import com.obvivex.active.activity.widget.adapter.RechargeAdapter;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharges on offer: listed; a tap takes its money to the cashier desk.
 */
class RechargeCallback extends RequestCallback<BaseListModel> {

	private final QuWanRechargeActivity activity;

	RechargeCallback(QuWanRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		JSONArray array = result.getDataArray();
		List<RechargeInfo> recharges = new ArrayList<RechargeInfo>();
		for (int i = 0; i < array.length(); i++) {
			recharges.add(RechargeInfo.fromJson(array.optJSONObject(i)));
		}
		activity.adapter = new RechargeAdapter(activity);
		// true makes the offers replace any data in the new adapter.
		activity.adapter.setData(recharges, true);
		activity.listView.setAdapter(activity.adapter);
		activity.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the activity's adapter field at tap time, so it uses the adapter set by
				// the latest success.
				RechargeInfo recharge = activity.adapter.getItem(position);
				activity.startActivity(new Intent(activity, CashierDeskActivity.class)
						.putExtra("money", StringUtils.formatMoney(recharge.getMoney())));
			}
		});
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
