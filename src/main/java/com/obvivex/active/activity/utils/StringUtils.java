package com.obvivex.active.activity.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 字符串工具.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/** True when any of the strings is null or "". */
	public static boolean isAnyEmpty(String... strings) {
		for (String s : strings) {
			if (s == null || s.length() == 0) {
				return true;
			}
		}
		return false;
	}

	/** The same as isAnyEmpty. */
	public static boolean isEmpty(String... strings) {
		return isAnyEmpty(strings);
	}

	/** True when any of the strings is null or only whitespace. */
	public static boolean isAnyBlank(String... strings) {
		for (String s : strings) {
			if (s == null || s.trim().length() == 0) {
				return true;
			}
		}
		return false;
	}

	/** Money in yuan with two decimals, e.g. "12.90". */
	public static String formatMoney(double money) {
		return String.format(java.util.Locale.CHINA, "%.2f", money);
	}

	/** Puts text on the clipboard. */
	public static void copyToClipboard(String text, Context context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
	}

	/** Whether both lists hold the same strings in the same order (null as empty). */
	public static boolean isSameList(java.util.List<?> a, java.util.List<?> b) {
		java.util.List<?> x = a == null ? java.util.Collections.emptyList() : a;
		java.util.List<?> y = b == null ? java.util.Collections.emptyList() : b;
		return x.equals(y);
	}

	/** True when every one of the strings is null or only whitespace. */
	public static boolean isAllBlank(String... strings) {
		for (String s : strings) {
			if (s != null && s.trim().length() > 0) {
				return false;
			}
		}
		return true;
	}

	/** The same as isAnyEmpty. */
	public static boolean a(String[] strings) {
		return isAnyEmpty(strings);
	}

	/** The edit's text with the face's code put in at the cursor, its faces shown. */
	public static CharSequence a(android.widget.EditText edit, Context context, int faceId) {
		String text = edit.getText().toString();
		int at = Math.max(0, Math.min(edit.getSelectionStart(), text.length()));
		String code = AppCacheManager.faceCode(context, faceId);
		return AppCacheManager.getInstance().parseFace(context, text.substring(0, at) + code + text.substring(at));
	}

	/** The edit's text without its last face code or, when it ends in none, its last character, then tail; faces shown. */
	public static CharSequence b(android.widget.EditText edit, String tail) {
		String text = edit.getText().toString();
		java.util.regex.Matcher face = java.util.regex.Pattern.compile("\\[face_\\d+\\]$").matcher(text);
		if (face.find()) {
			text = text.substring(0, face.start());
		} else if (text.length() > 0) {
			text = text.substring(0, text.length() - 1);
		}
		return AppCacheManager.getInstance().parseFace(edit.getContext(), text + (tail == null ? "" : tail));
	}
}
