/*
 * Collects a recharge amount and, when confirm is tapped, sends it to the server, then starts a
 * payment for the order that comes back. While the user types, a MoneyTextWatcher watches the
 * amount field. The confirm tap sends the field text as the money parameter through HttpUtils,
 * with JsonParser and a RechargeRequestCallback. The static showRechargeDialog hands a
 * RechargeInfo to a specific activity's private handler, which opens the payment.
 */
package com.obvivex.active.activity.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.data.RechargeInfo;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.utils.PaymentHelper;
import com.obvivex.httplibrary.request.RequestParams;

public class WalletRechargeActivity extends BaseActivity implements View.OnClickListener {

	private EditText moneyInput;
	TextView confirmButton;

	@Override
	public int getLayoutId() {
		return R.layout.activity_wallet_recharge;
	}

	@Override
	public void initViews() {
		moneyInput=(EditText)findViewById(R.id.money);
		watchMoneyInput(moneyInput);
		
		confirmButton=(TextView)findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);
		
	}
	
	private void watchMoneyInput(EditText money){
		money.addTextChangedListener(new MoneyTextWatcher(this, money));
	}

	@Override
	public void onClick(View view) {
	
		// Only the confirm view starts a request; any other clicked view is ignored.
		if(view==confirmButton){
			submitRecharge();
		}
	}
	
	private void submitRecharge(){
		RequestParams params=new RequestParams(false);
		// The field text is sent as it stands, without conversion to a number.
		params.put("money", moneyInput.getText().toString());
		HttpUtils.request(getActivity(), 
				"http://api.shop.example:8088/api/My/GetCreateMoney",
				params, 
				JsonParser.getInstance(),
				new RechargeRequestCallback(this));
	}
	
	// Entry point for the request callback to show the payment dialog.
	static void showRechargeDialog(WalletRechargeActivity activity, RechargeInfo info){
		activity.showRechargeDialog(info);
	}
	
	private void showRechargeDialog(RechargeInfo info){
		// A zero or negative amount stops here with no payment. Otherwise PaymentHelper is built
		// for the returned order id and asked to pay that amount, with a description made of a
		// fixed label followed by the same amount.
		if(info.getMoney()>0){
			PaymentHelper rechargeDialog=new PaymentHelper(this,info.getOrderId());
			rechargeDialog.pay(String.valueOf(info.getMoney()), "充值"+info.getMoney(), new RechargePayListener(this));
		}
	}

}
