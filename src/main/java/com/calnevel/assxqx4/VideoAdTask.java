package com.calnevel.assxqx4;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.calnevel.assxqx4.AdConfig.AdType;

/**
 * Requests a VAST video ad, caches it when caching is on, and shows it in AdActivity. The cache
 * entry names the type it was fetched for: "smartwall" or "video".
 */
final class VideoAdTask implements HttpTaskCallback<String> {
	private final Context context;
	private final AdManagerBase manager;
	private final AdMessageHandler messageHandler;

	VideoAdTask(Context context, AdManagerBase manager, AdMessageHandler messageHandler) {
		this.context = context;
		this.manager = manager;
		this.messageHandler = messageHandler;
	}

	@Override
	public void launchNewHttpTask() {
		List<NameValuePair> postData = new ArrayList<NameValuePair>();
		postData.add(new BasicNameValuePair("supports", TaskRunner.getSupportedFeatures(context)));
		postData.add(new BasicNameValuePair("cache", AdConfig.isCachingEnabled() ? "1" : "0"));
		new Thread(new AdInitializer(context, this, postData, Url.getUrl(Url.UrlKey.video, null), 0L, true),
				"Video").start();
	}

	@Override
	public void onTaskComplete(String result) {
		if (result == null) {
			messageHandler.onAdError("Video request failed");
		} else {
			parseVast(result, false);
		}
	}

	/** A VAST without a media file is no ad. smartwall: fetched for a SmartWall, else for video. */
	void parseVast(String vast, boolean smartwall) {
		if (new XmlParser(vast).getMediaFile() == null) {
			messageHandler.noAdListener();
			return;
		}
		String type = smartwall ? AdType.smartwall.toString() : AdType.video.toString();
		if (AdConfig.isCachingEnabled()) {
			manager.saveVideoJson(type, vast);
			if (smartwall) {
				manager.saveJson(AdType.smartwall, vast);
			}
			messageHandler.onAdCached(AdType.valueOf(type));
		} else {
			start(vast);
		}
	}

	/** Shows a cached video and clears its cache entry. */
	void show(String type, String vast) {
		manager.deleteVideoJson();
		if (type.equals(AdType.smartwall.toString())) {
			manager.deleteJson(AdType.smartwall);
		}
		start(vast);
	}

	private void start(String vast) {
		BrowserLauncher.start(context, new Intent(context, AdActivity.class).putExtra(AdActivity.EXTRA_VAST, vast));
	}
}
