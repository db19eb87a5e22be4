package com.calnevel.assxqx4;

/** Ad events, delivered on the main thread through {@link AdMessageHandler}. */
public interface AdListener {
	void noAdListener();

	void onAdCached(AdConfig.AdType adType);

	void onAdClickedListener();

	void onAdClosed();

	void onAdError(String error);

	/** An ad opened full screen from a banner. */
	void onAdExpandedListner();

	void onAdLoadedListener();

	void onAdLoadingListener();

	void onAdShowing();

	void onCloseListener();

	void onIntegrationError(String error);
}
