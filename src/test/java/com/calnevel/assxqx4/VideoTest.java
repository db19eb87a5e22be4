/*
 * Robolectric tests that push a VAST document through the video ad flow and check playback, icon
 * timing, end-card actions, the close button, time parsing and the no-media case. Each test either
 * writes smartwall.xml into the Harness ads folder and calls airSmartWallAd on the bridge, or
 * starts AdActivity directly through show. It then moves the main looper forward with idle and
 * polls the server's request log with await. assertTracked is the shared end check on the single
 * tracking POST, and Harness is set up and torn down around every test.
 */
package com.calnevel.assxqx4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.apache.http.NameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
	/**
	 * Kept as its own constant so vastWithoutMediaIsNoAd can cut it out of VAST with a plain
	 * replace.
	 */
	static final String MEDIA = "<MediaFiles><MediaFile type=\"video/mp4\">{{server}}/files/v.mp4</MediaFile></MediaFiles>";
	/**
	 * The icon appears at 2 s and stays for 5 s, which the icon test checks step by step; the
	 * click-through is a fixed URL rather than {{server}}, so it is compared literally.
	 */
	static final String VAST = "<VAST version=\"3.0\"><Ad><InLine><Impression>{{server}}/track/imp</Impression>"
			+ "<Creatives><Creative><Linear>" + MEDIA
			+ "<Icons><Icon offset=\"00:00:02\" duration=\"00:00:05\"><StaticResource>{{server}}/files/icon.png</StaticResource>"
			+ "<IconClicks><IconClickThrough>https://example.com/icon</IconClickThrough>"
			+ "<IconClickTracking>{{server}}/track/iconclick</IconClickTracking></IconClicks>"
			+ "<IconViewTracking>{{server}}/track/iconview</IconViewTracking></Icon></Icons></Linear></Creative>"
			+ "<Creative><CompanionAds><Companion><IFrameResource>{{server}}/files/endcard.html</IFrameResource>"
			+ "</Companion></CompanionAds></Creative></Creatives></InLine></Ad></VAST>";

	@Before
	public void setUp() throws Exception {
		Harness.setUp();
	}

	@After
	public void tearDown() {
		Harness.tearDown();
	}

	/** Runs what is due, then what falls due within the seconds. */
	static void idle(long seconds) {
		// The first call runs tasks already due; idleFor then advances the clock, so idle(0) only
		// flushes pending work.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static boolean await(final String request) throws Exception {
		// The check is true once the server log holds at least one line containing the request
		// text.
		return Harness.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return Harness.hits(request) > 0;
			}
		});
	}

	static Intent next() {
		// Flushes the looper first so a posted startActivity has run; getNextStartedActivity then
		// removes that intent and gives null when none was started.
		idle(0);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts AdActivity with the VAST, as VideoAdTask does, and returns its layout. */
	static VpaidLayout show(String vast) throws Exception {
		// Needed here because this path bypasses the server, so the placeholders are filled in by
		// the test itself.
		vast = vast.replace("{{server}}", Harness.server.url());
		Harness.activity.startActivity(new Intent(Harness.activity, AdActivity.class).putExtra(AdActivity.EXTRA_VAST, vast));
		// Relies on the VpaidLayout being the first child of the content view; the cast fails
		// otherwise.
		return (VpaidLayout) ((ViewGroup) Harness.startNext().findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The ad ended: close button gone, tracking sent once with the common fields and every event. */
	static void assertTracked(VpaidLayout layout) throws Exception {
		assertTrue(layout.activity.isFinishing());
		// This id is the close button that closeButtonEndsTheAd clicks.
		assertNull(layout.activity.findViewById(439759797));
		assertTrue(await("POST /tracking"));
		assertEquals(1, Harness.hits("POST /tracking"));
		for (String line : Harness.server.requests()) {
			if (line.contains("POST /tracking")) {
				// Server log lines hold each form field as " key=value".
				assertTrue(line.contains(" placementid=0 sdkversion="));
				for (NameValuePair pair : layout.trackingParams) {
					// Every tracking field the layout collected must have been sent with the value
					// 1.
					assertTrue(line.contains(" " + pair.getName() + "=1 "));
				}
			}
		}
	}

	@Test
	public void smartWallVastPlaysAndItsIconShowsHidesAndClicks() throws Exception {
		new File(Harness.ads, "files").mkdir();
		// Placed under files/ so the VAST's /files/icon.png resolves.
		Files.copy(new File("stubs/ads/files/icon.png").toPath(), new File(Harness.ads, "files/icon.png").toPath());
		Harness.write("smartwall.xml", VAST);
		Harness.bridge().airSmartWallAd();
		assertTrue(Harness.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Peeks rather than pops, so Harness.startNext can still start that activity.
				return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		}));
		final Activity ad = Harness.startNext();
		final VpaidLayout layout = (VpaidLayout) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
		// Confirms the MediaFile URL reached the player with the server address filled in.
		assertEquals(Harness.server.url() + "/files/v.mp4", shadowOf(layout.videoView).getVideoURIString());
		assertTrue(await("GET /track/imp"));
		assertTrue(Harness.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// "00:00:02" gives 2000 ms, so the offset is stored as 2 seconds.
				return layout.iconOffsetSeconds == 2L;
			}
		}));
		idle(1);
		assertEquals(View.GONE, layout.iconView.getVisibility());
		// 2000 ms is exactly the icon offset; one idle second later the icon shows and the view
		// tracking goes out.
		layout.videoView.seekTo(2000);
		idle(1);
		assertEquals(View.VISIBLE, layout.iconView.getVisibility());
		assertTrue(await("GET /track/iconview"));
		// Five more seconds covers the 5-second icon duration, so the icon hides again.
		idle(5);
		assertEquals(View.GONE, layout.iconView.getVisibility());

		// The icon is GONE here; performClick still runs its listener.
		layout.iconView.performClick();
		assertEquals("https://example.com/icon", next().getStringExtra("url"));
		idle(1);
		assertTrue(await("POST /tracking"));
		assertEquals(1, Harness.hits("GET /track/iconclick"));
		assertEquals(2, layout.trackingParams.size());
		assertTracked(layout);
	}

	@Test
	public void endCardMessagesCallsAndCloses() throws Exception {
		final VpaidLayout layout = show(VAST);
		// Fakes the end of playback; the end card is then the layout's last child.
		shadowOf(layout.videoView).getOnCompletionListener().onCompletion(null);
		final VpaidLayout.EndcardWebView endcard = (VpaidLayout.EndcardWebView) layout.getChildAt(layout.getChildCount() - 1);
		assertEquals(Harness.server.url() + "/files/endcard.html", shadowOf(endcard).getLastLoadedUrl());
		endcard.message("5550100", "Hi");
		Intent intent = next();
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("smsto:5550100", intent.getDataString());
		assertEquals("Hi", intent.getStringExtra("sms_body"));
		endcard.call("tel:5550100");
		intent = next();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("tel:5550100", intent.getDataString());
		endcard.close();
		idle(1);
		// Three tracking fields are expected after the end-card actions, against two in the icon
		// test.
		assertEquals(3, layout.trackingParams.size());
		assertTracked(layout);
	}

	@Test
	public void closeButtonEndsTheAd() throws Exception {
		final VpaidLayout layout = show(VAST);
		// Closes straight away without playing or completing the video.
		layout.activity.findViewById(439759797).performClick();
		idle(1);
		assertTracked(layout);
	}

	@Test
	public void parseTimeReadsHoursMinutesSecondsAndMillis() {
		// 1 h + 2 min + 3 s = 3600000 + 120000 + 3000 = 3723000 ms; the ".250" adds 250 ms.
		assertEquals(3723000L, VpaidLayout.parseTime("01:02:03"));
		assertEquals(3723250L, VpaidLayout.parseTime("01:02:03.250"));
	}

	@Test
	public void vastWithoutMediaIsNoAd() throws Exception {
		// Without MediaFiles the ad must be refused: the noAdListener callback arrives and no
		// activity is started.
		Harness.write("smartwall.xml", VAST.replace(MEDIA, ""));
		Harness.bridge().airSmartWallAd();
		assertTrue(Harness.await(FullScreenTest.got("noAdListener")));
		assertNull(Harness.startNext());
	}
}
