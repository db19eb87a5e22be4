package com.calnevel.assxqx4;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.airpush.unity.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start: does Unity's part. It starts the ad-server stand-in on the ads folder, makes an
 * Activity, creates the bridge on it and calls the bridge methods given in -Dcalls, in order, by
 * name as Unity does ("accept"/"decline" answer the consent dialog, "wait" gives the SDK a few
 * seconds). Between calls it lets the SDK's requests finish, starts the activities the SDK asked
 * for and finishes the page loads of its WebViews, as Android would. At the end it prints what is
 * on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
	@Test
	public void run() throws Exception {
		Harness.setUp(new File(System.getProperty("ads", "stubs/ads")));
		try {
			final MainActivity bridge = new MainActivity(Harness.activity);
			final List<Activity> screens = new ArrayList<Activity>();
			screens.add(Harness.activity);
			final Set<WebView> told = new HashSet<WebView>();
			for (String call : System.getProperty("calls", "setAppId 4711,setApiKey key,airSmartWallAd,accept").split(",")) {
				final String[] words = call.trim().split(" +", 2);
				System.out.println("> " + call.trim());
				if (words[0].equals("accept") || words[0].equals("decline")) {
					ShadowAlertDialog.getLatestAlertDialog().getButton(words[0].equals("accept")
							? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
				} else if (words[0].equals("wait")) {
					Thread.sleep(3000L);
				} else if (words.length > 1) {
					MainActivity.class.getMethod(words[0], String.class).invoke(bridge, words[1]);
				} else {
					MainActivity.class.getMethod(words[0]).invoke(bridge);
				}
				boolean finished;
				do {
					Harness.settle();
					for (Activity started; (started = Harness.startNext()) != null;) {
						screens.add(started);
						Harness.settle();
					}
					finished = false;
					for (Activity screen : screens) {
						finished |= finishPages(screen.getWindow().getDecorView(), told);
					}
				} while (finished);
			}
			System.out.println("On screen:");
			for (Activity screen : screens) {
				print(screen.getWindow().getDecorView().findViewById(android.R.id.content),
						screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : "") + ": ");
			}
		} finally {
			Harness.tearDown();
		}
	}

	/** Does the WebView's part: tells each WebView that was given a page, once, that it finished. */
	private static boolean finishPages(View view, Set<WebView> told) {
		boolean finished = false;
		if (view instanceof WebView) {
			final ShadowWebView web = org.robolectric.Shadows.shadowOf((WebView) view);
			if ((web.getLastLoadedUrl() != null || web.getLastLoadDataWithBaseURL() != null) && told.add((WebView) view)) {
				web.getWebViewClient().onPageFinished((WebView) view, web.getLastLoadedUrl() != null ? web.getLastLoadedUrl() : "about:blank");
				finished = true;
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				finished |= finishPages(((ViewGroup) view).getChildAt(i), told);
			}
		}
		return finished;
	}

	private static void print(View view, String indent) {
		String what = view.getClass().getSimpleName() + (view.getId() > 0 ? " #" + view.getId() : "");
		if (view instanceof WebView) {
			what += " " + ((WebView) view).getUrl();
		} else if (view instanceof TextView) {
			what += " \"" + ((TextView) view).getText() + "\"";
		} else if (view instanceof VideoView) {
			what += " " + org.robolectric.Shadows.shadowOf((VideoView) view).getVideoURIString();
		}
		System.out.println(indent + what + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
		if (view instanceof ViewGroup && !(view instanceof WebView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent.replaceAll(".", " ") + "  ");
			}
		}
	}
}
