package com.tordeno.places;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.view.View;

import com.tordeno.ResourceIds;
import com.tordeno.Screens;
import com.tordeno.explore.ExploreHomeFragment;
import com.tordeno.places.details.PlacesDetails;
import com.tordeno.resources.UserPreferencesFavorite;
import com.tordeno.resources.UserPreferencesFavoritesDao;

/** Favourites: marked in a place's details, saved and committed to the server, listed by the Guide, removed again. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	@BeforeClass
	public static void server() {
		Screens.startServer();
	}

	@Test
	public void favouriteIsCommittedListedAndRemoved() {
		ExploreHomeFragment guide = Guide.guide();
		ActivityController<PlacesList> favourites = Guide.list(guide.favoriteButton);
		assertEquals("My favourites", favourites.get().getSupportActionBar().getTitle().toString());
		assertEquals(View.VISIBLE, favourites.get().messageLayout.getVisibility());
		favourites.get().favoriteLayout.performClick();
		assertTrue(favourites.get().isFinishing());
		favourites.pause().stop().destroy();

		ActivityController<PlacesList> restaurants = Guide.list(guide.restaurantsButton);
		ActivityController<PlacesDetails> details = Guide.details(restaurants, "Confeitaria Colombo");
		details.get().favoriteLayout.performClick();
		assertEquals("Remove from favourites", details.get().favoriteText.getText().toString());
		// Saved locally as not yet synchronised, then marked synchronised once the server has taken it.
		UserPreferencesFavoritesDao favouritesDao = UserPreferencesFavoritesDao.getInstance();
		Screens.waitFor(() -> favouritesDao.findPendingSync().isEmpty());
		UserPreferencesFavorite saved = favouritesDao.findFavoritesForUser().get(0);
		assertEquals(1001, saved.getResourceId());
		Guide.back(details, restaurants);
		assertEquals(View.VISIBLE, restaurants.get().listView.getChildAt(Guide.names(restaurants.get()).indexOf("Confeitaria Colombo"))
				.findViewById(ResourceIds.widget_item_place_image_favorite).getVisibility());
		restaurants.pause().stop().destroy();

		favourites = Guide.list(guide.favoriteButton);
		assertEquals(asList("Confeitaria Colombo"), Guide.names(favourites.get()));
		details = Guide.details(favourites, "Confeitaria Colombo");
		details.get().favoriteLayout.performClick();
		assertEquals("Add to favourites", details.get().favoriteText.getText().toString());
		Screens.waitFor(() -> favouritesDao.findPendingSync().isEmpty());
		assertTrue(favouritesDao.findFavoritesForUser().isEmpty());
		// Back in the favourites, the place is gone and the emptied list closes.
		Guide.back(details, favourites);
		assertTrue(favourites.get().isFinishing());
	}
}
