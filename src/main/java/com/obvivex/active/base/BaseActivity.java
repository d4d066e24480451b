package com.obvivex.active.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.obvivex.active.util.StringUtil;

/**
 * 主程序界面的基类: shows getLayoutId() and calls LoadingData() before the subclass's onCreate
 * goes on.
 */
public abstract class BaseActivity extends Activity {

    protected LayoutInflater mInflater;

    private ProgressDialog mProgressDialog;

    public abstract int getLayoutId();

    public abstract void LoadingData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(this);
        setContentView(getLayoutId());
        LoadingData();
    }

    public void showToast(Object text) {
        if (!StringUtil.isNull(StringUtil.parseObj2Str(text))) {
            Toast.makeText(this, text.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgressDialog(String text) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(text);
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
