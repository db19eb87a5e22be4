package com.calnevel.assxqx4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * A 320 x 50 dp banner. {@link #loadAd()} requests one; the new banner loads hidden in this view,
 * fades in when its page has finished and then replaces the one shown before. While attached to
 * a window the view fetches again once the configured refresh time has passed since the last
 * fetch and no fetch is under way ({@link #canFetchAd}).
 */
public class AdView extends AdViewBase {
	private static final int WIDTH_DP = 320;
	private static final int HEIGHT_DP = 50;

	final AdMessageHandler messageHandler = new AdMessageHandler(new Handler(Looper.getMainLooper()));
	/** False from a request until its answer arrives. */
	boolean canFetchAd = true;
	long lastAdfetchedTime;
	private final String zoneId;
	/** The banner whose page is loading, and the one shown last. */
	private ImageBanner pending;
	private ImageBanner shown;

	/** Messages of the loading banner: 0 its page finished, 8 it failed. */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (pending == null) {
				return;
			}
			if (msg.what == 0) {
				shown = pending;
				shown.setVisibility(View.VISIBLE);
				final AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
				fadeIn.setDuration(500);
				shown.startAnimation(fadeIn);
			} else if (msg.what == 8) {
				removeView(pending);
			}
			pending = null;
		}
	};

	/** Removes the banners the one just shown replaces. */
	private final AnimationListener animationListener = new AnimationListener() {
		@Override
		public void onAnimationFinished() {
			for (int i = getChildCount() - 1; i >= 0; i--) {
				final View child = getChildAt(i);
				if (child != shown && child != pending) {
					removeViewAt(i);
				}
			}
		}
	};

	private final Runnable refresh = new Runnable() {
		@Override
		public void run() {
			if (canFetchAd && System.currentTimeMillis() - lastAdfetchedTime
					>= new ConfigTask(getContext()).getBannerRefreshTime()) {
				loadAd();
			}
			postDelayed(this, 1000);
		}
	};

	public AdView(Context context) {
		this(context, null);
	}

	/** zoneId: sent as "zone" when not null. */
	AdView(Context context, String zoneId) {
		super(context);
		this.zoneId = zoneId;
	}

	int getAdWidth() {
		return Math.round(WIDTH_DP * getResources().getDisplayMetrics().density);
	}

	int getAdHeight() {
		return AdData.getBannerHeight(getContext());
	}

	public void loadAd() {
		canFetchAd = false;
		lastAdfetchedTime = System.currentTimeMillis();
		messageHandler.onAdLoadingListener();
		AdInitializer.prepare(getContext());
		final List<NameValuePair> postData = new ArrayList<NameValuePair>();
		if (AdConfig.isTestMode()) {
			postData.add(new BasicNameValuePair("sdk_test", "1"));
		}
		if (zoneId != null) {
			postData.add(new BasicNameValuePair("zone", zoneId));
		}
		final HttpTaskCallback<String> callback = new HttpTaskCallback<String>() {
			@Override
			public void onTaskComplete(String body) {
				canFetchAd = true;
				show(body);
			}

			@Override
			public void launchNewHttpTask() {
			}
		};
		new Thread(new AdInitializer(getContext(), callback, postData,
				Url.getUrl(Url.UrlKey.banner, null), 0L, true), "Banner").start();
	}

	private void show(String body) {
		final AdData adData;
		try {
			adData = new AdData(body);
		} catch (Exception e) {
			AdLog.warn("Banner answer unreadable: " + body, e);
			messageHandler.onAdError("Banner request failed");
			return;
		}
		if (adData.isEmpty()) {
			messageHandler.noAdListener();
			return;
		}
		try {
			if (pending != null) {
				removeView(pending);
			}
			pending = new ImageBanner(getContext(), WIDTH_DP, HEIGHT_DP, handler, adData,
					animationListener, AdConfig.isTestMode(), this);
			pending.setVisibility(View.INVISIBLE);
			addView(pending, new LayoutParams(getAdWidth(), getAdHeight(), Gravity.CENTER));
		} catch (Exception e) {
			AdLog.error("Banner failed", e);
			messageHandler.onAdError("Banner failed");
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(refresh);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(refresh);
		super.onDetachedFromWindow();
	}
}
