package com.tordeno;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

/**
 * The app's start under Robolectric, its host here: runs the launcher (Splash) with the replacement server
 * running, follows the screens that the app opens by itself and prints the one it reaches with what it shows.
 * Run by the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		Screens.startServer();
		Activity screen = Robolectric.buildActivity(Splash.class).setup().get();
		do {
			Activity next = Screens.next();
			print(screen);
			screen = next;
		} while (screen.isFinishing());
		print(screen);
	}

	private static void print(Activity screen) {
		System.out.println("Screen: " + screen.getClass().getName() + (screen.isFinishing() ? " (finished, went on)" : ""));
		System.out.println("Shows:  " + Screens.texts(screen.getWindow().getDecorView()));
	}
}
