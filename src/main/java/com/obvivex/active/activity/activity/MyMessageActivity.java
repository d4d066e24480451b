/*
 * Shows the user's message center: a header with counters for replies, comments, clicks and
 * messages plus a secret preview, above a paged chat list. onLoadData sets the loading view and
 * requests the counters through MessageTipHandler, and showMessageTip writes them into the header.
 * loadChatList fetches one page using pageIndex and pageSize with ChatListHandler, while
 * pull-to-refresh events go to MessageRefreshListener. Tapping a counter row hides its badge and
 * opens the matching list screen.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.utils.ImageLoader;
import com.obvivex.active.activity.utils.ListUtils;
import com.obvivex.active.activity.utils.StringUtils;
import com.obvivex.active.activity.utils.TimeFormatter;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.model.MessageTip;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.active.activity.widget.adapter.MessageAdapter;
import com.obvivex.httplibrary.request.RequestParams;
import com.obvivex.widget.CircleImageView;

import java.util.ArrayList;

public class MyMessageActivity extends BaseActivity implements View.OnClickListener {

    CustomListView messageListView;
    private TextView replyCountTv, commentCountTv, clickCountTv, msgCountTv, titleTv, contentTv, timeTv;
    private RelativeLayout secretLayout;
    private CircleImageView secretImage;
    MessageAdapter messageAdapter;
    /**
     * isFirstPage is passed to the adapter with the initial empty list; pageIndex starts at 0, and
     * each page asks for 30 items.
     */
    boolean isFirstPage = true;
    int pageIndex = 0, pageSize = 30;

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        loadingView.setState(0);
        loadMessageTip();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void initViews() {
        messageListView = (CustomListView) findViewById(R.id.listView);
        initHeader();
        messageAdapter = new MessageAdapter(this);
        // Starts with an empty list so the list and its header can show before any chat page
        // arrives.
        messageAdapter.setData(new ArrayList(), isFirstPage);
        messageListView.setAdapter(messageAdapter);
        messageListView.setOnRefreshEventListener(new MessageRefreshListener(this));
    }

    private void initHeader() {
        View head = inflate(R.layout.layout_message_head, null);
        replyCountTv = (TextView) head.findViewById(R.id.reply_tv);
        commentCountTv = (TextView) head.findViewById(R.id.comment_tv);
        clickCountTv = (TextView) head.findViewById(R.id.click_tv);
        msgCountTv = (TextView) head.findViewById(R.id.msg_count);
        secretImage = (CircleImageView) head.findViewById(R.id.secrete_img);
        titleTv = (TextView) head.findViewById(R.id.title);
        contentTv = (TextView) head.findViewById(R.id.content_tv);
        timeTv = (TextView) head.findViewById(R.id.time_tv);
        secretLayout = (RelativeLayout)head.findViewById(R.id.secret_fl);
        // The whole header gets MessageHeadClickListener, while the reply, comment and click rows
        // have this activity as listener, so taps on those rows go to onClick.
        head.setOnClickListener(new MessageHeadClickListener(this));
        head.findViewById(R.id.reply_fl).setOnClickListener(this);
        head.findViewById(R.id.comment_reply).setOnClickListener(this);
        head.findViewById(R.id.click_fl).setOnClickListener(this);
        // Added here in initViews, before setAdapter, so it stays above the chat rows.
        messageListView.addHeaderView(head);
    }

    //load Data
    final void loadMessageTip() {
        // Loads only the header counters; the chat list is a separate request.
        HttpUtils.get(this, "http://api.service.example:8088/api/User/GetBellMessageTip", new RequestParams(false),
                JsonParser.getInstance(), new MessageTipHandler(this));
    }

    final void loadChatList() {
        RequestParams params = new RequestParams(false);
        // Reads pageIndex and pageSize at call time, so the page fetched depends on their values
        // when this runs.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        HttpUtils.get(this, "http://api.service.example:8088/api/User/GetChatList", params,
                JsonParser.getInstance(), new ChatListHandler(this));
    }

    //show tip
    void showMessageTip(MessageTip result) {
        // Each counter follows the same rule: hidden at 0 or below, shown as the number from 1 to
        // 98, and capped as "99+" from 99 up. For example, 12 shows "12" and 99 shows "99+".
        if (result.replyCount > 0) {
            replyCountTv.setVisibility(View.VISIBLE);
            if (result.replyCount >= 99) {
                replyCountTv.setText("99+");
            } else {
                replyCountTv.setText(result.replyCount + "");
            }
        } else {
            replyCountTv.setVisibility(View.GONE);
        }
        if (result.commentCount > 0) {
            commentCountTv.setVisibility(View.VISIBLE);
            if (result.commentCount >= 99) {
                commentCountTv.setText("99+");
            } else {
                commentCountTv.setText(result.commentCount + "");
            }
        } else {
            commentCountTv.setVisibility(View.GONE);
        }
        if (result.clickCount > 0) {
            clickCountTv.setVisibility(View.VISIBLE);
            if (result.clickCount >= 99) {
                clickCountTv.setText("99+");
            } else {
                clickCountTv.setText(result.clickCount + "");
            }
        } else {
            clickCountTv.setVisibility(View.GONE);
        }
        if (result.messageCount > 0) {
            msgCountTv.setVisibility(View.VISIBLE);
            if (result.messageCount >= 99) {
                msgCountTv.setText("99+");
            } else {
                msgCountTv.setText(result.messageCount + "");
            }
        } else {
            msgCountTv.setVisibility(View.GONE);
        }
        // The secret preview appears only when secretId is non-empty; its avatar, title, content
        // and formatted time are then filled in.
        if (StringUtils.isEmpty(new String[]{result.secretId})) {
            secretLayout.setVisibility(View.GONE);
        } else {
            secretLayout.setVisibility(View.VISIBLE);
            ImageLoader.display(result.avatar, secretImage);
            titleTv.setText(result.title);
            contentTv.setText(result.content);
            timeTv.setText(TimeFormatter.formatTime(result.time));

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reply_fl:
                // The badge is hidden locally before the list opens, without waiting for new
                // counters from the server.
                replyCountTv.setVisibility(View.GONE);
                startActivity(new Intent(this, ReplyMeActivity.class));
                break;
            case R.id.comment_reply:
                commentCountTv.setVisibility(View.GONE);
                // Comments open through ListUtils.launch with the argument "0" and clicks through
                // buildIntent, rather than through a plain Intent as replies do.
                ListUtils.launch(this, CommentActivity.class, "0");
                break;
            case R.id.click_fl:
                clickCountTv.setVisibility(View.GONE);
                startActivity(buildIntent(ClickMeActivity.class));
                break;
        }
    }

}
