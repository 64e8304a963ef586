package com.tordeno.common;

/**
 * Process-wide start-up state. The splash clears the loading flag when it hands over to the main
 * screen.
 */
public final class AppState {

	/** True while the app is starting up. */
	public static volatile boolean loading = true;

	private AppState() {
	}
}
