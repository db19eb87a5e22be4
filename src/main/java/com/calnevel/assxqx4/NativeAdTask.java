package com.calnevel.assxqx4;

import android.content.Context;

import org.json.JSONObject;

/** Presents a native ad full screen as soon as it is created. */
final class NativeAdTask {
	NativeAdTask(Context context, JSONObject ad, AdMessageHandler messageHandler) {
		AdActivity.show(context, ad, messageHandler);
	}
}
