/*
 * Runs the app's launch path under Robolectric: the splash screen leads to MainActivity, which
 * must have loaded the reference tables before LoginHome appears, with no city chosen yet.
 */
package com.tordeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.tordeno.login.LoginHome;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashLoadsTheReferenceTablesAndReachesLoginHome() {
		Robolectric.buildActivity(Splash.class).setup();

		MainActivity main = Screens.next();
		assertTrue(Applic.getInstance().isDataLoaded());
		assertFalse(Applic.getInstance().getRestaurantTypeNames().isEmpty());
		assertEquals(0, Applic.getCityId());

		LoginHome login = Screens.next();
		// MainActivity finishes itself once it has handed over to the login screen.
		assertTrue(main.isFinishing());
		assertFalse(login.isFinishing());
	}
}
