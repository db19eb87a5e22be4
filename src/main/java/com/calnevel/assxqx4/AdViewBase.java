package com.calnevel.assxqx4;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame a banner's web views are stacked in. */
abstract class AdViewBase extends FrameLayout {
	/** Told by an {@link ImageBanner} when its show animation has ended. */
	interface AnimationListener {
		void onAnimationFinished();
	}

	AdViewBase(Context context) {
		super(context);
	}
}
