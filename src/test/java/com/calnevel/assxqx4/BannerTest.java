/*
 * Drives banner ads through the MainActivity bridge under Robolectric. Each test writes a banner
 * answer into the server's directory, starts a top, bottom or 360 banner, then waits through
 * Harness for the views with ids 99, 199 or 70700 and for Unity messages. Page loads, clicks and
 * load errors are driven by calling the banner's WebViewClient directly. Tracking is checked by
 * counting the server's request log. setUp writes an answer with error reporting on, and tearDown
 * stops both banner slots before Harness shuts everything down.
 */
package com.calnevel.assxqx4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.airpush.unity.MainActivity;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
	/**
	 * Made by Harness.bridge with consent already stored; tearDown uses it to stop whatever
	 * banners a test left running.
	 */
	private MainActivity bridge;

	@Before
	public void setUp() throws Exception {
		Harness.setUp();
		bridge = Harness.bridge();
		// Every test starts with error reporting on; the error test rewrites the answer on each
		// pass of its loop.
		banner(true);
	}

	@After
	public void tearDown() {
		bridge.stopBannerTopAd();
		bridge.stopBannerBottomAd();
		Harness.tearDown();
	}

	/**
	 * The answer holds HTML content, tracking URLs for events 13 and 89, one impression URL and
	 * one click-tracking URL; {{server}} becomes the server's URL, as the prefix check on
	 * /track/e13 in the click test shows.
	 */
	private static void banner(boolean errorReport) throws Exception {
		Harness.write("banner.json", "{\"content_type\":1,\"content\":\"<a href='https://x.test/'>ad</a>\","
				+ "\"error_report\":" + errorReport + ",\"events\":{\"13\":\"{{server}}/track/e13\","
				+ "\"89\":\"{{server}}/track/e89\"},\"impression_urls\":[\"{{server}}/track/imp\"],"
				+ "\"click_tracking_urls\":[\"{{server}}/track/clk\"]}");
	}

	/** The n-th banner the view with this id holds, once there. */
	private static ImageBanner loaded(final int id, final int n) throws Exception {
		// Polls until the AdView exists and holds at least n children, so n = 2 waits for a
		// replacement banner added beside the first; the child at index n - 1 is the newest.
		assertTrue(Harness.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				final AdView view = (AdView) Harness.activity.findViewById(id);
				return view != null && view.getChildCount() >= n;
			}
		}));
		return (ImageBanner) ((AdView) Harness.activity.findViewById(id)).getChildAt(n - 1);
	}

	/**
	 * True once Unity got any message containing part, within Harness.await's time limit.
	 */
	private static boolean unity(final String part) throws Exception {
		return Harness.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return Harness.unityGot(part);
			}
		});
	}

	@Test
	public void topAndBottomBannersArePinnedAndStop() throws Exception {
		// The second top call is not sent: top, top and bottom give only 2 POST /banner hits
		// below.
		bridge.airBannerAdTop();
		bridge.airBannerAdTop();
		bridge.airBannerAdBottom();
		loaded(99, 1);
		loaded(199, 1);
		assertEquals(2, Harness.hits("POST /banner"));
		assertTrue(unity("Ad loading"));
		final View top = Harness.activity.findViewById(99);
		final View bottom = Harness.activity.findViewById(199);
		// -1 is RelativeLayout.TRUE, so the top view is aligned to the parent's top and the bottom
		// view to its bottom.
		assertEquals(-1, ((RelativeLayout.LayoutParams) top.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(-1, ((RelativeLayout.LayoutParams) bottom.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		bridge.stopBannerTopAd();
		bridge.stopBannerBottomAd();
		// Stopping removes each view from the layout, so its id is no longer found.
		assertNull(Harness.activity.findViewById(99));
		assertNull(Harness.activity.findViewById(199));
	}

	@Test
	public void banner360ShowsOnceAndStops() throws Exception {
		bridge.start360Ad();
		// Waits for the 360 view (id 70700) and for exactly one request carrying a zone parameter.
		assertTrue(Harness.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return Harness.activity.findViewById(70700) != null && Harness.hits("zone=") == 1;
			}
		}));
		assertTrue(AbstractAdView.isShowing());
		// While a 360 ad is showing, a second start is refused with onAdError.
		bridge.start360Ad();
		assertTrue(unity("onAdError"));
		bridge.stop360Ad();
		assertTrue(unity("onCloseListener"));
		assertNull(Harness.activity.findViewById(70700));
		assertFalse(AbstractAdView.isShowing());
	}

	@Test
	public void loadedBannerTracksImpressionOnceAndClickThroughRedirect() throws Exception {
		bridge.airBannerAdTop();
		final ImageBanner banner = loaded(99, 1);
		final WebViewClient client = shadowOf(banner).getWebViewClient();
		// The page finishes twice, yet only one /track/imp hit is expected, so the impression is
		// sent once per banner.
		client.onPageFinished(banner, "about:blank");
		client.onPageFinished(banner, "about:blank");
		assertTrue(unity("onAdLoadedListener"));
		// Gives the background tracking requests time to reach the server before they are counted.
		Harness.settle();
		assertEquals(1, Harness.hits("/track/imp"));
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The first click opens an activity whose url extra passes through the event 13 tracking
		// URL and ends with the encoded link target.
		click(banner, client);
		final String url = Harness.startNext().getIntent().getStringExtra("url");
		assertTrue(url.startsWith(Harness.server.url() + "/track/e13")
				&& url.endsWith(URLEncoder.encode("https://x.test/", "UTF-8")));
		click(banner, client);
		assertTrue(unity("onAdClickedListener"));
		Harness.settle();
		// After two clicks only one /track/clk hit is expected.
		assertEquals(1, Harness.hits("/track/clk"));
		// a click fetches the next banner at once; shown, it replaces this one
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		final ImageBanner next = loaded(99, 2);
		shadowOf(next).getWebViewClient().onPageFinished(next, "about:blank");
		shadowOf(Looper.getMainLooper()).idle();
		// The replacement's animation end is triggered by hand; after it the old banner has no
		// parent.
		next.onAnimationEnd();
		assertNull(banner.getParent());
	}

	/**
	 * A touch-down at (1,1) followed by the link load, the sequence a real tap on the ad's link
	 * produces.
	 */
	private static void click(ImageBanner banner, WebViewClient client) {
		banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		client.shouldOverrideUrlLoading(banner, "https://x.test/");
	}

	@Test
	public void loadErrorSendsEvent89OnlyWhenReportingIsOn() throws Exception {
		// One pass with reporting off and one with it on; the top banner is stopped at the end of
		// each pass so the next pass can load a new one.
		for (boolean report : new boolean[] { false, true }) {
			banner(report);
			bridge.airBannerAdTop();
			final ImageBanner banner = loaded(99, 1);
			// Error code -2 is WebViewClient.ERROR_HOST_LOOKUP; Unity must receive its
			// description, offline.
			shadowOf(banner).getWebViewClient().onReceivedError(banner, -2, "offline", "https://x.test/");
			assertTrue(unity("offline"));
			Harness.settle();
			// Event 89 is sent only when error_report is true, and the failed banner is removed
			// either way.
			assertEquals(report ? 1 : 0, Harness.hits("/track/e89"));
			assertNull(banner.getParent());
			bridge.stopBannerTopAd();
		}
	}
}
