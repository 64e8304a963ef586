package com.tordeno.trips;

import com.tordeno.Screens;
import com.tordeno.core.task.ApiClient;
import com.tordeno.home.HomeTabs;

/** Test helper of the trips area: a user signed up by e-mail, Rio de Janeiro downloaded and chosen, the home tabs. */
public final class TripsApp {

	private TripsApp() {
	}

	/** Opens the home tabs as CoreUtils.openHomeTabs does, once a new user has kept the downloaded Rio. */
	public static HomeTabs home() {
		Screens.startServer();
		Screens.signIn("Tina", null);
		Screens.chooseRio();
		return Screens.openHome();
	}

	/** The Roadmaps tab, once the pager has made it. */
	public static TripsHomeFrag roadmaps(HomeTabs home) {
		Screens.waitFor(() -> Screens.page(home, HomeTabs.ROADMAPS_TAB) != null);
		return Screens.page(home, HomeTabs.ROADMAPS_TAB);
	}

	/** Asks the replacement server directly, to check what the app has sent it. */
	public static String server(String path, String form) {
		try {
			return ApiClient.post(path, form, true);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}
}
