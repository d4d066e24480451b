/*
 * Lets the user pick one business category and one sort order, each from a row of mutually
 * exclusive buttons. The choices are written into a PostBusinessList that onClick returns to the
 * caller as RESULT_OK. Categories are requested from AsyncManager with type 4; when message 37
 * arrives, "whole" is put in front of them and both rows are built, with the first button of each
 * preselected.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.PostBusinessList;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.FlowRadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家分类与排序筛选
 * 
 */
public class AdvertiseCaterfrayActivity extends BaseActivity implements Handler.Callback {
	/**
	 * Both groups are filled in code rather than in the layout.
	 */
	private FlowRadioGroup mCatergray,mOrder;
	private LinearLayout.LayoutParams mParams;
	private RadioGroup.LayoutParams mLayoutParams;
	/**
	 * The currently chosen button in each group; it is kept disabled so that clicking it again
	 * does nothing.
	 */
	private RadioButton mPreviasLimitView,mPreviasRegisterView;
	private String[] mOverlist;
	private List<String> mList;
	private PostBusinessList mModel;
	private int mWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 资源在构造时尚不可用，这里再读取排序选项
		mOverlist = new String[] { 
				getString(R.string.whole), 
				getString(R.string.latest_distance),
				getString(R.string.newest_add), 
				getString(R.string.active_sponsorship)
		};
		super.onCreate(savedInstanceState);
		mWidth = ObvivexApplication.mInstance.width;
		mCatergray = ((FlowRadioGroup) findViewById(R.id.catergray));
		mOrder = ((FlowRadioGroup) findViewById(R.id.order));
		// Each cell is a third of the screen, e.g. 1080 / 3 = 360px wide and 60dp high. The button
		// inside is 10dp narrower with 5dp side margins, so it fills the cell's width.
		mLayoutParams = new RadioGroup.LayoutParams(mWidth / 3, ContextUtil.dp2px(this, 60));
		mParams = new LinearLayout.LayoutParams(mWidth / 3 - ContextUtil.dp2px(this, 10), ContextUtil.dp2px(this, 45));
		mParams.setMargins(ContextUtil.dp2px(this, 5),ContextUtil.dp2px(this, 10),ContextUtil.dp2px(this, 5), ContextUtil.dp2px(this, 10));
	}

	private void initLimitGroup() {
		mCatergray.removeAllViews();
		for (int i = 0; i < mList.size(); i++) {
			final View view = mInflater.inflate(R.layout.rediobutton,null);
			final RadioButton button = (RadioButton)view.findViewById(R.id.day);
			view.setLayoutParams(mLayoutParams);
			button.setLayoutParams(mParams);
			button.setText(mList.get(i));
			if (i == 0) {
				// The first item starts selected, but the model is only written on a click.
				mPreviasLimitView = button;
				button.setChecked(true);
				button.setEnabled(false);
			}
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					button.setChecked(true);
					button.setEnabled(false);
					// The previous choice is unchecked and re-enabled, so exactly one button in
					// the row stays selected.
					mPreviasLimitView.setChecked(false);
					mPreviasLimitView.setEnabled(true);
					mPreviasLimitView = button;
					// Until a click, BusinessType keeps PostBusinessList's initial value.
					mModel.BusinessType = button.getText().toString().toString();
				}
			});
			mCatergray.addView(view, mCatergray.getChildCount());
		}
	}

	private void initRegisterGroup() {
		mOrder.removeAllViews();
		for (int i = 0; i <mOverlist.length; i++) {
			final View view = mInflater.inflate(R.layout.rediobutton,null);
			final RadioButton button = (RadioButton)view.findViewById(R.id.day);
			view.setLayoutParams(mLayoutParams);
			button.setLayoutParams(mParams);
			button.setText(mOverlist[i]);
			if (i == 0) {
				mPreviasRegisterView = button;
				button.setChecked(true);
				button.setEnabled(false);
			}
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					button.setChecked(true);
					button.setEnabled(false);
					mPreviasRegisterView.setChecked(false);
					mPreviasRegisterView.setEnabled(true);
					mPreviasRegisterView = button;
					// Maps each label to an OrderBy code: whole 0, latest distance 6, newest added
					// 5, sponsorship 7. The comparison uses the same string resources that built
					// mOverlist.
					if (button.getText().toString().toString().equals(getString(R.string.whole))) {
						mModel.OrderBy=0;
					} else if (button.getText().toString().toString().equals(getString(R.string.latest_distance))) {
						mModel.OrderBy=6;
					} else if (button.getText().toString().toString().equals(getString(R.string.newest_add))) {
						mModel.OrderBy=5;
					} else if (button.getText().toString().toString().equals(getString(R.string.active_sponsorship))) {
						mModel.OrderBy=7;
					}
				}
			});
			mOrder.addView(view, mOrder.getChildCount());
		}
	}

	@Override
	public void LoadingData() {
		mModel=new PostBusinessList();
		mList=new ArrayList<String>();
		showProgressDialog(getString(R.string.loading));
		//请求商家类型
		AsyncManager.startDataDictionaryTask(AdvertiseCaterfrayActivity.this, 4);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_catergray_advertise;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 37:
			dismissProgressDialog();
			List<String> mList2=(List<String>)msg.obj;
			// "whole" is put first so it becomes the preselected button at index 0.
			mList.add(getString(R.string.whole));
			mList.addAll(mList2);
			initLimitGroup();
			initRegisterGroup();
			break;
		case 36:
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		default:
			break;
		}
		return true;
	}
	
	/**
	 * Fixed search settings, with page 0, 10 rows and coordinates 0, are added before the model is
	 * returned to the caller.
	 */
	public void onClick(View v) {
		mModel.SearchType=1;
		mModel.PageId=0;
		mModel.Row=10;
		mModel.Lat=0;
		mModel.Lng=0;
		Bundle bundle = new Bundle();
		bundle.putSerializable("Model", mModel);
		AdvertiseCaterfrayActivity.this.setResult(RESULT_OK, new Intent().putExtras(bundle));
		AdvertiseCaterfrayActivity.this.finish();
	}
}
