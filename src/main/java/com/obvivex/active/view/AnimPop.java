/*
 * Shows a full-screen, focusable popup that edits one piece of text and writes it back into the
 * caller's TextView. The constructor inflates the layout and fills in the title and the text
 * field. It then attaches a text watcher that caps the length, and an OK handler that copies the
 * text back. The displayed title decides both rules: certain titles get a 15- or 50-character cap,
 * and one title requires a valid email. Any other title has no cap and no check. Cancel only
 * dismisses.
 */
package com.obvivex.active.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.util.StringUtil;

public class AnimPop extends PopupWindow {

	private TextView mTitle;
	private EditText messageTx;

	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	public AnimPop(final BaseActivity activity, final TextView backText, String tags, String titles) {
		super(activity);
		LayoutInflater inflater = activity.getLayoutInflater();
		View view = inflater.inflate(R.layout.change_name_pop, null);
		mTitle = (TextView) view.findViewById(R.id.title);
		mTitle.setText(titles);
		messageTx = (EditText) view.findViewById(R.id.content);
		messageTx.setText(tags);
		Button okBt = (Button) view.findViewById(R.id.secondBt);
		Button cancelBt = (Button) view.findViewById(R.id.firstBt);
		
		// set window
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setAnimationStyle(R.style.translateAnimStyle);
		setContentView(view);
		cancelBt.setVisibility(View.VISIBLE);
		
		// Places the cursor after the prefilled text so typing appends to it.
		messageTx.setSelection(messageTx.getText().length());
		messageTx.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// selectionEnd is where the just-inserted text ends, so it becomes the end of the
				// range to trim.
				selectionStart = messageTx.getSelectionStart();
				selectionEnd = messageTx.getSelectionEnd();

				if (mTitle.getText().toString().equals("个人签名") || mTitle.getText().toString().equals("项目亮点")) {
					if (temp.length() > 15) {
						// Removes the excess characters just typed before the cursor. For example, typing
						// a 16th character at cursor 16 deletes range 15 to 16.
						int deleteStart = Math.max(0, selectionEnd - (temp.length() - 15));
						s.delete(deleteStart, selectionEnd);
						int tempSelection = deleteStart;
						// setText re-enters this watcher, but the text is now at the limit, so the
						// nested pass trims nothing; setText also moves the cursor, hence the
						// reset below.
						messageTx.setText(s);
						messageTx.setSelection(tempSelection);
						activity.showToast("最多15个字");
					}
				} else if (mTitle.getText().toString().equals("项目钱景")) {
					if (temp.length() > 50) {
						// Pasting 5 characters at the end of a 48-character text gives length 53
						// and cursor 53, so range 50 to 53 is removed.
						int deleteStart = Math.max(0, selectionEnd - (temp.length() - 50));
						s.delete(deleteStart, selectionEnd);
						int tempSelection = deleteStart;
						messageTx.setText(s);
						messageTx.setSelection(tempSelection);
						activity.showToast("最多50个字");
					}
				}
			}
		});
		okBt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only this title validates; an invalid address shows a toast and leaves the popup
				// open.
				if ("我的邮箱".equals(mTitle.getText().toString())) {
					if (StringUtil.isEmail(messageTx.getText().toString())) {
						backText.setText(messageTx.getText());
						AnimPop.this.dismiss();
					} else {
						activity.showToast("邮箱格式不正确");
					}
				} else {
					backText.setText(messageTx.getText());
					AnimPop.this.dismiss();
				}
			}
		});
		cancelBt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AnimPop.this.dismiss();
			}
		});
	}
}
