/*
 * Lays out dialog_base in onCreate, fills in the title and message given to a constructor, and
 * asks the subclass which of the OK and cancel buttons to show and what each does.
 */
package com.obvivex.active.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obvivex.active.R;

/**
 * 提示框: a title, a message, and the OK and cancel buttons that the subclass asks for.
 */
public abstract class BaseDialog extends Dialog {

    private final String mTitle;
    private final String mMessage;

    public BaseDialog(Context context, boolean cancelable, String title, String message) {
        super(context);
        // Decides whether the back key can close the dialog.
        setCancelable(cancelable);
        mTitle = title;
        mMessage = message;
    }

    public BaseDialog(Context context, String title, String message, boolean cancelable) {
        // Same dialog as the first constructor, with the arguments in another order.
        this(context, cancelable, title, message);
    }

    public BaseDialog(Context context, String title, String message, boolean cancelable, int type) {
        this(context, cancelable, title, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_base);
        ((TextView) findViewById(R.id.dialog_title)).setText(mTitle);
        ((TextView) findViewById(R.id.dialog_message)).setText(mMessage);
        Button ok = (Button) findViewById(R.id.dialog_ok);
        Button cancel = (Button) findViewById(R.id.dialog_cancel);
        // GONE, not INVISIBLE, so an absent button leaves no gap.
        ok.setVisibility(hasOkBt() ? View.VISIBLE : View.GONE);
        cancel.setVisibility(hasCancelBt() ? View.VISIBLE : View.GONE);
        // A click only calls the subclass's listener; the dialog stays open unless that listener
        // dismisses it.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okListener();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelListener();
            }
        });
    }

    /**
     * Asked in onCreate, so the answers at first show decide the layout.
     */
    public abstract boolean hasOkBt();

    public abstract boolean hasCancelBt();

    public abstract void okListener();

    public abstract void cancelListener();
}
