package com.calnevel.assxqx4;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The in-app browser: a WebView of the extra "url", the ad expanded full screen. Its pages can add a calendar event through the
 * JavaScript object "Android" (Android.addCalendarEvent(json)).
 */
public final class BrowserActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(this, "Android");
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
		new AdMessageHandler(new Handler(Looper.getMainLooper())).onAdExpanded();
	}

	@JavascriptInterface
	public void addCalendarEvent(String json) {
		try {
			CalendarEvent.addEvent(this, json);
		} catch (Exception e) {
			AdLog.error("Calendar event failed", e);
		}
	}
}
