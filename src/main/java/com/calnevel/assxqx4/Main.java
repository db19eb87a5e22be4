/*
 * Runs an ad SDK's entry point. Construction starts a background validation; on success it enables
 * the SDK, deals with EULA acceptance and then replays any ad requests that arrived while
 * validation was running. startInterstitialAd throttles and checks each request, fetches a
 * response over HTTP on a worker thread, and then either caches it for showCachedAd or shows it
 * through parseAdJson. start360BannerAd adds a bottom-aligned banner root with id 70700, which
 * remove360BannerAd finds and detaches. State is shared through static fields (the current
 * instance, the validation flags and the message handler), while ADTYPE_MAP holds queued requests
 * and most keys and log texts are built at run time by decodeString and decodeRequestString.
 */
package com.calnevel.assxqx4;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.calnevel.assxqx4.AdConfig.AdType;

public final class Main extends AdManagerBase {
	/**
	 * Byte table read by decodeString: each string is a run of consecutive entries starting at a
	 * computed offset. Many call sites also read single entries as decoder arguments, so changing
	 * any value can alter both strings and the arguments of other strings.
	 */
	private static final byte[] encodedBytes = {56, 96, 4, 6, -46, -1, 2, -4, 81, -74, -6, 77, -84, -2, 18, -18, -3, 50, -36, -46,
			-1, 2, -4, 81, -80, 11, -1, -19, 2, -1, 12, 0, 67, -88, 14, -2, -4, 6, 68, -84, 10, -8, -9, 13, -6, 6, 70,
			-36, -31, -3, -6, 2, 68, -66, -4, 41, 25, -46, -1, 2, -4, 81, -74, -6, 77, -52, -27, 11, -18, -3, 83, -56,
			-11, -12, -1, 75, -75, -10, 3, 0, 51, 25, -46, -1, 2, -4, 81, -80, 11, -1, -19, 2, -1, 12, 0, 67, -88, 14,
			-2, -4, 6, 68, -66, -4, -1, -6, -6, 6, 70, -67, 0, -14, -1, 8, -14, -46, -1, 2, -4, 81, -74, -6, 77, -52,
			-27, 11, -18, -3, 83, -56, -11, -12, -1, 75, -83, 12, -15, 2, 0, 0, -6, 13, 42, 25, -46, -1, 2, -4, 81, -74,
			-6, 77, -20, -4, 5, -46, -2, -6, 11, 2, -14, 81, -66, -4, 67, -74, -11, 82, -84, 10, -8, -9, 13, -6, 6, 70,
			-80, 0, 77, -84, 15, -16, 12, -1, -10, 63, -42, 12, -2, -11, 2, -6, 6, 70, -66, -4, 67, -71, -13, 2, 1, 76,
			-46, -21, -16, 0, -1, -20, 4, -2, -11, 78, -66, -4, 67, -68, 1, -12, -1, 6, 0, 67, -67, -4, -2, -10, -4, 12,
			68, -20, 2, 15, -84, 13, 1, -17, 70, 11, -83, 12, -13, -5, 15, -15, -2, 83, -74, 1, -8, -2, -4, 12, 0, 53,
			-22, -14, 9, -6, -6, 6, -10, 14, -7, 1, 68, -66, -4, 67, -74, -11, 82, -79, -2, -6, 83, -66, -22, 20, -9,
			-4, 10, -2, -11, 6, 68, -74, -6, 77, -68, 1, -3, -6, 2, -4, 5, -46, -1, 2, -4, 81, -80, 11, -1, -19, 2, 12,
			0, 67, -74, -6, 77, -70, 3, -16, 53, 25, 0, -11, -38, 4, -12, 10, 7, -12, 2, -11, 9, -6, 6, 70, 14, -8, 42,
			-74, -11, 82, -69, -6, -11, 17, -2, -11, 6, 0, 55, 11, -81, 3, 6, 3, -19, 13, 68, -70, -10, 12, -2, -11, 6,
			68, -85, 4, 78, -83, 12, 1, -3, -5, -14, 16, 68, -66, -4, -16, 68, -23, -20, 4, -2, -11, 78, -66, -4, 67,
			-74, -11, 82, -79, -2, -6, 83, -66, -22, 20, -9, -4, 10, -2, -11, 6, 68, -74, -6, 77, -68, 1, -3, -6, 2,
			-38, -9, 20, -12, 2, 4, 67, -66, -4, 67, -85, -6, 8, 10, 68, -69, -2, -8, 2, -14, 16, -14, 12, 0, 67, -74,
			-6, 77, -52, -27, 11, -18, -3, 28, -11, -12, -1, 49, 25, -46, -1, 2, -4, 81, -88, 14, -2, -4, 6, 68, -83,
			12, -9, -3, -8, 12, -6, 6, 70, -67, 0, -14, -1, 8, -14, 81, -20, -4, 5, 15, -66, -4, 53, -38, -7, 14, -14,
			-2, -2, 10, -12, 10, 7, -12, 75, -66, -4, 67, -74, -11, 82, -79, -2, -6, 83, -66, -22, 20, -9, -4, 10, -2,
			-11, 6, 68, -74, -6, 77, -68, 1, -3, -6, 2, -2, 18, -20, -2, 1, -35, -18, 10, -14, 12, -12, -6, 88, -83, 12,
			-2, 0, -14, 12, -10, 10, -3, 68, -74, -11, 82, -83, 12, -13, -5, 11, -10, 12, 0, 53, -3, -18, 10, -14, 12,
			-12, -6, -17, 8, 10, 32, -74, -11, 82, -84, 10, -8, -9, 13, -6, 6, 70, -80, 0, 77, -84, 15, -16, 12, -1,
			-10, 63, -38, 4, -12, 10, 7, -12, 2, -11, 9, -6, 6, 44, 25, -48, -1, -8, 21, -12, -1, 75, -66, -4, 67, -74,
			-11, 82, -79, -2, -6, 83, -66, -22, 20, -9, -4, 10, -2, -11, 6, 68, -74, -6, 77, -68, 1, -3, -6, 2, -11,
			-27, 11, -18, -3, 28, -11, -12, -1, 75, -87, 12, 4, -2, -11, 78, -88, 21, -19, 82, -79, -2, -6, 83, -68, 1,
			-3, -6, 2, 0, -35, -18, 10, -14, 12, -12, -6, 88, -68, 1, -14, 77, -79, -2, -6, 83, -67, -4, 68, -79, -8, 8,
			-1, 61, -45, 0, -7, 14, -20, 3, 83, -80, -4, 81, -34, -36, -17, -6, 8, 10, 68, -74, -11, 82, -79, -8, 8, -1,
			61, 6, -11, -38, 4, -12, 10, 7, -12, 2, -11, 9, -6, 6, 70, -20, -4, 5, 15, -34, -4, 21, -1, -1, -1, -1, -4,
			-17, -6, 8, 10, -35, -18, 10, -14, 12, -12, -6, 88, -74, -11, 82, -74, -6, 77, -71, -4, -6, 4, -11, 10, -2,
			-6, 6, 70, -84, -2, 18, -20, 14, 68, -84, 3, 78, -66, -4, 67, -74, -11, 82, -69, -6, -11, 15, 1, -18, 13,
			-2, 0, -32, -14, -1, 8, -14, 81, -20, -4, 5, 15, -66, -4, 67, -73, 6, -19, 82, -67, -4, -1, -10, 77, -74,
			-6, 4, -12, 10, 7, -12, 2, -18, 20, 0, 67, -66, -12, -7, 12, 3, -4, -22, 74, 13, -42, -44, 83, -88, 13, -4,
			-1, 75, -83, 12, -2, -13, 12, -15, 10, 71, -66, -4, 67, -66, -20, 83, -83, 12, -3, -15, 8, 10, -18, 81, -74,
			-6, -7, 14, -14, -5, 20, -12, 61, -38, -9, 20, -12, 2, 4, 67, -34, -36, 15, -38, 8, 10, 54, -45, 0, -7, 14,
			-20, 3, 83, -68, 1, -14, 77, -79, -2, -6, 83, -67, -4, 68, -79, -8, 8, -1, 61, 0, -14, -1, 8, -14, 62, -4,
			5, 7, -15, -1, 17, -7, 1, -27, 11, -18, -3, 28, -11, -12, -1, 75, -66, -4, 67, -74, -11, 82, -79, -2, -6,
			83, -66, -22, 20, -9, -4, 10, -2, -11, 6, 68, -74, -6, 77, -68, 1, -3, -6, 2, 2, 10, -21, -38, -9, 20, -12,
			2, 4, 67, -81, 3, 10, -3, -3, -9, 7, -10, -7, 83, -74, 4, 41, 25, -49, -29, 10, -3, -3, -9, 7, -10, -7, 83,
			-74, 4, 67, -84, 10, -8, -7, 8, 7, 67, -67, -4, 68, -77, 6, -15, -1, 82, -85, 11, 6, -14, 77, -18, 0, -1, 3,
			11, -84, 13, -16, -1, 10, -6, 6, 70, -85, 4, 78, -69, -2, -2, 4, -21, 8, -9, 83, -17, 15, -68, 1, -12, -1,
			6, 0, 67, -67, -4, -2, -10, -4, 12, 68, -18, 0, 15, -84, 13, 1, -17, 70, 11, -83, 12, -13, -5, 15, -15, -2,
			83, -74, 1, -8, -2, -4, 12, 0, 53, -66, -4, 67, -66, -22, 20, -9, -4, 10, -2, -11, 6, 68, -74, -6, 77, -68,
			1, -3, -6, 2, 56, 11, -83, 12, -13, -5, 15, -15, -2, 83, -74, 1, -8, -2, -4, 12, 0, 53, -40, 16, -14, 5, 10,
			-25, 88, -66, -4, 67, -74, -11, 82, -79, -2, -6, 83, -66, -22, 20, -9, -4, 10, -2, -11, 6, 68, -74, -6, 77,
			-68, 1, -3, -6, 2, 2, -21, -27, 20, -19, -2};

	/**
	 * Only read in this class, where it is ANDed with constants to give decodeString offsets;
	 * changing it shifts every such offset.
	 */
	private static int stringMask = 250;

	/** Encoded strings used by the ad request callback. */
	private static final byte[] requestBytes = {77, 12, 100, -112, 28, -7, 37, -48, 30, -2, 26, -19, -42,
			67, -44, 8, 31, -33, -7, 31, 5, -18, -10, 25, 30, -11, -33, 28, 33, 17, -50, 11, 51,
			5, -67, 31, -17, 27, -26, 20, 29, 9, -35, 17, 43, -32, -30, 32, 5, 8, -21, 20, 5,
			-30, 8, 42, -31, 47, -42, 15, 37, 7, 3, 28, -7, 37, -48, 30, -2, 26, -19, -42, 67,
			-44, 8, 31, -33, -7, 31, 5, -18, -10, 25, 30, -11, -33, 28, 33, 17, -50, 11, 51, 5,
			-67, 23, 13, 17, -27, 10, 13, 9, -34, 23, 13, 17, -27, 10, 13, 8, -19, 17, 22, -4,
			-23, 9, 30, -45, 5, 21, 31, -30, -12, 28, -7, 37, -48, 30, -2, 26, -19, -42, 67,
			-44, 8, 31, -33, -7, 31, 5, -18, -10, 25, 30, -11, -33, 28, 33, 17, -50, 11, 51, 5,
			-67, 23, 29, 10, -50, 31, 43, -33, 41, -46, 13, 37, 8, -39, 5, 17, -45, 25, 32, -34,
			63, -46, 13, 20, -42, 29, 5, 8, -37, 49, -31, 47, -42, 15, 37, 7, 3, 4, -10, 3, 12,
			-10, 22, -18, -2, 12, 14, 28, -7, 37, -48, 30, -2, 26, -19, -42, 67, -44, 8, 31,
			-33, -7, 31, 5, -18, -10, 25, 30, -11, -33, 28, 33, 17, -50, 11, 51, 5, -67, 32, 4,
			25, -50, 22, 53, -17, -42, 20, 34, 13, -50, 23, 5, 9, -27, 25, 26, 17, -63, 25, 28,
			10, 7, 2, 22, -16, 2, 5, 0, -13, -2, 12, 14, 11, -11, 3, 21, -3, 5, 28, -7, 37, -48,
			30, -2, 26, -19, -42, 67, -44, 8, 31, -33, -7, 31, 5, -18, -10, 25, 30, -11, -33,
			28, 33, 17, -50, 11, 51, 5, -67, 23, 50, -36, -15, 12, -7, -8, 19, 6, 17, 20, -34,
			11, -19, 67, -58, 21, -6, 26, -32, 26, 30, 4, 20, -33, 5, 8, -21, 20, 5, -30, 8, 42,
			-31, 47, -42, 15, 37, 7, 3, 12, 9, -2, 12, -11, 11, 4, -2, 11};

	/**
	 * Plays the same role as stringMask for decodeRequestString, but is combined by bitwise OR.
	 */
	private static int requestMask = 16;

	/**
	 * Set to the most recently constructed instance; the video case of showCachedAd passes this
	 * reference to VideoAdTask instead of this.
	 */
	static Main main;
	private static AdMessageHandler messageHandler;
	/**
	 * new Handler() binds to the constructing thread's Looper, so constructing off a Looper thread
	 * throws; the constructor's catch only logs it, leaving handler and messageHandler null.
	 */
	private static Handler handler;
	/**
	 * True from the launch of validation until its callback runs; while true, ad requests are
	 * recorded in ADTYPE_MAP instead of being sent.
	 */
	private static boolean isValidationInProgress;
	/**
	 * Set when validation fails; startInterstitialAd and start360BannerAd then send no request and
	 * report nothing to messageHandler.
	 */
	private static boolean isIntegrationIssue;
	/**
	 * Replaced each time validation is launched.
	 */
	private static ValidationTask validationTask;

	/**
	 * Requests received during validation: ad type names map to true, a decoded banner key maps to
	 * true, and a second decoded key holds the banner's Activity. Repeated requests for one type
	 * collapse into a single entry, so each type is replayed at most once.
	 */
	private final HashMap<String, Object> ADTYPE_MAP = new HashMap<String, Object>();

	public Main(final Activity context) {
		super(context);
		try {
			AdLog.debug(decodeString(584, -encodedBytes[336], encodedBytes[142])
					+ TaskRunner.getVersion());
			main = this;
			handler = new Handler();
			messageHandler = new AdMessageHandler(handler);
			// With a null context only an integration error is reported and validation is not
			// started, so isValidationInProgress stays false and nothing is queued.
			if (context == null) {
				messageHandler
						.onIntegrationError(decodeString(885, 59, -encodedBytes[602]));
			} else {
				Url.init(context);
				// validationListener is already set here, because field initializers run after
				// super() and before the constructor body, whatever their position in the source.
				validationListener.launchNewHttpTask();
			}
		} catch (Exception e) {
			AdLog.warn(e.getMessage(), e);
		}
	}


	/**
	 * Validation callback. A true result enables the SDK and either shows the EULA or, if it was
	 * already accepted, calls startMain; a false result only marks an integration issue, so queued
	 * requests stay in ADTYPE_MAP.
	 */
	private HttpTaskCallback<Boolean> validationListener = new HttpTaskCallback<Boolean>() {
		@Override
		public void onTaskComplete(final Boolean isValidate) {
			AdLog.debug("Validation: " + isValidate);
			// Cleared before startMain runs, so the replayed startInterstitialAd calls are sent
			// rather than queued again.
			isValidationInProgress = false;
			if (isValidate) {
				isIntegrationIssue = false;
				enableSDK(context);
				TaskRunner.init();
				if (!isEulaAccepted(context)) {
					// The dialog is shown only when allowed, not already up and with no ad
					// activity showing; startMain is not called on this path, so queued requests
					// keep waiting.
					if (canShowEula(context) && !isEulaShowing() && !AdActivity.isShowing()) {
						EulaDialog.show(context, messageHandler);
					}
				} else {
					startMain();
				}
			} else {
				isIntegrationIssue = true;
			}
		}

		@Override
		public void launchNewHttpTask() {
			// Set before the task starts, so requests arriving during the run are queued.
			isValidationInProgress = true;
			validationTask = new ValidationTask(context, this, messageHandler);
			validationTask.execute();
		}
	};

	/**
	 * Replays the ad requests queued during validation, then starts the config task.
	 */
	void startMain() {
		try {
			// enableAd runs first so that queued requests go out before the config task.
			enableAd();
			new ConfigTask(context).launchNewHttpTask();
		} catch (Exception e) {
			AdLog.warn(e.getMessage());
		}
	}

	@Override
	public synchronized void startInterstitialAd(final AdType adType) {
		try {
			// During validation the request is only recorded by type name, and enableAd replays it
			// later.
			if (isValidationInProgress) {
				ADTYPE_MAP.put(adType.toString(), true);
			} else if (!isIntegrationIssue) {
				AdLog.debug(decodeString(313, encodedBytes[46], encodedBytes[142])
						+ adType);
				// Requires a context and an enabled SDK; otherwise the integration error at the
				// end of this block uses the same decoded text as showCachedAd's disabled case.
				if (context != null && isSDKEnabled(context)) {
					// Video and the other types have separate next-call times; a request made
					// before its time is refused with an integration error and no request is sent.
					if (adType == AdType.video) {
						if (getNextVideoAdCallTime(context) > System
								.currentTimeMillis()) {
							messageHandler
									.onIntegrationError(decodeString(stringMask & 0x3cf, -encodedBytes[527],
											-encodedBytes[989]));
							return;
						}
					} else {
						if (getNextAdCallTime(context) > System.currentTimeMillis()) {
							messageHandler
									.onIntegrationError(adType
											+ decodeString(1042,
													encodedBytes[600] - 1, encodedBytes[70]));
							return;
						}
					}
					// A request made while an ad activity is showing is refused with an ad error.
					if (AdActivity.isShowing()) {
						messageHandler
								.onAdError(decodeString(150, encodedBytes[80],
										encodedBytes[17]));
					} else {
						// When isAdAvilable returns true for the type, an ad error is reported and
						// nothing is fetched.
						if (isAdAvilable(adType)) {
							messageHandler
									.onAdError(adType
											+ decodeString(1081, encodedBytes[600] - 1,
													encodedBytes[70]));
						} else {
							// Request callback: launchNewHttpTask builds and sends the request,
							// and onTaskComplete handles the response body.
							final HttpTaskCallback<String> jsonListener = 
									new HttpTaskCallback<String>() {
										@Override
										public void onTaskComplete(
												final String jsonResponse) {
											AdLog.debug(adType
													+ " json: "
													+ jsonResponse);
											String apiStatus = "";
											String apiMessage = "";
											int apiCode = 0;
											try {
												// A null response (the request failed) is an ad error.
												if (jsonResponse == null) {
													messageHandler.onAdError(adType + ": no answer from the ad server");
												} else {
													// A body containing <VAST is handed to VideoAdTask
													// when caching is on; otherwise it goes to
													// parseAdJson.
													if (jsonResponse.contains("<VAST")) {
														if(AdConfig.isCachingEnabled()) {
															new VideoAdTask(context, Main.this, messageHandler).parseVast(jsonResponse, true);
														} else {
															parseAdJson(jsonResponse);
														}
													} else {
														// Any other body is parsed as JSON. Code, status and
														// message default to 0 and empty strings, and each
														// is read only when its key is present and non-null.
														JSONObject objMain = new JSONObject(jsonResponse);
														if (!objMain.isNull(decodeRequestString(requestBytes[259], -requestBytes[21], -requestBytes[21] | 0x45))) {
															apiCode = objMain.getInt(decodeRequestString(requestBytes[259], -requestBytes[21], -requestBytes[21] | 0x45));
														}
														if (!objMain.isNull(decodeRequestString(requestBytes[254] - 1, requestBytes[1], requestBytes[0]))) {
															apiStatus = objMain.getString(decodeRequestString(requestBytes[254] - 1, requestBytes[1], requestBytes[0]));
														}
														if (!objMain.isNull(decodeRequestString(requestBytes[259], requestBytes[259], requestBytes[259] | 0x52))) {
															apiMessage = objMain.getString(decodeRequestString(requestBytes[259], requestBytes[259], requestBytes[259] | 0x52));
														}
														// Accepted only with code 200, status Success in any
														// letter case and a non-empty message. For example,
														// code 200 with status FAIL goes to onApiError with
														// that code and status.
														if (apiCode == 200 && apiStatus.equalsIgnoreCase("Success")  && !apiMessage.equals("")) {
															if(AdConfig.isCachingEnabled()) {
																// With caching on, the body is stored per type and
																// reported as cached instead of shown, and a cached
																// smartwall also sets the smart wall flag;
																// showCachedAd later reads the body back with
																// getJson.
																saveJson(adType, jsonResponse);
																messageHandler.onAdCached(adType);
																if(adType == AdType.smartwall) {
																	setSmartWallAd(true);
																}
															} else {
																parseAdJson(jsonResponse);
															}
														} else {
															messageHandler.onApiError(apiCode, apiStatus);
														}
													}

												}
											} catch (Exception e) {
												// Malformed JSON or any failure in a handler becomes
												// an ad error that carries the exception message.
												AdLog.error("Error: ", e);
												messageHandler.onAdError(adType + ": " + e.getMessage());
											}
										}

										@Override
										public void launchNewHttpTask() {
											try {
												String url = "";
												Url.init(context);
												// The next-call time is set before the request for
												// every type, so a failed request still delays the
												// next one.
												setNextAdCallTime(context);
												// Each type has its own URL key and decoded
												// argument. Video instead sets its own next-call
												// time and hands off to VideoAdTask, skipping the
												// form post below.
												switch (adType) {
												case smartwall:
													url = Url.getUrl(Url.UrlKey.smartwall, decodeRequestString(requestMask | 0x2e, requestBytes[259], requestBytes[259] | 0xdb));
													break;
												case interstitial:
													url = Url.getUrl(Url.UrlKey.rmi, decodeRequestString(requestMask | 0x26, requestBytes[259], requestBytes[259] | 0x116));
													break;
												case overlay:
													url = Url.getUrl(Url.UrlKey.ol, decodeRequestString(requestBytes[13] - 1, requestBytes[259], requestBytes[259] | 0x47));
													break;
												case appwall:
													url = Url.getUrl(Url.UrlKey.appwall, decodeRequestString(requestBytes[302], requestBytes[259], requestBytes[259] | 0x8e));
													break;
												case landing_page:
													url = Url.getUrl(Url.UrlKey.lp, decodeRequestString(requestMask | 0x26, requestBytes[259], requestBytes[259] | 0x151));
													break;
												case video:
													setNextVideoAdCall();
													new VideoAdTask(context, Main.this, messageHandler).launchNewHttpTask();
													return;
												default:
													// An unknown type is reported as an ad error and
													// then fetched as a smartwall.
													messageHandler.onAdError("Invalid AdType, setting to default: " + AdType.smartwall);
													url = Url.getUrl(Url.UrlKey.smartwall, decodeRequestString(requestMask | 0x2e, requestBytes[259], requestBytes[259] | 0xdb));
													break;
												}
												// The form holds one decoded pair, the
												// supported-feature value, a fixed fullpage
												// placement, a cache flag of 1 or 0 from AdConfig,
												// and sdk_test only in test mode.
												final List<NameValuePair> postData = new ArrayList<NameValuePair>();
												postData.add(new BasicNameValuePair(
														decodeRequestString(requestBytes[20], requestBytes[20] - 4, requestMask | 0x88),
														decodeRequestString(requestBytes[189], requestBytes[29], requestBytes[259])));
												postData.add(new BasicNameValuePair(
														"supports",
														TaskRunner.getSupportedFeatures(context)
																+ ""));
												postData.add(new BasicNameValuePair(
														"placement_type",
														"fullpage"));
												if (AdConfig.isCachingEnabled()) {
													postData.add(new BasicNameValuePair("cache", "1"));
												} else {
													postData.add(new BasicNameValuePair("cache", "0"));
												}
												if (AdConfig.isTestMode()) {
													postData.add(new BasicNameValuePair("sdk_test", "1"));
												}

												// The request runs on a new thread named SmartWall,
												// with this listener as callback, so
												// launchNewHttpTask returns at once.
												new Thread(new AdInitializer(context, this, postData, url, 0L, true),
														"SmartWall").start();
											} catch (Exception e) {
												AdLog.error("Error while calling " + adType, e);
											}
										}
									};
									// AdInitializer.prepare is called before the request is
									// launched; showCachedAd calls it in the same way before
									// showing.
									AdInitializer.prepare(context);
									jsonListener.launchNewHttpTask();
						}
					}
				} else {
					messageHandler
							.onIntegrationError(decodeString(325, 37, encodedBytes[567]));
				}
			}
		} catch (Exception e) {
			// A failure in the checks is only logged and does not reach messageHandler.
			AdLog.error(
					decodeString(encodedBytes[5], encodedBytes[32],
							-encodedBytes[4]), e);
		}
	}

	/**
	 * Parse ad json.
	 * 
	 * @param adJson
	 *            the ad json
	 */
	@Override
	protected synchronized void parseAdJson(final String adJson) {
		try {
			// Content containing a decoded marker goes to VideoAdTask only above API level
			// ECLAIR_MR1. On older devices it falls through to JSON parsing, which throws
			// JSONException if the content is not JSON.
			if (adJson.contains(decodeString(1157, encodedBytes[211], encodedBytes[344])) && Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
				new VideoAdTask(context, this, messageHandler).parseVast(adJson, true);
			} else {
				final JSONObject jsonObject = new JSONObject(adJson);
				int apiCode = 0;
				String apiMessage = "";
				String apiStatus = "";
				// Code, message and status default to 0 and empty strings, and each is read only
				// when its key is present and non-null.
				if (!jsonObject.isNull(decodeString(517, encodedBytes[11], encodedBytes[31]))) {
					apiCode = jsonObject.getInt(decodeString(517, encodedBytes[11], encodedBytes[31]));
				}
				if (!jsonObject.isNull(decodeString(916, encodedBytes[201], encodedBytes[3]))) {
					apiMessage = jsonObject.getString(decodeString(916, encodedBytes[201], encodedBytes[3]));
				}
				if (!jsonObject.isNull(decodeString(736, encodedBytes[11], encodedBytes[14]))) {
					apiStatus = jsonObject.getString(decodeString(736, encodedBytes[11], encodedBytes[14]));
				}

				// Code 200 with a non-empty status is dispatched by status. Anything else goes to
				// onApiError with the message, whereas the request callback passes the status.
				if (apiCode == 200 && !apiStatus.equals("")) {
					// The status picks the presenter: a case-insensitive match for
					// PlacementHandler, four exact matches for SmartWallHandler, then overlay and
					// native matches ignoring case. An unknown status is logged and reported
					// through noAdListener.
					if (apiStatus.equalsIgnoreCase(decodeString(370, encodedBytes[8], encodedBytes[17]))) {
						PlacementHandler.show(context, jsonObject, messageHandler);
					} else if (apiStatus.equals(decodeString(959, -encodedBytes[271],-encodedBytes[18]))
							|| apiStatus.equals(decodeString(1155, -encodedBytes[24], 47))
							|| apiStatus.equals(decodeString(stringMask & 0x3cc, -encodedBytes[24], 47))
							|| apiStatus.equals(decodeString(311, -encodedBytes[24], 47))) {
						SmartWallHandler.show(context, jsonObject, messageHandler);
					} else if (apiStatus.equalsIgnoreCase(decodeString(632, encodedBytes[8], -encodedBytes[691]))) {
						OverlayHandler.show(context, jsonObject, messageHandler);
					} else if (!apiStatus.equals("") && apiStatus.equalsIgnoreCase(decodeString(711, -encodedBytes[24],-encodedBytes[318]))) {
						// NativeAdTask is only constructed; the instance is not kept.
						new NativeAdTask(context, jsonObject, messageHandler);
					} else {
						AdLog.debug(decodeString(404, encodedBytes[600] - 1, encodedBytes[142])
										+ apiStatus);
						messageHandler.noAdListener();
					}
				} else {
					messageHandler.onApiError(apiCode, apiMessage);
				}
			}
		} catch (JSONException e) {
			// JSON errors and other failures are logged with different messages, and neither
			// reaches messageHandler.
			AdLog.error(
					decodeString(-encodedBytes[65], -encodedBytes[65] + 5,
							-encodedBytes[4]), e);
		} catch (Exception e) {
			AdLog.error(
					decodeString(110, encodedBytes[253], -encodedBytes[4]), e);
		}
	}

	@Override
	public synchronized void start360BannerAd(final Activity context) {
		try {
			// A null activity is reported; nothing is queued or shown.
			if (context == null) {
				messageHandler
						.onIntegrationError(decodeString(662, stringMask & 63, encodedBytes[17]));
			} else if (!(context instanceof Activity)) {
				messageHandler
						.onIntegrationError(decodeString(522, -encodedBytes[65],
								encodedBytes[17]));
			} else {
				// A placement id outside 0 to 100 is reported and reset to 0, and the call
				// continues. For example, 150 produces an integration error and then placement id
				// 0.
				if (AdConfig.getPlacementId() < 0
						|| AdConfig.getPlacementId() > 100) {
					messageHandler
							.onIntegrationError(decodeString(962, encodedBytes[6],
									encodedBytes[142]));
					AdConfig.setPlacementId(0);
				}
				// During validation the banner is queued as two entries, a flag and the activity
				// itself, so enableAd can replay it with the same activity. A later call
				// overwrites both entries and keeps only the last activity.
				if (isValidationInProgress) {
					ADTYPE_MAP.put(
							decodeString(908, encodedBytes[835], encodedBytes[339]),
							true);
					ADTYPE_MAP.put(decodeString(552, encodedBytes[75], encodedBytes[14]), context);
				} else {
					AdLog.debug(decodeString(713, 59, encodedBytes[142]));
					// When validation failed, the call ends here after the debug log.
					if (!isIntegrationIssue) {
						// Only one banner view is allowed at a time; a second request gets an ad
						// error.
						if (AbstractAdView.isShowing()) {
							messageHandler.onAdError(decodeString(789, encodedBytes[31], encodedBytes[446]));
						} else {
							if (isSDKEnabled(context)) {
								// The next call time is set before the view is built, even if
								// building then fails.
								setNext360AdCallTime();
								final String zoneId = decodeString(288, -encodedBytes[24], -encodedBytes[24] & 0x1e0);
								// A finishing activity gets no view, only an error log.
								if (!context.isFinishing()) {
									try {
										// The ad view, with its height taken from AdData, sits at
										// the bottom of a full-width root layout, and that root is
										// added over the activity's content, also aligned to the
										// bottom.
										final RelativeLayout rootLayout = new RelativeLayout(context);
										final int height = AdData.getBannerHeight(context);
										final LayoutParams relativeParams = new LayoutParams(
												LayoutParams.FILL_PARENT,
												LayoutParams.WRAP_CONTENT);
										relativeParams.addRule(
												RelativeLayout.CENTER_HORIZONTAL,
												RelativeLayout.TRUE);
										relativeParams
												.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
										final LayoutParams adViewParams = new LayoutParams(
												LayoutParams.FILL_PARENT,
												height);
										adViewParams.addRule(
												RelativeLayout.ALIGN_PARENT_BOTTOM,
												RelativeLayout.TRUE);
										adViewParams.addRule(
												RelativeLayout.CENTER_HORIZONTAL,
												RelativeLayout.TRUE);
										// remove360BannerAd looks up this root by id 70700, so the
										// two values must stay equal.
										rootLayout.setId(70700);
										final AbstractAdView mAdView = 
												new AbstractAdView(context, zoneId);
										rootLayout.addView(mAdView, adViewParams);
										context.addContentView(rootLayout,
												relativeParams);
									} catch (Exception e) {
										// Failures while building the view are only logged.
										AdLog.error(
												decodeString(
														encodedBytes[11],
														encodedBytes[446],
														-encodedBytes[4]), e);
									}
								} else {
									AdLog.error(decodeString(741, -encodedBytes[701], encodedBytes[17]));
								}
							} else {
								// A disabled SDK is reported here as an ad error, whereas
								// startInterstitialAd reports the same decoded text as an
								// integration error.
								messageHandler.onAdError(decodeString(325, 37, encodedBytes[567]));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			AdLog.debug(decodeString(139, encodedBytes[852], -encodedBytes[4]), e);
		}
	}

	@Override
	public synchronized void showCachedAd(final AdType adType) throws Exception {
		try {
			// Preconditions are checked in order: no EULA showing, non-null context and type, SDK
			// enabled, no ad activity showing. Each failure throws IllegalStateException, which
			// the catch below turns into a plain Exception.
			if (isEulaShowing()) {
				throw new IllegalStateException(decodeString(559, encodedBytes[0] + 1, -encodedBytes[4]));
			} else if (context == null || adType == null) {
				throw new IllegalStateException(decodeString(686, encodedBytes[0] + 1, 
										-encodedBytes[602]));
			} else if (!isSDKEnabled(context)) {
				throw new IllegalStateException(decodeString(325, 37, encodedBytes[567]));
			} else if (AdActivity.isShowing()) {
				throw new IllegalStateException(decodeString(150, encodedBytes[80], encodedBytes[17]));
			}  
			AdInitializer.prepare(context);
			switch (adType) {
			case smartwall:
				// Each type reads its stored body; a null or empty body deletes that entry and
				// throws IOException, so the next call fails the same way until a new ad is
				// cached.
				String swJson = getJson(AdType.smartwall);
				if(swJson == null || swJson.equals("")) {
					deleteJson(adType);
					throw new IOException(decodeString(922, -encodedBytes[691], encodedBytes[567]));
				} else if (swJson.contains(decodeString(1157, encodedBytes[211], encodedBytes[344])) && Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
					String[] json = getVideoAdJson();
					String type = json[0];
					String videoJson = json[1];
					if(type == null || type.equals("") || videoJson == null || videoJson.equals("")) {
						deleteJson(adType);
						AdLog.warn(decodeString(633, encodedBytes[253], encodedBytes[567]));
						throw new IOException(decodeString(922, -encodedBytes[691], encodedBytes[567]));
					}
					new VideoAdTask(context, this, messageHandler).show(type, videoJson);
				} else {
					parseAdJson(swJson);
				}
				break;
			case overlay:
				String olJson = getJson(AdType.overlay);
				if(olJson == null || olJson.equals("")) {
					deleteJson(adType);
					throw new IOException(decodeString(1120, 47, -encodedBytes[18]));
				}
				parseAdJson(olJson);
				break;
			case appwall:
				String appJson = getJson(AdType.appwall);
				if(appJson == null || appJson.equals("")) {
					deleteJson(adType);
					throw new IOException(decodeString(597, 47, encodedBytes[17]));
				}
				parseAdJson(appJson);
				break;
			case landing_page:
				String lpJson = getJson(AdType.landing_page);
				if(lpJson == null || lpJson.equals("")) {
					deleteJson(adType);
					throw new IOException(decodeString(stringMask - 1, encodedBytes[600] - 1, encodedBytes[600] - 1 - 4));
				}
				parseAdJson(lpJson);
				break;
			case interstitial:
				String rmiJson = getJson(AdType.interstitial);
				if(rmiJson == null || rmiJson.equals("")) {
					deleteJson(adType);
					throw new IOException(decodeString(477, encodedBytes[142], encodedBytes[142]));
				}
				parseAdJson(rmiJson);
				break;
			case video:
				// Video uses only getVideoAdJson and clears it with deleteVideoJson when either
				// element is missing.
				String[] json = getVideoAdJson();
				String type = json[0];
				String videoJson = json[1];
				if(type == null || type.equals("") || videoJson == null || videoJson.equals("")) {
					deleteVideoJson();
					throw new IOException(decodeString(371, encodedBytes[446], -encodedBytes[989]));
				}
				new VideoAdTask(context, main, messageHandler).show(type, videoJson);
				break;
			default:
				throw new IOException(decodeString(871, encodedBytes[38], encodedBytes[142]));
			}
		} catch (Exception e) {
			// Every failure is logged and rethrown as a new Exception that carries only the
			// message, so callers lose the original type and stack trace.
			AdLog.warn(decodeString(encodedBytes[34],
					encodedBytes[600], -encodedBytes[4])
					+ e.getMessage());
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Replays queued requests in a fixed order: smartwall, overlay, appwall, video, landing_page,
	 * interstitial, then the banner, taking each out of ADTYPE_MAP. Each replay goes through the
	 * same checks as a fresh call, including the next-call time.
	 */
	protected void enableAd() {
		try {
			AdLog.debug(decodeString(181, encodedBytes[185], -encodedBytes[4]));
			// remove returns the stored value or null, so each check both tests and clears the
			// queue entry. startInterstitialAd then runs with validation finished and sends the
			// request instead of queueing it again.
			if (ADTYPE_MAP.remove(AdType.smartwall.toString()) != null) {
				startInterstitialAd(AdType.smartwall);
			}
			if (ADTYPE_MAP.remove(AdType.overlay.toString()) != null) {
				startInterstitialAd(AdType.overlay);
			}
			if (ADTYPE_MAP.remove(AdType.appwall.toString()) != null) {
				startInterstitialAd(AdType.appwall);
			}
			if (ADTYPE_MAP.remove(AdType.video.toString()) != null) {
				startInterstitialAd(AdType.video);
			}
			if (ADTYPE_MAP.remove(AdType.landing_page.toString()) != null) {
				startInterstitialAd(AdType.landing_page);
			}
			if (ADTYPE_MAP.remove(AdType.interstitial.toString()) != null) {
				startInterstitialAd(AdType.interstitial);
			}
			if (ADTYPE_MAP.remove(decodeString(908, encodedBytes[835], encodedBytes[339])) != null) {
				// The banner flag and its activity are removed together, and the activity is cast
				// back from Object.
				final Activity context = (Activity) ADTYPE_MAP.remove(decodeString(552, encodedBytes[75], encodedBytes[14]));
				start360BannerAd(context);
			}
		} catch (Exception e) {
			AdLog.warn(decodeString(290, encodedBytes[690],
					-encodedBytes[4]), e);
		}
	}

	@Override
	public void remove360BannerAd(final Activity activity) {
		try {
			// A view with a fixed id inside the content frame is removed first; any failure in
			// this step, including a null activity, is swallowed.
			try {
				final ImageView imgFacebookClose = activity.findViewById(android.R.id.content).findViewById(439759797);
				if (imgFacebookClose != null) {
					((FrameLayout) activity.findViewById(android.R.id.content)).removeView(imgFacebookClose);
				}
			} catch (Throwable e) {
			}

			if (activity != null) {
				// The root added by start360BannerAd is found by id 70700 and detached from its
				// parent.
				final RelativeLayout rootLayout = activity.findViewById(70700);
				if (rootLayout != null) {
					((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
				}
			}
			// The close listener is notified even when no banner was found, unless the handler was
			// never created.
			if(messageHandler != null) {
				messageHandler.onCloseListener();
			}
		} catch (Exception e) {
			AdLog.warn(decodeString(443, -encodedBytes[602], -encodedBytes[4]));
		}
	}

	/** Decodes an obfuscated string stored in encodedBytes. */
	private static String decodeString(int stra, int strb, int strc) {
		// Builds 83 - strb bytes. The first byte is 115 - strc, and each following byte is the
		// previous one minus encodedBytes at the next index minus 1, starting from index stra + 5.
		// For example, strb = 80 gives 3 bytes, using indexes stra + 5 and stra + 6.
		byte[] bytes = encodedBytes;
		int len = 83 - strb;
		int mul = (stra + 4);
		int add = (115 - strc);
		int idx = -1;
		byte[] result = new byte[len];
		// strb must be below 83: a length of 0 throws on the first store, a negative length throws
		// NegativeArraySizeException, and reading past the table throws
		// ArrayIndexOutOfBoundsException.
		int lim = (len - 1);
		if(bytes == null) {
			add = (-lim + mul - 1);
		}
		for(;;) {
			result[++idx] = (byte)add;
			++mul;
			if (idx == lim) {
				// new String(bytes, 0) uses each byte as a character with high byte 0, and intern
				// returns one shared instance for equal results.
				return (new String(result, 0)).intern();
			}
			add = (-bytes[mul] + add + -1);
		}
	}

	/** Decodes an obfuscated string stored in requestBytes. */
	private static String decodeRequestString(int stra, int strb, int strc) {
		// Builds stra + 6 bytes. The first byte is strb + 97, and each following byte is the
		// previous one minus requestBytes at the current index plus 3, reading upward from index
		// 341 - strc. For example, stra = -3 gives 3 bytes, using indexes 341 - strc and 342 -
		// strc.
		byte[] bytes = requestBytes;
		int len = stra + 6;
		int add = (strb + 97);
		int mul = (341 - strc);
		byte[] result = new byte[len];
		int idx = 0;
		if(bytes == null) {
			add = (-add + mul + 3);
			++mul;
		}
		for(;;) {
			result[idx] = (byte)add;
			if (++idx == len) {
				// Each byte becomes a character with high byte 0; stra must be above -6, and
				// indexes past the table throw ArrayIndexOutOfBoundsException.
				return (new String(result, 0)).intern();
			}
			add = (-bytes[mul] + add + 3);
			++mul;
		}
	}

}
