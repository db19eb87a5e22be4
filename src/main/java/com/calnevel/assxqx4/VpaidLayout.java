package com.calnevel.assxqx4;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * A VAST video ad for AdActivity: the video, the VAST icon over it, a close button on top of the
 * activity's content and, when the video completes, the end card. When the ad is over the
 * collected trackingParams go to the tracking endpoint and the activity finishes.
 */
final class VpaidLayout extends FrameLayout {
	final Activity activity;
	final Handler handler = new Handler(Looper.getMainLooper());
	/** Events of this ad, sent to the tracking endpoint when it ends. */
	final List<NameValuePair> trackingParams = new ArrayList<NameValuePair>();
	final XmlParser vastAd;
	final ConfigTask adConfig;
	VideoView videoView;
	ImageView iconView;
	boolean videoPlaying;
	boolean videoPaused;
	boolean hasIcon;
	long iconOffsetSeconds;
	long iconDuration;
	private boolean ending;

	VpaidLayout(Activity activity, String vast) {
		super(activity);
		this.activity = activity;
		vastAd = new XmlParser(vast);
		adConfig = new ConfigTask(activity);
	}

	/** Adds the close button and the views, plays the video, sends the impressions, loads the icon. */
	void start() {
		ImageView close = new ImageView(activity);
		close.setId(439759797);
		close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		close.setOnClickListener(new Listener());
		((FrameLayout) activity.findViewById(android.R.id.content)).addView(close,
				new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
						Gravity.TOP | Gravity.RIGHT));
		if (vastAd.getMediaFile() == null) {
			scheduleRefresh(0L);
			return;
		}
		videoView = new VideoView(activity);
		addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		iconView = new ImageView(activity);
		iconView.setVisibility(View.GONE);
		addView(iconView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
		videoView.setOnCompletionListener(new Listener());
		videoView.setVideoURI(Uri.parse(vastAd.getMediaFile()));
		videoView.start();
		videoPlaying = true;
		Set<String> impressions = vastAd.getImpressions();
		if (!impressions.isEmpty()) {
			sendTracking(impressions.toArray(new String[impressions.size()]));
		}
		XmlParser.IconParser icon = vastAd.getIconParser();
		if (icon != null && icon.getResourceUrl() != null) {
			String offset = icon.getOffset();
			new IconLoader(this, icon.getClickThrough(), icon, offset, icon.getDuration(),
					icon.getResourceUrl()).launchNewHttpTask();
			if (offset != null && offset.contains(":")) {
				// not reached until the icon has arrived and set its offset
				iconOffsetSeconds = Long.MAX_VALUE;
				handler.post(new IconOffsetCheck(this));
			}
		}
	}

	/** After the delay this ad is over: tracking sent, close button removed, activity finished. */
	void scheduleRefresh(long delayMillis) {
		if (!ending) {
			ending = true;
			handler.postDelayed(new Finish(), delayMillis);
		}
	}

	void closeEndcard(EndcardWebView endcard, long delayMillis) {
		removeView(endcard);
		endcard.destroy();
		scheduleRefresh(delayMillis);
	}

	/** "HH:MM:SS" or "HH:MM:SS.mmm" in milliseconds. */
	static long parseTime(String time) {
		String[] parts = time.trim().split(":");
		return (Long.parseLong(parts[0]) * 3600L + Long.parseLong(parts[1]) * 60L) * 1000L
				+ Math.round(Double.parseDouble(parts[2]) * 1000d);
	}

	/** Pings the tracking URLs. */
	void sendTracking(String[] urls) {
		new Thread(new UrlTask(TaskRunner.getInstance(), urls), "Tracking").start();
	}

	/** Hides the icon after the delay. */
	void hideIconAfter(long delayMillis) {
		handler.postDelayed(new IconHider(this), delayMillis);
	}

	/** Pauses the video while the window is hidden and goes on when it shows again. */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility != VISIBLE && videoPlaying) {
			videoView.pause();
			videoPlaying = false;
			videoPaused = true;
		} else if (visibility == VISIBLE && videoPaused) {
			videoView.start();
			videoPaused = false;
			videoPlaying = true;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacksAndMessages(null);
	}

	/** The close button's click and the video's completion. */
	final class Listener implements View.OnClickListener, MediaPlayer.OnCompletionListener {
		@Override
		public void onClick(View view) {
			if (videoView != null && (videoPlaying || videoPaused)) {
				videoView.stopPlayback();
			}
			videoPlaying = false;
			videoPaused = false;
			scheduleRefresh(adConfig.getCloseRefreshTime());
		}

		@Override
		public void onCompletion(MediaPlayer player) {
			videoPlaying = false;
			String url = vastAd.getCompanionUrl();
			if (url == null) {
				scheduleRefresh(adConfig.getCloseRefreshTime());
			} else {
				EndcardWebView endcard = new EndcardWebView(VpaidLayout.this);
				addView(endcard, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				endcard.loadUrl(url);
			}
		}
	}

	/** The end of the ad; its request sends trackingParams. */
	final class Finish implements Runnable, HttpTaskCallback<String> {
		@Override
		public void run() {
			launchNewHttpTask();
			new CloseButtonRemover(VpaidLayout.this).run();
			activity.finish();
		}

		@Override
		public void launchNewHttpTask() {
			AdInitializer.initialize(activity);
			new Thread(new AdInitializer(activity, this, new ArrayList<NameValuePair>(trackingParams),
					Url.getUrl(Url.UrlKey.tracking, null), 0L, true), "Tracking").start();
		}

		@Override
		public void onTaskComplete(String result) {
			if (result == null) {
				AdLog.warn("Tracking not sent");
			}
		}
	}

	/**
	 * The end card page. Its script calls message(number, text), call(url) and close() on the
	 * object "endcard"; each runs on the UI thread.
	 */
	static final class EndcardWebView extends WebView {
		final VpaidLayout layout;

		EndcardWebView(VpaidLayout layout) {
			super(layout.activity);
			this.layout = layout;
			getSettings().setJavaScriptEnabled(true);
			setWebViewClient(new Client());
			addJavascriptInterface(this, "endcard");
		}

		/** The page, or one of its actions, failed: the ad ends. */
		void onLoadError() {
			layout.closeEndcard(this, 0L);
		}

		/** Records the event in the tracking fields. */
		void trackEvent(String event) {
			layout.trackingParams.add(new BasicNameValuePair(event, "1"));
		}

		/** Opens a text message to the number. */
		@JavascriptInterface
		public void message(String number, String text) {
			layout.handler.post(new Answer(new EndcardMessageAction(this, number, text)));
		}

		/** Opens the URL, e.g. "tel:5550100" for a call. */
		@JavascriptInterface
		public void call(String url) {
			layout.handler.post(new Answer(new EndcardCallAction(this, url)));
		}

		@JavascriptInterface
		public void close() {
			layout.handler.post(new EndcardCloseAction(this));
		}

		/** Runs an end card action, a ValueCallback, with no value. */
		static final class Answer implements Runnable {
			private final ValueCallback<?> action;

			Answer(ValueCallback<?> action) {
				this.action = action;
			}

			@Override
			public void run() {
				action.onReceiveValue(null);
			}
		}

		/** Ends the ad when the end card page does not load. */
		static final class Client extends WebViewClient {
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				if (request.isForMainFrame()) {
					((EndcardWebView) view).onLoadError();
				}
			}
		}
	}
}
