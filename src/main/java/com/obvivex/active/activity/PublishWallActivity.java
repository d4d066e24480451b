/*
 * Lets the user pick up to nine photos for an activity's photo wall, shows them in a grid and
 * uploads them. Chosen paths live in the shared Bimp.drr list; onResume runs loading(), which
 * decodes each unprocessed path into Bimp.bmp, saves a copy through FileUtils.saveBitmap and posts
 * message 1 to redraw the grid. The send button calls upload(), which puts each saved copy to
 * Qiniu under a fresh GUID key and, once every key is back, passes the keys and ActiveId to the
 * photo task. handleMessage receives the token and task results and, on success, clears the shared
 * Bimp state and closes the screen.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.obvivex.active.UploadPhoto.PhotoActivity;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.BaseDialog;
import com.obvivex.active.base.ObvivexApplication;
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
 * 发表照片墙
 */
public class PublishWallActivity extends BaseActivity implements android.os.Handler.Callback {

    /**
     * 拍照的请求标记
     */
    private static final int TAKE_PICTURE = 0;
    /**
     * The grid shows one cell per decoded bitmap plus a trailing "add photo" cell.
     */
    private GridView mNoScrollgridview;
    private GridAdapter mAdapter;
    private LinearLayout mActivity_selectimg_send;
    private ChoicePhotoPopupWindows mWindow;
    private RelativeLayout background;
    private BaseDialog mBaseDialog;
    /**
     * True when no upload is waiting for a token; upload() sets it to false before fetching a
     * token, so a token reply (message 26) or token error (27) then resumes or reports that
     * upload.
     */
    private boolean mIs_first = true;
    private String mToken;
    private List<String> mList;// 待上传图片的本地路径
    private List<String> mListKey;//上传到七牛云的图片名称
    private int ActiveId;//活动ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ArrayList<String>();// 待上传图片的本地路径
        mListKey = new ArrayList<String>();// 七牛上传后返回key的集合
        initVeiw();

        // Fetches the Qiniu token ahead of time; because mIs_first starts true, the reply is only
        // stored and no upload starts.
        AsyncManager.startUploadFileTokenTask(this);
    }

    private void initVeiw() {


        mNoScrollgridview = (GridView) findViewById(R.id.Scrollgridview);
        mNoScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));

        background = (RelativeLayout) findViewById(R.id.background);

        mAdapter = new GridAdapter();
        mNoScrollgridview.setAdapter(mAdapter);

        // Choosing the camera in the popup opens the camera and closes the popup.
        mWindow = new ChoicePhotoPopupWindows(this) {
            @Override
            public void photoListener() {
                photo();
                dismiss();
            }
        };

        // 相机，照片选择框的取消监听器
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Hides the dimming background shown while the popup is open, however the popup is
                // dismissed.
                background.setVisibility(View.GONE);
            }
        });
        mNoScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // The cell at index bmp.size() is the trailing "add" cell, so it opens the picker;
                // with two photos, index 2 opens the popup and indexes 0 and 1 open PhotoActivity
                // for that photo.
                if (position == Bimp.bmp.size()) {

                    ContextUtil.hideKeyboard(PublishWallActivity.this,background);

                    mWindow.showAtLocation(mNoScrollgridview, Gravity.BOTTOM, 0, 0);
                    background.setVisibility(View.VISIBLE);
                } else {
                    Intent intent = new Intent(PublishWallActivity.this, PhotoActivity.class);
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });
        mActivity_selectimg_send = (LinearLayout) findViewById(R.id.activity_selectimg_send);
        mActivity_selectimg_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // On a mobile-data connection the user must confirm before upload() runs;
                // otherwise it uploads at once.
                if (NetworkCheckUitl.is3GOnline(PublishWallActivity.this)) {

                    new BaseDialog(PublishWallActivity.this,false, "网络提示", "当前不是wifi，若强行上传会消耗一定的流量，您是否确定上传？") {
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
                            upload();

                            dismiss();
                        }
                    }.show();


                } else {
                    upload();
                }
            }
        });
    }

    /**
     * 上传图片
     *
     */
    public void upload() {
        // Resets both lists so a retry starts from scratch; keys from an earlier partial run would
        // otherwise count toward the total.
        mIs_first = true;
        mList.clear();
        mListKey.clear();
        for (int i = 0; i < Bimp.drr.size(); i++) {
            // Keeps only the base name between the last "/" and the last "."; for example
            // ".../1400000000000.jpg" becomes the local file SDPATH + "1400000000000.JPEG".
            String Str = Bimp.drr.get(i).substring(Bimp.drr.get(i).lastIndexOf("/") + 1, Bimp.drr.get(i).lastIndexOf(".")); // 只得到文件名
            mList.add(FileUtils.SDPATH + Str + ".JPEG");
        }
        if (ContextUtil.hasItems(mList)) {
            showProgressDialog("正在上传图片，请耐心等待……");
            // With no token yet, the token task is started and handleMessage case 26 re-clicks
            // send to re-enter this method once the token arrives.
            if (StringUtil.isNull(mToken)) {
                mIs_first = false;
                AsyncManager.startUploadFileTokenTask(this);
            } else {
                // One Qiniu put per image is started with no waiting between them, so completions
                // can arrive in any order.
                for (int i = 0; i < mList.size(); i++) {
                    uploadImage(mList.get(i), mToken);
                }
            }
        } else {
            showToast("请选择图片");
        }
    }


    @Override
    public void onBackPressed() {
        new BaseDialog(this,false, "提示", "是否放弃传照片墙？如果有数据将不会缓存") {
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



                // Confirming discards everything: the saved copies, the decoded bitmaps, the
                // chosen paths and the processed count, so the next visit starts empty. The
                // default back behaviour is not invoked; only the dialog's OK finishes the screen.
                FileUtils.deleteDir();
                Bimp.bmp.clear();
                Bimp.drr.clear();
                Bimp.max = 0;
                dismiss();
                finish();


            }
        }.show();

    }

    private void uploadImage(String path, String Token) {

        UploadManager uploadManager = new UploadManager();

        // Runs once per image; it counts successful keys and reports the first failure.
        UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {

                    mListKey.add(key);
                    // Only when every image has succeeded is the photo task started; with three
                    // images it fires on the third success, and a single failure keeps the count
                    // below three so the task never starts.
                    if (mListKey.size() == mList.size()) {
                        AsyncManager.getUploadPhotoTask(PublishWallActivity.this, mListKey, ActiveId);
                    }
                } else {
                    if (mBaseProDialog != null) {
                        dismissProgressDialog();
                    }
                    // The retry dialog is created once and reused, so several failed images raise
                    // it only once.
                    if (mBaseDialog == null) {
                        showDialog();
                    } else if (!mBaseDialog.isShowing()) {
                        mBaseDialog.show();
                    }
                }
            }
        };

        // Each image gets a new GUID as its storage key, so repeated uploads of the same file
        // never share a key.
        uploadManager.put(path, StringUtil.getGUID(), Token, upCompletionHandler, null);

    }


    /**
     * 获取初始化数据（活动ID）
     */
    @Override
    public void LoadingData() {
        // Defaults to -1 when the caller passes no "ActiveId" extra.
        ActiveId = getIntent().getIntExtra("ActiveId", -1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 26:
                // 上传文件的token
                mToken = (String) msg.obj;
                // Only when an upload was waiting on this token: the flag is restored, then
                // clicking send runs upload() again, through the Wi-Fi check, now that a token
                // exists.
                if (!mIs_first) {
                    mIs_first = true;
                    dismissProgressDialog();
                    mActivity_selectimg_send.performClick();
                }
                break;

            // A token failure is reported only if an upload was waiting; the silent prefetch from
            // onCreate fails without a toast.
            case 27:
                if (!mIs_first) {
                    dismissProgressDialog();
                    showToast(msg.obj);
                }
                break;

            // The photo task succeeded: the wall screen is refreshed if it exists, and the shared
            // photo state is cleared like a confirmed back press.
            case 116:
                dismissProgressDialog();
                showToast("图片上传成功");
                if (PhotoWallActivity.mInstence != null) {
                    PhotoWallActivity.mInstence.onRefresh();
                }
                FileUtils.deleteDir();
                Bimp.bmp.clear();
                Bimp.drr.clear();
                Bimp.max = 0;
                finish();
                break;

            // Clearing the keys lets the next send collect a full new set.
            case 117:
                dismissProgressDialog();
                showToast(msg.obj);
                mListKey.clear();
                break;
        }

        return true;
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

        public int getCount() {
            // One extra cell for the "add" button.
            return (Bimp.bmp.size() + 1);
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return arg0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled view without a ViewHolder tag is inflated anew instead of being cast.
            if (convertView == null || convertView.getTag() == null) {
                convertView = mInflater.inflate(R.layout.layout_imageview, null);
                holder = new ViewHolder();

                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Three square cells fill the screen width minus 10dp; for example a width of 1080px
            // with 10dp as 30px gives 1050 / 3 = 350px per side.
            int width = ObvivexApplication.getInstance().width - ContextUtil.dp2px(PublishWallActivity.this, 10);


            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(width / 3, width / 3);

            holder.image.setLayoutParams(lparams);

            holder.image.setVisibility(View.VISIBLE);
            if (position == Bimp.bmp.size()) {
                holder.image.setImageBitmap(BitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.icon_addpic_unfocused_small));
                // With nine photos the "add" cell sits at index 9 and is hidden, which matches the
                // nine-photo cap in onActivityResult.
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
     * Receives message 1 from loading() on the main thread, where the adapter may be refreshed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mAdapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public void onResume() {// 系统相册和拍照共用grida，回到此页面时通过loading重新获取list
        // 也就是在我们拍照或选择相册时，弹出来的popwiondow，点了之后，走这个方法获取数据放到grida中
        mAdapter.update();
        super.onResume();
    }

    /**
     * 照片本地地址
     */
    private String path = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // A resultCode of -1 is RESULT_OK; the path stored by photo() is only added when
                // the capture succeeded and fewer than nine photos are chosen. The onResume that
                // follows then decodes it.
                if (Bimp.drr.size() < 9 && resultCode == -1) {

                    Bimp.drr.add(path);
                }
                break;
        }
    }

    public void photo() {


        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        String mCachPicturePath2 = ObvivexApplication.getInstance().mCachPicturePath2;

        File picFile = new File(mCachPicturePath2, String.valueOf(System.currentTimeMillis()) + ".jpg"); // 照片命名(系统当前时间毫秒值.jpg)
        // Kept in a field because the camera writes to this file and onActivityResult needs the
        // same path afterwards.
        path = picFile.getPath();
        Uri imageUri = Uri.fromFile(picFile);


        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    public void loading() {
        new Thread(new Runnable() {
            public void run() {
                // Locking on Bimp.class keeps two loading threads, for example from quick
                // successive resumes, from processing the same index twice.
                synchronized (Bimp.class) {
                while (true) {
                    // Bimp.max counts how many entries of Bimp.drr are already decoded, so only
                    // new paths are handled; when it reaches the list size the grid is refreshed
                    // once more and the thread ends.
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
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            FileUtils.saveBitmap(bm, "" + newStr);
                            // Each decoded photo advances the count and refreshes the grid, so
                            // photos appear one at a time.
                            Bimp.max += 1;
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        } catch (IOException e) {

                            e.printStackTrace();
                            // A path that cannot be read is dropped without advancing Bimp.max, so
                            // the next path moves into the same index and is tried on the next
                            // pass.
                            Bimp.drr.remove(Bimp.max);
                        }
                    }
                }
                }
            }
        }).start();
    }

    private void showDialog() {

        mBaseDialog = new BaseDialog(this,  "提示", "部分图片上传失败,点击确定重新发表", false) {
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
                // Retrying clears the collected keys and re-runs the whole send, so every image is
                // uploaded again, including those that had succeeded.
                mListKey.clear();
                mActivity_selectimg_send.performClick();
                dismiss();
            }
        };
        mBaseDialog.show();
    }
}
