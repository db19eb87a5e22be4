package com.calnevel.assxqx4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/** Runs request results on the main thread, and tells the SDK's version and the device's features. */
final class TaskRunner {
	private static TaskRunner instance;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private TaskRunner() {
	}

	static void init() {
		instance = new TaskRunner();
	}

	static TaskRunner getInstance() {
		if (instance == null) {
			init();
		}
		return instance;
	}

	void runOnMain(Runnable task) {
		handler.post(task);
	}

	static String getVersion() {
		return "1.0";
	}

	/** The ad actions this device can take, comma separated: tel and sms with telephony, calendar. */
	static String getSupportedFeatures(Context context) {
		final StringBuilder features = new StringBuilder();
		if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
			features.append("tel,sms,");
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			features.append("calendar");
		}
		return features.toString();
	}
}
