package com.calnevel.assxqx4;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens what ads link to: web pages in BrowserActivity, calls and messages in the system's apps. */
final class BrowserLauncher {
	/** http/https in BrowserActivity, any other scheme (tel:, market:, ...) to the system. */
	static void openUrl(Context context, String url) {
		Intent intent;
		if (url.startsWith("http://") || url.startsWith("https://")) {
			intent = new Intent(context, BrowserActivity.class).putExtra("url", url);
		} else {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
		start(context, intent);
	}

	static void open(Context context, String url) {
		openUrl(context, url);
	}

	/** A text message to the number with the text as its body. */
	static void open(Context context, String number, String text) {
		start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)).putExtra("sms_body", text));
	}

	static void launchActionWithText(Context context, String text, String target) {
		open(context, target, text);
	}

	/** The dialer with the number. */
	static void launchAction(Context context, String target) {
		start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + target)));
	}

	/** Starts the intent, in a new task when the context is not an Activity. */
	static void start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			AdLog.warn("No app for " + intent, e);
		}
	}
}
