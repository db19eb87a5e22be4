package com.calnevel.assxqx4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
	@Before
	public void setUp() throws Exception {
		Harness.setUp();
	}

	@After
	public void tearDown() {
		Harness.tearDown();
	}

	@Test
	public void adLinkOpensInTheBrowserWhichLogsABadCalendarRequest() throws Exception {
		final String url = "https://example.com/";
		Harness.bridge();
		AdActivity.show(Harness.activity, new JSONObject().put("html", "<a href='" + url + "'>ad</a>"),
				FullScreenTest.handler());
		final WebView ad = (WebView) ((ViewGroup) FullScreenTest.content(Harness.startNext())).getChildAt(0);
		assertTrue(shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, url));
		final BrowserActivity browser = (BrowserActivity) Harness.startNext();
		assertEquals(url, shadowOf((WebView) FullScreenTest.content(browser)).getLastLoadedUrl());
		assertTrue(Harness.await(FullScreenTest.got("onAdExpandedListner")));
		browser.addCalendarEvent("{}");
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			logged |= item.msg.equals("Calendar event failed") && item.throwable != null;
		}
		assertTrue(logged);
		assertFalse(browser.isFinishing());
	}
}
