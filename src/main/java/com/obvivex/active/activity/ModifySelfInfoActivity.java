/*
 * Lets the user edit and resubmit their saved profile (sex, education, student number, major,
 * class, room, entrance year, QQ and school), prefilling every field from the base-info
 * preferences. Submit checks that no field is empty and then hands the model to an async upload
 * task. The result comes back as a Message to handleMessage, which stores the values locally and
 * closes the screen. When the stored school equals the "others" string, the school row starts a
 * three-step picker chain (province, city, school) driven by request codes in onActivityResult.
 * Backing out asks for confirmation and saves everything except the school name.
 */
package com.obvivex.active.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.BaseDialog;
import com.obvivex.active.base.DatePicker;
import com.obvivex.active.database.DataBaseUtil;
import com.obvivex.active.model.BaseMember;
import com.obvivex.active.popu.ItemChoiceGroupWindow;
import com.obvivex.active.response.CommonRes;
import com.obvivex.active.util.Bimp;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.PreferenceUtils;
import com.obvivex.active.util.StringUtil;

import java.util.ArrayList;

/**
 * 个人资料编辑
 */
public class ModifySelfInfoActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {
	
	/**
	 * Free-text inputs; submit, getmModel and savaInfo all read them trimmed.
	 */
	private EditText mXuehao,	/** 学号 */
			mProfessional,	/** 专业*/
			mTheclass,	/** 班级 */
			mBedRoom,	/** 寝室 */
			mQq_num;		/** QQ号码 */
	/**
	 * Values set by pickers rather than typing: education by request 30, entrance year by
	 * DatePicker, school by the picker chain, sex by the drop-down over mData.
	 */
	private TextView mSubmit,
			mEducation,	/** 学历 */
			mStartTime,	/** 入学年份 */
			mSchool,		/** 学校 */
			mTip ,		/** 学校选择提示 */
			sex_tv	;  		/**{@link #mData}*/
	private RelativeLayout	mSchool_RL ;/** 学校选择 */

	/**
	 * Created from preferences in loadData, overwritten from the views by getmModel before upload,
	 * and then returned to the caller under "userInfo".
	 */
	private BaseMember mModel ;
	private String  mKey = "";
	/**
	 * Assigned in LoadingData and read by loadData, savaInfo and handleMessage, so LoadingData
	 * must run before initview.
	 */
	private SharedPreferences prefs ;
	/**
	 * Top-level rows (parent id 0); filled only when the stored school is "others", and null
	 * otherwise.
	 */
	private ArrayList<String> mProvinceList ;	/** 省的集合*/
	private ArrayList<String> mCityList ;		/** 市的集合  */
	/**
	 * Latest "City" extra from a picker, passed on to the next step of the chain.
	 */
	private String  mCityStr ;	/** 市*/
	/**
	 * The two choices offered by the sex drop-down.
	 */
	private ArrayList<String> mData ;
	
	@Override
	public void LoadingData() {
		prefs = PreferenceUtils.getBaseInfo() ;
		mData = new ArrayList<String>() ;
		mData.add("男");
		mData.add("女") ;
		getData() ;
	}
	
	private void getData(){
		if(PreferenceUtils.getBaseInfo().getString("SchoolName", "").equals(getString(R.string.others))){
			// Fresh lists on each call, so a retry from onClick replaces the rows instead of
			// appending to them.
			mProvinceList = new ArrayList<String>() ;
			mCityList = new ArrayList<String>() ;
			ArrayList<String> temp = null;
			try {
				temp = DataBaseUtil.queryCityParentId(getApplicationContext(), 0);
			} catch (Exception e) {
				e.printStackTrace();
				// A failed query leaves an empty list, so addAll gets no null and the school click
				// retries getData later.
				temp = new ArrayList<String>() ;
			}
			mProvinceList.addAll(temp) ;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_complete_family ;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initview();
	}
	private void initview(){
		
		mXuehao = (EditText) findViewById(R.id.xuehao) ;
		mProfessional = (EditText) findViewById(R.id.professional) ;
		mTheclass = (EditText) findViewById(R.id.theclass) ;
		mBedRoom = (EditText) findViewById(R.id.room) ;
		mEducation = (TextView) findViewById(R.id.education) ;
		mSubmit = (TextView) findViewById(R.id.submit) ;
		mStartTime = (TextView) findViewById(R.id.startTime) ;
		mSchool = (TextView) findViewById(R.id.school) ;
		mQq_num = (EditText) findViewById(R.id.qq_num) ;
		mTip = (TextView) findViewById(R.id.tip) ;
		mSchool_RL = (RelativeLayout) findViewById(R.id.School_RL) ;
		sex_tv = (TextView) findViewById(R.id.sex_tv) ;
		
		mEducation.setOnClickListener(this);
		mSubmit.setOnClickListener(this);
		mStartTime.setOnClickListener(this);
		mSchool.setOnClickListener(this);
		sex_tv.setOnClickListener(this);
		// Must come after the views are bound, because loadData writes into them.
		loadData();
	}

	private void loadData(){
		// Missing keys default to "", and the isNull checks below also turn null into "" before it
		// reaches a view.
		mModel = new BaseMember() ;
		mModel.mSex =  PreferenceUtils.getBaseInfo().getString("Sex", "");
		mModel.mSchoolName = PreferenceUtils.getBaseInfo().getString("SchoolName", "") ;
		mModel.mUserName =  PreferenceUtils.getBaseInfo().getString("UserName", "");
		mModel.mStudentNo = prefs.getString("StudentNo", "");
		mModel.mProfessional =  prefs.getString("Professional", "") ;
		mModel.mClassName =  prefs.getString("ClassName", "") ;
		mModel.mBedRoom =  prefs.getString("BedRoom", "") ;
		mModel.mEducation =  prefs.getString("Education", "") ;
		mModel.mEntranceTime =  prefs.getString("EntranceTime", "") ;
		mModel.mQQ =  prefs.getString("QQ", "") ;
		mModel.mSex = prefs.getString("Sex", "") ;
		mXuehao.setText(StringUtil.isNull(mModel.mStudentNo)?"":mModel.mStudentNo);
		mProfessional.setText(StringUtil.isNull(mModel.mProfessional)?"":mModel.mProfessional);
		mTheclass.setText(StringUtil.isNull(mModel.mClassName)?"":mModel.mClassName);
		mBedRoom.setText(StringUtil.isNull(mModel.mBedRoom)?"":mModel.mBedRoom);
		mEducation.setText(StringUtil.isNull(mModel.mEducation)?"":mModel.mEducation);
		mStartTime.setText(StringUtil.isNull(mModel.mEntranceTime)?"":mModel.mEntranceTime);
		mQq_num.setText(StringUtil.isNull(mModel.mQQ)?"":mModel.mQQ);
		sex_tv.setText(StringUtil.isNull(mModel.mSex)?"":mModel.mSex) ;
		mSchool.setText(mModel.mSchoolName);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.submit:
			// Checks run in a fixed order; the first empty field shows its toast, and break leaves
			// the switch without uploading.
			if(StringUtil.isNull(sex_tv.getText().toString().trim())){
				showToast("请选择您的性别");
				break;
			}
			if(StringUtil.isNull(mEducation.getText().toString().trim())){
				showToast("请填写你的学历");
				break;
			}
			if(StringUtil.isNull(mXuehao.getText().toString().trim())){
				showToast("请填写你的学号");
				break;
			}
			if(StringUtil.isNull(mProfessional.getText().toString().trim())){
				showToast("请填写你的专业");
				break;
			}
			if(StringUtil.isNull(mTheclass.getText().toString().trim())){
				showToast("请填写你的班级");
				break;
			}
			if(StringUtil.isNull(mBedRoom.getText().toString().trim())){
				showToast("请填写你的寝室号");
				break;
			}
			if(StringUtil.isNull(mStartTime.getText().toString().trim())){
				showToast("请填写你的入学时间");
				break;
			}
			if(StringUtil.isNull(mStartTime.getText().toString().trim())){
				showToast("请填写你的入学时间");
				break;
			}
			if(StringUtil.isNull(mQq_num.getText().toString().trim())){
				showToast("请填写你的QQ号码");
				break;
			}
			
			// Choosing "others" needs an extra confirmation. OK uploads exactly as the else branch
			// does, and Cancel only closes the dialog so the user can pick a school.
			if(getString(R.string.others).equals(mSchool.getText().toString().trim())){
				
				new BaseDialog(this, "提示", "当前选择学校为其他，将不能报名参加学校活动，点击取消修改学校", false, 2) {
					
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
						ModifySelfInfoActivity.this.showProgressDialog(ModifySelfInfoActivity.this.getString(R.string.doc_uploading));
						// getmModel copies the current view text into mModel just before the task
						// starts; its outcome arrives in handleMessage as 116 or 117.
						AsyncManager.startCompleteInfoTask(ModifySelfInfoActivity.this, getmModel());
					}
					
					@Override
					public void cancelListener() {
						dismiss();						
					}
				}.show();
				
				
			}else{
				
				showProgressDialog(getString(R.string.doc_uploading));
				AsyncManager.startCompleteInfoTask(this, getmModel());
			}
			break;
		case R.id.school:
			// Compares the stored value, not the TextView, so a school picked on this screen does
			// not lock the row until it has been saved.
			if(!PreferenceUtils.getBaseInfo().getString("SchoolName", "").equals(getString(R.string.others))){
				showToast(getString(R.string.school_choosed));
				return ;
			}
			
			// 当前学校为其他的 重新选择学校
			if(ContextUtil.hasItems(mProvinceList)){
				Bundle bundle = new Bundle() ;
				bundle.putStringArrayList("List", mProvinceList);
				ContextUtil.alterActivityForResult(this, ChoiseCityActivity.class, bundle, 11);
			}else{
				getData() ;
				Bundle bundle = new Bundle() ;
				bundle.putStringArrayList("List", mProvinceList);
				ContextUtil.alterActivityForResult(this, ChoiseCityActivity.class, bundle, 11);
			}
			break;
		case R.id.sex_tv:
			new ItemChoiceGroupWindow(this, mData, sex_tv).showAsDropDown(sex_tv,
					0,-ContextUtil.dp2px(getApplicationContext(), 15.0F));
			break;
		case R.id.education: //  选择学历
			Bundle bundle2 = new Bundle() ;
			// The result comes back with request code 30, and onActivityResult puts its "result"
			// extra into mEducation.
			bundle2.putInt("type", 30) ;
			bundle2.putString("title", this.getResources().getString(R.string.choose_education)) ;
			ContextUtil.alterActivityForResult(ModifySelfInfoActivity.this,
					ChoiceCreateInfoActivity2.class, bundle2, 30);
			break;
		case R.id.startTime://入学时间
			DatePicker picker = new DatePicker(this);
			picker.showDateTimePickerYear(mStartTime) ;
			break;
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// On success: dismiss, toast, set IsDegree, set RESULT_OK with mModel, persist, finish.
		// The result is set before savaInfo, which ends by handing off to the inherited back
		// handling.
		case 116:
			dismissProgressDialog();
			CommonRes model = (CommonRes)msg.obj ;
			showToast(this.getResources().getString(R.string.doc_uploaded));
			prefs.edit().putBoolean("IsDegree", true).commit();
			Bundle bundle = new Bundle() ;
			bundle.putSerializable("userInfo", mModel);
			this.setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
			// false means SchoolName is written too, unlike the back-button save.
			savaInfo(false);
			this.finish() ;
			break;
		case 117:
			// On failure the form stays filled, so the user can submit again.
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		
		default:
			break;
		}
		// Every message code, known or not, is reported as handled.
		return true;
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker chain runs 11 (province), then 12 (city), then 3 (school); a result that is
		// not OK stops it at that step.
		if(resultCode == Activity.RESULT_OK && requestCode == 30){
			mEducation.setText(data.getStringExtra("result")) ;
		}else if(resultCode == Activity.RESULT_OK  && requestCode == 3){
			mSchool.setText(data.getStringExtra("School")) ;
			// Kept in mModel as well as the view so the selection survives getmModel and savaInfo.
			mModel.mSchoolName = data.getStringExtra("School") ;
		}else if(resultCode == RESULT_OK  && requestCode == 11){
			mCityStr = data.getStringExtra("City") ;
			// Looks up the chosen province's number and lists the rows whose parent it is, then
			// reopens the same picker for the city.
			int num =  DataBaseUtil.queryCityNo(getApplicationContext(), mCityStr) ;
			mCityList = DataBaseUtil.queryCityParentId(getApplicationContext(),num) ;
			Bundle bundle = new Bundle() ;
			bundle.putStringArrayList("List", mCityList);
			bundle.putString("City", mCityStr);
			ContextUtil.alterActivityForResult(ModifySelfInfoActivity.this,
					ChoiseCityActivity.class, bundle, 12);
		}else if(resultCode == RESULT_OK  && requestCode == 12){
			mCityStr = data.getStringExtra("City") ;
			Bundle bundle = new Bundle() ;
			bundle.putString("type", this.getResources().getString(R.string.complete_info)) ;
			bundle.putString("City", mCityStr);
			// The school picker receives the chosen city and reports back with request 3.
			ContextUtil.alterActivityForResult(ModifySelfInfoActivity.this,
					ChoiceSchoolInfoActivity.class, bundle, 3);
		}
	}
	
	/** 把表单内容写入 mModel */
	private BaseMember getmModel(){
		// Overwrites every form field from the views; mUserName is untouched and keeps the value
		// loaded from preferences.
		mModel.mSex = sex_tv.getText().toString().trim();
		mModel.mEducation = mEducation.getText().toString().trim();
		mModel.mStudentNo = mXuehao.getText().toString().trim();
		mModel.mProfessional = mProfessional.getText().toString().trim();
		mModel.mClassName = mTheclass.getText().toString().trim();
		mModel.mBedRoom = mBedRoom.getText().toString().trim();
		mModel.mEntranceTime = mStartTime.getText().toString().trim();
		mModel.mSchoolName = mSchool.getText().toString().trim();
		mModel.mQQ = mQq_num.getText().toString().trim();
		return mModel ;
	}
	
	/** 把资料保存到本地并关闭页面 */
	public void savaInfo(boolean isExist){
		// Sex and UserName come from mModel, so they hold whatever loadData or getmModel last put
		// there; the other fields are read straight from the views.
		SharedPreferences.Editor editor = prefs.edit() ;
		editor.putString("Sex", mModel.mSex);
		// isExist true (the back-button path) skips SchoolName, so a school picked but never
		// submitted is not stored.
		if(!isExist){
			editor.putString("SchoolName", mModel.mSchoolName) ;
		}
		editor.putString("UserName", mModel.mUserName) ;
		editor.putString("Education", mEducation.getText().toString().trim());
		editor.putString("StudentNo", mXuehao.getText().toString().trim());
		editor.putString("Professional", mProfessional.getText().toString().trim());
		editor.putString("ClassName", mTheclass.getText().toString().trim());
		editor.putString("BedRoom", mBedRoom.getText().toString().trim());
		editor.putString("EntranceTime", mStartTime.getText().toString().trim());
		editor.putString("QQ", mQq_num.getText().toString().trim());
		// commit writes synchronously before the screen closes.
		editor.commit() ;
		// Calls the inherited back handling directly, bypassing this class's confirmation dialog.
		super.onBackPressed();
	}
	
	
	
	@Override
	public void onBackPressed() {
		// OK saves without the school name and finishes; Cancel keeps the user on the form.
		new BaseDialog(this, "提示", "退出后您编辑的资料可能不会被保存",false) {
			
			@Override
			public boolean hasOkBt() {
				return true ;
			}
			
			@Override
			public boolean hasCancelBt() {
				return true;
			}
			
			@Override
			public void okListener() {
				ModifySelfInfoActivity.this.savaInfo(true);
				ModifySelfInfoActivity.this.finish() ;
				
			}
			
			@Override
			public void cancelListener() {
				dismiss() ;
			}
		}.show() ;
	}
	
	@Override
	protected void onDestroy() {
		// Resets the static Bimp.path to an empty string before teardown.
		Bimp.path ="" ;
		super.onDestroy();
	}


}
