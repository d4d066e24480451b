/*
 * Shows a paged list of businesses that can be refreshed, extended, searched, filtered and
 * re-sorted, and opens a detail screen on tap. Each query is a PostBusinessList held in mModel and
 * sent with AsyncManager.StartBusinessListTask. Replies arrive as messages in handleMessage, which
 * fills mList and writes the next page index back into mModel, so load-more continues the same
 * query. Ordering by OrderBy 6 needs coordinates; when none are known, a BaiduUtils location
 * request runs first and its result message sends the query.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.obvivex.active.adapter.ActiveHelpAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.model.BusinessListModel;
import com.obvivex.active.model.PostBusinessList;
import com.obvivex.active.response.BusinessListRes;
import com.obvivex.active.util.BaiduUtils;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

public class ActivePowerActivity extends BaseActivity implements Callback {
    private RefreshAndLoadListView mListView;
    private List<BusinessListModel> mList;
    private ActiveHelpAdapter mAdapter;
    /**
     * Request code for SearchActivity; onActivityResult uses it and FILTERBACK to tell which
     * screen answered.
     */
    private int BACKCODE = 6;
    private BaiduUtils baidu;
    private int FILTERBACK = 5;
    /**
     * Current query: replaced by a fresh object for each new sort, search or filter, but mutated
     * in place for paging.
     */
    private PostBusinessList mModel;
    /**
     * Empty-state view, shown only when a load returns nothing and mList is already empty.
     */
    private View        noNotice;
    private PullToRefreshLayout refresh_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = (RefreshAndLoadListView) findViewById(R.id.list);
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mAdapter = new ActiveHelpAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down restarts the current query at page 0; the list-loaded case then sees
                // PageId 0 and clears mList before adding the new rows.
                mModel.PageId = 0;
                AsyncManager.StartBusinessListTask(ActivePowerActivity.this, mModel);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more resends mModel unchanged, so PageId is the mStartIndex saved from the
                // last reply; if that reply reported 10, this request asks from 10.
                AsyncManager.StartBusinessListTask(ActivePowerActivity.this, mModel);
            }
        });
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BusinessListModel model = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("Id", model.mBusinessId);
                // The detail screen receives the business id under "Id" and the PUBLIC_ACTIVE
                // constant under "Type".
                bundle.putInt("Type", Constants.PUBLIC_ACTIVE);
                ContextUtil.alterActivity(ActivePowerActivity.this, BusinessDetailsActivity.class, bundle);
            }
        });
        noNotice = findViewById(R.id.noNotice);
    }

    @Override
    public void LoadingData() {
        // Initial query: page 0, 10 rows, OrderBy 5, the same settings the newest_arrive button
        // uses later.
        mList = new ArrayList<BusinessListModel>();
        mModel = new PostBusinessList();
        mModel.PageId = 0;
        mModel.Row = 10;
        mModel.OrderBy = 5;
        AsyncManager.StartBusinessListTask(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_help;
    }

    /**
     * Each sort button builds a fresh first-page query, so earlier search text, filter settings
     * and page index are dropped.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.serch:
                Intent intent = new Intent(this, SearchActivity.class);
                startActivityForResult(intent, BACKCODE);
                break;
            case R.id.destence:
                // A Lat still equal to Double.MIN_VALUE means no location is known yet, so a
                // location request starts instead of a list request.
                if (BaiduUtils.Lat == Double.MIN_VALUE) {
                    baiduLoction();
                } else {
                    mModel = new PostBusinessList();
                    mModel.PageId = 0;
                    mModel.Row = 10;
                    mModel.OrderBy = 6;
                    mModel.Lat = BaiduUtils.Lat;
                    mModel.Lng = BaiduUtils.lng;
                    showProgressDialog(getString(R.string.loading));
                    AsyncManager.StartBusinessListTask(this, mModel);
                }
                break;
            case R.id.newest_arrive:
                showProgressDialog(getString(R.string.loading));
                mModel = new PostBusinessList();
                mModel.PageId = 0;
                mModel.Row = 10;
                mModel.OrderBy = 5;
                mModel.Lng = 0;
                mModel.Lat = 0;
                AsyncManager.StartBusinessListTask(this, mModel);
                break;
            case R.id.active_sponsorship:
                showProgressDialog(getString(R.string.loading));
                mModel = new PostBusinessList();
                mModel.PageId = 0;
                mModel.Row = 10;
                mModel.OrderBy = 7;
                mModel.Lng = 0;
                mModel.Lat = 0;
                AsyncManager.StartBusinessListTask(this, mModel);
                break;
            case R.id.filter:
                Intent filter = new Intent(this, AdvertiseCaterfrayActivity.class);
                startActivityForResult(filter, FILTERBACK);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches require RESULT_OK; a cancelled search or filter screen leaves the current
        // query and list untouched.
        if ((resultCode == RESULT_OK) && (requestCode == BACKCODE)) {
            // The keyword arrives under the extra key "keywprd", spelled exactly as the search
            // screen must send it.
            String keywprd = data.getStringExtra("keywprd");
            showProgressDialog(getString(R.string.serching));
            mModel = new PostBusinessList();
            mModel.PageId = 0;
            mModel.Row = 10;
            mModel.OrderBy = 5;
            mModel.SearchStr = keywprd;
            mModel.SearchType = 2;
            AsyncManager.StartBusinessListTask(this, mModel);
        } else if ((resultCode == RESULT_OK) && (requestCode == FILTERBACK)) {
            // The filter screen returns a whole serialized query model under "Model", which
            // replaces mModel outright.
            mModel = (PostBusinessList) data.getSerializableExtra("Model");
            if (mModel.OrderBy == 6) {
                // Without a known location, the query waits for the location message; that handler
                // keeps this model only if its SearchType is 1.
                if (BaiduUtils.Lat == Double.MIN_VALUE) {
                    baiduLoction();
                } else {
                    mModel.Lat = BaiduUtils.Lat;
                    mModel.Lng = BaiduUtils.lng;
                    showProgressDialog(getString(R.string.filting));
                    AsyncManager.StartBusinessListTask(this, mModel);
                }
            } else {
                showProgressDialog(getString(R.string.filting));
                AsyncManager.StartBusinessListTask(this, mModel);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns true for every code, marking each message handled; unlisted codes are ignored.
        switch (msg.what) {
            // location obtained
            case 134:
                // Location updates stop after the first fix, so one request leads to one list
                // query.
                baidu.closeLocation();
                dismissProgressDialog();
                // A model with SearchType 1 keeps its criteria and only gains coordinates; any
                // other case gets a fresh first-page OrderBy 6 query.
                if (mModel != null && mModel.SearchType == 1) {
                    mModel.Lat = BaiduUtils.Lat;
                    mModel.Lng = BaiduUtils.lng;
                    dismissProgressDialog();
                    showProgressDialog(getString(R.string.filting));
                    AsyncManager.StartBusinessListTask(this, mModel);
                } else {
                    mModel = new PostBusinessList();
                    mModel.PageId = 0;
                    mModel.Row = 10;
                    mModel.OrderBy = 6;
                    mModel.Lat = BaiduUtils.Lat;
                    mModel.Lng = BaiduUtils.lng;
                    showProgressDialog(getString(R.string.loading));
                    AsyncManager.StartBusinessListTask(this, mModel);
                }
                break;
            // location failed
            case 135:
                dismissProgressDialog();
                showToast(getString(R.string.loacat_fail));
                break;
            // business list loaded
            case 444:
                dismissProgressDialog();
                // Clearing happens only when PageId is 0, checked before it is updated below, so a
                // refresh or new query replaces the rows while load-more appends.
                if(ContextUtil.hasItems(mList)&&mModel.PageId==0){
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                BusinessListRes res = (BusinessListRes) msg.obj;
                if (ContextUtil.hasItems(res.mList)) {
                    mList.addAll(res.mList);
                    noNotice.setVisibility(View.GONE);
                    // The reply's mStartIndex becomes the page index for the next load-more.
                    mModel.PageId = res.mStartIndex;
                    mAdapter.notifyDataSetChanged();
                } else {
                    // An empty reply on an empty list shows the empty-state view; on a filled
                    // list, it keeps the rows and reports that loading is complete.
                    if(!ContextUtil.hasItems(mList))
                    {
                        noNotice.setVisibility(View.VISIBLE);
                        showToast(getString(R.string.no_more_data));
                    }else{
                        showToast(getString(R.string.load_complete));
                    }
                }
                // Both finish calls run because the handler cannot tell whether a pull-down or a
                // load-more started the request.
                refresh_view.refreshFinish();
                refresh_view.loadMoreFinish();
                break;
            // business list request failed
            case 445:
                // On failure the existing rows stay and the empty-state view is hidden; msg.obj is
                // passed straight to showToast.
                noNotice.setVisibility(View.GONE);
                dismissProgressDialog();
                showToast(msg.obj);
                refresh_view.refreshFinish();
                refresh_view.loadMoreFinish();
                break;
        }
        return true;
    }

    private void baiduLoction() {
        // A new helper is made on each request, after any earlier one is stopped.
        if (baidu != null) {
            baidu.closeLocation();
        }
        baidu = new BaiduUtils(this, getApplicationContext());
        showToast(getString(R.string.locatting));
        // No list request is sent here; the location cases in handleMessage send it once a fix or
        // a failure is reported.
        baidu.startLocation();
    }

    protected void onDestroy() {
        // Any running location request is stopped before teardown so it does not outlive the
        // activity.
        if (baidu != null) {
            baidu.closeLocation();
        }
        super.onDestroy();
    }
}
