/*
 * Checks the in-app browser and the calendar recurrence rule. An ad link clicked inside an
 * AdActivity opens BrowserActivity on that URL, and a malformed calendar request is logged without
 * finishing the browser. The second test reads each key, label and separator from a default
 * Recurrence rather than hard-coding them.
 */
package com.calnevel.assxqx4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONArray;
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
		// Returning true means the ad's WebView does not load the link itself; BrowserActivity is
		// started instead.
		assertTrue(shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, url));
		final BrowserActivity browser = (BrowserActivity) Harness.startNext();
		assertEquals(url, shadowOf((WebView) FullScreenTest.content(browser)).getLastLoadedUrl());
		assertTrue(Harness.await(FullScreenTest.got("onAdExpandedListner")));
		// An empty JSON object lacks the fields an event needs; the failure is logged with its
		// exception and the browser stays open.
		browser.addCalendarEvent("{}");
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			logged |= item.msg.equals("Calendar event failed") && item.throwable != null;
		}
		assertTrue(logged);
		assertFalse(browser.isFinishing());
	}

	@Test
	public void recurrenceRuleListsTheNumbersWithTheDaysSeparator() throws Exception {
		// Built from empty JSON only so its key names and labels can be read.
		final CalendarEvent.Recurrence keys = new CalendarEvent.Recurrence("{}");
		final String rule = new CalendarEvent.Recurrence(new JSONObject().put(keys.byMonthDayKey, new JSONArray("[1,15]"))
				.put(keys.byYearDayKey, new JSONArray("[100,200]")).put(keys.byWeekNoKey, new JSONArray("[20,30]"))
				.put(keys.byMonthKey, new JSONArray("[6,7]")).toString()).getRrule();
		// For days 0 and 0 the result is the first label twice around a separator, so cutting one
		// label's length from each end leaves only the separator.
		final String days = keys.getDate(new short[] { 0, 0 });
		final String separator = days.substring(keys.labels[0].length(), days.length() - keys.labels[0].length());
		for (String numbers : new String[] { "1,15", "100,200", "20,30", "6,7" }) {
			// Each list must appear joined by that separator; for example 1 and 15 become 1,
			// separator, 15.
			assertTrue(rule.contains(numbers.replace(",", separator)));
		}
	}
}
