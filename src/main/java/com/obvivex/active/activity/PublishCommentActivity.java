/*
 * Lets the user write a comment with up to nine pictures, upload the pictures to cloud storage
 * with an upload token, and then post the comment. Picture state lives in the static Bimp fields
 * and is shared with other screens: drr holds the picked file paths, bmp holds the decoded
 * bitmaps, and max counts how many paths have been processed. onResume runs loading() on a worker
 * thread, which turns new paths into bitmaps and saved copies and then refreshes the grid. Sending
 * calls upload(), which either posts the text at once or uploads each picture and posts once every
 * key is back. Async replies arrive in handleMessage, and both success and leaving the screen
 * clear the shared picture state.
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
import com.obvivex.active.UploadPhoto.PhotoActivity;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.BaseDialog;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.CommentList;
import com.obvivex.active.model.PostCommentModel;
import com.obvivex.active.popu.ChoicePhotoPopupWindows;
import com.obvivex.active.util.Bimp;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.utils.FileUtils;
import com.obvivex.active.util.NetworkCheckUitl;
import com.obvivex.active.util.NoDoubleClickListener;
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
 * 发表评论界面
 */
public class PublishCommentActivity extends BaseActivity implements android.os.Handler.Callback {

    /**
     * Upload token stored by message 26. While it is null or empty, upload() must fetch one before
     * any picture can go up.
     */
    private String mToken;
    private GridView mNoScrollgridview;
    private GridAdapter mAdapter;
    /**
     * Local paths of the saved copies to upload. Rebuilt from Bimp.drr on each upload() call.
     */
    private List<String> mList;
    private ChoicePhotoPopupWindows mWindow;
    private TextView mActivity_selectimg_send;
    private EditText mContent;
    /**
     * Keys of pictures uploaded so far. The comment is posted once this has as many entries as
     * mList, and it is sent as ImgList.
     */
    private List<String> mListKey ;
    /**
     * False only while upload() waits for a token it requested itself. Messages 26 and 27 then
     * resume or report, while replies to the fetch started in onCreate are taken silently.
     */
    private boolean mIs_first = true ; 
    /**
     * Filled in LoadingData from the launching intent, and -1 when the extra is absent.
     */
    private int mType = -1 ; 
    private int mToidId = -1 ;
    
    /**
     * Created on the main thread, so message 1 from the loading thread refreshes the grid there,
     * and the Runnables posted to it add bitmaps there too.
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
    
    private BaseDialog mBaseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ArrayList<String>();
        mListKey = new ArrayList<String>();
        initVeiw();
        // Fetches a token early so that a later send can often skip the round trip.
        AsyncManager.startUploadFileTokenTask(this); 
    }

    private RelativeLayout background;
    /**
     * Request code that onActivityResult matches for camera results.
     */
    private static final int TAKE_PICTURE = 0x000000;

    private void initVeiw() {
        mContent = (EditText) findViewById(R.id.Content);
        mNoScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        // A transparent selector, so tapped cells show no highlight.
        mNoScrollgridview.setSelector(new ColorDrawable(0));
        background = (RelativeLayout) findViewById(R.id.background);
        mAdapter = new GridAdapter();
        mNoScrollgridview.setAdapter(mAdapter);
        // The popup's photo action opens the camera and then closes the popup.
        mWindow= new ChoicePhotoPopupWindows(this){
            @Override
            public void photoListener() {
                photo();
                dismiss();
            }
        };
        // The dimming background is shown while the popup is open and hidden again here.
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                background.setVisibility(View.GONE);
            }
        });

        mNoScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell, at index bmp.size(), is the add tile. With 2 pictures, positions
                // 0 and 1 open PhotoActivity with that index, and position 2 opens the picker.
                if (position == Bimp.bmp.size()) {
                    ContextUtil.hideKeyboard(PublishCommentActivity.this, mContent);
                    mWindow.showAtLocation(mNoScrollgridview, Gravity.BOTTOM, 0, 0);
                    background.setVisibility(View.VISIBLE);
                } else {
                    Intent intent = new Intent(PublishCommentActivity.this, PhotoActivity.class);
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });

        mActivity_selectimg_send = (TextView) findViewById(R.id.activity_selectimg_send);
        mActivity_selectimg_send.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onClickable(View v) {
                // Refuses to send when there is no picture and the trimmed text is empty.
                if ((Bimp.drr.size() == 0 && StringUtil.isNull(mContent.getText().toString().trim()))) {
                    showToast("请填写发表内容……");
                } else if (NetworkCheckUitl.is3GOnline(PublishCommentActivity.this)) {
                    new BaseDialog(PublishCommentActivity.this, false, "网络提示", "当前不是wifi，若强行提交会消耗一定的流量，您是否确定上传？") {

                        @Override
                        public void okListener() {
                            upload();
                            dismiss();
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
                } else {
                    upload();
                }
            }
        });
    }
    
    public void upload(){
        // Disabled until a result comes back. It is enabled again by messages 27, 100 and 101 and
        // by cancelling the retry dialog.
        mActivity_selectimg_send.setEnabled(false);
        // Without pictures, the comment is posted at once with the current mListKey as its image
        // list.
        if(Bimp.drr.size() == 0){
            //无图片发送时
            PostCommentModel mPost = new PostCommentModel();
            mPost.Content = mContent.getText().toString().trim() ;
            mPost.Type = mType ;
            mPost.ToId = mToidId ;
            mPost.ImgList = mListKey ;
            
            showProgressDialog("正在提交评论，请耐心等待……");
            AsyncManager.startCommentTask(PublishCommentActivity.this, mPost);
            
        }else{
            mIs_first = true ; 
            int size = Bimp.drr.size();
            String Str;
            mList.clear();
            mListKey.clear();
            for (int i = 0; i < size; i++) {
                // Takes the file name without folder or extension, e.g. "/x/DCIM/123.jpg" gives
                // "123". It then points at FileUtils.SDPATH + "123.JPEG", matching the name
                // loading() passes to FileUtils.saveBitmap.
                Str = Bimp.drr.get(i).substring( Bimp.drr.get(i).lastIndexOf("/") + 1 ,   Bimp.drr.get(i).lastIndexOf(".")  ) ;
                mList.add(FileUtils.SDPATH + Str + ".JPEG");
            }
            if(ContextUtil.hasItems(mList)){
                
                // With no token yet, marks the upload as waiting and fetches one. Handling of
                // message 26 then calls upload() again.
                if(StringUtil.isNull(mToken)){
                    mIs_first = false ; 
                    showProgressDialogNoDismiss("正在上传图片，请耐心等待……");
                    AsyncManager.startUploadFileTokenTask(this);
                }else{
                    showProgressDialogNoDismiss("正在提交评论，请耐心等待……");
                    // All uploads start together. Each completion handler counts keys, and the
                    // last success posts the comment.
                    for (int i = 0; i < mList.size(); i++) {
                        // 图片上传  
                        uploadImage(mList.get(i), mToken);
                    }
                }
                
            }else{
                showToast("请选择图片");
            }
        }
    }

    @Override
    public void LoadingData() {
        // Type and target id default to -1 when the intent lacks the extras.
        mType = getIntent().getIntExtra("WelareId", -1);
        mToidId = getIntent().getIntExtra("ToidId", -1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_comment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 26:
                // The token is always kept, but the upload resumes only if upload() was waiting
                // for it.
                mToken = StringUtil.parseObj2Str(msg.obj);
                if(!mIs_first){
                    mIs_first = true ; 
                    dismissProgressDialog();
                    upload();
                }
                break;
            case 27:
                // A failed token fetch is shown only when a send is waiting. A failed prefetch
                // from onCreate stays silent.
                if(!mIs_first){
                    dismissProgressDialog();
                    mActivity_selectimg_send.setEnabled(true);
                    showToast(msg.obj);
                }
                break ;
            // Shows the message, clears the collected keys so a resend starts fresh, and
            // re-enables sending.
            case 100:
                dismissProgressDialog();
                showToast(msg.obj);
                mListKey.clear();
                mActivity_selectimg_send.setEnabled(true);
                break ;
            // Broadcasts "action.comment", then clears the shared picture state and saved copies
            // before closing, so the next compose screen starts empty.
            case 101:
                dismissProgressDialog();
                CommentList entity = (CommentList) msg.obj;
                Intent mIntent = new Intent();
                mIntent.setAction("action.comment");
                sendBroadcast(mIntent);
                mActivity_selectimg_send.setEnabled(true);
                FileUtils.deleteDir(); 
                Bimp.bmp.clear();
                Bimp.drr.clear();
                Bimp.max = 0; 
                ContextUtil.showToast("评论成功", getApplicationContext());
                finish();
                break ; 
        }
        return true ; 
    }

    /**
     * Processes drr from index Bimp.max until max equals drr.size(). Each path is decoded, its
     * bitmap added to bmp on the main thread, a copy saved, max advanced, and the grid refreshed.
     * With 3 paths and max 1, indexes 1 and 2 are handled, then the final refresh is sent. Locking
     * Bimp.class keeps threads started by repeated onResume calls from working at once. On
     * IOException the path is removed, so the same index is retried with the next path.
     */
    public void loading() {
        new Thread(new Runnable() {
            public void run() {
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
                            final Bitmap bm = Bimp.revitionImageSize(path);
                            handler.post(new Runnable() {
                                public void run() {
                                    Bimp.bmp.add(bm);
                                }
                            });
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            FileUtils.saveBitmap(bm, "" + newStr);
                            Bimp.max += 1;
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        } catch (IOException e) {
                            e.printStackTrace();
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
        // Loads any pictures added while away, such as a camera shot, before the screen shows.
        mAdapter.update();
        super.onResume();
    }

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

        /**
         * One cell per picture plus the add tile.
         */
        public int getCount() {
            return (Bimp.bmp.size() + 1);
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return arg0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null || convertView.getTag() == null) {
                convertView = mInflater.inflate(R.layout.layout_imageview, null);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Cells are a third of the screen width less 10dp. For example, 1080px minus 30px
            // gives 1050, so cells are 350px square.
            int itemMeasure = ObvivexApplication.getInstance().width - ContextUtil.dp2px(PublishCommentActivity.this, 10) ; 
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(itemMeasure/3, itemMeasure/3);
            holder.image.setLayoutParams(lparams);
            // The grid height follows the row count. Six or more pictures plus the add tile make
            // three rows, three to five make two, and fewer make one.
            if (Bimp.bmp.size() >= 6) {
                LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(itemMeasure , itemMeasure + ContextUtil.dp2px(PublishCommentActivity.this, 30));
                parames.leftMargin = ContextUtil.dp2px(PublishCommentActivity.this, 5);
                parames.rightMargin = ContextUtil.dp2px(PublishCommentActivity.this, 5);
                mNoScrollgridview.setLayoutParams(parames);
            } else if (Bimp.bmp.size() >= 3) {
                LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(itemMeasure , itemMeasure/3*2 + ContextUtil.dp2px(PublishCommentActivity.this, 20));
                parames.leftMargin = ContextUtil.dp2px(PublishCommentActivity.this, 5);
                parames.rightMargin = ContextUtil.dp2px(PublishCommentActivity.this, 5);
                mNoScrollgridview.setLayoutParams(parames);
            } else if (Bimp.bmp.size() >= 0) {
                LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(itemMeasure ,  itemMeasure/3 + ContextUtil.dp2px(PublishCommentActivity.this, 10));
                parames.leftMargin = ContextUtil.dp2px(PublishCommentActivity.this, 5);
                parames.rightMargin = ContextUtil.dp2px(PublishCommentActivity.this, 5);
                mNoScrollgridview.setLayoutParams(parames);
            }
            
            holder.image.setVisibility(View.VISIBLE);
            if (position == Bimp.bmp.size()) {
                holder.image.setImageBitmap(BitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.icon_addpic_unfocused_small));
                // Position 9 means nine pictures are held, so the add tile is hidden and no more
                // can be added.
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

    private String path = "";

    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to EXTRA_OUTPUT and returns no path, so the file name, taken from the
        // current millis, is kept in the field for onActivityResult.
        File file = new File( ObvivexApplication.getInstance().mCachPicturePath2 , String.valueOf(System.currentTimeMillis()) + ".jpg");
        path = file.getPath();
        Uri imageUri = Uri.fromFile(file);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // Here -1 is Activity.RESULT_OK. A path is added only while fewer than 9 are held,
                // which caps a comment at 9 pictures, as the album does.
                if (Bimp.drr.size() < 9 && resultCode == -1) {
                    Bimp.drr.add(path);
                }
                break;
        }
    }
    
    @Override
    public void onBackPressed() {
        // Leaving needs confirmation, and confirming discards the shared picture state and saved
        // copies.
        new BaseDialog(this, "提示", "是否退出此次发表？", false) {

            @Override
            public void okListener() {
                FileUtils.deleteDir(); 
                Bimp.bmp.clear();
                Bimp.drr.clear();
                Bimp.max = 0; 
                dismiss();
                PublishCommentActivity.this.finish();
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
     * 上传图片到七牛空间
     * @param filePath
     * @param token
     */
    private void uploadImage(String filePath , String token) {
        UploadManager uploadManager = new UploadManager();
        // 设置图片名字
        String key = StringUtil.getGUID();
        uploadManager.put(filePath, key, token,
            new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // Successful keys are added to the shared list. When its size reaches
                    // mList.size(), every picture is up and the comment is posted.
                    if (info.isOK()) {
                        mListKey.add(key) ; 
                        if(mListKey.size() == mList.size()){
                            PostCommentModel mPost = new PostCommentModel();
                            mPost.Content = mContent.getText().toString().trim() ;
                            mPost.Type = mType ;
                            mPost.ImgList = mListKey ;
                            mPost.ToId = mToidId ; 
                            AsyncManager.startCommentTask(PublishCommentActivity.this, mPost);
                        }
                    } else {
                        // On failure, shows the retry dialog only if none is visible, so several
                        // failing pictures lead to a single dialog.
                        dismissProgressDialog();
                        if(mBaseDialog == null || !mBaseDialog.isShowing()){
                            showDialog() ; 
                        }
                    }
                }
            }, null);
    }
    
    private void showDialog(){
        mBaseDialog = new BaseDialog(this, "提示", "部分图片上传失败,点击确定重新发表", false) {

            @Override
            public void okListener() {
                // Retry drops the collected keys and presses send again, so the same checks and
                // upload path run once more.
                mListKey.clear();
                mActivity_selectimg_send.performClick();
                dismiss();
            }

            @Override
            public void cancelListener() {
                // Cancelling leaves the pictures in place and lets the user send again.
                mActivity_selectimg_send.setEnabled(true);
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
        };
        mBaseDialog.show();
    }
}
