/*
 * Collects a user's name, school, gender and optional head photo, then submits them and moves on
 * to MainActivity. LoadingData fills a BaseMember from saved preferences and loads the province
 * list. onCreate builds the views, and loadData reads mModel, so LoadingData must already have
 * run; it also requests an upload token. On submit, a local photo in Bimp.path is uploaded with
 * the token first, and the returned key becomes mImgUrl before the complete-info task runs.
 * Results come back as messages to handleMessage: 26 is the token, 116 is success and 117 is
 * failure.
 */
package com.obvivex.active.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.BaseDialog;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.database.DataBaseUtil;
import com.obvivex.active.model.BaseMember;
import com.obvivex.active.popu.GenderSelectWindow;
import com.obvivex.active.popu.PhotoSelectWindow;
import com.obvivex.active.response.CommonRes;
import com.obvivex.active.util.Bimp;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.ImageUtils;
import com.obvivex.active.util.PreferenceUtils;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.widget.CircleImageView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;

import org.json.JSONObject;

public class CompleteInfoActivity extends BaseActivity implements OnClickListener,Callback{

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this instance, so an
	 * older instance being destroyed cannot null out a newer one.
	 */
	public static CompleteInfoActivity mInstence;
	private TextView mName,mSchoolName,mSex;
	private TextView mNext_step;
	private ImageView mBackgroud_black;
	private BaseMember   mModel;
	/**
	 * Filled by message 26; submit checks it before uploading.
	 */
	private String   mToken;
	/**
	 * True while a submission waits for a token; message 26 clears it and starts the upload.
	 */
	private boolean  mIsFirst;
	private SharedPreferences       prefs;
	private CircleImageView            mHeadImage;
	private GenderSelectWindow      mGenderSelect;
	private ArrayList<String>          mProvinceList,mCityList;
	private String                     mCityStr;

	@Override
	public void LoadingData() {
		// Keys missing from preferences default to "", which StringUtil.isNull treats as unset in
		// loadData.
		mModel=new BaseMember();
		prefs = PreferenceUtils.getBaseInfo();
		mModel.mSex=prefs.getString("Sex", "");
		mModel.mImgUrl=prefs.getString("ImgUrl", "");
		mModel.mSchoolName=prefs.getString("SchoolName", "");
		mModel.mUserName=prefs.getString("UserName", "");
		getData();
	}

	/**
	 * Builds new lists each call, so earlier contents are dropped. Provinces are the rows whose
	 * parent id is 0. A failed query leaves mProvinceList empty, never null.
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
		return R.layout.activity_complete;
	}

	@Override
	public void onResume() {
		super.onResume();
		ContextUtil.hideKeyboard(this, mName);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInstence=this;
		initeView();
		// Requested early so a token is usually cached by the time the user submits.
		AsyncManager.startUploadFileTokenTask(this);
	}

	private void initeView() {
		mHeadImage = (CircleImageView) findViewById(R.id.headImage);
		mName = (TextView) findViewById(R.id.name);
		mSchoolName = (TextView) findViewById(R.id.xuexiao);
		mNext_step = (TextView) findViewById(R.id.next_step);
		mSex = (TextView) findViewById(R.id.complete_sex);
		mBackgroud_black = (ImageView) findViewById(R.id.backgroud_black);
		mHeadImage.setOnClickListener(this);
		mNext_step.setOnClickListener(this);
		mSchoolName.setOnClickListener(this);
		mName.setOnClickListener(this);
		mSex.setOnClickListener(this);
		loadData();
		selectGender();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_step:
			// Checked in order: name, then school, then gender. Only the first empty field is
			// reported.
			if (StringUtil.isNull(mName.getText().toString().trim())) {
				showToast(getResources().getString(R.string.no_name));
			} else if (StringUtil.isNull(mSchoolName.getText().toString().trim())) {
				showToast(getResources().getString(R.string.no_school));
			}else if (StringUtil.isNull(mSex.getText().toString().trim())) {
				showToast(getResources().getString(R.string.no_gender));
			} else {
					mModel.mUserName=mName.getText().toString().trim();
					mModel.mSchoolName=mSchoolName.getText().toString().trim();
					mModel.mSex=mSex.getText().toString().trim();

					showProgressDialog("正在提交资料……");

					// With no picked photo, the stored image URL is sent as "" and no upload
					// happens.
					if (StringUtil.isNull(Bimp.path)) {
						mModel.mImgUrl="";
						AsyncManager.startCompleteInfoTask(this, mModel);
					}else{
						if(!StringUtil.isNull(mToken)){
							uploadImage(Bimp.path, mToken);
						}else{
							// Set once the fields are valid, so a token that arrives later as
							// message 26 goes straight on to the upload.
							mIsFirst=true;
							AsyncManager.startUploadFileTokenTask(this);
						}

					}

			}
			break;
		case R.id.headImage:
			new PhotoSelectWindow(this).showAtLocation(mHeadImage, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.xuexiao:
			// An empty province list is reloaded once; the picker opens even if it is still empty.
			if (ContextUtil.hasItems(mProvinceList)) {
				Bundle bundle = new Bundle();
				bundle.putStringArrayList("List", mProvinceList);
				ContextUtil.alterActivityForResult(this, ChoiseCityActivity.class,bundle,11);
			} else {
				getData();
				Bundle bundle = new Bundle();
				bundle.putStringArrayList("List", mProvinceList);
				ContextUtil.alterActivityForResult(this, ChoiseCityActivity.class,bundle,11);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Picking a school is a chain. Request 11 returns a province, whose id is looked up to
		// list its cities. Request 12 returns a city, which opens the school picker. Request 3
		// returns the school, which fills the field.
		if (resultCode == Activity.RESULT_OK && requestCode == 3){
			String   schoolItem=data.getStringExtra("School");
			mSchoolName.setText(schoolItem);
		}else if(resultCode == Activity.RESULT_OK && requestCode == 11){
			mCityStr=data.getStringExtra("City");//得到新Activity 关闭后返回的数据
			int  num = DataBaseUtil.queryCityNo(getApplicationContext(), mCityStr);
			mCityList = DataBaseUtil.queryCityParentId(getApplicationContext(), num);
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("List", mCityList);
			bundle.putString("City", mCityStr);
			ContextUtil.alterActivityForResult(this, ChoiseCityActivity.class,bundle,12);
		}else if(resultCode == Activity.RESULT_OK && requestCode == 12){
			mCityStr=data.getStringExtra("City");//得到新Activity 关闭后返回的数据
			Bundle bundle = new Bundle();
			bundle.putString("type", getResources().getString(R.string.complete_info));
			bundle.putString("City", mCityStr);
			ContextUtil.alterActivityForResult(this, ChoiceSchoolInfoActivity.class,bundle,3);
		}else if(resultCode == Activity.RESULT_OK && requestCode == 7){
			// Request 7 saves a reduced bitmap to the cache path before cropping. Request 8 crops
			// the file already at the second cache path.
			ImageUtils.saveBitmapAsFile(ImageUtils.getReducedPixPicture(7, data), ObvivexApplication.mCachPicturePath);
			Intent intent = new Intent(this, ClipImageActivity.class);
			Bundle bundle = new Bundle();
			// The crop size is the screen width minus 40dp and 20dp. On a 1080px screen where 40dp
			// is 120px and 20dp is 60px, that gives 960 by 1020.
			bundle.putInt("outputX", ObvivexApplication.mInstance.width-ContextUtil.dp2px(getApplicationContext(), 40));
			bundle.putInt("outputY", ObvivexApplication.mInstance.width-ContextUtil.dp2px(getApplicationContext(), 20));
			bundle.putString("uri", ObvivexApplication.mCachPicturePath.toString());
			intent.putExtras(bundle);
			startActivityForResult(intent, 10);
		}else if(resultCode == Activity.RESULT_OK && requestCode == 8){
			Intent intent = new Intent(this, ClipImageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("outputX", ObvivexApplication.mInstance.width-ContextUtil.dp2px(getApplicationContext(), 40));
			bundle.putInt("outputY", ObvivexApplication.mInstance.width-ContextUtil.dp2px(getApplicationContext(), 20));
			bundle.putString("uri", ObvivexApplication.mCachPicturePath2.toString());
			intent.putExtras(bundle);
			startActivityForResult(intent, 10);
		}else if(resultCode == 10){
			// 直接设置图片
			Bitmap photo = (Bitmap) ImageUtils.getReducedPixPicture(8, data).get();
			Bimp.path=ImageUtils.savaBitmapAsFile(photo).getAbsolutePath();
			mHeadImage.setImageBitmap(photo);
		}
	}

	/**
	 * Replaces the mSex click listener set in initeView. Both the window's own listener and its
	 * dismiss listener copy the chosen sex into mSex; dismissing also hides the dim overlay.
	 */
	private void selectGender() {   	
		mGenderSelect=new GenderSelectWindow(this) {

			@Override
			public void doListener() {
				dismiss();
				mSex.setText(mGenderSelect.getSex());
			}
		};
		mGenderSelect.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				mSex.setText(mGenderSelect.getSex());
				mBackgroud_black.setVisibility(View.GONE);
			}
		});

		mSex.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ContextUtil.hideKeyboard(getApplicationContext(), mName);
				mBackgroud_black.setVisibility(View.VISIBLE);
				mGenderSelect.showAtLocation(mSex, Gravity.BOTTOM, 0, 0);
			}
		});

	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation; confirming opens LoginActivity and closes this screen.
		new BaseDialog(this,false,getResources().getString(R.string.logout_note),getResources().getString(R.string.are_you_sure_exit)) {

			@Override
			public void okListener() {
				CompleteInfoActivity.this.startActivity(new Intent(CompleteInfoActivity.this, LoginActivity.class));
				CompleteInfoActivity.this.finish();
			}
			@Override
			public void cancelListener() {
				dismiss();
			}

			@Override
			public boolean hasOkBt() {
				return true;
			}
			@Override
			public boolean hasCancelBt() {
				return true;
			}
		}.show();
	}

	/**
	 * Only non-empty saved values overwrite the views. The button reads "完成" when the saved school
	 * equals R.string.others, otherwise "下一步".
	 */
	private void loadData() {
		ViewFactory.loadImageForUrl(mHeadImage,mModel.mImgUrl);
		if (!StringUtil.isNull(mModel.mUserName)) {
			mName.setText(mModel.mUserName);
		}if (!StringUtil.isNull(mModel.mSchoolName)) {
			mSchoolName.setText(mModel.mSchoolName);
			if (getString(R.string.others).equals(mModel.mSchoolName)) {
				mNext_step.setText("完成");
			} else {
				mNext_step.setText("下一步");
			}
		}if (!StringUtil.isNull(mModel.mSex)) {
			mSex.setText(mModel.mSex);
		}

	}
	@Override
	public boolean handleMessage(Message msg) {
		// Always returns false.
		switch(msg.what){
		case 27:
			showToast(msg.obj);
			break;
		case 116:
			dismissProgressDialog();
			final CommonRes res=(CommonRes)msg.obj;
			showToast(getResources().getString(R.string.doc_uploaded));
			// The server's mStr replaces the uploaded key only when it is non-empty.
			if (!StringUtil.isNull(res.mStr)) {
				mModel.mImgUrl=res.mStr;
			}
			SavaInfo();
			// IsDegree is committed after SavaInfo has committed the profile fields.
			prefs.edit().putBoolean("IsDegree", true).commit();
			ContextUtil.alterActivity(this, MainActivity.class);
			finish();
			break;
		case 117:
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		case 26:
			mToken=(String) msg.obj;
			if (mIsFirst) {
				mIsFirst = false;
				uploadImage(Bimp.path, mToken);
			}
			break;
		}
		return false;
	}
	private void SavaInfo() {
		Editor editor = prefs.edit();
		editor.putString("Sex", mModel.mSex);
		editor.putString("SchoolName", mModel.mSchoolName);
		// ImgUrl is written only when a local photo was picked, so an earlier stored URL survives
		// a submit without a photo.
		if (!StringUtil.isNull(Bimp.path)) {
			editor.putString("ImgUrl", mModel.mImgUrl);
		}
		editor.putString("UserName", mModel.mUserName);
		editor.commit();
	}
	private void uploadImage(String imgLocalPath,String Token) {
		UploadManager uploadManager = new UploadManager();
		// Each upload uses a new GUID as its key. On success that key becomes mImgUrl and the
		// complete-info task starts; on failure the progress dialog closes with a toast.
		uploadManager.put(imgLocalPath , StringUtil.getGUID(), Token, new UpCompletionHandler() {

			@Override
			public void complete(String key, ResponseInfo info, JSONObject jsonObject) {
				if (info.isOK()) {
					mModel.mImgUrl=key;
					AsyncManager.startCompleteInfoTask(CompleteInfoActivity.this, mModel);
				}else{
					dismissProgressDialog();
					showToast(getString(R.string.doc_upload_failed));
				}
			}
		}, null);
	}
	@Override
	protected void onDestroy() {
		// Cleared so a later screen does not pick up this photo path.
		Bimp.path="";
		if (mInstence == this) {
			mInstence = null;
		}
		super.onDestroy();
	}


}
