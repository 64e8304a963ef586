/*
 * Drives the places list screen. The constructor wires the filter bar buttons to listener classes
 * that call back into this presenter, then either loads places at once or waits for the startup
 * location task. loadPlaces picks one database task by the screen's place type. That task's
 * callback filters the result and calls showPlaces, which sets button visibility per type,
 * restyles the filter buttons and binds a PlacesAdapter. The package-visible fields are state
 * shared with those listeners and tasks, such as the running sort and district tasks and the last
 * loaded list.
 */
package com.tordeno.places;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.ColorRes;
import com.tordeno.DrawableResources;
import com.tordeno.StringResources;
import com.tordeno.core.database.AttractionListLoadTask;
import com.tordeno.core.database.CityLoadTask;
import com.tordeno.core.database.CombinedListLoadTask;
import com.tordeno.core.database.ListLoadTask;
import com.tordeno.core.database.PlaceListLoadTask;
import com.tordeno.core.database.TourListLoadTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.home.HomeLoader;
import com.tordeno.resources.Attraction;
import com.tordeno.resources.AttractionCategory;
import com.tordeno.resources.Place;
import com.tordeno.resources.RestaurantTypeEntry;
import com.tordeno.resources.Restaurant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlacesPresenter {

	public PlacesAdapter adapter;
	/**
	 * There is one field per load task type, so loadPlaces can cancel whichever of them is still
	 * running before it starts another.
	 */
	protected CityLoadTask restaurantsTask;
	protected ListLoadTask hotelsTask;
	protected TourListLoadTask visitTask;
	protected AttractionListLoadTask nightlifeTask;
	protected PlaceListLoadTask toursTask;
	protected CombinedListLoadTask favoritesTask;

	/**
	 * Shared by both reload listeners, so a tap on either one cancels the sort task the other
	 * started.
	 */
	ReviewTask sortTask;
	DistrictFilterTask districtTask;

	/**
	 * Set to true again by PlacesLoadCallback whenever a non-null list arrives.
	 */
	boolean loaded = true;
	boolean pendingLoad = false;
	/**
	 * Cleared only by loadPlaces for place type 5.
	 */
	boolean paginated = true;
	boolean refreshNeeded = false;

	boolean orderSelected = false;
	boolean districtSelected = false;
	boolean ratingSelected = false;
	boolean typesAttached = false;
	boolean categoriesAttached = false;
	/**
	 * Set by DistrictFilterTask once it has linked places to districts, so that linking happens
	 * once per presenter.
	 */
	boolean favoritesApplied = false;

	/**
	 * places is the presenter's filtered copy of the last load result. loadedPlaces is set to the
	 * same list once it is shown, and DistrictFilterTask counts districts from it.
	 */
	List<Place> places;
	List<Place> loadedPlaces;
	/**
	 * The screen whose views, place type and selection settings the presenter reads and changes.
	 */
	PlacesList placesScreen;

	public PlacesPresenter(PlacesList placesScreen) {
		this.placesScreen = placesScreen;
		// The filter bar stays hidden until showPlaces makes it visible for the types that use it.
		placesScreen.filterBar.setVisibility(View.GONE);

		// reloadButton and secondReloadButton both start a ReviewTask; orderButtonLayout opens the
		// order filter and favoriteLayout closes the screen.
		placesScreen.reloadButton.setOnClickListener(new ReloadClickListener(this));
		placesScreen.districtButton.setOnClickListener(new DistrictFilterClickListener(this));
		placesScreen.mapButton.setOnClickListener(new MapClickListener(this));
		placesScreen.secondReloadButton.setOnClickListener(new SecondReloadClickListener(this));
		placesScreen.orderButtonLayout.setOnClickListener(new OrderFilterClickListener(this));
		placesScreen.favoriteLayout.setOnClickListener(new CloseClickListener(this));

		// When app data is not ready, InitCallback calls loadPlaces after the location task
		// reports back; otherwise loading starts right away, still inside the constructor.
		if (!Applic.getInstance().isDataLoaded()) {
			InitCallback initCallback = new InitCallback(this);
			HomeLoader.runLocationTask(placesScreen, initCallback);
		} else {
			loadPlaces();
		}
	}

	/**
	 * Maps a place category id to a fixed label: 1 gives "Restaurantes" and 7 gives "Favoritos".
	 * Any id other than 1 to 5 or 7, such as 6, gives null.
	 */
	public static String categoryName(int categoryId) {
		switch (categoryId) {
		case 1:
			return "Restaurantes";
		case 2:
			return "Lugares_para_visitar";
		case 3:
			return "Hoteis";
		case 4:
			return "Baladas";
		case 5:
			return "Tours";
		case 7:
			return "Favoritos";
		default:
			return null;
		}
	}

	// Counts how many of the given places belong to each category
	static void countCategories(List<Place> places) {
		try {
			Map<Object, Integer> counts = new HashMap<>();
			// A null list writes no sort order at all. An empty list still reaches the loop below
			// and sets every category's sort order to zero.
			if (places != null) {
				for (Place place : places) {
					// Each place must be a Attraction; any other type throws, and the
					// exception is logged, leaving counts unchanged.
					Attraction categorizedPlace = (Attraction) place;
					// A null entry passes the cast and is skipped here; null categories are
					// skipped as well.
					if (categorizedPlace != null) {
						List<AttractionCategory> categories = categorizedPlace.getAttractionCategories();
						if (categories != null && categories.size() != 0) {
							for (AttractionCategory category : categories) {
								if (category != null) {
									// Example: one place with categories 1 and 2 and another with
									// category 2 alone leave category 1 at one and category 2 at
									// two.
									Integer count = counts.get(category.getId());
									if (count == null)
										count = 0;
									counts.put(category.getId(), count + 1);
								}
							}
						}
					}
				}
				// Every count is set, to zero where no given place has it.
				List<AttractionCategory> allCategories = Applic.getInstance().getAttractionCategories();
				if (allCategories != null && allCategories.size() != 0) {
					for (AttractionCategory category : allCategories) {
						Integer count = counts.get(category.getId());
						category.setSortOrder(count != null ? count : 0);
					}
				}
			}
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
		}
	}

	final void loadPlaces() {
		// Every earlier load task is handed to cancelTask before one new task is started for the
		// current place type.
		CoreUtils.cancelTask(this.restaurantsTask);
		CoreUtils.cancelTask(this.hotelsTask);
		CoreUtils.cancelTask(this.visitTask);
		CoreUtils.cancelTask(nightlifeTask);
		CoreUtils.cancelTask(toursTask);
		CoreUtils.cancelTask(favoritesTask);

		PlacesLoadCallback loadCallback = new PlacesLoadCallback(this);

		// The city id is read once and passed to whichever task starts.
		final int cityId = Applic.getCityId();

		// Types 1 to 6 each pick their own task class. Any other type starts nothing, so no load
		// result arrives and showPlaces is not reached from here.
		if (this.placesScreen.placeType == 1) {
			restaurantsTask = new CityLoadTask(placesScreen, loadCallback,
					cityId);
			restaurantsTask.execute();

		} else if (this.placesScreen.placeType == 3) {
			hotelsTask = new ListLoadTask(placesScreen, loadCallback, cityId);
			hotelsTask.execute();

		} else if (this.placesScreen.placeType == 2) {
			visitTask = new TourListLoadTask(placesScreen, loadCallback, cityId);
			visitTask.execute();

		} else if (this.placesScreen.placeType == 4) {
			nightlifeTask = new AttractionListLoadTask(placesScreen,
					loadCallback, cityId);
			nightlifeTask.execute();

		} else if (this.placesScreen.placeType == 5) {
			toursTask = new PlaceListLoadTask(placesScreen, loadCallback,
					cityId);
			toursTask.execute();
			// Only type 5 clears paginated, and loadPlaces never sets it back to true.
			paginated = false;

		} else if (this.placesScreen.placeType == 6) {
			favoritesTask = new CombinedListLoadTask(placesScreen, loadCallback,
					cityId, true);
			favoritesTask.execute();
		}
	}

	// Counts how many of the given places carry each tag
	static void countTags(List<Place> places) {
		try {
			Map<Object, Integer> counts = new HashMap<>();
			// A null list writes nothing; an empty one sets every restaurant type's sort order to
			// zero.
			if (places != null) {
				for (Place place : places) {
					// The cast succeeds for null, which the next check skips. Any place that is
					// not a Restaurant throws ClassCastException, and the catch logs it before any
					// sort order is written.
					Restaurant taggedPlace = (Restaurant) place;
					if (taggedPlace != null) {
						List<RestaurantTypeEntry> tags = taggedPlace.getAvailability();
						if (tags != null && tags.size() != 0) {
							for (RestaurantTypeEntry tag : tags) {
								if (tag != null) {
									// Example: one place tagged 1 and 2 and another tagged 2 give
									// tag 1 a sort order of one, tag 2 a sort order of two, and
									// every other restaurant type zero.
									Integer count = counts.get(tag.getId());
									if (count == null)
										count = 0;
									counts.put(tag.getId(), count + 1);
								}
							}
						}
					}
				}
				// Every count is set, to zero where no given place has it.
				List<RestaurantTypeEntry> allTags = Applic.getInstance().getRestaurantTypes();
				if (allTags != null && allTags.size() != 0) {
					for (RestaurantTypeEntry tag : allTags) {
						Integer count = counts.get(tag.getId());
						tag.setSortOrder(count != null ? count : 0);
					}
				}
			}
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
		}
	}

	/**
	 * Stores only the selected places as the picked places; with no adapter or an empty list, the
	 * picked places are left untouched.
	 */
	public final void saveSelectedPlaces() {
		if (adapter != null) {
			if (adapter.places != null && adapter.places.size() > 0) {
				// A new list holds the selected places, so the adapter's own list is not what gets
				// stored.
				List<Place> selectedPlaces = new ArrayList<Place>();
				for (Place place : adapter.places) {
					// The selection flags come from the adapter's rows, which onPlaceClick toggles
					// when the screen is not in browse mode.
					if (place.isSelected())
						selectedPlaces.add(place);
				}
				Applic.getInstance().setPickedPlaces(selectedPlaces);
			}
		}
	}

	final void showPlaces(List<Place> _places) {
		// The list is stored on Applic before any view changes, even when it is null or empty.
		Applic.getInstance().setLoadedPlaces(_places);
		placesScreen.searchText.setVisibility(View.GONE);
		placesScreen.filterBar.setVisibility(View.VISIBLE);
		// Every control is made visible first, then each place type hides the ones it does not
		// use. For example, type 1 keeps all but secondReloadButton, and type 5 hides the filter
		// bar and all four buttons.
		placesScreen.districtButton.setVisibility(View.VISIBLE);
		placesScreen.reloadButton.setVisibility(View.VISIBLE);
		placesScreen.secondReloadButton.setVisibility(View.VISIBLE);
		placesScreen.mapButton.setVisibility(View.VISIBLE);

		if (placesScreen.placeType == 1) {
			placesScreen.secondReloadButton.setVisibility(View.GONE);
		} else if (placesScreen.placeType == 3) {
			placesScreen.reloadButton.setVisibility(View.GONE);
			placesScreen.secondReloadButton.setVisibility(View.GONE);
		} else if (placesScreen.placeType == 2) {
			placesScreen.reloadButton.setVisibility(View.GONE);
		} else if (placesScreen.placeType == 4) {
			placesScreen.reloadButton.setVisibility(View.GONE);
			placesScreen.secondReloadButton.setVisibility(View.GONE);
		} else if (placesScreen.placeType == 5) {
			placesScreen.filterBar.setVisibility(View.GONE);
			placesScreen.reloadButton.setVisibility(View.GONE);
			placesScreen.secondReloadButton.setVisibility(View.GONE);
			placesScreen.districtButton.setVisibility(View.GONE);
			placesScreen.mapButton.setVisibility(View.GONE);

		} else if (placesScreen.placeType == 6) {
			// Type 6 leaves districtButton visible while hiding the filter bar, both reload
			// buttons and the map button.
			placesScreen.secondReloadButton.setVisibility(View.GONE);
			placesScreen.reloadButton.setVisibility(View.GONE);
			placesScreen.filterBar.setVisibility(View.GONE);
			placesScreen.mapButton.setVisibility(View.GONE);
		}
		// updateButtons then restyles the three filter buttons from the district, rating and order
		// flags.
		this.updateButtons();

		// The message layout is shown only when favoritesOnly is set and the list is null or
		// empty. Otherwise an adapter is bound, even to an empty list; with favoritesOnly false
		// and zero places, an empty list view is shown.
		if (!(_places == null || _places.size() == 0)
				|| !placesScreen.favoritesOnly) {
			placesScreen.listView.setVisibility(View.VISIBLE);
			placesScreen.messageLayout.setVisibility(View.GONE);

			// A new adapter replaces the old one on every call, and saveSelectedPlaces and
			// onPlaceClick read from this field.
			adapter = new PlacesAdapter(placesScreen, _places,
					placesScreen.placeType, placesScreen.selectionEnabled,
					placesScreen.selectMode, this);
			placesScreen.listView.setAdapter(adapter);
		} else {
			placesScreen.listView.setVisibility(View.GONE);
			placesScreen.messageLayout.setVisibility(View.VISIBLE);
			if (placesScreen.favoritesOnly)
				placesScreen.messageText.setText(StringResources.favorite_message_no_favorites);

		}
	}

	final void updateButtons() {

		CityHelper.isCityFeatureOn();
		// All three filter buttons are first reset to gray text on the unpressed selector, then
		// each flag below restyles its own button.
		placesScreen.secondReloadButton.setTextColor(placesScreen.getResources().getColor(ColorRes.color_generic_gray_666666));
		placesScreen.secondReloadButton.setBackgroundResource(DrawableResources.button_total_perfil_selector);
		placesScreen.districtButton.setTextColor(placesScreen.getResources().getColor(ColorRes.color_generic_gray_666666));
		placesScreen.districtButton.setBackgroundResource(DrawableResources.button_total_perfil_selector);
		placesScreen.reloadButton.setBackgroundResource(DrawableResources.button_total_perfil_selector);
		placesScreen.reloadButton.setTextColor(placesScreen.getResources().getColor(ColorRes.color_generic_gray_666666));
		// districtSelected drives districtButton, ratingSelected drives reloadButton and
		// orderSelected drives secondReloadButton. A set flag gives white text on the pressed
		// background and tag "1"; a clear flag gives gray text and tag "0".
		if (districtSelected) {
			CityHelper.isCityFeatureOn();
			placesScreen.districtButton.setBackgroundResource(DrawableResources.button_profile_top_white_pressed);
			placesScreen.districtButton.setTextColor(placesScreen.getResources().getColor(ColorRes.color_generic_white));
			placesScreen.districtButton.setTag("1");

		} else {
			CityHelper.isCityFeatureOn();
			placesScreen.districtButton.setBackgroundResource(DrawableResources.button_total_perfil_selector);
			placesScreen.districtButton.setTextColor(placesScreen.getResources().getColor(ColorRes.color_generic_gray_666666));
			placesScreen.districtButton.setTag("0");

		}
		if (ratingSelected) {
			CityHelper.isCityFeatureOn();
			placesScreen.reloadButton.setBackgroundResource(DrawableResources.button_profile_top_white_pressed);
			placesScreen.reloadButton.setTextColor(placesScreen.getResources().getColor(ColorRes.color_generic_white));
			placesScreen.reloadButton.setTag("1");

		} else {
			CityHelper.isCityFeatureOn();
			placesScreen.reloadButton.setBackgroundResource(DrawableResources.button_total_perfil_selector);
			placesScreen.reloadButton.setTextColor(placesScreen.getResources().getColor(ColorRes.color_generic_gray_666666));
			placesScreen.reloadButton.setTag("0");

		}
		if (orderSelected) {
			CityHelper.isCityFeatureOn();
			placesScreen.secondReloadButton.setBackgroundResource(DrawableResources.button_profile_top_white_pressed);
			placesScreen.secondReloadButton.setTextColor(placesScreen.getResources().getColor(ColorRes.color_generic_white));
			placesScreen.secondReloadButton.setTag("1");

		} else {
			CityHelper.isCityFeatureOn();
			placesScreen.secondReloadButton.setBackgroundResource(DrawableResources.button_total_perfil_selector);
			placesScreen.secondReloadButton.setTextColor(placesScreen.getResources().getColor(ColorRes.color_generic_gray_666666));
			placesScreen.secondReloadButton.setTag("0");
		}
	}

	/**
	 * In single-selection mode the clicked place becomes the selected place and the screen
	 * finishes, returning the place type as its result code. Otherwise the click toggles
	 * selection.
	 */
	public final void onPlaceClick(int position) {
		try {
			// With no adapter yet, that is before the first showPlaces, clicks do nothing.
			if (adapter != null) {
				if (placesScreen.selectMode == PlacesList.MODE_BROWSE) {
					Applic.getInstance().setSelectedPlace(
							adapter.getPlace(position));
					placesScreen.setResult(placesScreen.placeType);
					placesScreen.finish();
				} else {
					// getPlace is called twice with the same position to flip that row's flag;
					// notifyDataSetChanged then redraws the list.
					adapter.getPlace(position).setSelected(
							!adapter.getPlace(position).isSelected());
					adapter.notifyDataSetChanged();
				}

			}
		} catch (Exception e) {
			// Any exception here is printed and not rethrown.
			e.printStackTrace();
		}
	}
}
