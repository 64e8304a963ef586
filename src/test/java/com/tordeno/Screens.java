package com.tordeno;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Test helper: runs the app as its user would, screen by screen. */
public final class Screens {

	private Screens() {
	}

	/** Starts the replacement server from stubs/server on this machine, once for the run. */
	public static void startServer() {
		try {
			Class.forName("TordenoServer").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		} catch (ReflectiveOperationException e) {
			if (!(e.getCause() instanceof java.net.BindException)) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the main looper, its timers and the background tasks until the app opens another screen. */
	public static Intent nextIntent() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		long end = System.currentTimeMillis() + 60000;
		Intent intent;
		while ((intent = app.getNextStartedActivity()) == null) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no screen was opened");
			}
			idle();
		}
		return intent;
	}

	/** Opens the next screen that the app started, as Android would, and returns it. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next() {
		Intent intent = nextIntent();
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return (T) Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Lets posted work, timers and background tasks run for a moment. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Lets the app work until the condition holds. */
	public static void waitFor(java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the app did not get there");
			}
			idle();
		}
	}

	/** The texts that a screen shows, in order, for printing and checks. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString().trim();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText().toString().replace('\n', ' ')).append(" | ");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
