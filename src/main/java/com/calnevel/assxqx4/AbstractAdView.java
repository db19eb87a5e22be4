package com.calnevel.assxqx4;

import android.content.Context;

/** The 360 banner: an {@link AdView} that asks for its zone and loads itself once attached. */
final class AbstractAdView extends AdView {
	private static boolean showing;

	AbstractAdView(Context context, String zoneId) {
		super(context, zoneId);
	}

	/** True while a 360 banner is attached to a window. */
	static boolean isShowing() {
		return showing;
	}

	@Override
	protected void onAttachedToWindow() {
		showing = true;
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		showing = false;
		super.onDetachedFromWindow();
	}
}
