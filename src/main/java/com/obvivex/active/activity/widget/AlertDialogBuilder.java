/*
 * Extends AlertDialog.Builder so that every setter overridden here returns AlertDialogBuilder,
 * which lets setCustomLayout sit anywhere in a chain. show keeps the dialog it creates, so that
 * dismiss can close that dialog later from the builder.
 */
package com.obvivex.active.activity.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 对话框 builder: AlertDialog.Builder whose setters return this type, for chaining.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {

	/**
	 * The dialog from the latest show call: null before any show, and replaced on each later show,
	 * so dismiss reaches only the newest one.
	 */
	private AlertDialog shown;

	public AlertDialogBuilder(Context context) {
		super(context);
	}

	@Override
	public AlertDialogBuilder setTitle(int titleId) {
		super.setTitle(titleId);
		return this;
	}

	@Override
	public AlertDialogBuilder setMessage(int messageId) {
		super.setMessage(messageId);
		return this;
	}

	@Override
	public AlertDialogBuilder setView(View view) {
		super.setView(view);
		return this;
	}

	@Override
	public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
		super.setPositiveButton(textId, listener);
		return this;
	}

	@Override
	public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
		super.setNegativeButton(textId, listener);
		return this;
	}

	@Override
	public AlertDialogBuilder setCancelable(boolean cancelable) {
		super.setCancelable(cancelable);
		return this;
	}

	/** Shows the layout as the dialog's content. */
	public AlertDialogBuilder setCustomLayout(int layoutId) {
		// Inflated with no parent, so the layout root's own layout params are not applied.
		super.setView(LayoutInflater.from(getContext()).inflate(layoutId, null));
		return this;
	}

	/** Shows the dialog and keeps it for dismiss. */
	@Override
	public AlertDialog show() {
		shown = super.show();
		return shown;
	}

	/** Dismisses the dialog last shown. */
	public void dismiss() {
		// Does nothing before show or once the dialog is already closed, so it is fine to call
		// more than once.
		if (shown != null && shown.isShowing()) {
			shown.dismiss();
		}
	}
}
