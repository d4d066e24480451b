package com.obvivex.active.activity.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

/**
 * 列表工具.
 */
public final class ListUtils {

	private ListUtils() {
	}

	/** Opens the screen cls for the item id (the extra "id"). */
	public static void launch(Context context, Class<?> cls, String id) {
		context.startActivity(new Intent(context, cls).putExtra("id", id));
	}

	/** Shows the level label's image in view, or hides view when there is none. */
	public static void loadLabel(String url, ImageView view) {
		if (url == null || url.length() == 0) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			ImageLoader.display(url, view);
		}
	}

	/** Opens the user's page, OtherInfoActivity, for the user id (the extra "userId"). */
	public static void openUserPage(Context context, String userId) {
		context.startActivity(new Intent().setClassName(context, "com.obvivex.active.activity.activity.OtherInfoActivity")
				.putExtra("userId", userId));
	}

	/** Whether list is null or has no item. */
	public static boolean isEmpty(java.util.List<?> list) {
		return list == null || list.isEmpty();
	}

	/** A new unique key for a file uploaded to the storage. */
	public static String createUploadKey() {
		return java.util.UUID.randomUUID().toString().replace("-", "");
	}

	/** The same as isEmpty. */
	public static boolean a(java.util.List<?> list) {
		return isEmpty(list);
	}

	/** The same as createUploadKey. */
	public static String a() {
		return createUploadKey();
	}

	/** The storage's upload token last asked for, null before. */
	public static String uploadToken;

	/** Keeps the storage's upload token. */
	public static void a(String token) {
		uploadToken = token;
	}

	/** The same as openUserPage. */
	public static void a(Context context, String userId) {
		openUserPage(context, userId);
	}

	/** The same as loadLabel. */
	public static void b(String url, ImageView view) {
		loadLabel(url, view);
	}
}
