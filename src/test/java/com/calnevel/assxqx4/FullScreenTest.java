/*
 * Tests the full-screen formats: a cached smartwall VAST shown as video, the error and
 * nothing-cached paths, the endpoint Main uses for each ad type, the web AdActivity and its close
 * button, the handlers that open AdActivity or an overlay, and BrowserLauncher's intents.
 * Robolectric only records the activities the SDK asks to start, so tests call Harness.startNext
 * to build them. Its static helpers are also used by BrowserTest.
 */
package com.calnevel.assxqx4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.airpush.unity.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class FullScreenTest {
	/**
	 * Compared with the data loaded into a WebView to show that the ad reached it unchanged.
	 */
	static final String HTML = "<p>ad</p>";

	@Before
	public void setUp() throws Exception {
		Harness.setUp();
	}

	@After
	public void tearDown() {
		Harness.tearDown();
	}

	/**
	 * A wait condition for Harness.await that becomes true once Unity has received a message
	 * containing part.
	 */
	static Callable<Boolean> got(final String part) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return Harness.unityGot(part);
			}
		};
	}

	/**
	 * Bound to the main looper, so Harness.await's looper idling runs its messages.
	 */
	static AdMessageHandler handler() {
		return new AdMessageHandler(new Handler(Looper.getMainLooper()));
	}

	/**
	 * The first view the activity put into its content frame.
	 */
	static View content(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * The HTML last passed to loadDataWithBaseURL on this WebView.
	 */
	static String html(View webView) {
		return shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void cachedSmartWallShowsAsVideoAndCloses() throws Exception {
		final MainActivity bridge = Harness.bridge();
		bridge.setCaching("yes");
		// A VAST with one MediaFile; because caching is on, the ad is cached rather than shown.
		Harness.write("smartwall.xml", "<VAST version=\"3.0\"><Ad><InLine><Creatives><Creative><Linear>"
				+ "<Duration>00:00:05</Duration><MediaFiles><MediaFile type=\"video/mp4\">"
				+ "{{server}}/files/v.mp4</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>");
		bridge.airSmartWallAd();
		assertTrue(Harness.await(got("onAdCached smartwall")));
		// Nothing starts until airShowCachedAd is called.
		assertNull(Harness.startNext());
		bridge.airShowCachedAd();
		// The activity is built here rather than by startNext, so the test holds its controller
		// and can destroy it to check the close path.
		final Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
		final ActivityController<AdActivity> shown = Robolectric.buildActivity(AdActivity.class, intent).setup();
		assertTrue(content(shown.get()) instanceof VpaidLayout);
		assertTrue(AdActivity.isShowing());
		assertTrue(Harness.await(got("onAdShowing")));
		// Destroying the activity clears isShowing and sends onAdClosed.
		shown.destroy();
		assertFalse(AdActivity.isShowing());
		assertTrue(Harness.await(got("onAdClosed")));
	}

	@Test
	public void answerWithoutItsFieldsIsAnError() throws Exception {
		// JSON without the expected fields produces onAdError and starts no activity.
		Harness.write("smartwall.json", "{\"x\":1}");
		Harness.bridge().airSmartWallAd();
		assertTrue(Harness.await(got("onAdError")));
		assertNull(Harness.startNext());
	}

	@Test
	public void nothingCachedThrowsAndTheBridgeSurvives() throws Exception {
		final MainActivity bridge = Harness.bridge();
		final Main main = new Main(Harness.activity);
		// Waits until Main reports the SDK enabled before asking it for a cached ad.
		assertTrue(Harness.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return main.isSDKEnabled(Harness.activity);
			}
		}));
		try {
			// With nothing cached, Main throws.
			main.showCachedAd(AdConfig.AdType.smartwall);
			fail();
		} catch (Exception expected) {
		}
		// The bridge prints the exception's stack trace; keep it out of the output.
		final PrintStream err = System.err;
		System.setErr(new PrintStream(new ByteArrayOutputStream()));
		try {
			// The same call through the bridge must not throw, and it starts no activity.
			bridge.airShowCachedAd();
		} finally {
			System.setErr(err);
		}
		assertNull(Harness.startNext());
	}

	@Test
	public void mainRequestsEachTypeFromItsEndpointAndShowsOnlyWhatIsCached() throws Exception {
		Harness.bridge().setCaching("yes");
		// An interval of 0 lets the types be requested one right after another.
		Harness.write("config.json", "{\"ad_interval\": 0}");
		Harness.write("video.xml", "<VAST><Ad><InLine><Creatives><Creative><Linear><MediaFiles><MediaFile>"
				+ "{{server}}/files/v.mp4</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>");
		final Main main = new Main(Harness.activity);
		final ConfigTask config = new ConfigTask(Harness.activity);
		// Polls ConfigTask until it reports the interval of 0 written above.
		assertTrue(Harness.await(() -> config.getAdInterval() == 0));
		// paths[i] is the endpoint expected for types[i].
		final String[] paths = { "/ol", "/appwall", "/lp", "/rmi" };
		final AdConfig.AdType[] types = { AdConfig.AdType.overlay, AdConfig.AdType.appwall,
				AdConfig.AdType.landing_page, AdConfig.AdType.interstitial };
		for (int i = 0; i < types.length; i++) {
			final String path = "POST " + paths[i] + " ";
			main.startInterstitialAd(types[i]);
			assertTrue(Harness.await(() -> Harness.server.requests().toString().contains(path)));
			// Showing a type right after requesting it must throw, because nothing of that type is
			// cached.
			try {
				main.showCachedAd(types[i]);
				fail(types[i].toString());
			} catch (Exception expected) {
			}
		}
		main.startInterstitialAd(AdConfig.AdType.video);
		assertTrue(Harness.await(got("onAdCached video")));
		// The cached video shows once; a second show finds nothing left and throws.
		main.showCachedAd(AdConfig.AdType.video);
		assertTrue(Harness.startNext() instanceof AdActivity);
		try {
			main.showCachedAd(AdConfig.AdType.video);
			fail();
		} catch (Exception expected) {
		}
	}

	@Test
	public void webAdShowsBlocksAnotherAndCloses() throws Exception {
		final MainActivity bridge = Harness.bridge();
		// Shows the HTML directly through AdActivity, without any request.
		AdActivity.show(Harness.activity, new JSONObject().put("html", HTML), handler());
		final Activity ad = Harness.startNext();
		final ViewGroup layout = (ViewGroup) content(ad);
		assertEquals(HTML, html(layout.getChildAt(0)));
		// While this ad shows, a smartwall call is refused with onAdError and never reaches the
		// server.
		bridge.airSmartWallAd();
		assertTrue(Harness.await(got("onAdError")));
		assertFalse(Harness.server.requests().toString().contains("/smartwall"));
		// Child 1 of the layout acts as the close button; clicking it finishes the activity.
		layout.getChildAt(1).performClick();
		assertTrue(ad.isFinishing());
	}

	@Test
	public void handlersShowTheAdTheyAreGiven() throws Exception {
		Harness.bridge();
		final Activity activity = Harness.activity;
		final AdMessageHandler handler = handler();
		final JSONObject ad = new JSONObject().put("html", HTML);
		PlacementHandler.show(activity, ad, handler);
		SmartWallHandler.show(activity, ad, handler);
		new NativeAdTask(activity, ad, handler);
		// The three calls above each start an AdActivity carrying the HTML as its html extra; the
		// loop takes their three intents in order.
		for (int i = 0; i < 3; i++) {
			final Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(HTML, intent.getStringExtra("html"));
		}
		OverlayHandler.show(activity, ad, handler);
		final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The overlay is added as the content frame's last child, with its WebView first and its
		// close button second.
		final ViewGroup overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		assertEquals(HTML, html(overlay.getChildAt(0)));
		overlay.getChildAt(1).performClick();
		assertNull(overlay.getParent());
		// An ad with no html starts nothing and tells Unity noAdListener.
		PlacementHandler.show(activity, new JSONObject(), handler);
		assertTrue(Harness.await(got("noAdListener")));
		assertNull(Harness.startNext());
	}

	@Test
	public void launcherOpensWebLinksInTheBrowserAndTheRestInTheSystem() {
		final Application app = RuntimeEnvironment.getApplication();
		final ShadowApplication shadow = shadowOf(app);
		// A web URL opens BrowserActivity with a url extra and FLAG_ACTIVITY_NEW_TASK, which an
		// application context needs in order to start an activity.
		BrowserLauncher.open(app, "https://example.com/");
		Intent intent = shadow.getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("https://example.com/", intent.getStringExtra("url"));
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// Other schemes go to the system as ACTION_VIEW; a bare number becomes ACTION_DIAL, and a
		// number with text becomes SENDTO smsto with an sms_body extra.
		BrowserLauncher.openUrl(Harness.activity, "tel:123");
		intent = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " tel:123", intent.getAction() + " " + intent.getDataString());
		BrowserLauncher.launchAction(Harness.activity, "123");
		intent = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:123", intent.getAction() + " " + intent.getDataString());
		BrowserLauncher.launchActionWithText(Harness.activity, "hi", "123");
		intent = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO + " smsto:123 hi",
				intent.getAction() + " " + intent.getDataString() + " " + intent.getStringExtra("sms_body"));
	}
}
