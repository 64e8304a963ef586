package com.tordeno.places;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordeno.ResourceIds;
import com.tordeno.Screens;
import com.tordeno.core.util.MenuDestinationsView;
import com.tordeno.explore.ExploreHomeFragment;
import com.tordeno.filter.FilterItem;
import com.tordeno.filter.FilterList;
import com.tordeno.home.HomeTabs;
import com.tordeno.places.details.PlacesDetails;

/** Test helper of the places area: a signed-up user with Rio de Janeiro chosen, at the home tabs. */
final class Guide {

	private Guide() {
	}

	/** The home tabs of a logged-in user with Rio downloaded and chosen, once its sync with the server is done. */
	static HomeTabs home() {
		Screens.startServer();
		Screens.signIn("Paula", null);
		Screens.chooseRio();
		HomeTabs home = Screens.openHome();
		Screens.waitFor(() -> Screens.page(home, HomeTabs.GUIDE_TAB) != null && Screens.page(home, HomeTabs.ROADMAPS_TAB) != null);
		return home;
	}

	/** The Guide tab of the home tabs. */
	static ExploreHomeFragment guide() {
		return Screens.page(home(), HomeTabs.GUIDE_TAB);
	}

	/** Opens the screen the app has just started, keeping its controller for the lifecycle. */
	static <T extends Activity> ActivityController<T> start(Class<T> type) {
		Intent intent = Screens.nextIntent();
		if (!type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("opened " + intent.getComponent().getClassName());
		}
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Taps a button that opens a place list and returns the list once its places are shown. */
	static ActivityController<PlacesList> list(View button) {
		button.performClick();
		ActivityController<PlacesList> list = start(PlacesList.class);
		PlacesList screen = list.get();
		Screens.waitFor(() -> screen.listController.adapter != null || screen.messageLayout.getVisibility() == View.VISIBLE);
		return list;
	}

	/** The names of the places the list shows, in order. */
	static List<String> names(PlacesList list) {
		List<String> names = new ArrayList<String>();
		Screens.idle();
		for (int i = 0; i < list.listView.getAdapter().getCount(); i++) {
			names.add(list.listController.adapter.getPlace(i).getName());
		}
		return names;
	}

	/** Taps the view with the given id in the list row that shows the place name. */
	static void tap(PlacesList list, String name, int id) {
		Screens.idle();
		for (int i = 0; i < list.listView.getChildCount(); i++) {
			View row = list.listView.getChildAt(i);
			TextView text = (TextView) row.findViewById(ResourceIds.widget_item_place_text_name);
			if (name.equals(text.getText().toString())) {
				row.findViewById(id).performClick();
				return;
			}
		}
		throw new AssertionError(name + " is not shown");
	}

	/** Opens the details of a listed place, once they are shown. */
	static ActivityController<PlacesDetails> details(ActivityController<PlacesList> list, String name) {
		tap(list.get(), name, ResourceIds.widget_item_place_linear_full_widget);
		ActivityController<PlacesDetails> details = start(PlacesDetails.class);
		list.pause().stop();
		PlacesDetails screen = details.get();
		Screens.waitFor(() -> screen.favoriteText.getText().length() > 0);
		return details;
	}

	/** Leaves a screen as the back key does: the one below resumes before the left one is destroyed. */
	static void back(ActivityController<? extends Activity> top, ActivityController<? extends Activity> below) {
		top.get().finish();
		top.pause();
		if (shadowOf(top.get()).getResultIntent() != null || shadowOf(top.get()).getResultCode() != Activity.RESULT_CANCELED) {
			shadowOf(below.get()).receiveResult(top.getIntent(), shadowOf(top.get()).getResultCode(), shadowOf(top.get()).getResultIntent());
		}
		below.restart().resume();
		top.stop().destroy();
		Screens.idle();
	}

	/**
	 * Opens the filter screen with a filter-bar button, ticks the items whose text starts with the given names
	 * (after "None" for the multi-choice filters) and applies.
	 */
	static void filter(ActivityController<PlacesList> list, View button, String... names) {
		button.performClick();
		ActivityController<FilterList> filter = start(FilterList.class);
		FilterList screen = filter.get();
		if (screen.buttonNone.getVisibility() == View.VISIBLE) {
			screen.buttonNone.performClick();
		}
		for (String name : names) {
			int position = -1;
			for (int i = 0; i < screen.listView.getAdapter().getCount(); i++) {
				if (((FilterItem) screen.listView.getAdapter().getItem(i)).getName().startsWith(name)) {
					position = i;
				}
			}
			if (position < 0) {
				throw new AssertionError(name + " is not offered");
			}
			screen.listView.performItemClick(null, position, position);
		}
		screen.buttonApply.performClick();
		back(filter, list);
	}

	/** Taps the action bar's text button (save, select, add this hotel ...) of a screen. */
	static void actionButton(Activity screen) {
		Screens.idle();
		MenuDestinationsView button = find(screen.getWindow().getDecorView(), MenuDestinationsView.class);
		if (button == null) {
			throw new AssertionError("no action button");
		}
		button.performClick();
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return (T) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
