/*
 * Turns each SDK event into a Runnable posted to the Handler, so listeners are called on that
 * Handler's thread in posting order and never inside the caller. Ad events go to AdConfig's
 * AdListener and consent events go to its EulaListener. Both listeners are looked up when the
 * Runnable runs, not when it is posted, so a listener set or cleared in between decides who hears
 * the event.
 */
package com.calnevel.assxqx4;

import android.os.Handler;

/**
 * Posts each SDK event through the given Handler to the listeners set in {@link AdConfig}. A
 * listener that is not set when the event runs is skipped.
 */
final class AdMessageHandler {
	private final Handler handler;

	AdMessageHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Each anonymous subclass captures its arguments as final values, so data such as the error
	 * text is fixed at the moment of posting.
	 */
	private abstract static class AdEvent implements Runnable {
		@Override
		public final void run() {
			final AdListener listener = AdConfig.getAdListener();
			if (listener != null) {
				send(listener);
			}
		}

		abstract void send(AdListener listener);
	}

	/**
	 * This is separate from AdEvent because consent events go to the other listener; an app that
	 * sets only an AdListener gets no showingEula or optinResult calls.
	 */
	private abstract static class EulaEvent implements Runnable {
		@Override
		public final void run() {
			final EulaListener listener = AdConfig.getEulaListener();
			if (listener != null) {
				send(listener);
			}
		}

		abstract void send(EulaListener listener);
	}

	void onIntegrationError(final String error) {
		handler.post(new AdEvent() {
			@Override
			void send(AdListener listener) {
				listener.onIntegrationError(error);
			}
		});
	}

	void onAdError(final String error) {
		handler.post(new AdEvent() {
			@Override
			void send(AdListener listener) {
				listener.onAdError(error);
			}
		});
	}

	/** An error answer of the ad server, reported as an ad error with its code and text. */
	void onApiError(int code, String message) {
		// For example, code 401 with "bad key" reaches onAdError as "API error 401: bad key".
		onAdError("API error " + code + ": " + message);
	}

	void onAdCached(final AdConfig.AdType adType) {
		handler.post(new AdEvent() {
			@Override
			void send(AdListener listener) {
				listener.onAdCached(adType);
			}
		});
	}

	void noAdListener() {
		handler.post(new AdEvent() {
			@Override
			void send(AdListener listener) {
				listener.noAdListener();
			}
		});
	}

	void onCloseListener() {
		handler.post(new AdEvent() {
			@Override
			void send(AdListener listener) {
				listener.onCloseListener();
			}
		});
	}

	void onAdLoadedListener() {
		handler.post(new AdEvent() {
			@Override
			void send(AdListener listener) {
				listener.onAdLoadedListener();
			}
		});
	}

	void onAdLoadingListener() {
		handler.post(new AdEvent() {
			@Override
			void send(AdListener listener) {
				listener.onAdLoadingListener();
			}
		});
	}

	void onAdClickedListener() {
		handler.post(new AdEvent() {
			@Override
			void send(AdListener listener) {
				listener.onAdClickedListener();
			}
		});
	}

	void onAdShowing() {
		handler.post(new AdEvent() {
			@Override
			void send(AdListener listener) {
				listener.onAdShowing();
			}
		});
	}

	void onAdClosed() {
		handler.post(new AdEvent() {
			@Override
			void send(AdListener listener) {
				listener.onAdClosed();
			}
		});
	}

	void onAdExpanded() {
		handler.post(new AdEvent() {
			@Override
			void send(AdListener listener) {
				// This event is delivered through the listener's onAdExpandedListner method;
				// BrowserActivity triggers it when it opens.
				listener.onAdExpandedListner();
			}
		});
	}

	void showingEula() {
		handler.post(new EulaEvent() {
			@Override
			void send(EulaListener listener) {
				listener.showingEula();
			}
		});
	}

	void optinResult(final boolean optedIn) {
		handler.post(new EulaEvent() {
			@Override
			void send(EulaListener listener) {
				listener.optinResult(optedIn);
			}
		});
	}
}
