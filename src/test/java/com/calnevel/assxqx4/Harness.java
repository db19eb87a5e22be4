/*
 * Builds and removes the shared state that each test relies on. setUp starts an AdServer over a
 * fresh directory of answer files, publishes its URL as the ad.server system property, resets
 * AdConfig's static settings and the EULA flag, and captures Unity messages by wrapping
 * System.out. Tests then poll with await, which idles the main looper between checks, and build
 * the activities the SDK asked for with startNext. tearDown must follow each setUp to close the
 * activities, restore System.out and stop the server.
 */
package com.calnevel.assxqx4;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.airpush.unity.MainActivity;
import com.calnevel.adserver.AdServer;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What every test and the example share: the stand-in server, an Activity, Unity's messages. */
final class Harness {
	static AdServer server;
	static Activity activity;
	static File ads;
	/**
	 * Filled by println from whatever thread prints, so the list is synchronized and is copied
	 * under its lock before it is read.
	 */
	private static final List<String> unity = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Every activity built here, so tearDown can close the ones still alive.
	 */
	private static final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();
	private static PrintStream out;

	static void setUp() throws Exception {
		setUp(Files.createTempDirectory("ads").toFile());
	}

	/**
	 * The statics are reset because AdConfig and AdManagerBase keep their values from one test to
	 * the next within the same JVM.
	 */
	static void setUp(File adsDir) throws Exception {
		ads = adsDir;
		server = AdServer.start(0, 4711, "key", ads);
		System.setProperty("ad.server", server.url());
		AdConfig.setAppId(0);
		AdConfig.setApiKey(null);
		AdConfig.setPlacementId(0);
		AdConfig.setCachingEnabled(false);
		AdConfig.setTestMode(false);
		AdConfig.setAdListener(null);
		AdConfig.setEulaListener(null);
		AdManagerBase.eulaShowing = false;
		unity.clear();
		out = System.out;
		// Only lines that start with UnitySendMessage are recorded; every line is still printed.
		System.setOut(new PrintStream(out, true) {
			@Override
			public void println(String line) {
				if (line != null && line.startsWith("UnitySendMessage ")) {
					unity.add(line);
				}
				super.println(line);
			}
		});
		activity = build(Robolectric.buildActivity(Activity.class));
	}

	static void tearDown() {
		for (ActivityController<?> controller : controllers) {
			// Activities a test has already destroyed are skipped.
			if (!controller.get().isDestroyed()) {
				controller.close();
			}
		}
		controllers.clear();
		// Runs the messages posted during closing before System.out is restored and the server is
		// stopped.
		shadowOf(Looper.getMainLooper()).idle();
		System.setOut(out);
		server.stop();
	}

	private static <T extends Activity> T build(ActivityController<T> controller) {
		controllers.add(controller);
		return controller.setup().get();
	}

	static void write(String name, String text) throws Exception {
		Files.write(new File(ads, name).toPath(), text.getBytes("UTF-8"));
	}

	static List<String> unity() {
		synchronized (unity) {
			return new ArrayList<String>(unity);
		}
	}

	/** How many requests the stand-in printed that contain the part. */
	static int hits(String part) {
		int n = 0;
		// Counts each matching request line once; two POST /smartwall requests give 2.
		for (String line : server.requests()) {
			n += line.contains(part) ? 1 : 0;
		}
		return n;
	}

	/** True when Unity got a message whose method and text contain the given part. */
	static boolean unityGot(final String part) {
		for (String line : unity()) {
			if (line.contains(part)) {
				return true;
			}
		}
		return false;
	}

	static boolean await(Callable<Boolean> condition) throws Exception {
		// Idles the looper, checks the condition and sleeps 20 ms between tries, for up to 10 s;
		// the condition is called once more for the result, so a timeout returns false unless it
		// has just become true.
		final long end = System.currentTimeMillis() + 10000L;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call() || System.currentTimeMillis() > end) {
				return condition.call();
			}
			Thread.sleep(20L);
		}
	}

	/** Lets the main looper and the background requests run for a second. */
	static void settle() throws Exception {
		final long end = System.currentTimeMillis() + 1000L;
		// The condition depends only on the clock, so this runs the full second.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return System.currentTimeMillis() > end;
			}
		});
	}

	/** The bridge as a game sets it up, with consent already given. */
	static MainActivity bridge() {
		// Stores consent in the SDK's preferences, so no dialog appears.
		AdManagerBase.prefs(activity).edit().putBoolean(AdManagerBase.EULA, true).apply();
		final MainActivity bridge = new MainActivity(activity);
		bridge.setAppId("4711");
		bridge.setApiKey("key");
		return bridge;
	}

	/** Starts the next activity the SDK asked Android for, as Android would; null when none. */
	@SuppressWarnings("unchecked")
	static Activity startNext() throws Exception {
		final Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// An intent with no component, such as ACTION_VIEW for a tel: link, is only printed and
		// not built.
		if (intent == null || intent.getComponent() == null) {
			if (intent != null) {
				System.out.println("Android starts " + intent.getAction() + " " + intent.getScheme());
			}
			return null;
		}
		System.out.println("Android starts " + intent.getComponent().getShortClassName());
		// Builds and sets up the named activity with its own intent and registers it for tearDown.
		final Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return build(Robolectric.buildActivity(type, intent));
	}
}
