/*
 * Edits a business record passed in as the "business" extra and sends it back through
 * AsyncManager.modifyBusinessTask. The form starts from the record's values. The address is chosen
 * in two steps through ChoiseCityActivity: first a city from the list loaded in LoadingData, then
 * a county under that city. Save merges the entries into the same model, and reply codes 478 and
 * 480 each show a toast and close the page.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvivex.active.R;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.BaseDialog;
import com.obvivex.active.database.DataBaseUtil;
import com.obvivex.active.model.BusinessListModel;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.StringUtil;

import java.util.ArrayList;

/**完善商家资料页面
 * Class CompleteBusinessActivity
 */
public class CompleteBusinessActivity extends BaseActivity implements Handler.Callback{
	private TextView mAddress,mSave;
	private EditText mSupport_preference,mContact;
	private ArrayList<String> mCityList,mXianList;
	/**
	 * The received model; getData edits it in place and sends it as is.
	 */
	private BusinessListModel mModel;
	/**
	 * mCityStr holds the city from the first pick and mCity the county from the second; mCity
	 * stays null until both steps finish.
	 */
	private String mCity,mCityStr;
	@Override
	public void LoadingData() {
		mModel = (BusinessListModel) getIntent().getSerializableExtra("business");
		mCityList = new ArrayList<String>();
		mXianList = new ArrayList<String>();
		// Cities under parent id 510000 fill the first picker's list.
		ArrayList<String> list = DataBaseUtil.queryCityParentId(getApplicationContext(), 510000);
		mCityList.addAll(list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_complete_business;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	/**初始化UI
	 * Method initView
	 */
	private void initView(){
		mAddress = (TextView) findViewById(R.id.address);
		mSupport_preference = (EditText) findViewById(R.id.support_preference);
		mContact = (EditText) findViewById(R.id.contact);
		mSave = (TextView) findViewById(R.id.save);
		initdata();
		mSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getData();
			}
		});
		mAddress.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Bundle bundle = new Bundle();
				bundle.putStringArrayList("List", mCityList);
				ContextUtil.alterActivityForResult(CompleteBusinessActivity.this, ChoiseCityActivity.class,bundle,11);
			}
		});
	}
	/**拼接数据来修改商家资料
	 * Method getData
	 */
	private void getData(){
		// Only non-blank fields overwrite the model, so blank inputs keep the values it arrived
		// with.
		// A picked city and county replace the place (AddressStr); the street stays.
		if(mCity != null){
			// Joined with no separator, unlike the text shown in the address view.
			mModel.mAddressStr = mCityStr + mCity;
		}
		if(!StringUtil.isNull(mSupport_preference.getText().toString())){
			mModel.mPreference = mSupport_preference.getText().toString();
		}
		if(!StringUtil.isNull(mContact.getText().toString())){
			mModel.mContactPerson = mContact.getText().toString();
		}
		// Sent even when no field changed.
		AsyncManager.modifyBusinessTask(this, mModel);
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 478:
			// Both outcomes close the page; only the toast differs.
			showToast("修改成功");
			finish();
			break;
		case 480:
			showToast("修改失败");
			finish();
			break;
		default:
			break;
		}
		return true;
	}
	private void initdata(){
		// The address view starts with mAddressDetail and is replaced by "city county" once a
		// county is picked.
		mAddress.setText(mModel.mAddressDetail);
		mSupport_preference.setText(mModel.mPreference);
		mContact.setText(mModel.mContactPerson);
	}
	@Override
	public void onBackPressed() {
		// Back never closes the page directly; only the dialog's OK finishes the activity, and
		// Cancel just dismisses the dialog.
		new BaseDialog(this, false, "提示", "是否放弃修改资料？如果有数据将不会缓存") {
			@Override
			public boolean hasOkBt() {
				return true;
			}
			
			@Override
			public boolean hasCancelBt() {
				return true;
			}
			
			@Override
			public void okListener() {
				this.dismiss();
				CompleteBusinessActivity.this.finish();
			}
			@Override
			public void cancelListener() {
				this.dismiss();
			}
		}.show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK && requestCode == 11){
			mCityStr = data.getStringExtra("City");
			// The picked city name is looked up for its number, and that number's child entries
			// become the county list for the second pick.
			int num = DataBaseUtil.queryCityNo(getApplicationContext(), mCityStr);
			mXianList =  DataBaseUtil.queryCityParentId(getApplicationContext(), num);
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("List", mXianList);
			// The chosen city is passed along under "ctr".
			bundle.putString("ctr", mCityStr);
			ContextUtil.alterActivityForResult(this, ChoiseCityActivity.class,bundle,12);
		}
		else if(resultCode == RESULT_OK && requestCode == 12){
			// Only this second result sets mCity, which is what lets getData change the address.
			mCity = data.getStringExtra("City");
			mAddress.setText(mCityStr + " " + mCity);
		}
	}
}
