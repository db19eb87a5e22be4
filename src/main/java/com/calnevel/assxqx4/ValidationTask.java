package com.calnevel.assxqx4;

import android.content.Context;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The integration check: sends app id and API key to the ad server and hands true or false to the
 * listener on the main thread. A missing id or key, or a refusal, is an integration error.
 */
final class ValidationTask implements HttpTaskCallback<String> {
	private final Context context;
	private final HttpTaskCallback<Boolean> listener;
	private final AdMessageHandler messageHandler;

	ValidationTask(Context context, HttpTaskCallback<Boolean> listener, AdMessageHandler messageHandler) {
		this.context = context;
		this.listener = listener;
		this.messageHandler = messageHandler;
	}

	void execute() {
		if (AdConfig.getAppId() <= 0 || AdConfig.getApiKey() == null || AdConfig.getApiKey().equals("")) {
			messageHandler.onIntegrationError("App id or API key is missing");
			listener.onTaskComplete(false);
		} else {
			launchNewHttpTask();
		}
	}

	@Override
	public void launchNewHttpTask() {
		AdInitializer.initialize(context);
		new Thread(new AdInitializer(context, this, new ArrayList<NameValuePair>(),
				Url.getUrl(Url.UrlKey.check, null), 0L, true), "Validation").start();
	}

	@Override
	public void onTaskComplete(String result) {
		boolean valid = false;
		String message = "Integration check failed";
		try {
			if (result != null) {
				final JSONObject json = new JSONObject(result);
				valid = json.optBoolean("valid");
				message = json.optString("message", message);
			}
		} catch (JSONException e) {
			AdLog.warn("Integration check answer not read: " + result, e);
		}
		if (!valid) {
			messageHandler.onIntegrationError(message);
		}
		listener.onTaskComplete(valid);
	}
}
