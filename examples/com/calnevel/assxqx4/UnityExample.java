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
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: does Unity's part. It starts the ad-server stand-in on the ads folder, makes an
 * Activity, creates the bridge on it and calls the bridge methods given in -Dcalls, in order, by
 * name as Unity does ("accept"/"decline" answer the consent dialog, "wait" gives the SDK a few
 * seconds). Between calls it lets the SDK's requests finish and starts the activities the SDK
 * asked for. At the end it prints what is on screen.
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
				Harness.settle();
				for (Activity started; (started = Harness.startNext()) != null;) {
					screens.add(started);
					Harness.settle();
				}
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
