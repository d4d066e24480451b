/*
 * Collects the fields of a new activity (a square cover picture, type, title, start, end and
 * registration-deadline times, address, fee, people limit and details), checks them on submit,
 * uploads the cropped picture with the Qiniu UploadManager, then sends the assembled PostAddActive
 * through AsyncManager. Replies from AsyncManager arrive in handleMessage by message code. Two
 * flags, Isfirst and Is_first_token, record that the user is waiting on a fetch, so the reply
 * finishes that action. Picture picking runs through onActivityResult: the gallery or camera
 * result goes to ClipImageActivity, and the cropped file is stored in the static Bimp.path, which
 * submit requires.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.BaseDialog;
import com.obvivex.active.base.DatePicker;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.PostAddActive;
import com.obvivex.active.popu.ItemChoiceGroupWindow;
import com.obvivex.active.popu.PhotoSelectWindow;
import com.obvivex.active.util.Bimp;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.ImageUtils;
import com.obvivex.log.Logger;
import com.obvivex.active.util.StringUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 发布活动
 * 
 */
public class AddActiveActivity extends BaseActivity implements Handler.Callback,View.OnClickListener {
	/**
	 * Request code for the title input screen; it must stay distinct from 7, 8, 10 and 13, which
	 * onActivityResult also dispatches on.
	 */
	private int COMMENTBACK=4;
	
	private ImageView add_pic_iv;//添加活动缩略图
	private TextView start_time_tv,end_time_tv,regist_over_tv,active_type_tv,submit,active_title_tv,active_address_tv,active_detail;
	private EditText active_fee_tv,people_max_et;
	/**
	 * address and detailAddress are set only from the address screen's result; getmModel keeps the
	 * part after the first '-' of address, so it must contain one. ImgKey is set by the upload
	 * callback just before the model is built.
	 */
	private String address,detailAddress,ImgKey;
	/**
	 * Isfirst means the user tapped the type field before the types had loaded; Is_first_token
	 * means submit is waiting for an upload token.
	 */
	private boolean Isfirst,Is_first_token;
	private PostAddActive mModel;
	private String mToken;
	private List<String> mList;
	/**
	 * Side of the square picture, also used as the crop output size.
	 */
	private int width;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initClickListener();
		ContextUtil.hideKeyboard(AddActiveActivity.this,people_max_et);
	}

	private void initClickListener() {
		add_pic_iv.setOnClickListener(this);
		start_time_tv.setOnClickListener(this);
		end_time_tv.setOnClickListener(this);
		regist_over_tv.setOnClickListener(this);
		active_title_tv.setOnClickListener(this);
		active_address_tv.setOnClickListener(this);
		active_type_tv.setOnClickListener(this);
		submit.setOnClickListener(this);
	}

	private void initView() {
		add_pic_iv=(ImageView)findViewById(R.id.add_pic_iv);
		// Screen width minus 20dp, e.g. 1080px at density 3 gives 1080 - 60 = 1020px for both
		// width and height.
		width=ObvivexApplication.getInstance().width-ContextUtil.dp2px(getApplicationContext(), 20);
		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams
				(width, width);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		add_pic_iv.setLayoutParams(layoutParams);
		
		//初始化选择时间的TV
		start_time_tv=(TextView)findViewById(R.id.start_time_tv);
		end_time_tv=(TextView)findViewById(R.id.end_time_tv);
		regist_over_tv=(TextView)findViewById(R.id.regist_over_tv);
		
		//标题
		active_title_tv=(TextView)findViewById(R.id.active_title_tv);
		
		//费用
		active_fee_tv=(EditText)findViewById(R.id.active_fee_tv);
		active_fee_tv.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		//人数限制
		people_max_et=(EditText)findViewById(R.id.people_max_et);
		people_max_et.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		active_address_tv=(TextView)findViewById(R.id.active_address_tv);
		
		//活动类型
		active_type_tv=(TextView)findViewById(R.id.active_type_tv);
		active_detail=(TextView)findViewById(R.id.active_detail);

		submit=(TextView)findViewById(R.id.submit);
	}
	
	@Override
	public void LoadingData() {
		// Starts empty, so the type field refetches until message 37 fills the list.
		mList=new ArrayList<String>();
		AsyncManager.startDataDictionaryTask(AddActiveActivity.this, 3);
		// The token is fetched in advance so that submit can usually upload at once; the reply is
		// stored by message 26.
		AsyncManager.startUploadFileTokenTask(this);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_active_add;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.add_pic_iv:
			ContextUtil.hideKeyboard(AddActiveActivity.this,active_type_tv);
			new PhotoSelectWindow(AddActiveActivity.this).showAtLocation(add_pic_iv, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.active_type_tv:
			// When hasItems(mList) returns true, the cached types are shown at once. Otherwise
			// they are fetched again, and Isfirst tells handleMessage to open the list when they
			// arrive.
			if (ContextUtil.hasItems(mList)) {
				// The list is raised by 18dp here, while the deferred open in handleMessage uses
				// no offset.
				new ItemChoiceGroupWindow(AddActiveActivity.this,mList,active_type_tv).showAsDropDown(active_type_tv, 0, -ContextUtil.dp2px(getApplicationContext(), 18));
			} else {
				Isfirst=true;
				showProgressDialog(getString(R.string.dealing));
				AsyncManager.startDataDictionaryTask(AddActiveActivity.this, 3);
			}
			break;
		case R.id.active_title_tv:
			ContextUtil.hideKeyboard(AddActiveActivity.this,active_type_tv);
			bundle = new Bundle();
			bundle.putString("title", "活动标题");
			bundle.putString("title_right", "确定");
			bundle.putInt("count", 50);
			bundle.putString("hint", "请输入活动标题，50字内");
			// The entered title comes back under COMMENTBACK as the "text" extra.
			ContextUtil.alterActivityForResult(AddActiveActivity.this, InputTextActivity.class, bundle, COMMENTBACK);
			break;
		case R.id.start_time_tv:
			ContextUtil.hideKeyboard(AddActiveActivity.this,active_type_tv);
			new DatePicker(AddActiveActivity.this).showDateTimePickerAll(start_time_tv, getString(R.string.start_time));
			break;
		case R.id.end_time_tv:
			ContextUtil.hideKeyboard(AddActiveActivity.this,active_type_tv);
			new DatePicker(AddActiveActivity.this).showDateTimePickerAll(end_time_tv, getString(R.string.end_time));
			break;
		case R.id.active_address_tv:
			ContextUtil.hideKeyboard(AddActiveActivity.this,active_type_tv);
			bundle = new Bundle();
			bundle.putString("detailAddress",detailAddress);
			bundle.putString("address", address);
			// Passing the current values lets the address screen show the earlier choice; the
			// reply returns under request code 13.
			ContextUtil.alterActivityForResult(AddActiveActivity.this, CreateActiveAddressActivity.class, bundle, 13);
			break;
		case R.id.regist_over_tv:
			ContextUtil.hideKeyboard(AddActiveActivity.this,active_type_tv);
			new DatePicker(AddActiveActivity.this).showDateTimePickerAll(regist_over_tv, getString(R.string.registration_over));
			break;
		case R.id.submit://提交数据
			// Checks run in this order, and the first failure shows its toast and returns, so
			// nothing is uploaded or sent.
			if (StringUtil.isNull(Bimp.path)) {
				showToast(getString(R.string.upload_pic));
				return;
			}
			if (StringUtil.isNull(active_type_tv.getText().toString())) {
				showToast(getString(R.string.active_type_please));
				return;
			}
			if (StringUtil.isNull(active_title_tv.getText().toString())) {
				showToast(getString(R.string.active_title_please));
				return;
			}
			if (StringUtil.isNull(start_time_tv.getText().toString())) {
				showToast(getString(R.string.start_time_please));
				return;
			}
			if (StringUtil.isNull(end_time_tv.getText().toString())) {
				showToast(getString(R.string.end_time_please));
				return;
			}
			// Each compare_date check rejects only a result of -1; any other result lets
			// submission go on. This one compares end against start.
			if (DateUtil.compare_date(end_time_tv.getText().toString(), start_time_tv.getText().toString())==-1) {
				showToast(getString(R.string.compare_time));
				return;
			}
			if (DateUtil.compare_date(end_time_tv.getText().toString(), DateUtil.getCurentTime())==-1) {
				showToast(getString(R.string.compare_time_start));
				Logger.e("newtime", DateUtil.getCurentTime());
				Logger.e("oldtime", end_time_tv.getText().toString());
				return;
			}
			if (StringUtil.isNull(active_address_tv.getText().toString())) {
				showToast(getString(R.string.active_address_pleases));
				return;
			}
			if (StringUtil.isNull(regist_over_tv.getText().toString())) {
				showToast(getString(R.string.regist_over_please));
				return;
			}
			// The registration deadline is compared with the current time.
			if (DateUtil.compare_date(regist_over_tv.getText().toString(), DateUtil.getCurentTime())==-1) {
				showToast(getString(R.string.compare_time_regist_over));
				Logger.e("newtime", DateUtil.getCurentTime());
				Logger.e("oldtime", end_time_tv.getText().toString());
				return;
			}
			
			// The end time is compared with the registration deadline.
			if (DateUtil.compare_date(end_time_tv.getText().toString(),regist_over_tv.getText().toString())==-1) {
				showToast(getString(R.string.compare_time_regist));
				return;
			}
			if (StringUtil.isNull(active_fee_tv.getText().toString())) {
				showToast(getString(R.string.active_fee_please));
				return;
			}
			if (StringUtil.isNull(people_max_et.getText().toString())) {
				showToast(getString(R.string.people_max_please));
				return;
			}
			if (StringUtil.isNull(active_detail.getText().toString().trim())) {
				showToast(getString(R.string.active_detail_please));
				return;
			}
			// The visible address text alone is not enough; these fields are filled only by a
			// result from the address screen.
			if (StringUtil.isNull(address)) {
				showToast(getString(R.string.active_address_please));
				return;
			}
			if (StringUtil.isNull(detailAddress)) {
				showToast(getString(R.string.adress_detail_please));
				return;
			}
			// The dialog stays up until an upload failure or a handler message dismisses it.
			showProgressDialog(getString(R.string.submiting_comment));
			// With a cached token the upload starts now; otherwise the flag makes message 26 start
			// it once the token arrives.
			if (!StringUtil.isNull(mToken)) {
				uploadImage(Bimp.path,mToken);
			} else {
				Is_first_token=true;
				AsyncManager.startUploadFileTokenTask(this);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 组装提交的数据
	 */
	private PostAddActive getmModel() {
		// Built fresh on each call from the current view text, after the upload has set ImgKey.
		PostAddActive mModel=new PostAddActive();
		mModel.ActiveDetailHtml=active_detail.getText().toString().trim();
		mModel.ActiveMark=active_type_tv.getText().toString().trim();
		// For example, "A-B" yields "B".
		mModel.AddressStr=address.split("-")[1];
		mModel.AddressDetail=detailAddress;
		mModel.EndTime=end_time_tv.getText().toString().trim();
		mModel.StartTime=start_time_tv.getText().toString().trim();
		mModel.JoinEndTime=regist_over_tv.getText().toString().trim();
		mModel.MaxPeople=people_max_et.getText().toString().trim();
		mModel.Monery=active_fee_tv.getText().toString().trim();
		mModel.Title=active_title_tv.getText().toString().trim();
		mModel.ImgKey=ImgKey;
		return mModel;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 37://活动类型
			dismissProgressDialog();
			// The list is always replaced, but it is shown only if the user tapped the field while
			// it was loading.
			mList=(ArrayList<String>)msg.obj;
			if (Isfirst) {
				Isfirst=false;
				new ItemChoiceGroupWindow(AddActiveActivity.this,mList,active_type_tv).showAsDropDown(active_type_tv, 0, 0);
			}
			break;
		case 36://获取活动类型失败
			dismissProgressDialog();
			// Failures of the background preload stay silent; a toast appears only when the user
			// is waiting.
			if (Isfirst) {
				showToast(msg.obj);
			}
			break;
		case 1://创建活动成功
			dismissProgressDialog();
			showToast(getString(R.string.create_sucess));
			Bundle bundle = new Bundle();
			bundle.putString("title", getString(R.string.my_create_active));
			// On success the screen opens the user's created activities and closes itself.
			ContextUtil.alterActivity(AddActiveActivity.this, MyTalentActiveActivity.class, bundle);
			finish();
			break;
		case 0:
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		case 26://获取文件上传token成功
			// The token is always cached. The dialog is left open here because the upload
			// continues under it.
			mToken=(String)msg.obj;
			if (Is_first_token) {
				Is_first_token = false;
				uploadImage(Bimp.path,mToken);
			}
			break;
		case 27://获取文件上传token失败
			dismissProgressDialog();
			// A token failure during submit is reported as a failed creation.
			if (Is_first_token) {
				Is_first_token = false;
				showToast(getString(R.string.create_fail));
			}
			break;
		default:
			break;
		}
		return true;
	}
	
	/**
	 * 回调信息的接受
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Gallery result (7): the image is reduced, saved to mCachPicturePath, and sent for a
		// width-by-width crop under request code 10.
		if (resultCode == RESULT_OK && requestCode == 7) {
			// 从相册返回的数据
			// 得到图片的全路径
			Bitmap bitmap=ImageUtils.getReducedPixPicture(7, data).get();
			ImageUtils.saveBitmapAsFile(bitmap, ObvivexApplication.mCachPicturePath);
			Intent intent = new Intent(this,ClipImageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("outputX", width);
			bundle.putInt("outputY", width);
			bundle.putString("uri", ObvivexApplication.mCachPicturePath.toString());
			intent.putExtras(bundle);
			startActivityForResult(intent, 10);
		} else if (resultCode == RESULT_OK && requestCode == 8) {
			
			// 调用相机拍照
			Intent intent = new Intent(this,ClipImageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("outputX", width);
			bundle.putInt("outputY", width);
			bundle.putString("uri", ObvivexApplication.mCachPicturePath2.toString());
			intent.putExtras(bundle);
			startActivityForResult(intent, 10);
		} else if (resultCode == 10) {
			// 图片裁切后的返回url
			Bimp.path = ObvivexApplication.mCachPicturePath;
			try {
				add_pic_iv.setImageBitmap(Bimp.revitionImageSize(ObvivexApplication.mCachPicturePath));
			} catch (IOException e) {
				// If reading the file through Bimp fails, the bitmap is loaded directly from the
				// same path instead.
				add_pic_iv.setImageBitmap(ImageUtils.loadBitmapFromLocal(ObvivexApplication.mCachPicturePath).get());
			}
			
		}else if(resultCode ==RESULT_OK && requestCode ==COMMENTBACK){
			// With no extras, the title is left as it was and the hint asks for new input.
			if(data.getExtras()!=null){
				active_title_tv.setText(data.getStringExtra("text"));
			}else{
				active_title_tv.setHint("请重新输入");
			}
		}else if(resultCode ==RESULT_OK && requestCode ==13){
			if(data.getExtras()!=null){
				// "address_all" is shown in the field, while the two other extras feed the model.
				active_address_tv.setText(data.getStringExtra("address_all"));
				detailAddress=data.getStringExtra("address_detail");
				address=data.getStringExtra("address");
				showToast(address);
			}else{
				showToast("数据丢失，请重新填写地址");
			}
		}
	}
	
	private void uploadImage(String ImagePath,String Token) {
		UploadManager uploadManager=new UploadManager();
		// Each upload uses a new GUID as its key. On success that key becomes ImgKey and the
		// create task starts; on failure the dialog closes with a failure toast.
		uploadManager.put(ImagePath, StringUtil.getGUID(), Token, new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info, JSONObject obj) {
				if (info.isOK()) {
					ImgKey=key;
					AsyncManager.startAddActiveTask(AddActiveActivity.this,getmModel());
				} else {
					dismissProgressDialog();
					showToast(getString(R.string.create_fail));
				}
			}
		}, null);
	}
	/**
	 * 清除Bimp内存
	 */
	@Override
	protected void onDestroy() {
		// Bimp.path is static, so it is cleared here to stop the next screen from seeing an old
		// picture.
		Bimp.path="";
		super.onDestroy();
	}
	
	/**
	 * 重写返回按钮
	 */
	@Override
	public void onBackPressed() {
		// Back is intercepted; the screen closes only when the user confirms in the dialog.
		new BaseDialog(AddActiveActivity.this,"提示","您所编辑的资料不会被保存，您确定要退出么？",false){

			@Override
			public void cancelListener() {
				dismiss();
			}

			@Override
			public boolean hasCancelBt() {
				return true;
			}

			@Override
			public boolean hasOkBt() {
				return true;
			}

			@Override
			public void okListener() {
				AddActiveActivity.this.finish();
				this.dismiss();
			}
			
		}.show();
	}
}
