/*
 * Drives the place list activity under Robolectric and checks the hotel list, the name search, the
 * district, type and category filters with the map they feed, and the two orderings. Each test
 * opens its list from the explore page through Guide and reads the rows back as names through
 * Guide.names, so assertions compare names rather than views. Where the order of results does not
 * matter, both sides are wrapped in HashSet. The ordering test compares plain lists, because order
 * is what it checks. Before a test opens a second list, it pauses, stops and destroys the first
 * controller.
 */
package com.tordeno.places;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.internal.view.menu.ActionMenuItemView;
import com.actionbarsherlock.widget.SearchView;
import com.tordeno.Applic;
import com.tordeno.Screens;
import com.tordeno.explore.ExploreHomeFragment;
import com.tordeno.maps.PlacesMap;
import com.tordeno.resources.Place;

/** The place lists the Guide opens: one kind of place, searched, filtered, ordered and shown on the map. */
@RunWith(RobolectricTestRunner.class)
public class PlacesListTest {

	@BeforeClass
	public static void server() {
		Screens.startServer();
	}

	@Test
	public void guideListsTheHotelsOfTheCity() {
		PlacesList list = Guide.list(Guide.guide().accommodationButton).get();

		assertEquals("Where to stay", list.getSupportActionBar().getTitle().toString());
		// Sets are used here, so this check passes whatever order the hotels come in.
		assertEquals(new HashSet<String>(asList("Copacabana Palace", "Ipanema Beach House")), new HashSet<String>(Guide.names(list)));
		String shown = Screens.texts(list.listView);
		// The shown text is also the failure message, so a failing run prints what the list
		// actually displayed.
		assertTrue(shown, shown.contains("5 stars"));
		// For hotels, only the district filter is offered. The two reload buttons, which the other
		// tests use as type and category filters, stay hidden.
		assertEquals(View.GONE, list.reloadButton.getVisibility());
		assertEquals(View.GONE, list.secondReloadButton.getVisibility());
		assertEquals(View.VISIBLE, list.districtButton.getVisibility());
	}

	@Test
	public void searchFiltersTheListByNameUntilClosed() {
		PlacesList list = Guide.list(Guide.guide().restaurantsButton).get();
		// Clicking the action menu item expands the search, and only after that can the SearchView
		// be found in the window and given a query.
		Guide.find(list.getWindow().getDecorView(), ActionMenuItemView.class).performClick();
		SearchView search = Guide.find(list.getWindow().getDecorView(), SearchView.class);

		// An upper-case query still finds Churrascaria Palace, so the name match ignores case.
		// Passing false sets the text without submitting it.
		search.setQuery("PALACE", false);
		assertEquals(asList("Churrascaria Palace"), Guide.names(list));

		// The expanded search's up button closes the search.
		upOfExpandedSearch(list.getWindow().getDecorView()).performClick();
		// Closing the search must not finish the activity, and all three restaurants must come
		// back.
		assertFalse(list.isFinishing());
		assertEquals(3, Guide.names(list).size());
	}

	/**
	 * Turns places into names, keeping their order, so the places handed to the map can be
	 * compared with the list's names order included.
	 */
	private static List<String> names(List<Place> places) {
		List<String> names = new ArrayList<String>();
		for (Place place : places) {
			names.add(place.getName());
		}
		return names;
	}

	/**
	 * Searches the view tree depth first and returns the first visible view whose class name ends
	 * with ActionBarView$HomeView, or null if there is none. The match is by class name because
	 * that class is internal to the action bar.
	 */
	private static View upOfExpandedSearch(View view) {
		if (view.getClass().getName().endsWith("ActionBarView$HomeView") && view.getVisibility() == View.VISIBLE) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = upOfExpandedSearch(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void filtersByDistrictTypeAndCategoryAndMapsTheResult() {
		ExploreHomeFragment guide = Guide.guide();
		ActivityController<PlacesList> restaurants = Guide.list(guide.restaurantsButton);
		PlacesList list = restaurants.get();

		// Choosing two districts keeps only the restaurants in either of them.
		Guide.filter(restaurants, list.districtButton, "Copacabana", "Ipanema");
		assertEquals(new HashSet<String>(asList("Churrascaria Palace", "Zazá Bistrô Tropical")), new HashSet<String>(Guide.names(list)));
		// The district button's tag reads "1" while a district filter is set, and goes back to "0"
		// once the type filter below drops it.
		assertEquals("1", list.districtButton.getTag());
		// The map shows the places the list shows.
		list.mapButton.performClick();
		Intent map = Screens.nextIntent();
		assertEquals(PlacesMap.class.getName(), map.getComponent().getClassName());
		// The map is started with type 1 for the restaurant list, and Applic's loaded places equal
		// the filtered list in the same order.
		assertEquals(1, map.getIntExtra("type_extra", 0));
		assertEquals(Guide.names(list), names(Applic.getInstance().getLoadedPlaces()));

		// A type filter starts again from all the places: the district filter is dropped.
		Guide.filter(restaurants, list.reloadButton, "Brazilian");
		assertEquals(new HashSet<String>(asList("Confeitaria Colombo", "Churrascaria Palace")), new HashSet<String>(Guide.names(list)));
		assertEquals("0", list.districtButton.getTag());
		// Ends the restaurant list so that the list opened next is the current one.
		restaurants.pause().stop().destroy();

		ActivityController<PlacesList> visit = Guide.list(guide.visitButton);
		// In the list of places to visit, the second reload button filters by category.
		Guide.filter(visit, visit.get().secondReloadButton, "Viewpoints");
		assertEquals(new HashSet<String>(asList("Christ the Redeemer", "Sugarloaf Mountain")), new HashSet<String>(Guide.names(visit.get())));
	}

	@Test
	public void ordersByPopularityAndByNumberOfReviews() {
		ExploreHomeFragment guide = Guide.guide();
		ActivityController<PlacesList> restaurants = Guide.list(guide.restaurantsButton);

		// Choosing Popularity once orders the list one way, and choosing it again reverses that
		// order, as the two assertions show.
		Guide.filter(restaurants, restaurants.get().orderButtonLayout, "Popularity");
		assertEquals(asList("Confeitaria Colombo", "Zazá Bistrô Tropical", "Churrascaria Palace"), Guide.names(restaurants.get()));
		Guide.filter(restaurants, restaurants.get().orderButtonLayout, "Popularity");
		assertEquals(asList("Churrascaria Palace", "Zazá Bistrô Tropical", "Confeitaria Colombo"), Guide.names(restaurants.get()));
		restaurants.pause().stop().destroy();

		ActivityController<PlacesList> visit = Guide.list(guide.visitButton);
		Guide.filter(visit, visit.get().orderButtonLayout, "Number of reviews");
		assertEquals(asList("Christ the Redeemer", "Sugarloaf Mountain", "Copacabana Beach", "Museum of Tomorrow"), Guide.names(visit.get()));
	}
}
