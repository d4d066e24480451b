/*
 * Edits a single text value passed in by the caller and returns it as an activity result.
 * LoadingData copies the title, right-button label, hide flag and length limit from the launching
 * Intent into fields that onCreate then applies to the views. Those fields hold Intent values only
 * if LoadingData runs before onCreate reads them. Tapping the right title button hides the
 * keyboard and returns the text under the "text" extra with RESULT_OK, and an optional TextWatcher
 * enforces the length limit.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.StringUtil;

public class InputTextActivity extends BaseActivity {
    private EditText mEdittext;
    private String   mText_center,mText_right,mRight_gone;
    private int      mCount; // 输入的字数限制
    private Button   mTitle_text_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_text_center)).setText(mText_center);
        mTitle_text_right=(Button) findViewById(R.id.title_text_right);
        mTitle_text_right.setTextColor(ContextUtil.createSelector(this, R.color.gray, R.color.whites));
        mEdittext=(EditText) findViewById(R.id.edittext);
        mEdittext.requestFocus();
        mEdittext.setText(getIntent().getStringExtra("text"));
        mEdittext.setHint(getIntent().getStringExtra("hint"));
        // The right button is shown with a label when "title_right" is given, and hidden when only
        // "Right_gone" is given. Otherwise it keeps the visibility set in the layout.
        if (!StringUtil.isNull(mText_right)) {
            mTitle_text_right.setText(mText_right);
            mTitle_text_right.setVisibility(View.VISIBLE);
        } else {
            if (!StringUtil.isNull(mRight_gone)) mTitle_text_right.setVisibility(View.GONE);
        }
        mTitle_text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextUtil.hideKeyboard(getApplicationContext(), mEdittext);
                setResult(RESULT_OK, new Intent().putExtra("text", mEdittext.getText().toString()));
                finish();
            }
        });
        // A count of 0 leaves input unlimited because no watcher is attached, and 0 is also the
        // default when the caller passes no "count" extra.
        if (mCount != 0) mEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Over the limit, the text is trimmed and cut to mCount, and Math.min covers
                // trimming that already brings it below. With mCount 5, "abcdef" becomes "abcde"
                // and "ab    " becomes "ab". The nested setText fires this method again, but the
                // new length is within the limit, so it stops there.
                if (s.length() > mCount) {
                    String text=mEdittext.getText().toString().trim();
                    mEdittext.setText(text.substring(0, Math.min(mCount, text.length())));
                    mEdittext.setSelection(mEdittext.getText().length());
                    showToast("最多输入" + mCount + "个字");
                }
            }
        });
    }

    @Override
    public void LoadingData() {
        mText_center=getIntent().getStringExtra("title");
        mText_right=getIntent().getStringExtra("title_right");
        mRight_gone=getIntent().getStringExtra("Right_gone");
        mCount=getIntent().getIntExtra("count", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_text;
    }

}
