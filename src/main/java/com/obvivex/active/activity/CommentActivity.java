/*
 * Screen where the user writes a comment; the comment button returns the trimmed text as the
 * "text" extra with RESULT_OK, or shows a toast if it is empty.
 */
package com.obvivex.active.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.util.StringUtil;

public class CommentActivity extends BaseActivity {
	private Button mComment;
	private EditText mCommentContent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mComment=(Button)findViewById(R.id.comment);
		mCommentContent=(EditText)findViewById(R.id.commentContent);
		mComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("text", mCommentContent.getText().toString().trim());
				// Whitespace-only input counts as empty, because the text is trimmed before the
				// check.
				if(StringUtil.isNull(mCommentContent.getText().toString().trim())) {
					showToast("请输入评论内容");
				} else {
					setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
					// toggleSoftInput is called with HIDE_NOT_ALWAYS before finishing so that the
					// keyboard shown for typing is closed.
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); 
					finish();
				}
			}
		});
	}

	@Override
	public void LoadingData() {
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_comment;
	}
}
