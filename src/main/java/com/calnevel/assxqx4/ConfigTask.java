package com.calnevel.assxqx4;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the SDK settings from the ad server and saves them; its getters read the saved values,
 * in milliseconds, with defaults. The server gives them in seconds.
 */
final class ConfigTask implements HttpTaskCallback<String> {
	private static final String[] KEYS = { "ad_interval", "video_interval", "banner_refresh",
			"click_refresh", "close_refresh" };
	private final Context context;

	ConfigTask(Context context) {
		this.context = context;
	}

	@Override
	public void launchNewHttpTask() {
		AdInitializer.initialize(context);
		new Thread(new AdInitializer(context, this, new ArrayList<NameValuePair>(),
				Url.getUrl(Url.UrlKey.config, null), 0L, true), "Config").start();
	}

	@Override
	public void onTaskComplete(String result) {
		if (result == null) {
			return;
		}
		try {
			final JSONObject json = new JSONObject(result);
			final SharedPreferences.Editor editor = AdManagerBase.prefs(context).edit();
			for (String key : KEYS) {
				if (json.has(key)) {
					editor.putLong(key, json.getLong(key) * 1000L);
				}
			}
			editor.apply();
		} catch (JSONException e) {
			AdLog.warn("Config not read: " + result, e);
		}
	}

	private long get(String key, long defaultSeconds) {
		return AdManagerBase.prefs(context).getLong(key, defaultSeconds * 1000L);
	}

	/** The least time between two full-screen ad requests. */
	long getAdInterval() {
		return get("ad_interval", 30);
	}

	long getVideoInterval() {
		return get("video_interval", 30);
	}

	long getBannerRefreshTime() {
		return get("banner_refresh", 30);
	}

	/** How long a video ad stays after its icon was clicked. */
	long getClickRefreshTime() {
		return get("click_refresh", 1);
	}

	/** How long a video ad stays after its end card was closed. */
	long getCloseRefreshTime() {
		return get("close_refresh", 1);
	}
}
