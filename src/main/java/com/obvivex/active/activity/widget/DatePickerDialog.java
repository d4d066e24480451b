package com.obvivex.active.activity.widget;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 日期选择 dialog: the platform date picker, starting today or at the given date, which tells the
 * listener the date chosen with the month counted from 1.
 */
public class DatePickerDialog {

	/** Told the date chosen; month is 1 to 12. */
	public interface OnDateSetListener {
		void onDateSet(int year, int month, int day);
	}

	private final android.app.DatePickerDialog dialog;
	private OnDateSetListener listener;

	public DatePickerDialog(Context context) {
		this(context, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
				Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
	}

	/** Starts at the date, month from 1. */
	public DatePickerDialog(Context context, int year, int month, int day) {
		dialog = new android.app.DatePickerDialog(context, new android.app.DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int y, int m, int d) {
				if (listener != null) {
					listener.onDateSet(y, m + 1, d);
				}
			}
		}, year, month - 1, day);
	}

	public void setOnDateSetListener(OnDateSetListener listener) {
		this.listener = listener;
	}

	public void show() {
		dialog.show();
	}
}
