/*
 * Builds and sends one form-encoded POST per run. It waits the given delay, copies the caller's
 * fields and, when asked, appends the common identity fields from AdConfig. It then encodes the
 * pairs as name=value joined by '&' and passes the body from UrlTask to the callback through
 * TaskRunner's main-thread queue. Any exception, including an interrupted sleep, is logged and
 * becomes a null body, so the callback is posted once per run either way.
 */
package com.calnevel.assxqx4;

import android.content.Context;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * POSTs a form to the ad server, on the thread that runs it, and hands the body (null on a
 * failure) to the callback on the main thread.
 */
final class AdInitializer implements Runnable {
	private final HttpTaskCallback<String> callback;
	private final List<NameValuePair> postData;
	private final String url;
	private final long delayMillis;
	private final boolean addCommonParams;

	AdInitializer(Context context, HttpTaskCallback<String> callback, List<NameValuePair> postData,
			String url, long delayMillis, boolean addCommonParams) {
		this.callback = callback;
		this.postData = postData;
		this.url = url;
		this.delayMillis = delayMillis;
		this.addCommonParams = addCommonParams;
	}

	/** Sets the request parts up for this context. */
	static void initialize(Context context) {
		Url.init(context);
	}

	static void prepare(Context context) {
		initialize(context);
	}

	@Override
	public void run() {
		String body = null;
		try {
			Thread.sleep(delayMillis);
			// Copying keeps the common fields out of the caller's postData, so a second run does
			// not append them twice.
			final List<NameValuePair> form = new ArrayList<NameValuePair>(postData);
			if (addCommonParams) {
				form.add(new BasicNameValuePair("appid", String.valueOf(AdConfig.getAppId())));
				form.add(new BasicNameValuePair("apikey", AdConfig.getApiKey()));
				form.add(new BasicNameValuePair("placementid", String.valueOf(AdConfig.getPlacementId())));
				form.add(new BasicNameValuePair("sdkversion", TaskRunner.getVersion()));
				// AdView already adds sdk_test in test mode, so this check keeps one sdk_test
				// field instead of two.
				if (AdConfig.isTestMode() && !hasField(form, "sdk_test")) {
					form.add(new BasicNameValuePair("sdk_test", "1"));
				}
			}
			final StringBuilder encoded = new StringBuilder();
			for (NameValuePair pair : form) {
				if (encoded.length() > 0) {
					encoded.append('&');
				}
				// A null value is encoded as the text "null" through String.valueOf; for example,
				// an unset API key is sent as apikey=null.
				encoded.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(pair.getValue()), "UTF-8"));
			}
			body = UrlTask.request(url, encoded.toString());
		} catch (Exception e) {
			AdLog.error("Request to " + url + " failed", e);
		}
		final String result = body;
		TaskRunner.getInstance().runOnMain(new Runnable() {
			@Override
			public void run() {
				callback.onTaskComplete(result);
			}
		});
	}

	private static boolean hasField(List<NameValuePair> form, String name) {
		for (NameValuePair pair : form) {
			if (pair.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}
}
