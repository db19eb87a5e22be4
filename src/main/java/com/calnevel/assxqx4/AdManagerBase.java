/*
 * Subclasses implement the fetch, parse and show operations, while this class keeps their shared
 * state in one private SharedPreferences file under fixed keys. Writes go through apply(), so they
 * reach memory at once and disk later. Call times are stored as absolute epoch milliseconds,
 * computed as now plus an interval from ConfigTask. Cached ads are stored as raw JSON strings, one
 * key per ad type, with a separate pair of keys for the video.
 */
package com.calnevel.assxqx4;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.calnevel.assxqx4.AdConfig.AdType;

/**
 * What an ad manager does, and the SDK's state, kept in SharedPreferences: SDK enabled, consent,
 * the next allowed call times and the cached ads.
 */
abstract class AdManagerBase {
	/**
	 * canShowEula checks only whether this key is present, while isEulaAccepted reads its value,
	 * which is false when the key is absent.
	 */
	static final String EULA = "eula";
	/** True while the consent dialog shows. */
	static boolean eulaShowing;
	final Activity context;

	AdManagerBase(Activity context) {
		this.context = context;
	}

	public abstract void startInterstitialAd(AdType adType);

	protected abstract void parseAdJson(String adJson);

	public abstract void start360BannerAd(Activity activity);

	public abstract void showCachedAd(AdType adType) throws Exception;

	public abstract void remove360BannerAd(Activity activity);

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("ad_sdk", Context.MODE_PRIVATE);
	}

	boolean isSDKEnabled(Context context) {
		return prefs(context).getBoolean("sdk_enabled", false);
	}

	void enableSDK(Context context) {
		prefs(context).edit().putBoolean("sdk_enabled", true).apply();
	}

	boolean isEulaAccepted(Context context) {
		return prefs(context).getBoolean(EULA, false);
	}

	/** Consent is asked once: not after an answer. */
	boolean canShowEula(Context context) {
		return !prefs(context).contains(EULA);
	}

	boolean isEulaShowing() {
		return eulaShowing;
	}

	long getNextAdCallTime(Context context) {
		return prefs(context).getLong("next_ad_call", 0L);
	}

	void setNextAdCallTime(Context context) {
		// For example, with an interval of 30000 ms set at time T, getNextAdCallTime then returns
		// T+30000; before anything is set it returns 0, which the current time has already passed.
		prefs(context).edit().putLong("next_ad_call",
				System.currentTimeMillis() + new ConfigTask(context).getAdInterval()).apply();
	}

	long getNextVideoAdCallTime(Context context) {
		return prefs(context).getLong("next_video_call", 0L);
	}

	void setNextVideoAdCall() {
		prefs(context).edit().putLong("next_video_call",
				System.currentTimeMillis() + new ConfigTask(context).getVideoInterval()).apply();
	}

	void setNext360AdCallTime() {
		prefs(context).edit().putLong("next_360_call",
				System.currentTimeMillis() + new ConfigTask(context).getBannerRefreshTime()).apply();
	}

	boolean isAdAvilable(AdType adType) {
		// A video counts as available by its VAST string alone (index 1), whatever type was stored
		// with it; a null or empty string means no ad.
		final String json = adType == AdType.video ? getVideoAdJson()[1] : getJson(adType);
		return json != null && !json.equals("");
	}

	void saveJson(AdType adType, String json) {
		// Keys are "json_" plus the enum name, for example "json_smartwall" for AdType.smartwall.
		prefs(context).edit().putString("json_" + adType, json).apply();
	}

	String getJson(AdType adType) {
		return prefs(context).getString("json_" + adType, null);
	}

	void deleteJson(AdType adType) {
		prefs(context).edit().remove("json_" + adType).apply();
	}

	/** The cached video: the type it was fetched for and its VAST. */
	void saveVideoJson(String type, String vast) {
		prefs(context).edit().putString("video_type", type).putString("video_json", vast).apply();
	}

	String[] getVideoAdJson() {
		final SharedPreferences prefs = prefs(context);
		return new String[] { prefs.getString("video_type", null), prefs.getString("video_json", null) };
	}

	void deleteVideoJson() {
		prefs(context).edit().remove("video_type").remove("video_json").apply();
	}

	void setSmartWallAd(boolean cached) {
		prefs(context).edit().putBoolean("smartwall_cached", cached).apply();
	}
}
