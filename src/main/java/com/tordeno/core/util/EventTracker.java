package com.tordeno.core.util;

import android.app.Activity;
import android.content.Context;

import com.tordeno.CityHelper;

/**
 * Analytics facade. No analytics service is bundled, so every screen view and event goes to the
 * app's own log, tagged with the analytics id of the build.
 */
public final class EventTracker {

	private EventTracker() {
	}

	private static String nameOf(Object source) {
		return source == null ? "unknown" : source.getClass().getSimpleName();
	}

	private static void send(String hit) {
		CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Analytics " + CityHelper.getAnalyticsId() + " " + hit);
	}

	/** An event with category, action and label. */
	public static void trackEvent(Context context, String category, String action, String label) {
		send("event: " + category + " / " + action + " / " + label + " (" + nameOf(context) + ")");
	}

	/** An event raised by the given screen, named after it. */
	public static void trackEvent(Context context) {
		send("event: " + nameOf(context));
	}

	/** An event raised by the given object (a screen or a dialog), named after it. */
	public static void track(Object source) {
		send("event: " + nameOf(source));
	}

	/** A view of the given activity. */
	public static void trackActivity(Activity activity) {
		send("screen: " + nameOf(activity));
	}

	/** A view of the given screen. */
	public static void trackScreen(Context context) {
		send("screen: " + nameOf(context));
	}

	/** A page of the home tabs shown on the given screen. */
	public static void trackPageView(Context context) {
		send("page: " + nameOf(context));
	}

	/** The search field opened on the given screen. */
	public static void trackSearchOpened(Context context) {
		send("search opened: " + nameOf(context));
	}
}
