package com.calnevel.assxqx4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.json.JSONObject;

/**
 * Shows one ad full screen: a VAST video (extra EXTRA_VAST) in a VpaidLayout, or a web ad (extra
 * "html" markup or "url" page) in a WebView with a close control.
 */
public final class AdActivity extends Activity {
	static final String EXTRA_VAST = "vast";
	private static boolean showing;
	private final AdMessageHandler messageHandler = new AdMessageHandler(new Handler(Looper.getMainLooper()));

	/** True from onCreate to onDestroy of an AdActivity. */
	static boolean isShowing() {
		return showing;
	}

	/** Starts AdActivity for an ad JSON with "html" or "url"; an ad with neither is no ad. */
	static void show(Context context, JSONObject ad, AdMessageHandler messageHandler) {
		if (hasAd(ad, messageHandler)) {
			Intent intent = new Intent(context, AdActivity.class);
			intent.putExtra("html", ad.optString("html", null));
			intent.putExtra("url", ad.optString("url", null));
			BrowserLauncher.start(context, intent);
		}
	}

	/** Whether the ad JSON has "html" or "url"; reports noAdListener when it has neither. */
	static boolean hasAd(JSONObject ad, AdMessageHandler messageHandler) {
		if (ad.has("html") || ad.has("url")) {
			return true;
		}
		messageHandler.noAdListener();
		return false;
	}

	/**
	 * The web ad: a WebView of the markup (or, without markup, the page) whose links open through
	 * BrowserLauncher, with a close control in the top right corner.
	 */
	static FrameLayout webAd(final Context context, String html, String url, View.OnClickListener onClose) {
		WebView webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String link) {
				BrowserLauncher.openUrl(context, link);
				return true;
			}
		});
		if (html != null) {
			webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		} else {
			webView.loadUrl(url);
		}
		ImageView close = new ImageView(context);
		close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		close.setOnClickListener(onClose);
		FrameLayout layout = new FrameLayout(context);
		layout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		layout.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		return layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showing = true;
		messageHandler.onAdShowing();
		String vast = getIntent().getStringExtra(EXTRA_VAST);
		if (vast != null) {
			VpaidLayout layout = new VpaidLayout(this, vast);
			setContentView(layout);
			layout.start();
		} else {
			setContentView(webAd(this, getIntent().getStringExtra("html"), getIntent().getStringExtra("url"),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					}));
		}
	}

	@Override
	protected void onDestroy() {
		showing = false;
		messageHandler.onAdClosed();
		super.onDestroy();
	}
}
