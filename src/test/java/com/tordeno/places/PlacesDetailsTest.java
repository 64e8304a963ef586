/*
 * Checks a place's details screen, reached from a Guide list through the Guide helper: it builds
 * new home tabs, opens a list from a button and opens a named place's details. Each link on the
 * details is tapped, and the intent it starts is read with Screens.nextIntent to check its action,
 * data or target class. The favourite test follows one place through the favourites list, the
 * details toggle and the local favourites DAO, using Guide.back to repeat the back key's lifecycle
 * order. The photo test recreates activities, as a screen rotation would, and checks that the
 * pages come back.
 */
package com.tordeno.places;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tordeno.R;
import com.tordeno.ResourceIds;
import com.tordeno.Screens;
import com.tordeno.core.util.SlideImagesActivity;
import com.tordeno.explore.ExploreHomeFragment;
import com.tordeno.maps.PlacesMap;
import com.tordeno.places.details.PlacesDetails;
import com.tordeno.places.photo.PhotoRowView;
import com.tordeno.places.photo.PlacesPhotoGalleryFellow;
import com.tordeno.resources.UserPreferencesFavorite;
import com.tordeno.resources.UserPreferencesFavoritesDao;

/**
 * A place's details, opened from a Guide list: its information and its call, website, reviews, booking and map
 * links; marking it a favourite; its photos.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesDetailsTest {

	@BeforeClass
	public static void server() {
		// Runs once for the class; every test's Guide.guide call signs in against it.
		Screens.startServer();
	}

	@Test
	public void restaurantDetailsShowItsInformationAndOpenItsLinks() {
		// Guide.details returns only once the favourite label has text, so the fields below are
		// filled.
		PlacesDetails details = Guide.details(Guide.list(Guide.guide().restaurantsButton), "Confeitaria Colombo").get();

		// Gathers all text in the window and checks that each expected part is somewhere in it.
		String shown = Screens.texts(details.getWindow().getDecorView());
		for (String part : new String[] { "Confeitaria Colombo", "+55 21 2505-1500", "Rua Gonçalves Dias 32, Centro",
				"Centro", "http://www.example.com/place/1001", "Every day", "1820 reviews on tripadvisor" }) {
			assertTrue(part + " in " + shown, shown.contains(part));
		}
		// The description is the English translation, not the Portuguese text of the place row.
		assertEquals("Belle Époque tea room from 1894 with pastries and Brazilian lunch.", details.descriptionText.getText().toString());
		// A restaurant shows no booking section.
		assertEquals(View.GONE, details.bookingLayout.getVisibility());

		details.phoneText.performClick();
		Intent call = Screens.nextIntent();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call uses the shown number with spaces and dashes removed: "+55 21 2505-1500"
		// becomes "tel:+552125051500".
		assertEquals("tel:+552125051500", call.getDataString());
		details.siteUrlText.performClick();
		assertEquals("http://www.example.com/place/1001", Screens.nextIntent().getDataString());
		details.reviewsText.performClick();
		assertEquals("http://www.tripadvisor.com/Restaurant_Review-1001", Screens.nextIntent().getDataString());
		details.mapLayout.performClick();
		Intent map = Screens.nextIntent();
		assertEquals(PlacesMap.class.getName(), map.getComponent().getClassName());
		// The map link opens PlacesMap with the flag set for a single place's location.
		assertTrue(map.getBooleanExtra("map_place_location_extra", false));
	}

	@Test
	public void hotelBookingOpensTheMobileSiteWithTheAppsAffiliateId() {
		PlacesDetails details = Guide.details(Guide.list(Guide.guide().accommodationButton), "Copacabana Palace").get();

		assertEquals(View.VISIBLE, details.bookingButton.getVisibility());
		// The lowest rate is shown as a bare number.
		assertEquals("1500", details.lowRateText.getText().toString());
		// Hotels show no reviews link.
		assertEquals(View.GONE, details.reviewsLayout.getVisibility());

		details.bookingButton.performClick();
		Intent booking = Screens.nextIntent();
		assertEquals(Intent.ACTION_VIEW, booking.getAction());
		// Booking opens a view intent to the hotel's mobile page, with an affiliate parameter in
		// the query.
		assertEquals("http://m.booking.com/hotel/br/copacabana-palace.html?aid=AFFILIATE_ID_2", booking.getDataString());
	}

	@Test
	public void favouriteIsCommittedListedAndRemoved() {
		ExploreHomeFragment guide = Guide.guide();
		ActivityController<PlacesList> favourites = Guide.list(guide.favoriteButton);
		assertEquals("My favourites", favourites.get().getSupportActionBar().getTitle().toString());
		// With no favourites yet, the list shows its message, and tapping favoriteLayout closes
		// the list.
		assertEquals(View.VISIBLE, favourites.get().messageLayout.getVisibility());
		favourites.get().favoriteLayout.performClick();
		assertTrue(favourites.get().isFinishing());
		// The list is destroyed, so the next favourites list is built from scratch.
		favourites.pause().stop().destroy();

		ActivityController<PlacesList> restaurants = Guide.list(guide.restaurantsButton);
		ActivityController<PlacesDetails> details = Guide.details(restaurants, "Confeitaria Colombo");
		details.get().favoriteLayout.performClick();
		// The label switches to the remove action at once, before the server has answered.
		assertEquals("Remove from favourites", details.get().favoriteText.getText().toString());
		// Saved locally as not yet synchronised, then marked synchronised once the server has taken it.
		UserPreferencesFavoritesDao favouritesDao = UserPreferencesFavoritesDao.getInstance();
		// The favourite is saved locally first and counts as synced only once no pending rows are
		// left.
		Screens.waitFor(() -> favouritesDao.findPendingSync().isEmpty());
		UserPreferencesFavorite saved = favouritesDao.findFavoritesForUser().get(0);
		// The stored resource id is the place's id, the same one seen in its website address.
		assertEquals(1001, saved.getResourceId());
		Guide.back(details, restaurants);
		// After going back, the list row for the place shows the favourite icon.
		assertEquals(View.VISIBLE, restaurants.get().listView.getChildAt(Guide.names(restaurants.get()).indexOf("Confeitaria Colombo"))
				.findViewById(ResourceIds.widget_item_place_image_favorite).getVisibility());
		restaurants.pause().stop().destroy();

		favourites = Guide.list(guide.favoriteButton);
		// The favourites list now holds only this place.
		assertEquals(asList("Confeitaria Colombo"), Guide.names(favourites.get()));
		details = Guide.details(favourites, "Confeitaria Colombo");
		details.get().favoriteLayout.performClick();
		assertEquals("Add to favourites", details.get().favoriteText.getText().toString());
		Screens.waitFor(() -> favouritesDao.findPendingSync().isEmpty());
		// Removing the favourite also waits for the sync, after which the user has no favourites
		// left.
		assertTrue(favouritesDao.findFavoritesForUser().isEmpty());
		// Back in the favourites, the place is gone and the emptied list closes.
		Guide.back(details, favourites);
		// Back in the favourites, the emptied list finishes itself.
		assertTrue(favourites.get().isFinishing());
	}

	@Test
	public void photosOpenInTheGridAndFullScreen() {
		ActivityController<PlacesDetails> opened = Guide.details(Guide.list(Guide.guide().visitButton), "Christ the Redeemer");
		opened.recreate(); // the phone is turned: the photo pages come back
		PlacesDetails details = opened.get();

		details.topImage.performClick();
		// The top image opens the photo grid.
		PlacesPhotoGalleryFellow grid = Guide.start(PlacesPhotoGalleryFellow.class).get();
		assertEquals("Photos", grid.getSupportActionBar().getTitle().toString());
		assertEquals(1, grid.photoContainer.getChildCount());
		PhotoRowView row = (PhotoRowView) grid.photoContainer.getChildAt(0);
		assertEquals(View.VISIBLE, row.container2.getVisibility());
		// Two photos fill one row: the second slot is shown and the third is hidden.
		assertEquals(View.GONE, row.container3.getVisibility());

		row.photo2View.performClick();
		ActivityController<SlideImagesActivity> slide = Guide.start(SlideImagesActivity.class);
		SlideImagesActivity viewer = slide.get();
		assertEquals(asList("http://127.0.0.1:8765/images/2001_1.png", "http://127.0.0.1:8765/images/2001_2.png"),
				viewer.getIntent().getStringArrayListExtra("list_urls_extra"));
		// The viewer gets both photo addresses and opens on the tapped photo, so its title reads
		// "2 of 2".
		assertEquals("2 of 2", viewer.getSupportActionBar().getTitle().toString());

		((ViewPager) viewer.findViewById(R.id.slide_images_pager)).setCurrentItem(0);
		// The title follows the pager's current page.
		assertEquals("1 of 2", viewer.getSupportActionBar().getTitle().toString());
		viewer = slide.recreate().get();
		viewer.findViewById(R.id.slide_images_button_close).performClick();
		// After recreation the close button still finishes the viewer.
		assertTrue(viewer.isFinishing());
	}
}
