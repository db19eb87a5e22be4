/*
 * Adds a full-size web view, built from the ad's html or url, to the activity's content view, and
 * reports onAdShowing once it is added.
 */
package com.calnevel.assxqx4;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

/** Presents an overlay ad over the content of the current Activity (the context). */
final class OverlayHandler {
	static void show(Context context, JSONObject ad, final AdMessageHandler messageHandler) {
		if (AdActivity.hasAd(ad, messageHandler)) {
			View overlay = AdActivity.webAd(context, ad.optString("html", null), ad.optString("url", null),
					new View.OnClickListener() {
						@Override
						public void onClick(View close) {
							// The close view's parent is taken to be the overlay, which is removed
							// from its own parent before onAdClosed is reported.
							View overlay = (View) close.getParent();
							((ViewGroup) overlay.getParent()).removeView(overlay);
							messageHandler.onAdClosed();
						}
					});
			((Activity) context).addContentView(overlay, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			messageHandler.onAdShowing();
		}
	}
}
