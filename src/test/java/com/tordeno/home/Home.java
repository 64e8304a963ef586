package com.tordeno.home;

import android.location.Location;

import com.tordeno.Applic;
import com.tordeno.Screens;
import com.tordeno.explore.ExploreHomeFragment;

/** Test set-up: the state the app is in once a user has signed in and chosen a downloaded city. */
final class Home {

	private Home() {
	}

	/** Signs in, chooses Rio with the device at the given place (or none) and shows the Guide tab. */
	static ExploreHomeFragment guide(Location location) throws Exception {
		Screens.signIn("Home", null);
		Screens.chooseRio();
		Applic.getInstance().setLastLocation(location);
		HomeTabs home = Screens.openHome();
		home.getSupportActionBar().getTabAt(HomeTabs.GUIDE_TAB).select();
		Screens.idle();
		return Screens.page(home, HomeTabs.GUIDE_TAB);
	}
}
