/*
 * Shows a paged list of lottery entries for the item whose id comes from the "Id" extra (default
 * -1). A header shows a description that includes the total count. LoadingData creates the list
 * and requests the first page; pull-to-refresh resets the page index to 0, load-more reuses it,
 * and every page reply arrives in handleMessage. There a reply replaces the list when the index is
 * 0 and appends otherwise, and the index advances to the start index the reply carries.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivex.active.adapter.LotteryAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.LotteryList;
import com.obvivex.active.response.GetLotteryListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

public class LotteryActivity extends BaseActivity implements Handler.Callback {
    private RefreshAndLoadListView mListView;
    private List<LotteryList>      mList;
    private LotteryAdapter         mAdapter;
    /**
     * Start index for the next request: 0 for the first page and after a refresh, then mStartIndex
     * from the last non-empty reply.
     */
    private int                    mPageId;
    private int                    mWelareId;
    private int                    mRow             =10;
    private PullToRefreshLayout    refresh_view;
    private LinearLayout           mDesc_contentLL;
    private TextView               mLottery_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView=(RefreshAndLoadListView) findViewById(R.id.listView);
        refresh_view=(PullToRefreshLayout) findViewById(R.id.refresh_view);
        mDesc_contentLL=(LinearLayout) mInflater.inflate(R.layout.lottery_header, null);
        mLottery_desc=(TextView) mDesc_contentLL.findViewById(R.id.lottery_desc);
        // mList is created in LoadingData, so the adapter holds that list only if LoadingData has
        // run before this line. The same list object is later cleared and appended, and it is not
        // reassigned anywhere else here.
        mAdapter=new LotteryAdapter(this, mList);
        mListView.addHeaderView(mDesc_contentLL);
        mListView.setAdapter(mAdapter);
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                mPageId=0;
                AsyncManager.startGeLotteryListTask(LotteryActivity.this, mWelareId, mPageId, mRow);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                AsyncManager.startGeLotteryListTask(LotteryActivity.this, mWelareId, mPageId, mRow);
            }
        });
    }

    @Override
    public void LoadingData() {
        mList=new ArrayList<LotteryList>();
        mWelareId=getIntent().getIntExtra("Id", -1);
        showProgressDialog(getString(R.string.loading));
        AsyncManager.startGeLotteryListTask(LotteryActivity.this, mWelareId, mPageId, mRow);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Code 35806 carries a GetLotteryListRes. With mPageId 0 and rows already shown, the
            // old rows are cleared first, so a refresh that returns 10 rows leaves exactly those
            // 10.
            case 35806: {
                dismissProgressDialog();
                if (ContextUtil.hasItems(mList)&&mPageId==0) { mList.clear(); mAdapter.notifyDataSetChanged(); }
                GetLotteryListRes res=((GetLotteryListRes) msg.obj);
                if (ContextUtil.hasItems(res.lists)) {
                    mList.addAll(res.lists);
                    mPageId=res.mStartIndex;
                    mAdapter.notifyDataSetChanged();
                    mDesc_contentLL.setVisibility(View.VISIBLE);
                    mLottery_desc.setText(getString(R.string.lottery_desc,res.mDataCount));
                } else {
                    if (ContextUtil.hasItems(mList)) showToast(getString(R.string.no_more_data));
                    else if(res.lists.size()==0) showToast(getString(R.string.no_people));
                    else showToast(getString(R.string.load_complete));
                }
                // Both indicators are stopped whichever gesture started the request, and the error
                // branch below does the same.
                refresh_view.refreshFinish();
                refresh_view.loadMoreFinish();
                break;
            }
            case 40160: {
                dismissProgressDialog();
                showToast(msg.obj);
                refresh_view.refreshFinish();
                refresh_view.loadMoreFinish();
                break;
            }
        }
        return true;
    }
}
