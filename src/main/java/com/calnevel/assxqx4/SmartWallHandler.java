package com.calnevel.assxqx4;

import android.content.Context;

import org.json.JSONObject;

/** Presents a SmartWall ad full screen. */
final class SmartWallHandler {
	static void show(Context context, JSONObject ad, AdMessageHandler messageHandler) {
		AdActivity.show(context, ad, messageHandler);
	}
}
