/*
 * Shows a student organization's profile. onCreate binds the views, LoadingData reads the
 * organization ID from the intent and starts an async request, and handleMessage receives the
 * results as Handler messages. The loaded TeamInfoModel is kept in mModel, which is shared state:
 * initData renders it, the follow-result branch updates it, and onClick and showShare read it.
 * Clicks do nothing until mModel is set, so sharing, following and opening the activity or report
 * lists all need a successful load first. Following is a round trip: a click starts a task, and
 * its result comes back as message 51 or 50.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.model.TeamInfoModel;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.widget.CircleImageView;

/**
 * 学生组织详情
 */
public class GroupInfoActivity extends BaseActivity implements Handler.Callback,
        View.OnClickListener
{
    private CircleImageView mBanner;// 头像
    private TextView mGroup_title;// 组织名称
    private TextView mOtherName;// 备注姓名
    private TextView mBelog_school;// 所属学校
    private TextView mMenber;// 成员数量
    private TextView mObvivexId;// 看客ID
    private RadioButton mActivie;// 活动数量
    private RadioButton mSurport;// 报道数量
    private WebView mWebView;// 简介
    /**
     * Read from the "Id" intent extra in LoadingData and passed unchanged to the details request.
     */
    private int mId;// 组织ID
    /**
     * Null until message 282 arrives; onClick checks it, so no click path reads an unloaded model.
     */
    private TeamInfoModel mModel;
    private View mBackgroundAll;// 显示加载动画的布局
    private TextView mFocuse_text;// 关注和未关注
    private ImageView mFocusImg;// 关注和未关注图标
    private LinearLayout mFocus_bottomLL;// 关注布局
    private LinearLayout mShareLL;// 分享布局
    /**
     * Share link for this organization, built in initData from its UserId and used as both the
     * title URL and the content URL in showShare.
     */
    private String mShareStr;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Initializes the sharing SDK at creation; showShare initializes it again before each
        // share.
        ShareSDK.initSDK(this);
        initView();
    }

    private void initView()
    {
        mBanner = (CircleImageView) findViewById(R.id.banner);
        mGroup_title = (TextView) findViewById(R.id.group_title);
        // Fake bold makes the paint draw the title bold without needing a bold typeface.
        mGroup_title.getPaint().setFakeBoldText(true);
        mOtherName = (TextView) findViewById(R.id.otherName);
        mObvivexId = (TextView) findViewById(R.id.obvivexId);
        mMenber = (TextView) findViewById(R.id.menber);
        mActivie = (RadioButton) findViewById(R.id.activie);
        mSurport = (RadioButton) findViewById(R.id.surport);
        mBelog_school = (TextView) findViewById(R.id.belog_school);
        mWebView = (WebView) findViewById(R.id.content);
        mBackgroundAll = findViewById(R.id.moreView);
        mFocus_bottomLL = (LinearLayout) findViewById(R.id.focus_bottomLL);
        mShareLL = (LinearLayout) findViewById(R.id.shareLL);
        mFocuse_text = (TextView) findViewById(R.id.focuse_text);
        mFocusImg = (ImageView) findViewById(R.id.focusImg);

        mShareLL.setOnClickListener(this);
        mFocus_bottomLL.setOnClickListener(this);
        mActivie.setOnClickListener(this);
        mSurport.setOnClickListener(this);
    }

    @Override
    public void LoadingData()
    {
        // -1 is the fallback when the intent carries no "Id"; the request is started with whatever
        // value is read.
        mId = getIntent().getIntExtra("Id", -1);
        AsyncManager.startStudentGroupInfoTask(this, mId);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_group_detail;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // Message 282 carries the loaded TeamInfoModel: the loading overlay is hidden, the
            // model is stored for the click handlers, and then it is rendered.
            case 282:
                mBackgroundAll.setVisibility(View.GONE);
                mModel = (TeamInfoModel) msg.obj;
                initData(mModel);
                break;
            case 283:
                // Message 283 hands its payload to reLoadingData.
                reLoadingData(msg.obj);
                break;
            // Follow result: obj is an Integer, and 1 takes the followed branch while any other
            // value takes the unfollowed branch. The local follower count is adjusted by one
            // instead of being reloaded, so AboutSum 10 becomes 11 after a follow and the members
            // line is reformatted with Hot and 11.
            case 51:
                dismissProgressDialog();
                int flag = (Integer) msg.obj;
                if (flag == 1)
                {
                    // 关注
                    mModel.mTeamDetailInfo.AboutSum++;
                    mMenber.setText(getResources().getString(
                            R.string.menber_focus, mModel.mTeamBaseInfo.Hot,
                            mModel.mTeamDetailInfo.AboutSum));
                    showToast("关注成功");
                    mFocusImg.setImageResource(R.mipmap.focus_detail_solid);
                    mFocuse_text.setText("已关注");
                }
                else
                {
                    // 取消关注
                    mModel.mTeamDetailInfo.AboutSum--;
                    mMenber.setText(getResources().getString(
                            R.string.menber_focus, mModel.mTeamBaseInfo.Hot,
                            mModel.mTeamDetailInfo.AboutSum));
                    mFocusImg.setImageResource(R.mipmap.focus_detail);
                    mFocuse_text.setText("未关注");
                    showToast("取消关注成功");
                }
                break;
            // Message 50 ends the progress dialog and shows obj as the toast text.
            case 50:
                dismissProgressDialog();
                showToast(msg.obj);
                break;
        }
        // Returning true marks every message as handled, including codes with no case.
        return true;
    }

    private void initData(TeamInfoModel model)
    {
        ViewFactory.loadImageForUrl(mBanner, model.mTeamBaseInfo.ImgUrl);
        mGroup_title.setText(model.mTeamBaseInfo.UserName);
        // When BackName is the placeholder "无" the remark line is hidden; its text is still set
        // below, which has no visible effect while it stays hidden.
        if ("无".equals(model.mTeamDetailInfo.BackName))
        {
            mOtherName.setVisibility(View.GONE);
        }
        mOtherName.setText(getResources().getString(R.string.backName,
                model.mTeamDetailInfo.BackName));
        mObvivexId.setText(getResources().getString(R.string.obvivexId,
                model.mTeamBaseInfo.No));
        mMenber.setText(getResources().getString(R.string.menber_focus,
                model.mTeamBaseInfo.Hot, model.mTeamDetailInfo.AboutSum));
        mActivie.setText(getResources().getString(R.string.activeCount,
                model.mTeamDetailInfo.ActiveSum));
        mSurport.setText(getResources().getString(R.string.reportCount,
                model.mTeamDetailInfo.NoticeSum));
        mBelog_school.setText(getResources().getString(R.string.belog_school,
                model.mTeamDetailInfo.SchoolName));
        // The introduction is an HTML string rendered inline as UTF-8 with a null base URL.
        mWebView.loadDataWithBaseURL(null, model.mTeamDetailInfo.Intro,
                "text/html", "utf-8", null);
        // IsAbout sets the initial follow state; after that, only message 51 changes it.
        if (model.mTeamBaseInfo.IsAbout)
        {
            mFocuse_text.setText("已关注");
            mFocusImg.setImageResource(R.mipmap.focus_detail_solid);
        }
        else
        {
            mFocuse_text.setText("未关注");
            mFocusImg.setImageResource(R.mipmap.focus_detail);
        }

        mShareStr = "http://www.activity-share.example/share/Team/" + model.mTeamBaseInfo.UserId;
    }

    @Override
    public void onClick(View v)
    {
        // Guards every case below against a null mModel until message 282 has stored the model.
        if (mModel == null)
        {
            return;
        }
        switch (v.getId())
        {

            case R.id.shareLL:
                showShare();
                break;

            case R.id.activie:
                // The two target screens receive differently cased keys ("Title"/"UserId" here,
                // "title"/"userId" below), so each bundle's keys must be kept as they are for its
                // own screen.
                Bundle bundle1 = new Bundle();
                bundle1.putString("Title", mModel.mTeamBaseInfo.UserName
                        + "的活动");
                bundle1.putInt("UserId", mModel.mTeamBaseInfo.UserId);
                ContextUtil.alterActivity(GroupInfoActivity.this,
                        MyEnrolledEventActivity.class, bundle1);
                break;
            case R.id.surport:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", mModel.mTeamBaseInfo.UserName);
                bundle2.putInt("userId", mModel.mTeamBaseInfo.UserId);
                ContextUtil.alterActivity(GroupInfoActivity.this,
                        TeamReportsActivity.class, bundle2);
                break;
            case R.id.focus_bottomLL:
                // The same task and type argument are used for both following and unfollowing; the
                // flag returned in message 51 decides which way the UI changes.
                AsyncManager.getFocusTask(this, mModel.mTeamBaseInfo.UserId,
                        4);// 关注
                break;
        }
    }

    // 分享
    private void showShare()
    {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(mModel.mTeamBaseInfo.UserName);

        oks.setTitleUrl(mShareStr);

        // When the school name equals the "others" string resource, the share text names only the
        // organization; otherwise the school name comes first.
        if ((this.getString(R.string.others)).equals(mModel.mTeamDetailInfo.SchoolName))
        {
            oks.setText("本活动由 " + mModel.mTeamBaseInfo.UserName + " 发布");
        }
        else
        {
            oks.setText(mModel.mTeamDetailInfo.SchoolName + " "
                    + mModel.mTeamBaseInfo.UserName + " 发布");
        }

        // Falls back to the default share image when the organization has no image URL.
        if (StringUtil.isNull(mModel.mTeamBaseInfo.ImgUrl))
        {
            oks.setImageUrl(Constants.SHARE_DEFULT_IMAGE);
        }
        else
        {
            oks.setImageUrl(mModel.mTeamBaseInfo.ImgUrl);
        }

        oks.setUrl(mShareStr);

        oks.setComment("好啊");

        oks.setSite(getString(R.string.app_name));

        oks.setSiteUrl("www.activity-share.example");

        // Opens the share menu; the title URL and the link both point at mShareStr.
        oks.show(this);
    }
}
