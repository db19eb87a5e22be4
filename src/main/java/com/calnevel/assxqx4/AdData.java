package com.calnevel.assxqx4;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A banner ad as the banner endpoint answers it. A missing text field reads as "". */
final class AdData {
	private final JSONObject json;
	private final JSONObject events;
	private String[] impressionUrls;
	private String[] clickTrackingUrls;

	AdData(String body) throws JSONException {
		json = new JSONObject(body);
		final JSONObject e = json.optJSONObject("events");
		events = e == null ? new JSONObject() : e;
		impressionUrls = strings(json.optJSONArray("impression_urls"));
		clickTrackingUrls = strings(json.optJSONArray("click_tracking_urls"));
	}

	private static String[] strings(JSONArray array) {
		if (array == null) {
			return null;
		}
		final String[] values = new String[array.length()];
		for (int i = 0; i < values.length; i++) {
			values[i] = array.optString(i);
		}
		return values;
	}

	/** The banner height in px: 50 dp. */
	static int getBannerHeight(Context context) {
		return Math.round(50 * context.getResources().getDisplayMetrics().density);
	}

	/** True when the answer holds neither content nor an image, i.e. no ad. */
	boolean isEmpty() {
		return getContent().isEmpty() && getImageUrl().isEmpty();
	}

	String getContent() {
		return json.optString("content");
	}

	/** 4: the content is a URL to load; above 0: the content is markup; 0: built from the fields. */
	int getContentType() {
		return json.optInt("content_type");
	}

	String getAdType() {
		return json.optString("ad_type");
	}

	String getTitle() {
		return json.optString("title");
	}

	String getImageUrl() {
		return json.optString("image_url");
	}

	String getLinkUrl() {
		return json.optString("link_url");
	}

	String getDescription() {
		return json.optString("description");
	}

	String getCallToAction() {
		return json.optString("call_to_action");
	}

	String getClickAction() {
		return json.optString("click_action");
	}

	String getClickUrl() {
		return json.optString("click_url");
	}

	String getActionTarget() {
		return json.optString("action_target");
	}

	String getActionText() {
		return json.optString("action_text");
	}

	boolean isDirectClick() {
		return json.optBoolean("direct_click");
	}

	boolean isErrorReportEnabled() {
		return json.optBoolean("error_report");
	}

	/** The URL of event 13 (click), 14 (loaded) or 89 (error); "" when there is none. */
	String getEventUrl(int event) {
		return events.optString(String.valueOf(event));
	}

	void clearEventUrl(int event) {
		events.remove(String.valueOf(event));
	}

	String[] getImpressionUrls() {
		return impressionUrls;
	}

	void setImpressionUrls(String[] urls) {
		impressionUrls = urls;
	}

	String[] getClickTrackingUrls() {
		return clickTrackingUrls;
	}

	void setClickTrackingUrls(String[] urls) {
		clickTrackingUrls = urls;
	}
}
