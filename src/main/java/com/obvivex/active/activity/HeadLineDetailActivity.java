/*
 * Shows a headline notice and its paged comments in one pull-to-refresh list: the notice is
 * rendered into a header view, and the comments fill the rows below it. LoadingData builds the
 * shared PostCommentList request in mModel and starts two async tasks, one for the notice details
 * and one for the first comment page, whose results come back through handleMessage. mModel.PageId
 * is the paging cursor: pull-to-refresh resets it to 0 and reloads both, load-more reuses it, and
 * each non-empty page advances it. A new comment is written in CommentActivity, returned through
 * onActivityResult and posted, then inserted locally, so the list is not reloaded.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obvivex.active.adapter.CommentAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.model.CommentList;
import com.obvivex.active.model.NoticeInfoModel;
import com.obvivex.active.model.PostCommentList;
import com.obvivex.active.model.PostCommentModel;
import com.obvivex.active.popu.NoticePopWindow;
import com.obvivex.active.response.CommentListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.PreferenceUtils;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条项目
 */
public class HeadLineDetailActivity extends BaseActivity implements Handler.Callback,
        View.OnClickListener
{
    private View mHeader;
    private TextView mNotice_title;// 标题
    private TextView mSchoolName;// 学校名
    private TextView mReadSum;// 阅读量
    private TextView mTime;// 时间
    private WebView mWebView;// 内容
    private View mBackgroundAll;// 加载布局
    private NoticeInfoModel mNoticeModel;
    private TextView mCommentCount;// 评论数量
    private LinearLayout mCommentLL;// 评论布局
    private LinearLayout mShareLL;// 分享布局
    private int mNoticeId;
    /**
     * Popup menu behind the more icon; its share callback is empty, its focus callback only shows
     * a toast, and its share entry is hidden before each display.
     */
    private NoticePopWindow mNoticePopWindow; // 中间可共享的更多菜单
    private ImageView mMorePoint;// 更多
    private PullToRefreshLayout refresh_view;
    private View mCommentView;
    private RefreshAndLoadListView mListView;// ListView
    /**
     * Backing list of the adapter; it is changed only in handleMessage, and the adapter is
     * notified after each change.
     */
    private List<CommentList> mList;
    private CommentAdapter mAdapter;
    /**
     * Total comment count from the last comment page, incremented locally after a successful post
     * so the header count stays in step.
     */
    private int mDataCount;
    /**
     * Request code for CommentActivity, matched in onActivityResult.
     */
    private int COMMENTBACK = 2;
    /**
     * Paging request shared by LoadingData, the refresh listener and the 104 handler; it is
     * created in LoadingData, so the refresh callbacks depend on that having run.
     */
    private PostCommentList mModel;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(this);
        // Footer shown only while there are no comments at all; handleMessage adds and removes it.
        mCommentView = mInflater.inflate(R.layout.no_comment, null);// 没评论
        mList = new ArrayList<CommentList>();
        // The list must be found before initHeader, which adds the header view to it.
        mListView = (RefreshAndLoadListView) findViewById(R.id.listView);
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        initHeader();
        mCommentLL = (LinearLayout) findViewById(R.id.commentLL);
        mShareLL = (LinearLayout) findViewById(R.id.shareLL);
        mBackgroundAll = findViewById(R.id.moreView);
        mShareLL.setOnClickListener(this);
        mCommentLL.setOnClickListener(this);
        mAdapter = new CommentAdapter((HeadLineDetailActivity) this, mList,
                Constants.PUBLIC_ACTIVE);
        mListView.setAdapter(mAdapter);
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
        {
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
            {
                // Refresh restarts paging at 0, which also makes the 104 handler clear the old
                // rows before adding the new page, and the notice details are requested again.
                mModel.PageId = 0;
                AsyncManager.getCommentListTask(HeadLineDetailActivity.this,
                        mModel);
                AsyncManager.startNoticeInfoTask(HeadLineDetailActivity.this,
                            mNoticeId);
            }
            
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
            {
                // Load-more sends the cursor left by the previous page, so loading continues where
                // the last result ended.
                AsyncManager.getCommentListTask(HeadLineDetailActivity.this,
                        mModel);
            }
        });
        
        mNoticePopWindow = new NoticePopWindow(this)
        {
            
            @Override
            public void shareListener()
            {
                
            }
            
            @Override
            public void focusListener()
            {
                HeadLineDetailActivity.this.showToast("敬请期待");
                dismiss();
            }
        };
        // 中间可共享的更多菜单
        mMorePoint = (ImageView) findViewById(R.id.morePoint);
    }
    
    private void initHeader()
    {
        mHeader = mInflater.inflate(R.layout.head_line_detail, null);
        mNotice_title = (TextView) mHeader.findViewById(R.id.notice_title);
        mSchoolName = (TextView) mHeader.findViewById(R.id.schoolName);
        mReadSum = (TextView) mHeader.findViewById(R.id.readSum);
        mTime = (TextView) mHeader.findViewById(R.id.time);
        mWebView = (WebView) mHeader.findViewById(R.id.webView);
        mCommentCount = (TextView) mHeader.findViewById(R.id.commentCount);
        // Adding the notice as a list header lets the article and the comments scroll together.
        mListView.addHeaderView(mHeader);
    }
    
    @Override
    public void LoadingData()
    {
        mNoticeId = getIntent().getIntExtra("NoticeId", 0);
        mModel = new PostCommentList();
        mModel.PageId = 0;
        // Pages hold 20 comments; ToId and Type select which comments are fetched, and Type 3
        // matches the value used when posting a comment below.
        mModel.Row = 20;
        mModel.ToId = mNoticeId;
        mModel.Type = 3;
        AsyncManager.getCommentListTask(this, mModel);
        AsyncManager.startNoticeInfoTask(this, mNoticeId);
    }
    
    @Override
    public int getLayoutId()
    {
        return R.layout.activity_notice_detail;
    }
    
    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
        // 通知详情
            case 280:
                // The more menu is wired only after the details arrive, so it cannot open before
                // the notice is loaded.
                mMorePoint.setOnClickListener(this);
                mBackgroundAll.setVisibility(View.GONE);
                mNoticeModel = (NoticeInfoModel) msg.obj;
                initData(mNoticeModel);
                break;
            case 281:
                // Message 281 hands its payload to reLoadingData.
                reLoadingData(msg.obj);
                break;
            case 51:
                // Follow result: 1 shows the success text, and any other value shows the failure
                // text.
                int flag = (Integer) msg.obj;
                if (flag == 1)
                    showToast(getString(R.string.about_success));
                else
                    showToast(getString(R.string.about_fail));
                break;
            case 50:
                showToast(msg.obj);
                break;
            // 发表评论
            case 101:
                dismissProgressDialog();
                // A new comment was posted, so the count is bumped by one instead of being
                // refetched; a shown count of 7 becomes 8.
                mDataCount++;
                mCommentCount.setText(getResources().getString(R.string.commentCountLL, mDataCount));
                CommentList Comment = (CommentList) msg.obj;
                // The returned comment is given the current user's avatar URL from stored base
                // info before it is displayed.
                Comment.mImgUrl = PreferenceUtils.getBaseInfo().getString(
                        "ImgUrl", "");
                // Inserted at index 0 so the new comment appears first; the empty-comments footer
                // is removed because the list now has a row.
                mList.add(0, Comment);
                if (mListView.getFooterViewsCount() > 0)
                {
                    mListView.removeFooterView(mCommentView);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 100:
                dismissProgressDialog();
                showToast(msg.obj);
                break;
            // 评论列表
            case 104:
                // On the first page (PageId 0) the existing rows are dropped, so a refresh
                // replaces the list instead of appending to it.
                if (ContextUtil.hasItems(mList) && mModel.PageId == 0)
                    mList.clear();
                CommentListRes res = (CommentListRes) msg.obj;
                if (ContextUtil.hasItems(res.models))
                {
                    mList.addAll(res.models);
                    // The next request starts from the mStartIndex returned with this page.
                    mModel.PageId = res.mStartIndex;
                    mAdapter.notifyDataSetChanged();
                    mDataCount = res.mDataCount;
                    mCommentCount.setText(getResources().getString(R.string.commentCountLL, res.mDataCount));
                    if (mListView.getFooterViewsCount() > 0)
                    {
                        mListView.removeFooterView(mCommentView);
                    }
                }
                else
                {
                    // An empty page after earlier rows means there is no more data; an empty
                    // result with no rows at all shows the no-comment footer, added only once.
                    if (ContextUtil.hasItems(mList))
                    {
                        showToast(getString(R.string.no_more_data));
                        if (mListView.getFooterViewsCount() > 0)
                        {
                            mListView.removeFooterView(mCommentView);
                        }
                    }
                    else
                    {
                        if (mListView.getFooterViewsCount() == 0)
                        {
                            mListView.addFooterView(mCommentView);
                        }
                    }
                }
                // Both finish calls run no matter what started the load, so the refresh and
                // load-more spinners both stop.
                refresh_view.loadMoreFinish();
                refresh_view.refreshFinish();
                break;
            // Message 105 shows its payload as a toast and likewise stops both spinners.
            case 105:
                showToast(msg.obj);
                refresh_view.loadMoreFinish();
                refresh_view.refreshFinish();
                break;
        }
        return true;
    }
    
    /**
     * 更新数据
     * 
     * @param model
     */
    private void initData(NoticeInfoModel model)
    {
        mNotice_title.setText(model.Title);
        mSchoolName.setText(model.UserName);
        mReadSum.setText(getResources().getString(R.string.seeCount,
                model.ReadCount));
        mTime.setText(DateUtil.timestampToDateYYYYMMdd(model.CreateTime));
        WebSettings settings = mWebView.getSettings();
        // The cache mode uses cached resources when present and otherwise loads from the network.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.loadDataWithBaseURL(null, model.Content, "text/html", "utf-8",
                null);
        
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // 评论
            case R.id.commentLL:
                Intent intent = new Intent(this, CommentActivity.class);
                startActivityForResult(intent, COMMENTBACK);
                break;
            // 分享
            case R.id.shareLL:
                // Sharing needs the loaded notice; clicks made before it arrives are ignored.
                if (mNoticeModel != null)
                    showShare();
                break;
            // 更多
            case R.id.morePoint:
                // The share entry is hidden each time before the popup is shown.
                mNoticePopWindow.share.setVisibility(View.GONE);
                mNoticePopWindow.showPopupWindow(mMorePoint);
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled return from the comment screen posts nothing.
        if (resultCode == -1)
        {
            if (requestCode == COMMENTBACK)
            {
                // The comment screen returns its text in the "text" extra; it is posted with the
                // same Type and ToId used for listing, and the result arrives as message 101 or
                // 100.
                String text = data.getStringExtra("text");
                PostCommentModel model = new PostCommentModel();
                model.Content = text;
                model.Type = 3;
                model.ToId = mNoticeId;
                showProgressDialog("正在提交评论……");
                AsyncManager.startCommentTask(this, model);
            }
        }
    }
    
    // 分享
    private void showShare()
    {
        // The share link is built from the notice ID rather than from the loaded model.
        String str = "http://www.activity-share.example/share/notice/" + mNoticeId;
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        
        oks.setTitle(mNoticeModel.Title);
        
        oks.setTitleUrl(str);
        
        // When the school equals the "others" resource, only the publisher name is used in the
        // share text.
        if ((this.getString(R.string.others)).equals(mNoticeModel.SchoolName))
        {
            oks.setText("本活动由 " + mNoticeModel.UserName + " 发布");
        }
        else
        {
            oks.setText("本活动由 " + mNoticeModel.SchoolName + " "
                    + mNoticeModel.UserName + " 发布");
        }
        
        if (StringUtil.isNull(mNoticeModel.ImgUrl))
        {
            oks.setImageUrl(Constants.SHARE_DEFULT_IMAGE);
        }
        else
        {
            oks.setImageUrl(mNoticeModel.ImgUrl);
        }
        
        oks.setUrl(str);
        
        oks.setComment("好啊");
        
        oks.setSite(getString(R.string.app_name));
        
        oks.setSiteUrl("www.activity-share.example");
        
        oks.show(this);
    }
    
    @Override
    public void onBackPressed()
    {
        // Reports RESULT_OK to the caller whenever this screen is left with back.
        setResult(-1);
        finish();
    }
}
