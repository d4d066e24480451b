/*
 * Builds wheel dialogs in code, one for a date and time and one for a year. Each seeds its wheels
 * from the TextView's text through parse, which falls back to now, and clamps every wheel value
 * into its range. Only the positive button writes back, so cancelling leaves the text as it was.
 * In the date-time dialog, the day wheel's maximum follows the chosen year and month.
 */
package com.obvivex.active.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择框: a dialog of wheels; confirming writes the choice into the given TextView, and
 * the wheels start from the TextView's current value when it can be read.
 */
public class DatePicker {

	/**
	 * The form the date-time dialog reads back; the positive button writes the same form, so the
	 * next show starts from the last choice.
	 */
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
	private static final String YEAR = "yyyy";

	/** 两位数显示，如 09 */
	private static final NumberPicker.Formatter TWO_DIGITS = new NumberPicker.Formatter() {
		@Override
		public String format(int value) {
			// Locale.CHINA keeps ASCII digits. The year wheel is also formatted, but four digits
			// are unaffected by %02d.
			return String.format(Locale.CHINA, "%02d", value);
		}
	};

	private final Context mContext;

	public DatePicker(Context context) {
		mContext = context;
	}

	/** 选择年月日时分, written as "yyyy-MM-dd HH:mm". */
	public void showDateTimePickerAll(final TextView textView, String title) {
		// Unreadable or empty text gives the current time.
		Calendar calendar = parse(textView.getText().toString(), DATE_TIME);
		int year = calendar.get(Calendar.YEAR);
		// 日期一行，时间一行
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout dateRow = new LinearLayout(mContext);
		dateRow.setGravity(Gravity.CENTER);
		LinearLayout timeRow = new LinearLayout(mContext);
		timeRow.setGravity(Gravity.CENTER);
		layout.addView(dateRow);
		layout.addView(timeRow);
		// A parsed year Y offers Y-10 to Y+10.
		final NumberPicker yearPicker = addPicker(dateRow, year - 10, year + 10, year, "年");
		final NumberPicker monthPicker = addPicker(dateRow, 1, 12,
				calendar.get(Calendar.MONTH) + 1, "月");
		// The parsed month's length caps the day, so a 30-day month offers up to 30.
		final NumberPicker dayPicker = addPicker(dateRow, 1,
				calendar.getActualMaximum(Calendar.DAY_OF_MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), "日");
		final NumberPicker hourPicker = addPicker(timeRow, 0, 23,
				calendar.get(Calendar.HOUR_OF_DAY), "时");
		final NumberPicker minutePicker = addPicker(timeRow, 0, 59,
				calendar.get(Calendar.MINUTE), "分");

		// 年、月变化时，日的范围跟着变
		NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				Calendar c = Calendar.getInstance();
				// Clearing drops the time fields, and day 1 keeps any month valid while its length
				// is asked for; a day of 31 would roll a short month over.
				c.clear();
				c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
				// NumberPicker lowers its value when the new maximum is below it, so day 31
				// becomes 30 on moving to a 30-day month.
				dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
			}
		};
		// Hours and minutes do not change the month length, so only year and month are watched.
		yearPicker.setOnValueChangedListener(dayRange);
		monthPicker.setOnValueChangedListener(dayRange);

		new AlertDialog.Builder(mContext).setTitle(title).setView(layout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						textView.setText(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
								yearPicker.getValue(), monthPicker.getValue(),
								dayPicker.getValue(), hourPicker.getValue(),
								minutePicker.getValue()));
					}
				}).setNegativeButton("取消", null).show();
	}

	/** 选择年份 (入学年份), written as "yyyy"; the last 30 years can be chosen. */
	public void showDateTimePickerYear(final TextView textView) {
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		int year = parse(textView.getText().toString(), YEAR).get(Calendar.YEAR);
		// A year outside the last 30 years is pulled to the nearest end of that range.
		year = Math.max(thisYear - 30, Math.min(thisYear, year));
		LinearLayout layout = new LinearLayout(mContext);
		layout.setGravity(Gravity.CENTER);
		final NumberPicker yearPicker = addPicker(layout, thisYear - 30, thisYear, year, "年");
		new AlertDialog.Builder(mContext).setTitle("选择年份").setView(layout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						textView.setText(String.valueOf(yearPicker.getValue()));
					}
				}).setNegativeButton("取消", null).show();
	}

	/** A wheel from min to max at value, followed by its unit. */
	private NumberPicker addPicker(LinearLayout layout, int min, int max, int value, String unit) {
		NumberPicker picker = new NumberPicker(mContext);
		picker.setMinValue(min);
		picker.setMaxValue(max);
		picker.setFormatter(TWO_DIGITS);
		// Clamped so an out-of-range seed shows the nearest end instead.
		picker.setValue(Math.max(min, Math.min(max, value)));
		// Keeps the wheel's own text field from taking focus and bringing up the keyboard.
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		layout.addView(picker, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		TextView unitView = new TextView(mContext);
		unitView.setText(unit);
		layout.addView(unitView);
		return picker;
	}

	/** The time in text, or now when text is empty or of another form. */
	private Calendar parse(String text, String pattern) {
		Calendar calendar = Calendar.getInstance();
		if (text != null && text.trim().length() > 0) {
			try {
				// SimpleDateFormat.parse reads from the start of the text and ignores what
				// follows, so a full date-time text still gives its year for "yyyy".
				calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim()));
			} catch (ParseException e) {
				// keeps now
			}
		}
		return calendar;
	}
}
