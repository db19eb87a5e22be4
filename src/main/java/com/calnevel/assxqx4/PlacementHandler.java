package com.calnevel.assxqx4;

import android.content.Context;

import org.json.JSONObject;

/** Presents a placement ad full screen. */
final class PlacementHandler {
	static void show(Context context, JSONObject ad, AdMessageHandler messageHandler) {
		AdActivity.show(context, ad, messageHandler);
	}
}
