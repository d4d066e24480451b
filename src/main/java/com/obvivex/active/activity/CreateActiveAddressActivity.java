/*
 * Lets the user choose a province and a city through two passes of ChoiseCityActivity, type a
 * detail address, and return all three to the caller. LoadingData reads the incoming address and
 * detail from the intent and loads the provinces, and onCreate shows them. Request 13 returns a
 * province, whose cities are looked up by id and offered under request 11. The city result sets
 * the field to "province-city". Complete checks that both fields are filled and returns the parts
 * as RESULT_OK extras.
 */
package com.obvivex.active.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.database.DataBaseUtil;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.StringUtil;

import java.util.ArrayList;

public class CreateActiveAddressActivity extends BaseActivity{

	/**
	 * Shown on start; the active_address_tv text is what gets returned.
	 */
	private String                     address;
	/**
	 * Holds the picked province until the city comes back, then holds the city.
	 */
	private String                     addressStr;
	private String                     addressDetail;
	private TextView                      active_address_tv,complete;
	private EditText address_detail;
	private ArrayList<String>          mProvinceList,mCityList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		active_address_tv = (TextView) findViewById(R.id.active_address_tv);
		active_address_tv.setText(address);
		address_detail = (EditText) findViewById(R.id.address_detail);
		address_detail.setText(addressDetail);
		active_address_tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// Cleared first, so an abandoned pick leaves the field empty and Complete
					// refuses it.
					active_address_tv.setText("");
				// An empty province list is reloaded once; the picker opens even if it is still
				// empty.
				if (ContextUtil.hasItems(mProvinceList)) {
					Bundle bundle = new Bundle();
					bundle.putStringArrayList("List", mProvinceList);
					ContextUtil.alterActivityForResult(CreateActiveAddressActivity.this, ChoiseCityActivity.class,bundle,13);
				} else {
					getData();
					Bundle bundle = new Bundle();
					bundle.putStringArrayList("List", mProvinceList);
					ContextUtil.alterActivityForResult(CreateActiveAddressActivity.this, ChoiseCityActivity.class,bundle,13);
				}
				
			}
		});
		complete = (TextView) findViewById(R.id.complete);
		complete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The province-city field is checked before the detail, and only the first empty
				// one is reported.
				if (StringUtil.isNull(active_address_tv.getText().toString().trim())) {
					showToast("请选择省市");
				} else if (StringUtil.isNull(address_detail.getText().toString().trim())){
					showToast("请填写详细地址");
				}else{
					Bundle  bundle=new Bundle();
					// For province P, city C and detail D, address is "P-C" and address_all is
					// "P-C-D".
					bundle.putString("address_all", active_address_tv.getText().toString().trim()+"-"+address_detail.getText().toString().trim());
					bundle.putString("address", active_address_tv.getText().toString().trim());
					bundle.putString("address_detail", address_detail.getText().toString().trim());
					setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));  
					finish();
				}
			}
		});
	}
	
	@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if (resultCode == Activity.RESULT_OK && requestCode == 13){
				// A result with no extras clears the field and asks the user to pick again.
				if (data.getExtras() != null) {
					addressStr=data.getStringExtra("City");//得到新Activity 关闭后返回的数据
					int  num = DataBaseUtil.queryCityNo(getApplicationContext(), addressStr);
					mCityList = DataBaseUtil.queryCityParentId(getApplicationContext(), num);
					Bundle bundle = new Bundle();
					bundle.putStringArrayList("List", mCityList);
					bundle.putString("City", addressStr);
					ContextUtil.alterActivityForResult(this, ChoiseCityActivity.class,bundle,11);
				} else {
					active_address_tv.setText("");
					showToast("选择省失败，请重新选择");
				}
			}else if(resultCode == Activity.RESULT_OK && requestCode == 11){
				if (data.getExtras() != null) {
					active_address_tv.setText(addressStr+"-"+data.getStringExtra("City"));
					// Overwritten after the text is built, so the province value is no longer
					// kept.
					addressStr=data.getStringExtra("City");
				} else {
					active_address_tv.setText("");
					showToast("选择市失败，请重新选择");
				}
			}
		}
	
	@Override
	public void LoadingData() {
		addressDetail = getIntent().getStringExtra("detailAddress");
		address = getIntent().getStringExtra("address");
		getData();
	}
	
	/**
	 * Same loading as the profile screen: provinces are the rows with parent id 0, and a failed
	 * query leaves an empty list, never null.
	 */
	private void getData() {
		mProvinceList = new ArrayList<String>();
		mCityList = new ArrayList<String>();
		ArrayList<String> provinceList;
		try {
			provinceList = DataBaseUtil.queryCityParentId(getApplicationContext(), 0);
		} catch (Exception e) {
			e.printStackTrace();
			provinceList = new ArrayList<String>();
		}
		mProvinceList.addAll(provinceList);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_create_active_address;
	}

}
