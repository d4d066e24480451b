/*
 * Lists the user's payout accounts in one of two modes, chosen by the "phone" extra. Without it
 * the screen manages accounts, with delete icons and an add button. With it the screen is a picker
 * that marks the account whose phone matches and makes each row tappable. loadAccounts clears both
 * the list and the rows before requesting, and it runs again when a request with code 1 returns.
 * The response goes to AccountListCallback, which is built with this activity.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.bean.Account;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款账户管理
 */
public class PaymentManagerActivity extends BaseActivity {
	
	LinearLayout accountsLayout, noDataLayout;
	
	private TextView addButton;
	
	List accounts = new ArrayList();
	
	static int maxAccounts = 3;
	
	/**
	 * Null in manage mode; non-null switches initView and showAccounts into picker mode.
	 */
	private String selectedPhone;
	
	void showAccounts(List list) {
		for (Account account : (List<Account>) list) {
			
			View layout = inflate(R.layout.layout_accounts, null);
			
			// Compares identity with element 0, so only the first row hides view_bg. With three
			// accounts, row 0 hides it and rows 1 and 2 keep it.
			if (list.get(0) == account) {
				layout.findViewById(R.id.view_bg).setVisibility(View.GONE);
			}
			
			TextView phoneText = (TextView) layout.findViewById(R.id.txt_phone);
			TextView nameText = (TextView) layout.findViewById(R.id.txt_name);
			
			ImageView deleteIcon = (ImageView) layout.findViewById(R.id.iv_del);
			ImageView choiceIcon = (ImageView) layout.findViewById(R.id.iv_choice);
			
			phoneText.setText(account.getPhone());
			nameText.setText(account.getName());
			
			// Manage mode wires only the delete icon; picker mode hides it and makes the whole row
			// the click target instead.
			if (selectedPhone == null) {
				deleteIcon.setOnClickListener(new DeleteAccountClickListener(this, account, layout));
			} else {
				deleteIcon.setVisibility(View.GONE);
				
				// Matching is by phone string, so every account sharing the selected phone shows
				// the check mark.
				if (selectedPhone.equals(account.getPhone())) {
					choiceIcon.setVisibility(View.VISIBLE);
				} else {
					choiceIcon.setVisibility(View.GONE);
				}
				
				layout.setOnClickListener(new SelectAccountClickListener(this, account));
			}
			
			accountsLayout.addView(layout, accountsLayout.getChildCount());
		}
	}
	
	private void loadAccounts() {
		// Clearing both before the request keeps a reload, such as after onActivityResult, from
		// appending rows next to the old ones.
		accounts.clear();
		accountsLayout.removeAllViews();
		
		HttpUtils.request(this, "http://api.shop-rebate.example:8088/api/My/GetFetchAccountList", null,
				JsonParser.getInstance(), new AccountListCallback(this));
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_payment_manager;
	}

	@Override
	public void initView() {
		selectedPhone = getIntent().getStringExtra("phone");
		
		accountsLayout = (LinearLayout) findViewById(R.id.layout_accounts);
		noDataLayout = (LinearLayout) findViewById(R.id.layout_no_data);
		addButton = (TextView) findViewById(R.id.txt_add);
		
		loadAccounts();
		
		if (selectedPhone == null) {
			setTitle(getString(R.string.payment_manager));
			addButton.setOnClickListener(new AddAccountClickListener(this));
		} else {
			setTitle(getString(R.string.payment_manager_choice));
			addButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 reloads, whatever the resultCode; results of any other request are
		// ignored.
		if (requestCode == 1) {
			loadAccounts();
		}
	}
	
}
