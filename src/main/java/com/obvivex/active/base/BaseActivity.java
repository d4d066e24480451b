/*
 * Sets up each screen inside super.onCreate: it inflates getLayoutId, removes the circle_views
 * subtree, then runs LoadingData, all before the subclass's own onCreate goes on. It also owns one
 * progress dialog, reused across calls and dismissed on destroy, plus toasts and the back handler.
 * A failed load is reported through reLoadingData, which closes the dialog and shows the error.
 */
package com.obvivex.active.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obvivex.active.R;
import com.obvivex.active.util.StringUtil;

/**
 * 主程序界面的基类: shows getLayoutId() and calls LoadingData() before the subclass's onCreate
 * goes on. A layout that the circle program shares holds the circle's views in circle_views,
 * which is taken out.
 */
public abstract class BaseActivity extends FragmentActivity {

    public LayoutInflater mInflater;

    protected ProgressDialog mBaseProDialog;

    public abstract int getLayoutId();

    public abstract void LoadingData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(this);
        // The layout must be set before the findViewById just below, and before LoadingData looks
        // up its views.
        setContentView(getLayoutId());
        View circleViews = findViewById(R.id.circle_views);
        if (circleViews != null) {
            ((ViewGroup) circleViews.getParent()).removeView(circleViews);
        }
        // Runs inside super.onCreate, so fields the subclass sets after calling super are not yet
        // assigned here.
        LoadingData();
    }

    public void showToast(Object text) {
        // Null or text that StringUtil counts as empty shows no toast.
        if (!StringUtil.isNull(StringUtil.parseObj2Str(text))) {
            Toast.makeText(this, text.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgressDialog(String text) {
        showProgress(text, true);
    }

    /**
     * A progress dialog that back can't close.
     */
    public void showProgressDialogNoDismiss(String text) {
        showProgress(text, false);
    }

    private void showProgress(String text, boolean cancelable) {
        // Made once and reused. Only cancelable and the message change between calls.
        if (mBaseProDialog == null) {
            mBaseProDialog = new ProgressDialog(this);
            mBaseProDialog.setCanceledOnTouchOutside(false);
        }
        mBaseProDialog.setCancelable(cancelable);
        mBaseProDialog.setMessage(text);
        // Skipped while the activity is finishing, so no dialog is attached to a window that is
        // going away.
        if (!isFinishing()) {
            mBaseProDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mBaseProDialog != null && mBaseProDialog.isShowing()) {
            mBaseProDialog.dismiss();
        }
    }

    /**
     * A load failed: says why.
     */
    public void reLoadingData(Object error) {
        dismissProgressDialog();
        showToast(error);
    }

    /**
     * 标题栏的返回按钮 (android:onClick="onBack").
     */
    public void onBack(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Closed before the activity goes, so the dialog does not outlive its window.
        dismissProgressDialog();
        super.onDestroy();
    }
}
