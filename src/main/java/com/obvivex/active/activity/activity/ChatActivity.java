/*
 * Shows a paged chat with one user, whose id and name arrive as Intent extras, and sends new
 * messages to that user. initComponents sets the title, shows a loading message and requests a
 * page. initViews binds the list, adapter, header, refresh listener and input. The same messages
 * list backs ChatAdapter, and pageIndex, pageSize and hasMore are package-visible paging state.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.actionbarsherlock.a.d;
import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.utils.ListUtils;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.active.activity.widget.adapter.ChatAdapter;
import com.obvivex.httplibrary.HttpOptions;
import com.obvivex.httplibrary.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity{

	public static String EXTRA_USER_ID = "userId";
	
	public static String EXTRA_USER_NAME = "userName";
	
	CustomListView listView;
	
	ChatAdapter adapter;
	
	View headerView;
	
	TextView inputEdit;
	
	private ImageButton sendButton;
	
	/**
	 * This list instance is handed to ChatAdapter in initViews.
	 */
	List messages = new ArrayList();
	
	/**
	 * Sent as pageIndex alongside pageSize 10 on each load, starting at 0.
	 */
	int pageIndex = 0;
	
	private int pageSize = 10;

	boolean hasMore = true;
	
	private void addHeaderView(){
		 headerView = inflateView(R.layout.layout_pulled_for_chat_head, null);
		 listView.addHeaderView(headerView);
	}
	
	final void loadMessages(){
		RequestParams params = new RequestParams();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		Intent intent = getIntent();
		params.put("userId", intent.getStringExtra(EXTRA_USER_ID));
		// Only this load passes HttpOptions.create(false); sending uses a plain post.
		HttpUtils.request(this, "http://api.service.example:8088/api/User/GetChatMsgList", params, JsonParser.getInstance(), new ChatMessagesCallback(this), HttpOptions.create(false));
	}
	
	final void sendMessage(){
		RequestParams params = new RequestParams(true);
		Intent intent = getIntent();
		params.put("ToUserId", intent.getStringExtra(EXTRA_USER_ID));
		// The message text is trimmed before it is sent.
		params.put("Msg", inputEdit.getText().toString().trim());
		HttpUtils.post(this, "http://api.service.example:8088/api/User/SendMsg", params, JsonParser.getInstance(), new SendMessageCallback(this));
	}
	

	@Override
	public boolean onMenuItemSelected(com.actionbarsherlock.a.f item) {
		// The menu item opens the page of the user being chatted with, and the event is still
		// passed to the superclass either way.
		if (item.b() == R.id.menu_item) {
			Intent intent = getIntent();
			ListUtils.openUserPage(this, intent.getStringExtra(EXTRA_USER_ID));
		}
		return super.onMenuItemSelected(item);
	}
	
	/**
	 * 创建菜单
	 */
	@Override
	public boolean onCreateOptionsMenu(d menu) {
		menu.b();
		return super.onCreateOptionsMenu(menu);
	}
	
	
	@Override
	public void initComponents() {
		super.initComponents();
		Intent intent = getIntent();
		setTitle(intent.getStringExtra(EXTRA_USER_NAME));
		showLoading("聊天加载中……");
		loadMessages();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_chat;
	}

	@Override
	public void initViews() {
		listView = (CustomListView) findViewById(R.id.listView);
		adapter = new ChatAdapter(this, messages);
		listView.setAdapter(adapter);
		// The header is added after the adapter is set.
		addHeaderView();
		listView.setOnRefreshEventListener(new RefreshListener(this));
		
		inputEdit = (TextView) findViewById(R.id.send_edt);
		
		sendButton = (ImageButton) findViewById(R.id.send);
		sendButton.setOnClickListener(new SendClickListener(this));
		
	}
}
