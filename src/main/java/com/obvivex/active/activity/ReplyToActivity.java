/*
 * Screen for writing a reply. It reads the target ids and user name from the launching intent,
 * prefills the text box from the "text" extra, and caps input at mCount characters. On submit it
 * sends a PostReplyModel through AsyncManager. The outcome comes back to handleMessage as a
 * Message: on success the returned ReplyList goes back to the caller as the activity result under
 * "Model" and the screen closes, and on failure the message object is shown as a toast.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obvivex.active.R;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.PostReplyModel;
import com.obvivex.active.model.ReplyList;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.StringUtil;

public class ReplyToActivity extends BaseActivity implements Handler.Callback {

	private EditText mEdittext;
	private Button mTitle_text_right;

	/**
	 * Maximum reply length in characters; 0 turns the check off, because the text watcher is only
	 * attached when this is non-zero.
	 */
	private int mCount = 200;

	private int mToId;

	private int mReplyUserId;

	private String mUsername;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView title_text_center = (TextView) findViewById(R.id.title_text_center);
		// Uses mUsername, which only LoadingData sets, so LoadingData must have run before this
		// line for the title to include the name.
		title_text_center.setText(getString(R.string.writeReply, mUsername));
		mTitle_text_right = (Button) findViewById(R.id.title_text_right);
		mTitle_text_right.setTextColor(ContextUtil.createSelector(this, R.color.gray, R.color.whites));
		mTitle_text_right.setText("提交");

		mEdittext = (EditText) findViewById(R.id.edittext);
		mEdittext.requestFocus();
		mEdittext.setText(getIntent().getStringExtra("text"));

		mTitle_text_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ContextUtil.hideKeyboard(getApplicationContext(), mEdittext);
				// Whitespace-only input counts as empty, and the same trimmed text is what gets
				// sent.
				if (StringUtil.isNull(mEdittext.getText().toString().trim())) {
					showToast("不能回复空");
				} else {
					PostReplyModel model = new PostReplyModel();
					model.Content = mEdittext.getText().toString().trim();
					model.ReplyUserId = mReplyUserId;
					model.ToId = mToId;
					showProgressDialog("正在提交回复……");
					AsyncManager.startCommentReplyTask(ReplyToActivity.this, model);
				}
			}
		});

		if (mCount != 0) {
			mEdittext.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Example: if pasting leaves 230 characters, the trimmed text is cut to its
					// first 200; that setText fires this watcher again, but the length is now at
					// most 200, so it stops.
					if (s.length() > mCount) {
						String text = mEdittext.getText().toString().trim();
						mEdittext.setText(text.substring(0, Math.min(text.length(), mCount)));
						showToast("最多输入" + mCount + "个字");
					}
				}
			});
		}

	}

	@Override
	public void LoadingData() {
		mToId = getIntent().getIntExtra("ToId", 0);
		mReplyUserId = getIntent().getIntExtra("ReplyUserId", 0);
		mUsername = getIntent().getStringExtra("Username");
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_reply_to;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {

		case 23006:
			dismissProgressDialog();
			ReplyList model = (ReplyList) msg.obj;
			Bundle bundle = new Bundle();
			bundle.putSerializable("Model", model);
			setResult(RESULT_OK, new Intent().putExtras(bundle));
			finish();
			break;

		// Failure code: the dialog closes but the screen stays open, so the typed text is kept for
		// another try.
		case 15072:
			dismissProgressDialog();
			showToast(msg.obj);
			break;

		default:
			break;
		}
		// Returns true for every code, so the handler treats each message as handled here.
		return true;
	}

}
