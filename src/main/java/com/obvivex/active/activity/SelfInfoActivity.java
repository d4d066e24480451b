/*
 * Shows a member's profile and lets the signed-in member change their own nickname and head
 * picture. onResume starts the user-info task with this activity, and handleMessage code 44 stores
 * the returned base and detail info, then fills the views through initeData and updateInfo. A
 * nickname edit in the inline bar, or a picked and clipped picture, ends in
 * AsyncManager.modifyUserInfoTask. Code 442 then reloads the profile. The picture path runs
 * through onActivityResult, a token request, code 26 and uploadImage, with Bimp.path and mDialog
 * shared along the way.
 */
package com.obvivex.active.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.MemberBaseInfo;
import com.obvivex.active.model.MemberDetailInfo;
import com.obvivex.active.model.MenberInfo;
import com.obvivex.active.popu.PhotoSelectWindow;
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

import org.json.JSONObject;

/**
 * handleMessage dispatches on msg.what, and onClick serves every listener set in
 * initSchoolAndDescrible, initeData and updateInfo.
 */
public class SelfInfoActivity extends BaseActivity implements Handler.Callback,View.OnClickListener {

	private static final int MSG_TOAST = 1;
	private static final int MSG_CANCEL_NOTIFY = 3;
	private View mBackgroundAll;
	private ImageView mSex_image;
	private CircleImageView mHeadImage;
	private TextView mName,mObvivexID;
	private TextView mFocusMetxt,edit_tv;
	private LinearLayout mActivityLL;
	private TextView mActivity_sum;
	private LinearLayout mFocusMeLL;
	private RelativeLayout mTelRL;
	private LinearLayout mGiveAdviceLL;
	private Button mOkBt_singn;
	private EditText mEdite_Singn;
	private TextView mSchool;
	private TextView mStu_code;

	private TextView mProfessional;
	private TextView mTel;
	private TextView mTheclass;
	private TextView mLevel;
	private TextView mEntranceDate;
	private MemberBaseInfo mMemberBaseInfo;
	private MemberDetailInfo mMemberDetailInfo;

	private View mNoWifi;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_self_info;
	}
	
	/**
	 * LoadingData replaces this with the intent's "userId" extra, or 0 when that extra is missing.
	 * onResume and the 442 reload pass it to the user-info task.
	 */
	private int mUserId = -1;
	/**
	 * Shared by the nickname dialog and the picture dialog, so whichever was shown last is the one
	 * closed in 442, 443 or an upload failure.
	 */
	private ProgressDialog mDialog;
	
	@Override
	public void LoadingData() {
		mUserId = getIntent().getIntExtra("userId", 0);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only binds views here; no profile data exists until code 44 arrives.
		initSchoolAndDescrible();
	}
	
	private void initSchoolAndDescrible()
	{
		mBackgroundAll=findViewById(R.id.moreView);
		mSex_image=(ImageView)findViewById(R.id.sex_image);
		mHeadImage=(CircleImageView)findViewById(R.id.headImage);
		mName=(TextView)findViewById(R.id.name);
		mObvivexID=(TextView)findViewById(R.id.obvivex_id);
		mNoWifi=findViewById(R.id.noWifi);
		mFocusMeLL=(LinearLayout)findViewById(R.id.focusMeLL);
		mActivity_sum=(TextView)findViewById(R.id.activity_sum);
		mFocusMetxt=(TextView)findViewById(R.id.focusMetxt);
		mActivityLL=(LinearLayout)findViewById(R.id.activityLL);
		edit_tv=(TextView)findViewById(R.id.edit_tv);
		mSchool=(TextView)findViewById(R.id.school);
		mStu_code=(TextView)findViewById(R.id.stu_code);
		mLevel=(TextView)findViewById(R.id.level);
		mTel=(TextView)findViewById(R.id.tel);
		mProfessional=(TextView)findViewById(R.id.professional);
		mTheclass=(TextView)findViewById(R.id.theclass);
		mEntranceDate=(TextView)findViewById(R.id.startTime);
		mTelRL=(RelativeLayout)findViewById(R.id.telRL);
		mGiveAdviceLL=(LinearLayout)findViewById(R.id.giveAdviceLL);
		mEdite_Singn=(EditText)findViewById(R.id.edite_Singn);
		mOkBt_singn=(Button)findViewById(R.id.okBt_singn);
		mOkBt_singn.setOnClickListener(this);
		
		// The label decides whether the button does anything: onClick acts only on "确定", so an
		// empty field leaves the label "取消" and a tap does nothing. Reaching 12 characters only
		// shows a toast; nothing here trims the text.
		mEdite_Singn.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			public void afterTextChanged(Editable s) {
			
				if (s.length() == 0) {
					mOkBt_singn.setText("取消");
				} else {
					mOkBt_singn.setText("确定");
				}
				if (s.toString().length() >= 12) {
					showToast("最多12个字");
				}
			}
		});
	}
	

	
	/**
	 * Requires mMemberBaseInfo, set in code 44. The stored "UserId" decides whether the activity
	 * and follow rows open lists or just turn black. The stored "No" separately decides whether
	 * the picture and name are editable or the phone row is hidden. Both preference reads default
	 * to 0.
	 */
	private void initeData()
	{
		if(PreferenceUtils.getBaseInfo().getInt("UserId", 0) == mMemberBaseInfo.UserId)
		{
			mActivityLL.setOnClickListener(this);
			mFocusMeLL.setOnClickListener(this);
		}else{
			mActivity_sum.setTextColor(getResources().getColor(R.color.text_blak));
			mFocusMetxt.setTextColor(getResources().getColor(R.color.text_blak));
		}
		
		if( mMemberBaseInfo.No == PreferenceUtils.getBaseInfo().getInt("No", 0))
		{
			mHeadImage.setOnClickListener(this);
			mName.setOnClickListener(this);
		}else{
			mTelRL.setVisibility(View.GONE);
		}
		
		ViewFactory.loadImageForUrl(mHeadImage, mMemberBaseInfo.ImgUrl);
		mName.setText(mMemberBaseInfo.UserName);
		mObvivexID.setText("勘客ID:"+mMemberBaseInfo.No);
		// Any other value, null included, shows the women icon.
		if("男".equals(mMemberBaseInfo.Sex)){
			mSex_image.setImageResource(R.mipmap.sex_men);
		}else{
			mSex_image.setImageResource(R.mipmap.sex_women);
		}
		// Counts appear only when detail info came back; otherwise the layout's text stays.
		if(mMemberDetailInfo != null){
			mFocusMetxt.setText("关注 "+mMemberDetailInfo.AboutSum);
			mActivity_sum.setText("活动报名 "+mMemberDetailInfo.ActiveSum);
		}
		updateInfo(mMemberDetailInfo);
	}
	
	/**
	 * Each missing field shows the "暂无" placeholder. With null detail, only the owner (matched by
	 * "No") gets the edit click and a school placeholder. edit_tv's visibility is left as it was
	 * in that case.
	 */
	private void updateInfo(MemberDetailInfo mDetailInfo){
		if(mDetailInfo != null){
			if(mMemberBaseInfo.UserId ==PreferenceUtils.getBaseInfo().getInt("UserId", 0)){
				edit_tv.setVisibility(View.VISIBLE);
				edit_tv.setOnClickListener(this);
			}else{
				edit_tv.setVisibility(View.GONE);
			}
			mSchool.setText(StringUtil.isNull(mDetailInfo.SchoolName) ? "暂无" : mDetailInfo.SchoolName);
			mLevel.setText(StringUtil.isNull(mDetailInfo.Education) ? "暂无" : mDetailInfo.Education);
			mStu_code.setText( StringUtil.isNull(mDetailInfo.StudentNo) ? "暂无" : mDetailInfo.StudentNo );
			mTel.setText( StringUtil.isNull(mDetailInfo.Phone) ? "暂无" : mDetailInfo.Phone );
			mProfessional.setText( StringUtil.isNull(mDetailInfo.Professional) ? "暂无" : mDetailInfo.Professional );

			mTheclass.setText( StringUtil.isNull(mDetailInfo.ClassName) ? "暂无" : mDetailInfo.ClassName);
			mEntranceDate.setText( StringUtil.isNull(mDetailInfo.EntranceTime) ? "暂无" : mDetailInfo.EntranceTime );
		}else {
			if(mMemberBaseInfo.No == PreferenceUtils.getBaseInfo().getInt("No", 0)){
				edit_tv.setOnClickListener(this);
				mSchool.setText("暂无");
			}
		}
	}

	
	@Override
	public void onClick(View v) {
		// Only the activityLL and focusMeLL branches fill this bundle.
		Bundle bundle=new Bundle();
		switch (v.getId()) {
		case R.id.headImage:
			PhotoSelectWindow workHourListPopu = new PhotoSelectWindow(this );
			workHourListPopu.showAtLocation(mHeadImage, Gravity.BOTTOM,0, 0);
			break;
		case R.id.name:
			mGiveAdviceLL.setVisibility(View.VISIBLE);
			mEdite_Singn.requestFocus();
			ContextUtil.showKeyboard(getApplicationContext(), mEdite_Singn);
			// Copies the shown name, then places the caret after its last character, since mName
			// holds the same text.
			mEdite_Singn.setText(mName.getText());
			mEdite_Singn.setSelection(mName.length());
			break;
		case R.id.edit_tv:
			// Request code 4 has no branch in onActivityResult; fresh data arrives through
			// onResume's reload when this screen returns.
			ContextUtil.alterActivityForResult(this, ModifySelfInfoActivity.class, null,4);
			break;
		case R.id.activityLL:
			bundle.putString("Title", getString(R.string.my_regist_active));
			// Always the signed-in member's id from preferences, not mUserId.
			bundle.putInt("UserId", PreferenceUtils.getBaseInfo().getInt("UserId", 0));
			ContextUtil.alterActivity(this, MyEnrolledEventActivity.class, bundle);
			break;
		case R.id.focusMeLL:
			bundle.putString("title", getString(R.string.my_about));
			ContextUtil.alterActivity(this, MyFocusAndActiveActivity.class, bundle);
			break;
		case R.id.okBt_singn:
			if(mOkBt_singn.getText().toString().equals("确定")){
				if(mEdite_Singn.getText().toString().trim().isEmpty()) {
					showToast("输入不能为空");
				}else{
					// The name is changed locally before the server answers. Type 1 sends a
					// nickname, while uploadImage uses type 2 for a picture key.
					mMemberBaseInfo.UserName = mEdite_Singn.getText().toString().trim();
					mDialog =ProgressDialog.show(this,getString(R.string.dl_update_nick), getString(R.string.dl_waiting));
					AsyncManager.modifyUserInfoTask(this,1,mMemberBaseInfo.UserName);
					ContextUtil.hideKeyboard(getApplicationContext(),mEdite_Singn);
					mGiveAdviceLL.setVisibility(View.GONE);
				}
			}
			break;
		
		default:
			break;
		}
		
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_TOAST:
			showToast(msg.obj);
			break;
		case MSG_CANCEL_NOTIFY:
			NotificationManager nm = (NotificationManager) msg.obj;
			if (nm != null) {
				nm.cancel(msg.arg1);
			}
			break;
			// Code 26 carries the upload token and sends the file that onActivityResult saved at
			// Bimp.path.
			case 26:
				mToken = StringUtil.parseObj2Str(msg.obj);
				uploadImage(Bimp.path, mToken);
				break;
		case 27:
			showToast(msg.obj);
			break;
		// Code 44 carries the loaded member. For the signed-in member, the picture URL and name
		// are also cached in preferences before the views are filled.
		case 44:
			dismissProgressDialog();
			mBackgroundAll.setVisibility(View.GONE);
			MenberInfo mMenberInfo = (MenberInfo) msg.obj;
			mMemberBaseInfo = mMenberInfo.mMemberBaseInfo;
			mMemberDetailInfo = mMenberInfo.mMemberDetailInfo;
			if (mMemberBaseInfo.UserId == PreferenceUtils.getBaseInfo().getInt("UserId", 0)) {
				PreferenceUtils.getBaseInfo().edit().putString("ImgUrl", mMemberBaseInfo.ImgUrl).commit();
				PreferenceUtils.getBaseInfo().edit().putString("UserName", mMemberBaseInfo.UserName).commit();
			}
			initeData();
			break;
		// Code 45 is a failed load. Only an exact match of this network error text swaps in the
		// no-network view, whose button opens system settings.
		case 45:
			dismissProgressDialog();
			reLoadingData(msg.obj);
		if ("网络连接异常，请检查您的网络".equals(StringUtil.parseObj2Str(msg.obj))) {
				mNoWifi.setVisibility(View.VISIBLE);
				mBackgroundAll.setVisibility(View.GONE);
				TextView fresh = (TextView) findViewById(R.id.fresh);
				fresh.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Settings.ACTION_SETTINGS);
						startActivity(intent);

					}
				});
			}
		break;
		// Code 442 means a modify succeeded. The profile is fetched again so the new name or
		// picture is shown from the server.
		case 442: 
			ContextUtil.hideKeyboard(this,edit_tv);
			dismissProgressDialog();
			mDialog.dismiss();
			showToast("更改完毕");
			AsyncManager.startGetUserInfoTask(this,mUserId);
			break;
		// Code 443 means a modify failed. Here mDialog is checked, since it may never have been
		// shown.
		case 443:
			dismissProgressDialog();
			if (mDialog != null) {
				mDialog.dismiss();
			}
			showToast(msg.obj);
			if ("网络连接异常，请检查您的网络".equals(StringUtil.parseObj2Str(msg.obj))) {
				mNoWifi.setVisibility(View.VISIBLE);
				mBackgroundAll.setVisibility(View.GONE);
				TextView fresh = (TextView) findViewById(R.id.fresh);
				fresh.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Settings.ACTION_SETTINGS);
						startActivity(intent);
						
					}
				});
			}
		break;
		}
		// Every code, unknown ones included, is reported as handled.
		return true;
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// Request 7 gets its picture from data, reduced and saved to mCachPicturePath. Request 8's
		// picture is already at mCachPicturePath2. Both go to ClipImageActivity with a square of
		// screen width minus 40dp: if dp2px gives 120 at density 3, a 1080-pixel width yields 960
		// by 960.
		if(resultCode==Activity.RESULT_OK&&requestCode==7){
			ImageUtils.saveBitmapAsFile(ImageUtils.getReducedPixPicture(7, data), ObvivexApplication.mCachPicturePath);
			Intent intent = new Intent(this,ClipImageActivity.class);
			Bundle bundle=new Bundle();
			bundle.putInt("outputX", ObvivexApplication.mInstance.width - ContextUtil.dp2px(getApplicationContext(), 40));
			bundle.putInt("outputY", ObvivexApplication.mInstance.width - ContextUtil.dp2px(getApplicationContext(), 40));
			bundle.putString("uri", ObvivexApplication.mCachPicturePath.toString());
			intent.putExtras(bundle);
			startActivityForResult(intent,10);
		}else if(resultCode==Activity.RESULT_OK&&requestCode==8){
			Intent intent = new Intent(this,ClipImageActivity.class);
			Bundle bundle=new Bundle();
			bundle.putInt("outputX", ObvivexApplication.mInstance.width - ContextUtil.dp2px(getApplicationContext(), 40));
			bundle.putInt("outputY", ObvivexApplication.mInstance.width - ContextUtil.dp2px(getApplicationContext(), 40));
			bundle.putString("uri", ObvivexApplication.mCachPicturePath2.toString());
			intent.putExtras(bundle);
			startActivityForResult(intent,10);
		}
		// A separate check on result code 10 from the clip screen. The returned picture is saved
		// to a new file, its path kept in Bimp.path, and shown in the head image at once. The
		// token task starts, and code 26 continues the upload.
		if(resultCode==10){
			Bitmap bitmap = (Bitmap) ImageUtils.getReducedPixPicture(8, data).get();
			Bimp.path = ImageUtils.savaBitmapAsFile(bitmap).getAbsolutePath();
			mDialog =ProgressDialog.show(this,getString(R.string.dl_update_photo), getString(R.string.dl_waiting));
			mDialog.setCanceledOnTouchOutside(true);
			AsyncManager.startUploadFileTokenTask(this);
			mHeadImage.setImageBitmap(bitmap);
		}
	}
	
	private String mImagekey;
	private String mToken;

	/**
	 * Uploads under a fresh GUID as the key. On success the key goes to the type-2 modify and
	 * Bimp.path is cleared. On failure the dialog closes with a toast, and the local preview
	 * stays.
	 */
	private void uploadImage(String path, String Token) {
		UploadManager uploadManager = new UploadManager();
		uploadManager.put(path, StringUtil.getGUID(), Token,
				new UpCompletionHandler() {
					@Override
					public void complete(String key, ResponseInfo info,
							JSONObject jsonObject) {
						if (info.isOK()) {
							mImagekey = key;
							Bimp.path = "";
							AsyncManager.modifyUserInfoTask(SelfInfoActivity.this,2,mImagekey);
						} else {
							showToast("头像上传失败");
							mDialog.dismiss();
						}
					}
				}, null);
	}

	@Override
	public void onResume(){
		super.onResume();
		//刷新
		AsyncManager.startGetUserInfoTask(this,mUserId);
	}
}
