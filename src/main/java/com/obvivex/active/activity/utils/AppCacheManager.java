package com.obvivex.active.activity.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 缓存管理: the folder, in the app's cache, where screens keep data to show again; init, with any
 * context, sets it up once.
 */
public final class AppCacheManager {

	private static final AppCacheManager INSTANCE = new AppCacheManager();

	/** Faces a page of the face panels holds; the panel adds its delete key after them. */
	public static final int FACES_PER_PAGE = 20;

	/** Faces there are, drawables face_0 to face_83. */
	private static final int FACE_COUNT = 84;

	private static final Pattern FACE_CODE = Pattern.compile("\\[(face_\\d+)\\]");

	private File dir;

	/** 表情: the face panels' pages, each a list of the faces' drawable ids; filled by init. */
	public List<List<Integer>> faceList;

	/** The same pages, under the name the post screen reads. */
	public List<List<Integer>> facePages;

	/** The same pages, under the name the post detail screen reads. */
	public List<List<Integer>> a;

	private AppCacheManager() {
	}

	public static AppCacheManager getInstance() {
		return INSTANCE;
	}

	public synchronized void init(Context context) {
		if (dir == null) {
			dir = new File(context.getApplicationContext().getCacheDir(), "app_cache");
			dir.mkdirs();
		}
		if (faceList == null) {
			List<List<Integer>> pages = new ArrayList<List<Integer>>();
			for (int i = 0; i < FACE_COUNT; i++) {
				if (i % FACES_PER_PAGE == 0) {
					pages.add(new ArrayList<Integer>());
				}
				pages.get(pages.size() - 1).add(context.getResources().getIdentifier("face_" + i, "drawable",
						context.getPackageName()));
			}
			faceList = facePages = a = pages;
		}
	}

	public static AppCacheManager a() {
		return INSTANCE;
	}

	public void a(Context context) {
		init(context);
	}

	/** The code a face is written as in a text: its drawable's name in brackets. */
	public static String faceCode(Context context, int faceId) {
		return "[" + context.getResources().getResourceEntryName(faceId) + "]";
	}

	/** The text with each face code shown as its face. */
	public CharSequence parseFace(Context context, String text) {
		SpannableString span = new SpannableString(text == null ? "" : text);
		Matcher matcher = FACE_CODE.matcher(span);
		while (matcher.find()) {
			int id = context.getResources().getIdentifier(matcher.group(1), "drawable", context.getPackageName());
			if (id != 0) {
				Drawable face = context.getResources().getDrawable(id);
				face.setBounds(0, 0, face.getIntrinsicWidth() / 2 + 8, face.getIntrinsicHeight() / 2 + 8);
				span.setSpan(new ImageSpan(face), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return span;
	}

	public CharSequence parseFaceText(Context context, String text) {
		return parseFace(context, text);
	}

	public CharSequence a(Context context, String text) {
		return parseFace(context, text);
	}
}
