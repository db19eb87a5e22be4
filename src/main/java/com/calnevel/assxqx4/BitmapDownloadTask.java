/*
 * Fetches an image off the main thread through AsyncTask and delivers the result in onPostExecute,
 * so the callback runs on the main thread. Connecting and reading each time out after 10 seconds.
 * Any failure is logged and gives null, and so does a body that BitmapFactory cannot decode.
 */
package com.calnevel.assxqx4;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads and decodes an image; the Bitmap, or null on a failure, goes to the callback. */
final class BitmapDownloadTask extends AsyncTask<Void, Void, Bitmap> {
	private final String url;
	private final HttpTaskCallback<Bitmap> callback;

	BitmapDownloadTask(String url, HttpTaskCallback<Bitmap> callback) {
		this.url = url;
		this.callback = callback;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			AdLog.warn("Image not loaded: " + url, e);
			return null;
		} finally {
			// The null check covers a failure in the URL or in openConnection, before any
			// connection exists.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		callback.onTaskComplete(bitmap);
	}
}
