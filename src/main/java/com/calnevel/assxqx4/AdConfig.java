/*
 * Holds the SDK's settings as static fields that live for the whole process, with one getter and
 * setter per value and no checks, so the last setter call wins. AdInitializer reads app id, API
 * key, placement id and test mode each time it builds a request, and AdMessageHandler reads the
 * two listeners each time an event runs.
 */
package com.calnevel.assxqx4;

/**
 * The SDK's settings, made by the app (or the Unity bridge) before any ad call. Every ad request
 * sends app id, API key and placement id.
 */
public final class AdConfig {
	public enum AdType {
		smartwall, overlay, appwall, video, landing_page, interstitial
	}

	/**
	 * Before any setter runs, these read as 0, null and false.
	 */
	private static int appId;
	private static String apiKey;
	private static int placementId;
	private static boolean cachingEnabled;
	private static boolean testMode;
	private static EulaListener eulaListener;
	private static AdListener adListener;

	private AdConfig() {
	}

	public static void setAppId(int id) {
		appId = id;
	}

	public static int getAppId() {
		return appId;
	}

	public static void setApiKey(String key) {
		apiKey = key;
	}

	public static String getApiKey() {
		return apiKey;
	}

	public static void setPlacementId(int id) {
		placementId = id;
	}

	public static int getPlacementId() {
		return placementId;
	}

	public static void setCachingEnabled(boolean enabled) {
		cachingEnabled = enabled;
	}

	public static boolean isCachingEnabled() {
		return cachingEnabled;
	}

	public static void setTestMode(boolean test) {
		testMode = test;
	}

	public static boolean isTestMode() {
		return testMode;
	}

	public static void setEulaListener(EulaListener listener) {
		eulaListener = listener;
	}

	public static EulaListener getEulaListener() {
		return eulaListener;
	}

	public static void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public static AdListener getAdListener() {
		return adListener;
	}
}
