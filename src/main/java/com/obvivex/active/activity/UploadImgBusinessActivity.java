/*
 * Lets the user edit a business's photo wall: existing images arrive as URL and key lists, and new
 * photos are picked, clipped and saved locally. On save, the new files are uploaded with the Qiniu
 * SDK and the combined key list is submitted through AsyncManager.modifyBusinessTask. mImgList
 * drives the grid and keeps existing URLs first, with new local paths after them; upload() relies
 * on this order when it skips the first mImgKey.size() entries. A token request starts in onCreate
 * and runs again in upload() when no token is held, and the token arrives in handleMessage.
 * uploadImage collects the returned keys in mListKey. handleMessage finishes the screen on message
 * 478 and reports failure on 480.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.BaseDialog;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.BusinessListModel;
import com.obvivex.active.popu.PhotoSelectWindow;
import com.obvivex.active.util.Bimp;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.utils.FileUtils;
import com.obvivex.active.util.ImageUtils;
import com.obvivex.active.util.NetworkCheckUitl;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.util.ViewFactory;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UploadImgBusinessActivity extends BaseActivity implements Handler.Callback{
	private TextView mTitleView;
	private GridView mNoScrollgridview;
	private GridAdapter mAdapter;
	private int location;
	private TextView mSave;
	private String path="";
	/**
	 * mImgUrl and mImgKey hold the URLs and keys of images already stored. mImgList is the
	 * displayed list, with existing URLs first and newly added local paths after them.
	 */
	private ArrayList<String> mImgUrl,mImgKey,mImgList;
	private BusinessListModel mModel;
	/**
	 * mUploadList holds the local paths queued by upload(). mListKey gathers the keys to submit,
	 * with new upload keys first.
	 */
	private List<String> mUploadList,mListKey;
	private String mToken;
	/**
	 * Local paths of images added on this screen. When it has no items, saving submits the
	 * existing keys without uploading anything.
	 */
	private ArrayList<String> mPathList;
	/**
	 * Set by upload() so that a token arriving as message 26 starts the queued uploads;
	 * handleMessage clears it when that happens.
	 */
	private boolean mIsFirst;
	private BaseDialog mBaseDialog;
	@Override
	public void LoadingData() {
		mImgList = new ArrayList<String>();
		mListKey = new ArrayList<String>();
		mPathList = new ArrayList<String>();
		mModel = new BusinessListModel();
		mImgUrl =getIntent().getStringArrayListExtra("ImgUrl");
		mImgKey =getIntent().getStringArrayListExtra("ImgKey");
		mImgList.addAll(mImgUrl);
        
	}
	@Override
	public int getLayoutId() {
		return R.layout.activity_uploadimg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		mUploadList =  new ArrayList<String>();
		// The failure dialog is built here, before any upload, because uploadImage shows it from
		// its completion callback.
		showDialog();
		initVeiw();
		// Requests an upload token early. Message 26 stores it, and since mIsFirst is still false
		// at this point, nothing is uploaded then.
		AsyncManager.startUploadFileTokenTask(this);
	}
	
	@Override
	public void onBackPressed() {
		new BaseDialog(this,false,"提示","是否放弃传照片墙？如果有数据将不会缓存")
		{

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
				// Confirming discards the locally cached photos before leaving.
				FileUtils.deleteDir();
				dismiss();
				UploadImgBusinessActivity.this.finish();
			}
		}.show();;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == 7)
		{
			// Request 7: the chosen picture is reduced and written to the shared cache path, and
			// the clip screen then reads it through the uri extra.
			ImageUtils.saveBitmapAsFile(ImageUtils.getReducedPixPicture(7, data), ObvivexApplication.mCachPicturePath);
			Intent intent = new Intent(this, ClipImageActivity.class);
			Bundle bundle = new Bundle();
            bundle.putInt("outputX", ObvivexApplication.getInstance().width);
            // The clip area keeps a 0.625 height-to-width ratio; for a 1080-pixel width, outputY
            // is 675.
            double height = ObvivexApplication.getInstance().width * (0.625);
            bundle.putInt("outputY", (int) height);
            bundle.putString("uri", ObvivexApplication.mCachPicturePath.toString());
            intent.putExtras(bundle);
            startActivityForResult(intent,10);	
		}
		else if (resultCode == RESULT_OK && requestCode == 8) 
		{
			Intent intent = new Intent(this, ClipImageActivity.class);
			Bundle bundle = new Bundle();
            // Request 8 clips at full width minus 40 dp with the same 0.625 ratio, and it is also
            // launched with request code 10.
            bundle.putInt("outputX", ObvivexApplication.getInstance().width - ContextUtil.dp2px(getApplicationContext(), 40.0F));
            double height = (ObvivexApplication.getInstance().width - ContextUtil.dp2px(getApplicationContext(), 40.0F)) * (0.625);
            bundle.putInt("outputY", (int) height);
            bundle.putString("uri", ObvivexApplication.mCachPicturePath.toString());

            intent.putExtras(bundle);
            startActivityForResult(intent,10);
		}
        // Result code 10 comes from the clip screen. The clipped bitmap is saved to a new file,
        // and its path is appended only while the grid holds fewer than nine images.
        if(resultCode ==10){
           Bitmap bitmap =(Bitmap) ImageUtils.getReducedPixPicture(8, data).get();
           Bimp.path = ImageUtils.savaBitmapAsFile(bitmap).getAbsolutePath();
           if(mImgList.size()<9){
        	   mImgList.add(Bimp.path);
        	   mPathList.add(Bimp.path);
           }
 		   mAdapter.notifyDataSetChanged(); 
        }
		// Request 2 returns from BusinessPhotoActivity with edited lists, which replace the
		// current URLs, keys and local paths wholesale.
		if(resultCode == RESULT_OK && requestCode == 2){
			mImgList.clear();
			mImgList.addAll(data.getStringArrayListExtra("ImgUrl"));
			mImgKey =data.getStringArrayListExtra("ImgKey");
			mPathList.clear();
			mPathList.addAll(data.getStringArrayListExtra("path"));
			mAdapter.notifyDataSetChanged();  
		}
	}  
	@Override
	protected void onRestart() {
	   super.onRestart();
	}
	private void initVeiw(){
		mTitleView = (TextView) findViewById(R.id.title);
		mTitleView.setText("图片编辑");
		mNoScrollgridview = (GridView) findViewById(R.id.Scrollgridview);
		mNoScrollgridview.setSelector(new ColorDrawable(0));
		mAdapter = new GridAdapter(mImgList);
		mNoScrollgridview.setAdapter(mAdapter);
		mNoScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				 // The grid has one extra tile after the last image. Clicking it (position equal
				 // to the list size) opens the photo picker anchored at that tile.
				 if(position ==mImgList.size()){ 
					location = position;
					new PhotoSelectWindow(UploadImgBusinessActivity.this).showAtLocation((View) mNoScrollgridview.getChildAt(position).findViewById(R.id.item_grida_image),
							Gravity.BOTTOM, 0, 0); 
				}else{
					// Any other tile opens BusinessPhotoActivity with the current lists and the
					// clicked index, expecting request code 2 back.
					Bundle bundle = new Bundle();
					bundle.putStringArrayList("ImgUrl", mImgList);
					bundle.putStringArrayList("ImgKey", mImgKey);
					bundle.putStringArrayList("path", mPathList);
					bundle.putInt("ID", position);
					ContextUtil.alterActivityForResult(UploadImgBusinessActivity.this, BusinessPhotoActivity.class, bundle,2);
				}
			}
		});
		mSave = (TextView) findViewById(R.id.save);
		mSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cleared first, so keys gathered in an earlier attempt are not submitted twice.
				mListKey.clear();
				// On a mobile-data connection, the same save logic runs only after the user
				// confirms the data use.
				if(NetworkCheckUitl.is3GOnline(UploadImgBusinessActivity.this)){
						new BaseDialog(UploadImgBusinessActivity.this,false,"网络提示","当前不是wifi，若强行上传会消耗一定的流量，您是否确定上传？"){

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
								if(!ContextUtil.hasItems(mPathList)){
									mListKey.addAll(mImgKey);
									mModel.mImgList =mListKey;
					                AsyncManager.modifyBusinessTask(UploadImgBusinessActivity.this, mModel);
								}else{
									upload();
								}
								dismiss();
							}
							
						}.show();
				}else{
					// When hasItems reports false for mPathList, the model is submitted with
					// mImgKey alone and nothing is uploaded; otherwise upload() runs.
					if(!ContextUtil.hasItems(mPathList)){
						mListKey.addAll(mImgKey);
						mModel.mImgList =mListKey;
		                AsyncManager.modifyBusinessTask(UploadImgBusinessActivity.this, mModel);
					}else{
						upload();
					}
				}
			}
			
		});
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// 478: the business update succeeded. Cached files are removed and the final image list is
		// returned to the caller before the screen finishes.
		case 478:
			dismissProgressDialog();
			showToast("图片上传成功……");	
			FileUtils.deleteDir();
			Intent mIntent = new Intent();
			if(ContextUtil.hasItems(mImgList))
				mIntent.putStringArrayListExtra("imglist",new ArrayList<String>(mImgList));
			setResult(RESULT_OK,mIntent);
			mImgList.clear();
			mUploadList.clear();
			mListKey.clear();
			finish();
			break;
		// 480: the update failed. mListKey is emptied so the next save rebuilds it.
		case 480:
			dismissProgressDialog();
			showToast(msg.obj);
			mListKey.clear();
			break;
		case 27:
			showToast(msg.obj);
			break;
		case 26:
			// 26 carries the upload token. Uploads start here only when upload() has set mIsFirst.
			mToken = (String) msg.obj;
			if(mIsFirst){
				mIsFirst = false;
				for (int i = 0; i < mUploadList.size(); i++) {
					uploadImage(mUploadList.get(i),mToken );
				}
			}
			break;
		default:
			break;
		}
		return true;
	}
	private class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int selectedPosition = -1;
		private boolean shape;
		private ArrayList<String> mlist;
		public class ViewHolder {
			public ImageView image;
		}
		public GridAdapter(ArrayList<String> list) {
				mlist = list;
		}
		public boolean isShape() {
			return shape;
		}
		public void setShape(boolean shape) {
			this.shape = shape;
		}

		@Override
		public int getCount() {
			// One more than the image count, which makes room for the add tile.
			return mlist.size()+1;
		}

		@Override
		public String getItem(int position) {
			return mlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;	
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)  {
			ViewHolder holder = null;
			if (convertView == null||convertView.getTag()==null) {
				convertView = mInflater.inflate(R.layout.item_upload_img, null);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				// Tiles are square, a quarter of the screen width minus 40 px; at 1080 px wide,
				// each is 230 px.
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ObvivexApplication.getInstance().width/4-40, ObvivexApplication.getInstance().width/4-40);
				holder.image.setLayoutParams(params);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.image.setVisibility(View.VISIBLE);
			if(position ==mlist.size()){
				holder.image.setImageBitmap(BitmapFactoryInstrumentation.decodeResource(
							getResources(), R.mipmap.icon_addpic_unfocused_small));
				// At position 9 the list already holds nine images, so the add tile is hidden.
				if(position ==9){
					holder.image.setVisibility(View.GONE);
				}
			}
			else
		    { 
		    	// Non-empty entries that do not start with http are treated as local files and
		    	// decoded at up to 720 by 1280; the rest are loaded by URL. mImgList and mlist are
		    	// the same list object here.
		    	if(!StringUtil.isNull(mImgList.get(position))&&!StringUtil.startWithHttp(mImgList.get(position))){
		    		holder.image.setImageBitmap(ImageUtils.getBitmapFromFile(new File(mlist.get(position)),720,1280));
		    	}else{
		     	  	ViewFactory.loadImageForUrl(holder.image, mlist.get(position));
		    	}
		    } 
			return convertView;
		}

	}
	
	public String getString(String s) {
		String path = null;
		if (s == null)
			return "";
		for (int i = s.length() - 1; i > 0; i--) {
			s.charAt(i);
		}
		return path;
	}
	public void upload(){
		mIsFirst =true;
		mUploadList.clear();
		// Entries before index mImgKey.size() are existing images that already have keys, so only
		// later entries are queued. With 3 keys and 5 images, indices 3 and 4 are uploaded.
		for (int i = mImgKey.size(); i < mImgList.size(); i++) {	
			String subPath =mImgList.get(i).substring(mImgList.get(i).lastIndexOf("/")+1,mImgList.get(i).lastIndexOf("."));
			mUploadList.add(mImgList.get(i));
		}
		// Uploading happens on the branch where hasItems reports true for mUploadList; the other
		// branch only shows a toast.
		if(ContextUtil.hasItems(mUploadList)){
			// Without a token, a new one is requested, and the uploads then start from
			// handleMessage when message 26 arrives.
			if(StringUtil.isNull(mToken)){
				showProgressDialog("正在上传图片，请耐心等待……");
				AsyncManager.startUploadFileTokenTask(UploadImgBusinessActivity.this);
			}else{
				showProgressDialog("正在上传图片，请耐心等待……");
				for (int i = 0; i < mUploadList.size(); i++) {
					uploadImage(mUploadList.get(i),mToken );
				}
			}
		}else{
			showToast("请选择图片");
			return ;
		}
	}
	// Uploads one file under a fresh GUID key; submits the model once all new images are uploaded
	private void uploadImage(String path,String Token) {
		// Each file gets its own UploadManager and its own callback, so several uploads can be in
		// flight at once.
		UploadManager uploadManager =new UploadManager();
		uploadManager.put(path, StringUtil.getGUID(), Token, new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info, JSONObject response) {
						if(info.isOK()){ 
							// Keys are appended in the order uploads complete, which can differ
							// from the order of mUploadList.
							mListKey.add(key);
							// Submits once every new image has its key. The new keys come first
							// and the existing mImgKey entries are appended after them.
							if(mListKey.size()==mUploadList.size()){
								mListKey.addAll(mImgKey);
								mModel.mImgList =mListKey;
				                AsyncManager.modifyBusinessTask(UploadImgBusinessActivity.this, mModel);
							}
						}else{
							// A failed upload closes the progress dialog and shows the retry
							// prompt unless it is already visible. Keys gathered so far stay in
							// mListKey until OK on that prompt or a new save clears them.
							if(mBaseProDialog!=null)
								dismissProgressDialog();
							if(mBaseDialog==null||!mBaseDialog.isShowing()){
								mBaseDialog.show();
							}
						}
			}
		}, null);
	}
	private void showDialog() {
		mBaseDialog =new BaseDialog(this,"提示","图片上传失败,请稍后重试", false) {
			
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
				// OK clears the gathered keys, so a retry starts from an empty list.
				mListKey.clear();
				 dismiss();
			}
			
			@Override
			public void cancelListener() {
				dismiss();
			}
		};
	}
}
