/*
 * Covers what the bridge sends or refuses before an ad is shown: which settings reach the
 * smartwall request, what a bad app id does, both answers to the consent dialog, the key check,
 * and the minimum interval between calls. Requests are found in the server's log by their POST
 * line, and outcomes by the Unity messages that Harness records.
 */
package com.calnevel.assxqx4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.DialogInterface;

import com.airpush.unity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings and callbacks through the bridge; the integration check and consent. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
	@Before
	public void setUp() throws Exception {
		Harness.setUp();
	}

	@After
	public void tearDown() {
		Harness.tearDown();
	}

	/**
	 * Returns the first logged request line for exactly this path; the trailing space keeps
	 * /smartwall from matching a longer path. Returns null when there is none.
	 */
	private static String request(String path) {
		for (String line : Harness.server.requests()) {
			if (line.contains("POST " + path + " ")) {
				return line;
			}
		}
		return null;
	}

	/**
	 * Unlike Harness.bridge, this stores no consent, so the first ad call shows the consent
	 * dialog.
	 */
	private static MainActivity bridgeWithoutConsent() {
		final MainActivity bridge = new MainActivity(Harness.activity);
		bridge.setAppId("4711");
		bridge.setApiKey("key");
		return bridge;
	}

	@Test
	public void settingsGoOutWithTheAdRequestAndCallbacksReachTheNamedGameObject() throws Exception {
		final MainActivity bridge = Harness.bridge();
		bridge.setPlacementId("7");
		bridge.setCaching("yes");
		// Disable is expected to go out as sdk_test=1, and yes as cache=1.
		bridge.setSDKStatus("Disable");
		bridge.setUnityGameObject("Ads");
		// The game object name is restored in finally, even when an assertion fails.
		try {
			bridge.airSmartWallAd();
			// The answer is an error, but the request line must still carry every setting.
			assertTrue(Harness.await(() -> Harness.unityGot("UnitySendMessage Ads onAdError")));
			final String request = request("/smartwall");
			for (String field : new String[] { "appid=4711", "apikey=key", "placementid=7", "cache=1", "sdk_test=1" }) {
				assertTrue(request, request.contains(field));
			}
		} finally {
			bridge.setUnityGameObject("Main Camera");
		}
	}

	@Test
	public void aBadAppIdThrowsAndRegistersNoListener() {
		try {
			// A non-numeric app id fails with NumberFormatException before any ad listener is
			// registered.
			new MainActivity(Harness.activity).setAppId("abc");
			fail();
		} catch (NumberFormatException e) {
			assertNull(AdConfig.getAdListener());
		}
	}

	@Test
	public void aCallMadeDuringTheCheckIsRequestedOnceAfterConsent() throws Exception {
		// A call made while consent is pending is held rather than sent; accepting the dialog
		// sends it exactly once.
		bridgeWithoutConsent().airSmartWallAd();
		assertTrue(Harness.await(() -> Harness.unityGot("showingEula")));
		assertEquals(0, Harness.hits("POST /smartwall "));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Harness.await(() -> Harness.hits("POST /smartwall ") == 1));
		// Waiting a further second confirms that no second request follows.
		Harness.settle();
		assertEquals(1, Harness.hits("POST /smartwall "));
		assertTrue(Harness.unityGot("optinResult optinResulttrue"));
	}

	@Test
	public void declinedConsentRequestsNoAd() throws Exception {
		bridgeWithoutConsent().airSmartWallAd();
		assertTrue(Harness.await(() -> Harness.unityGot("showingEula")));
		// Declining sends optinResultfalse and no request at all.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Harness.settle();
		assertTrue(Harness.unityGot("optinResult optinResultfalse"));
		assertEquals(0, Harness.hits("POST /smartwall "));
	}

	@Test
	public void aWrongOrMissingKeyIsAnIntegrationErrorAndNoAdIsRequested() throws Exception {
		// A wrong key is refused after a server check, and an empty key is refused without one, so
		// only one POST /check is counted.
		final MainActivity bridge = Harness.bridge();
		bridge.setApiKey("wrong");
		bridge.airSmartWallAd();
		assertTrue(Harness.await(() -> Harness.unityGot("onIntegrationError Invalid app id or API key")));
		bridge.setApiKey("");
		bridge.airSmartWallAd();
		assertTrue(Harness.await(() -> Harness.unityGot("onIntegrationError App id or API key is missing")));
		Harness.settle();
		assertEquals(1, Harness.hits("POST /check "));
		assertEquals(0, Harness.hits("POST /smartwall "));
	}

	@Test
	public void aSecondCallWithinTheIntervalIsRefused() throws Exception {
		final MainActivity bridge = Harness.bridge();
		bridge.airSmartWallAd();
		assertTrue(Harness.await(() -> Harness.hits("POST /smartwall ") == 1));
		// This call comes right after the first, inside the interval, so it is refused and
		// reported as an integration error naming smartwall.
		bridge.airSmartWallAd();
		assertTrue(Harness.await(() -> Harness.unityGot("onIntegrationError smartwall")));
		assertEquals(1, Harness.hits("POST /smartwall "));
	}
}
