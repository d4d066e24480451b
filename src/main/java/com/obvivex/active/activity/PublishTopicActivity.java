/*
 * Lets the user write a topic post with text and photos, uploads the photos to Qiniu storage and
 * then submits the post. Chosen image paths sit in the shared Bimp lists. onResume calls loading
 * on a background thread, which decodes each new path into a bitmap, saves a copy under
 * FileUtils.SDPATH and signals the handler to refresh the grid. The send button calls upload,
 * which posts text at once, or uploads every saved JPEG with a token and posts once every key has
 * come back. Asynchronous task results arrive in handleMessage, which stores the token, restarts
 * the send, or clears the shared state and finishes.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.obvivex.active.R;
import com.obvivex.active.UploadPhoto.ImageAlbumGridActivity;
import com.obvivex.active.UploadPhoto.ImageItem;
import com.obvivex.active.UploadPhoto.PhotoActivity;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.BaseDialog;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.PostTopicModel;
import com.obvivex.active.popu.ChoicePhotoPopupWindows;
import com.obvivex.active.util.Bimp;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.utils.FileUtils;
import com.obvivex.active.util.NetworkCheckUitl;
import com.obvivex.active.util.StringUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 发帖
 * 
 */
public class PublishTopicActivity extends BaseActivity implements Handler.Callback{
	private TextView mActivity_selectimg_send;
	private EditText mContent;//发表内容
	private GridView mNoScrollgridview;
	private GridAdapter mAdapter;
	private RelativeLayout background;
	private ChoicePhotoPopupWindows mWindow;
	/**
	 * Empty until handleMessage stores the result of a token task; upload fetches a new one while
	 * it is still empty.
	 */
	private String mToken;
	private BaseDialog mBaseDialog;             //提示弹框 
	/**
	 * Stays -1 when LoadingData finds no "TopicId" extra.
	 */
	private int mDynamicType = -1;              //话题类型
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mList = new ArrayList<String>();
		mListKey = new ArrayList<String>();
		initVeiw();
		// Fetching the token here usually spares the send a round trip; upload fetches it itself
		// if this result has not arrived.
		AsyncManager.startUploadFileTokenTask(this);//获取图片上传的token值
	}
	
	private void initVeiw(){
		mContent = (EditText) findViewById(R.id.Content);
		mNoScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
		// A fully transparent selector, so tapped cells show no highlight.
		mNoScrollgridview.setSelector(new ColorDrawable(0));
		background = (RelativeLayout) findViewById(R.id.background);
		
		mAdapter = new GridAdapter();
		mNoScrollgridview.setAdapter(mAdapter);
		mWindow = new ChoicePhotoPopupWindows(this) {
			@Override
			public void photoListener() {
				photo();
				dismiss();
			}
		};
		mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				background.setVisibility(View.GONE);
			}
		});
		mNoScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// getCount returns one more than the bitmap count, so this position is the
				// trailing add cell and opens the photo chooser; any other position opens
				// PhotoActivity with that index.
				if (arg2 == Bimp.bmp.size()) {
					ContextUtil.hideKeyboard(PublishTopicActivity.this, mContent);
					mWindow.showAtLocation(mNoScrollgridview, Gravity.BOTTOM, 0, 0);
					background.setVisibility(View.VISIBLE);
				} else {
					Intent intent = new Intent(PublishTopicActivity.this, PhotoActivity.class);
					intent.putExtra("ID", arg2);
					startActivity(intent);
				}
			}
		});
		
		mActivity_selectimg_send = (TextView) findViewById(R.id.activity_selectimg_send);
		mActivity_selectimg_send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The send is refused only when there are no image paths and the text is blank;
				// either one alone is enough to send.
				if(Bimp.drr.size() == 0 && StringUtil.isNull(mContent.getText().toString().trim())){
					showToast("请填写发表内容……");
					return;
				}else{
					// On mobile data the user confirms first; both branches end in upload.
					if (NetworkCheckUitl.is3GOnline(PublishTopicActivity.this)) {
						new BaseDialog(PublishTopicActivity.this,false,"网络提示","当前不是wifi，若强行提交会消耗一定的流量，您是否确定上传？") {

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
								upload();
								dismiss();
							}

							@Override
							public void cancelListener() {
								dismiss();
							}
						}.show();
					} else{
						upload();
					}
				}
			}
		});
	}
	
	/**
	 * mList holds the local JPEG paths to upload; uploadImage compares its size with mListKey to
	 * know when every image is done.
	 */
	private List<String> mList ;
	private List<String> mListKey ;//上传图片的key ；
	/**
	 * False means upload asked for the token itself, so handleMessage restarts the send when it
	 * arrives and reports a failure; the fetch from onCreate leaves it true and stays silent.
	 */
	private boolean mIs_first = true;
	/**
	 * 上传
	 */
	public void upload() {
		// Text-only post: submitted at once with the current key list, and no token is needed.
		if(Bimp.drr.size() == 0){
			PostTopicModel model = new PostTopicModel();
			model.Content = mContent.getText().toString().trim();
			model.DynamicType = mDynamicType;
			model.ImgList = mListKey;
			showProgressDialog("正在提交帖子，请耐心等待……");
			AsyncManager.startPostTopicTask(this, model);
			return ;
		}else{
			mIs_first = true;
			mList.clear();
			mListKey.clear();
			// Maps each source path to the copy loading saved: the name between the last '/' and
			// the last '.', plus ".JPEG" under SDPATH, e.g. "/dcim/IMG_1.jpg" becomes SDPATH +
			// "IMG_1.JPEG".
			for (int i = 0; i < Bimp.drr.size(); i++) {
				String Str = Bimp.drr.get(i).substring(
						Bimp.drr.get(i).lastIndexOf("/") + 1,
						Bimp.drr.get(i).lastIndexOf("."));
				mList.add(FileUtils.SDPATH + Str + ".JPEG");
			}
		}
		
		if(ContextUtil.hasItems(mList)){
			
			// Without a token, one is fetched and handleMessage clicks send again once it arrives.
			if(StringUtil.isNull(mToken)){
				mIs_first = false;
				showProgressDialog("正在上传图片，请耐心等待……");
				AsyncManager.startUploadFileTokenTask(this);//获取图片上传的token值
			}else{
				showProgressDialog("正在提交帖子，请耐心等待……");
				// All uploads start at once; uploadImage submits the post when the last success
				// makes the key count equal the list size.
				for (int i = 0; i < mList.size(); i++) {
					uploadImage(mList.get(i),mToken);
				}
			}
		}else{
			showToast("请选择图片");
			return;
		}
	}
	
	
	@Override
	public void LoadingData() {
		mDynamicType = getIntent().getIntExtra("TopicId", -1);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_publish_topic;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 26:
			
			mToken = StringUtil.parseObj2Str(msg.obj);
			if(!mIs_first){
				mIs_first = true;
				dismissProgressDialog();
				// performClick reruns the whole send handler, including the content and network
				// checks, now with a token in hand.
				mActivity_selectimg_send.performClick();
			}
			break;
		case 27:
			// A token failure is shown only when the user is waiting on that token.
			if(!mIs_first){
				dismissProgressDialog();
				showToast(msg.obj);
			}
			break;
		// After a successful post, the temporary copies and shared Bimp state are reset so the
		// next post starts empty.
		case 2526:
			dismissProgressDialog();
			FileUtils.deleteDir();
			Bimp.bmp.clear();
			Bimp.drr.clear();
			Bimp.max = 0;
			ContextUtil.showToast("发表成功",getApplicationContext());
			finish();
			break;
		case 2784:
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		default:
			break;
		}
		return true;
	}
	
	/**
	 * Shows one cell per bitmap in Bimp.bmp plus an add cell, and resizes the grid itself to fit
	 * the rows.
	 */
	public class GridAdapter extends BaseAdapter {
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public void update() {
			loading();
		}

		public int getCount() {
			return (Bimp.bmp.size() + 1);
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return arg0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null || convertView.getTag() == null) {
				convertView = mInflater.inflate(R.layout.layout_imageview, null);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);

			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			// Screen width minus 10dp; each cell takes a third of it, giving three per row.
			int mRes = (ObvivexApplication.getInstance().width - ContextUtil.dp2px(PublishTopicActivity.this, 10));
			LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(mRes /3, mRes /3);
			holder.image.setLayoutParams(lparams);
			// Grid height follows the cell count including the add cell: 6 or more bitmaps give
			// three rows plus 30dp, 3 to 5 give two rows plus 20dp, fewer give one row plus 10dp.
			// E.g. mRes 1050 px at density 3 gives 350 px cells and a two-row height of 700 + 60 =
			// 760.
			if(Bimp.bmp.size() >= 6){
				LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(mRes, mRes + ContextUtil.dp2px(PublishTopicActivity.this, 30));
				layout.leftMargin = ContextUtil.dp2px(PublishTopicActivity.this, 5);
				layout.rightMargin = ContextUtil.dp2px(PublishTopicActivity.this, 5);
				mNoScrollgridview.setLayoutParams(layout);
			}else if(Bimp.bmp.size() >= 3){
				LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(mRes, mRes/3*2 + ContextUtil.dp2px(PublishTopicActivity.this, 20));
				layout.leftMargin = ContextUtil.dp2px(PublishTopicActivity.this, 5);
				layout.rightMargin = ContextUtil.dp2px(PublishTopicActivity.this, 5);
				mNoScrollgridview.setLayoutParams(layout);
			}else if(Bimp.bmp.size() >= 0){
				LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(mRes, mRes/3 + ContextUtil.dp2px(PublishTopicActivity.this, 10));
				layout.leftMargin = ContextUtil.dp2px(PublishTopicActivity.this, 5);
				layout.rightMargin = ContextUtil.dp2px(PublishTopicActivity.this, 5);
				mNoScrollgridview.setLayoutParams(layout);
			}
			holder.image.setVisibility(View.VISIBLE);
			if (position == Bimp.bmp.size()) {
				holder.image.setImageBitmap(BitmapFactoryInstrumentation.decodeResource(getResources(),
						R.mipmap.icon_addpic_unfocused_small));
				// At nine bitmaps the add cell is hidden, so the grid offers no more picks.
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.image.setImageBitmap(Bimp.bmp.get(position));
			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}
	}

	/**
	 * Created on the main thread, so loading's worker can post what == 1 here to refresh the
	 * adapter on the UI thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mAdapter.notifyDataSetChanged();
				break;
			}
			super.handleMessage(msg);
		}
	};

	public void loading() {
		new Thread(new Runnable() {
			public void run() {
				// Bimp.max counts the paths already decoded; the loop works from that index to the
				// end of drr, sends one refresh per bitmap so thumbnails appear one by one, and a
				// final one when caught up. The lock keeps two loading threads from handling the
				// same index.
				synchronized (Bimp.class) {
				while (true) {
					if (Bimp.max == Bimp.drr.size()) {
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
						break;
					} else {
						try {
							String path = Bimp.drr.get(Bimp.max);
							System.out.println(path);
							Bitmap bm = Bimp.revitionImageSize(path);
							Bimp.bmp.add(bm);
							String newStr = path.substring(
									path.lastIndexOf("/") + 1,
									path.lastIndexOf("."));
							FileUtils.saveBitmap(bm, "" + newStr);
							Bimp.max += 1;
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
						} catch (IOException e) {
							e.printStackTrace();
							// A path that fails is removed and max stays put, so the next path
							// moves into that index and is tried on the next pass.
							Bimp.drr.remove(Bimp.max);
						}
					}
				}
				}
			}
		}).start();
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

	@Override
	public void onResume() {
		// Returning from the camera or PhotoActivity decodes any paths added meanwhile.
		mAdapter.update();
		super.onResume();
	}

	public void photo() {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String mCachPicturePath2 = ObvivexApplication.getInstance().mCachPicturePath2;
		// The file is named after the current milliseconds in the cache folder; its path is kept
		// in the field so onActivityResult can add it.
		File file = new File(mCachPicturePath2, String.valueOf(System.currentTimeMillis())+".jpg");
		path = file.getPath();
		Uri imageUri = Uri.fromFile(file);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}
	private String path = "";
	private static final int TAKE_PICTURE = 0x000000;
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
				// -1 is RESULT_OK; the photo is added only when it was confirmed and fewer than
				// nine paths exist.
				if (Bimp.drr.size() < 9 && resultCode == -1) {
					Bimp.drr.add(path);//图片本地地址
				}
			break;
		// Stores the returned items and opens ImageAlbumGridActivity with request code 10, which
		// this switch does not handle.
		case 7:
			dataList = (List<ImageItem>) data.getSerializableExtra("image");
			Intent intent = new Intent(PublishTopicActivity.this,ImageAlbumGridActivity.class);
			startActivityForResult(intent, 10);
			break;
		}
	}
	List<ImageItem> dataList;
	public void onBackPressed() {
		
		new BaseDialog(this,"提示","是否退出此次发表？",false) {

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
				// Leaving discards the same shared state that a successful post clears.
				FileUtils.deleteDir();
				Bimp.bmp.clear();
				Bimp.drr.clear();
				Bimp.max=0;
				dismiss();
				finish();
			}

			@Override
			public void cancelListener() {
				dismiss();
			}
		}.show();
	}

	/**
	 *七牛云存储  上传图片
	 * @param path 待上传图片本地路径
	 * @param Token 上传标识
	 */
	private void uploadImage(String path, String Token) {
		// Each image gets its own UploadManager and a fresh GUID as its storage key.
		UploadManager uploadManager = new UploadManager(); 
		uploadManager.put(path, StringUtil.getGUID(), Token, new UpCompletionHandler() {
			
			@Override
			public void complete(String key, ResponseInfo info, JSONObject jsonObject) {
				if(info.isOK()){
					// Keys are collected in the order their uploads complete, not in list order.
					mListKey.add(key);
					if(mListKey.size() == mList.size()){
						PostTopicModel model = new PostTopicModel();
						model.Content = mContent.getText().toString().trim();
						model.DynamicType = mDynamicType;
						model.ImgList = mListKey;
						AsyncManager.startPostTopicTask(PublishTopicActivity.this, model);
					}
				}else{
					// A failed image adds no key, so the count never reaches the list size and no
					// post is sent; only one retry dialog is shown even when several uploads fail.
					dismissProgressDialog();
					if (mBaseDialog == null || !mBaseDialog.isShowing()){
						showDialog();
					}
				}
			}
		}, null); 
	}
	
	/**
	 * 弹框
	 */
	private void showDialog(){
		mBaseDialog = new BaseDialog(this,"提示","部分图片上传失败,点击确定重新发表",false) {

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
				// Retrying clears the keys and sends again; upload rebuilds mList and uploads
				// every image anew, not only the failed ones.
				mListKey.clear();
				mActivity_selectimg_send.performClick();
				dismiss();
			}

			@Override
			public void cancelListener() {
				dismiss();
			}
		};
		mBaseDialog.show();
	}

}
