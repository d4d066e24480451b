/*
 * Shows and sends the text messages of a one-to-one chat with the user named in the intent.
 * LoadingData reads that user name, looks up the nick to show for it and fetches the conversation
 * from the chat manager. onCreate closes the screen when no conversation was found; otherwise it
 * wires the list and the send button. A send disables the button until the chat manager calls
 * back, and every change is shown by refresh, which hands the conversation's messages to
 * MessageAdapter and scrolls to the last one.
 */
package com.chat.hx.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chat.hx.db.UserDao;
import com.chat.hx.domain.User;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.obvivex.active.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天界面: the conversation with one user, whose chat user name comes in the extra "userId"
 * (or "UserId"); text typed below is sent to that user.
 */
public class ChatActivity extends BaseActivity {

	/**
	 * Stays null when neither extra holds a user name, and then no conversation is fetched.
	 */
	private String mToChatUsername;
	private String mToChatNick;
	private EMConversation mConversation;

	private ListView mListView;
	private EditText mInput;
	private Button mSend;
	private MessageAdapter mAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_chat_hx;
	}

	@Override
	public void LoadingData() {
		mToChatUsername = getIntent().getStringExtra("userId");
		if (StringUtil.isNull(mToChatUsername)) {
			mToChatUsername = getIntent().getStringExtra("UserId");
		}
		if (StringUtil.isNull(mToChatUsername)) {
			return;
		}
		// The nick is looked up once here, so a nick saved while the screen is open shows only
		// after it is reopened.
		mToChatNick = findNick(mToChatUsername);
		mConversation = EMChatManager.getInstance().getConversation(mToChatUsername);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mConversation is null when LoadingData found no user name, or has not set it before this
		// point; the title, list and send button are then never set up.
		if (mConversation == null) {
			showToast("聊天对象不存在");
			finish();
			return;
		}
		((TextView) findViewById(R.id.chat_title)).setText(mToChatNick);
		mListView = (ListView) findViewById(R.id.chat_list);
		mListView.setEmptyView(findViewById(R.id.chat_empty));
		mAdapter = new MessageAdapter();
		mListView.setAdapter(mAdapter);
		mInput = (EditText) findViewById(R.id.chat_input);
		mSend = (Button) findViewById(R.id.chat_send);
		mSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = mInput.getText().toString().trim();
				if (content.length() == 0) {
					showToast("请输入消息内容");
					return;
				}
				sendText(content);
			}
		});
		refresh();
	}

	/**
	 * The contact's nick: from the contacts in memory, else the saved ones, else the user name.
	 */
	private String findNick(String username) {
		User user = null;
		ObvivexApplication app = ObvivexApplication.getInstance();
		if (app != null) {
			user = app.getNewContactList().get(username);
		}
		if (user == null) {
			user = new UserDao(getApplicationContext()).getContactList().get(username);
		}
		if (user != null && !StringUtil.isNull(user.getNick())) {
			return user.getNick();
		}
		return username;
	}

	/**
	 * The button stays disabled from here until onSuccess or onError runs, so one message can't be
	 * sent twice by repeated taps.
	 */
	private void sendText(String content) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		message.setReceipt(mToChatUsername);
		mSend.setEnabled(false);
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {

			@Override
			public void onSuccess() {
				// View changes go through runOnUiThread, since the thread that runs the callback
				// is left to the chat manager.
				runOnUiThread(new Runnable() {
					public void run() {
						mSend.setEnabled(true);
						// The input is cleared only on success; after onError the text stays so it
						// can be sent again.
						mInput.setText("");
						refresh();
					}
				});
			}

			@Override
			public void onError(int code, String error) {
				runOnUiThread(new Runnable() {
					public void run() {
						mSend.setEnabled(true);
						showToast("发送失败");
						refresh();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	/**
	 * Shows the conversation as it now is, scrolled to the newest message.
	 */
	private void refresh() {
		// The adapter holds the list it is given and does not copy it itself.
		mAdapter.setMessages(mConversation.getAllMessages());
		if (mAdapter.getCount() > 0) {
			// Selecting the last row shows the newest message, for example row 4 of a conversation
			// with 5 messages.
			mListView.setSelection(mAdapter.getCount() - 1);
		}
	}

	/**
	 * One row per message: who and when above, the text below.
	 */
	private class MessageAdapter extends BaseAdapter {

		/**
		 * Starts empty so getCount works before the first refresh.
		 */
		private List<EMMessage> mMessages = new ArrayList<EMMessage>();

		void setMessages(List<EMMessage> messages) {
			mMessages = messages;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mMessages.size();
		}

		@Override
		public EMMessage getItem(int position) {
			return mMessages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
			}
			EMMessage message = getItem(position);
			// Messages this device sent show as 我; all others carry the contact's nick.
			String who = message.direct == EMMessage.Direct.SEND ? "我" : mToChatNick;
			// For example, a message sent at 14:05 on 7 March shows as 03-07 14:05.
			String time = DateUtil.formatDate(new Date(message.getMsgTime()), "MM-dd HH:mm");
			((TextView) convertView.findViewById(android.R.id.text1)).setText(who + "  " + time);
			// Messages whose body is not text show a blank second line.
			String text = message.getBody() instanceof TextMessageBody
					? ((TextMessageBody) message.getBody()).getMessage() : "";
			((TextView) convertView.findViewById(android.R.id.text2)).setText(text);
			return convertView;
		}
	}
}
