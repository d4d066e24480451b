/*
 * start posts show to the activity's main thread and skips it while the activity is finishing. The
 * dialog names the new version, the installed one from ConfigManager and the release description.
 * Its positive button opens the download address through ACTION_VIEW and reports true, and its
 * negative button reports false. Both listeners are optional and should be set before start; each
 * setListener overload returns this for chaining.
 */
package com.obvivex.active.activity.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obvivex.active.activity.config.ConfigManager;
import com.obvivex.active.activity.data.UpdateInfo;

/**
 * 版本更新: offers the newer release in a dialog; taking it opens its download address.
 */
public class UpdateTask {

	/** Told when the offer is shown and when it goes away. */
	public interface DialogListener {
		void onDialogShow();

		void onDialogDismiss();
	}

	/** Told whether the user took the update. */
	public interface ResultListener {
		void onResult(boolean accepted);
	}

	private final Activity activity;
	private final UpdateInfo info;
	/**
	 * Either listener may be null, and every call to one checks for it first.
	 */
	private DialogListener dialogListener;
	private ResultListener resultListener;

	public UpdateTask(Activity activity, UpdateInfo info) {
		this.activity = activity;
		this.info = info;
	}

	public UpdateTask setListener(DialogListener listener) {
		dialogListener = listener;
		return this;
	}

	public UpdateTask setListener(ResultListener listener) {
		resultListener = listener;
		return this;
	}

	/** Shows the offer on the main thread; may be called from any thread. */
	public void start() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// This keeps a dialog from being attached to a screen that is closing.
				if (!activity.isFinishing()) {
					show();
				}
			}
		});
	}

	private void show() {
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle("发现新版本 " + info.getVersionName())
				.setMessage("当前版本 " + ConfigManager.getVersionName() + "\n" + info.getDescription())
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getDownloadUrl())));
						report(true);
					}
				})
				.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						report(false);
					}
				})
				.create();
		// Fires on every dismissal, so after a button press onResult comes before onDialogDismiss.
		// Dismissing with the back key gives onDialogDismiss and no onResult.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (dialogListener != null) {
					dialogListener.onDialogDismiss();
				}
			}
		});
		dialog.show();
		// Called only after dialog.show has returned.
		if (dialogListener != null) {
			dialogListener.onDialogShow();
		}
	}

	private void report(boolean accepted) {
		if (resultListener != null) {
			resultListener.onResult(accepted);
		}
	}
}
