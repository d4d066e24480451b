package com.obvivex.active.activity.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvivex.active.activity.bean.UserSession;
import com.obvivex.active.activity.config.ConfigManager;
import com.obvivex.active.activity.data.UpdateInfo;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.httplibrary.request.RequestParams;
import com.obvivex.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用上下文: the app-wide state of the circle program, kept in its preferences: whether this is
 * the app's first run, and who is logged in. Each screen calls init before it uses it.
 */
public class AppContext {

	private static final String PREFS = "circle_app";
	private static final String KEY_RUN_BEFORE = "run_before";
	private static final String KEY_USER = "user";
	private static final String KEY_UPDATE_CHECKED = "update_checked";
	private static final long UPDATE_INTERVAL = 24 * 3600 * 1000L;

	private static AppContext instance;

	private final Context context;
	private final SharedPreferences prefs;
	private final boolean firstRun;
	private UserSession user;

	private AppContext(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		firstRun = !prefs.getBoolean(KEY_RUN_BEFORE, false);
		prefs.edit().putBoolean(KEY_RUN_BEFORE, true).apply();
		String saved = prefs.getString(KEY_USER, null);
		if (saved != null) {
			try {
				user = UserSession.fromJson(new JSONObject(saved));
			} catch (JSONException e) {
				Logger.error("AppContext", "bad saved session", e);
			}
		}
	}

	/** Makes the state of context's application, once per application. */
	public static synchronized void init(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new AppContext(context.getApplicationContext());
		}
	}

	/** The app's state; null until a screen has called init. */
	public static synchronized AppContext getInstance() {
		return instance;
	}

	/** True while the app runs for the first time since it was installed. */
	public boolean isFirstRun() {
		return firstRun;
	}

	public synchronized boolean isLoggedIn() {
		return user != null;
	}

	/** The user logged in, or null. */
	public synchronized UserSession getUser() {
		return user;
	}

	/** Keeps user as the one logged in, also for later runs. */
	public synchronized void login(UserSession user) {
		this.user = user;
		prefs.edit().putString(KEY_USER, user.toJson().toString()).apply();
	}

	public synchronized void logout() {
		user = null;
		prefs.edit().remove(KEY_USER).apply();
	}

	/**
	 * Asks the server, on the calling thread, for a release newer than the installed one. Unless
	 * force is set, it asks at most once a day.
	 *
	 * @return the newer release, or null when there is none or the server can't be asked
	 */
	public UpdateInfo getUpdateInfo(boolean force) {
		long now = System.currentTimeMillis();
		if (!force && now - prefs.getLong(KEY_UPDATE_CHECKED, 0) < UPDATE_INTERVAL) {
			return null;
		}
		RequestParams params = new RequestParams(false);
		params.put("versionCode", ConfigManager.getVersionCode());
		try {
			JSONObject answer = new JSONObject(HttpUtils.getText("http://api.service.example:8088/api/Dic/GetNewVersion", params));
			prefs.edit().putLong(KEY_UPDATE_CHECKED, now).apply();
			JSONObject release = answer.optJSONObject("Data");
			return release == null ? null : UpdateInfo.fromJson(release);
		} catch (Exception e) {
			Logger.error("AppContext", "update check failed", e);
			return null;
		}
	}

	/** The application's context. */
	public Context getContext() {
		return context;
	}

	/** The same as getInstance. */
	public static AppContext a() {
		return getInstance();
	}

	/** The same as getUser. */
	public UserSession c() {
		return getUser();
	}
}
