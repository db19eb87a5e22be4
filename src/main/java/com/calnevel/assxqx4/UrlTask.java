package com.calnevel.assxqx4;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** GETs URLs: tracking pings, or one URL whose body goes to a callback on the main thread. */
final class UrlTask implements Runnable {
	private final TaskRunner runner;
	private final String[] urls;
	private final HttpTaskCallback<String> callback;

	UrlTask(TaskRunner runner, String[] urls) {
		this.runner = runner;
		this.urls = urls;
		this.callback = null;
	}

	UrlTask(TaskRunner runner, String url, HttpTaskCallback<String> callback) {
		this.runner = runner;
		this.urls = new String[] { url };
		this.callback = callback;
	}

	@Override
	public void run() {
		for (final String url : urls) {
			final String body = request(url, null);
			if (callback != null) {
				runner.runOnMain(new Runnable() {
					@Override
					public void run() {
						callback.onTaskComplete(body);
					}
				});
			}
		}
	}

	/**
	 * GETs the URL, or POSTs the form when there is one. Returns the body, or null on a failure or
	 * an answer other than 2xx.
	 */
	static String request(String url, String form) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (form != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				final OutputStream out = connection.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			if (connection.getResponseCode() / 100 != 2) {
				AdLog.warn("HTTP " + connection.getResponseCode() + " from " + url);
				return null;
			}
			final InputStream in = connection.getInputStream();
			final ByteArrayOutputStream body = new ByteArrayOutputStream();
			final byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			AdLog.warn("Request failed: " + url, e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
