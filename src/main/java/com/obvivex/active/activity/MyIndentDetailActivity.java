/*
 * Shows one order welfare item. LoadingData sends the intent's "Id" with page 0 and 10 rows to an
 * async task behind a progress dialog, and handleMessage takes the reply by msg.what: 12637 fills
 * the title, sponsor text, code and effective time, wires the copy button and draws a QR image of
 * the code, while 12894 shows msg.obj as a toast. The nested MyIndentActivity lists the user's
 * orders page by page. In that list, a pull-to-refresh resets the page index to 0, load-more
 * reuses the index returned by the last successful reply, and replies 4445 and 4702 update the
 * rows and stop both list indicators.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.active.R;
import com.obvivex.active.adapter.MyIndentCustAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.MyOrder;
import com.obvivex.active.model.MyOrderModel;
import com.obvivex.active.model.MyOrderWelfareModel;
import com.obvivex.active.model.MyOrderWelfarePostModel;
import com.obvivex.active.response.MyOrderListRes;
import com.obvivex.active.response.PostMyOrderWelfareRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.ImageUtils;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.view.refresh.CustomListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyIndentDetailActivity extends BaseActivity implements Handler.Callback {


    /**
     * Built in LoadingData; only Id, PageId and Row are filled in.
     */
    private MyOrderWelfarePostModel model;
    /**
     * Page 0 and 10 rows are sent as they are; nothing in this class changes either value.
     */
    private int mPageId = 0;
    private int mRow = 10;
    private TextView mMyIndentDetail_goodInfoName;
    private TextView mMyIndentDetail_goodActiveTime;
    private TextView myIndentDetail_code;
    private TextView sponsorName;
    private TextView qrName;
    private ImageView mQR_img;
    private TextView copy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Only binds the views; their text and listeners are filled in later, when a 12637 reply
     * arrives.
     */
    private void initView() {
        mMyIndentDetail_goodInfoName = (TextView)
                findViewById(R.id.myIndentDetail_goodInfoName);
        mMyIndentDetail_goodActiveTime =
            (TextView) findViewById(R.id.myIndentDetail_goodActiveTime);
        myIndentDetail_code =
            (TextView) findViewById(R.id.myIndentDetail_code);
        sponsorName =
            (TextView) findViewById(R.id.myIndentDetail_sponsor);
        qrName =
            (TextView) findViewById(R.id.myIndentDetail_QR_name);
        mQR_img = (ImageView) findViewById(R.id.myIndent_qr_img);
        copy = (TextView) findViewById(R.id.copy);

    }

    @Override
    public void LoadingData() {

        model = new MyOrderWelfarePostModel();
        // The Id defaults to 0 when the intent carries no "Id" extra.
        model.Id = getIntent().getIntExtra("Id", 0);
        model.PageId = mPageId;
        model.Row = mRow;
        // The dialog is dismissed in both the success and the failure branch of handleMessage.
        showProgressDialog("正在加载数据……");
        AsyncManager.startPostMyOrderWelfareTask(this, model);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myindentdetail;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any other what value falls through, and the message is still reported as handled.
        switch (msg.what) {
            case 12637:

                dismissProgressDialog();
                PostMyOrderWelfareRes res = (PostMyOrderWelfareRes) msg.obj;
                // This local shadows the model field, and it is final so the copy listener below
                // can capture it.
                final MyOrderWelfareModel model = res.model;
                mMyIndentDetail_goodInfoName.setText(model.Title);
                sponsorName.setText(model.ErnieInfo);
                myIndentDetail_code.setText(getResources().getString(R.string.myintent_code, model.Code));

                qrName.setText(model.Title);
                // EffectiveData is in seconds
                mMyIndentDetail_goodActiveTime.setText(getResources().getString(R.string.myOrderWelfare_effectiveDate, DateUtil.formatDate(new Date(model.EffectiveData * 1000L), "yyyy-MM-dd HH:mm:ss")));
                // A new listener replaces the old one on each successful reply, so the copy button
                // always copies the latest code.
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringUtil.copy(model.Code, MyIndentDetailActivity.this);
                        showToast("已复制");

                    }
                });

                // The QR image is drawn as a square of 140dp on each side, converted to pixels
                // with the application context.
                ImageUtils.createQRImage(model.Code, mQR_img, ContextUtil.dp2px(ObvivexApplication.getInstance()
                        .getApplicationContext(), 140), ContextUtil.dp2px(ObvivexApplication.getInstance()
                        .getApplicationContext(), 140));

                break;

            case 12894:
                dismissProgressDialog();
                showToast(msg.obj);
                break;
        }

        // Returning true tells the Handler that the message was handled.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Paged order list that keeps its rows in myOrderList, which is shared with the adapter.
     */
    public static class MyIndentActivity extends BaseActivity implements
            Handler.Callback {

        private MyIndentCustAdapter mAdapter;
        private CustomListView mListView;
        /**
         * The start index of the next page: 0 means the first page, and after each non-empty reply
         * it becomes res.mStartIndex.
         */
        private int mPageId = 0;
        private int mRow = 10;
        private List<MyOrder> myOrderList;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initView();
            // The adapter is given this same list, so clear or addAll followed by
            // notifyDataSetChanged is how the view gets updated.
            myOrderList = new ArrayList<MyOrder>();
            mAdapter = new MyIndentCustAdapter(myOrderList, this);
            mListView.setAdapter(mAdapter);

            mListView.setonRefreshListener(new CustomListView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resetting to 0 makes the next successful reply clear the rows already shown
                    // before adding the new ones.
                    mPageId = 0;
                    AsyncManager.startGetMyOrderListTask(MyIndentActivity.this, mPageId, mRow);
                }
            });

            mListView.setonLoadListener(new CustomListView.OnLoadListener() {
                @Override
                public void onLoad() {
                    // Load-more sends the mPageId set by the last non-empty reply, without
                    // changing it first.
                    AsyncManager.startGetMyOrderListTask(MyIndentActivity.this, mPageId, mRow);
                }
            });
        }

        private void initView() {
            mListView = (CustomListView) findViewById(R.id.listView);
        }

        @Override
        public void LoadingData() {
            showProgressDialog("正在加载数据……");
            AsyncManager.startGetMyOrderListTask(this, mPageId,
                    mRow);
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_myindent;
        }

        /**
         * Calls super.onBack, then also onBackPressed.
         */
        @Override
        public void onBack(View v) {
            super.onBack(v);
            onBackPressed();
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 4445:
                    dismissProgressDialog();
                    // Rows are cleared only for a page-0 reply. After a refresh, 10 held rows are
                    // dropped, the new rows are added, and mPageId moves to, say, 10. If a refresh
                    // fails, mPageId stays 0, so the next successful reply still clears the list.
                    if (ContextUtil.hasItems(myOrderList) && mPageId == 0) {
                        myOrderList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    MyOrderListRes res = (MyOrderListRes) msg.obj;
                    MyOrderModel model = res.model;
                    if (ContextUtil.hasItems(model.myOrderList)) {
                        myOrderList.addAll(model.myOrderList);
                        // The index advances only when rows come back; after an empty page it
                        // stays put, so the next load-more asks for the same index.
                        mPageId = res.mStartIndex;
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Which toast shows depends on hasItems for the rows already held.
                        if (ContextUtil.hasItems(myOrderList)) {
                            showToast(getString(R.string.no_more_data));
                        } else {
                            showToast(getString(R.string.no_order));
                        }
                    }
                    // Load-more is turned back on after every successful reply, including an empty
                    // one.
                    mListView.setCanLoadMore(true);
                    mListView.onLoadComplete();
                    mListView.onRefreshComplete();
                    break;
                // On failure the page index and rows are left unchanged; only the dialog and both
                // list indicators are stopped.
                case 4702:
                    dismissProgressDialog();
                    showToast(msg.obj);
                    mListView.onLoadComplete();
                    mListView.onRefreshComplete();
                    break;
            }
            return true;
        }
    }


}
