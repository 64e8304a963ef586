package com.tordeno.places;

import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;

import com.tordeno.Screens;
import com.tordeno.explore.ExploreHomeFragment;
import com.tordeno.filter.FilterList;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
	@BeforeClass
	public static void server() {
		Screens.startServer();
	}

	static String rows(PlacesList list) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.listController.adapter.getCount(); i++) b.append(list.listController.adapter.getPlace(i).getName()).append("; ");
		return b.toString();
	}

	static void filter(PlacesList list, View button, int... taps) {
		button.performClick();
		Intent started = Screens.nextIntent();
		FilterList f = org.robolectric.Robolectric.buildActivity(FilterList.class, started).setup().get();
		System.out.println(System.currentTimeMillis() % 100000 + " FILTER: " + Screens.texts(f.getWindow().getDecorView()));
		for (int t : taps) f.listView.performItemClick(null, t, 0);
		f.buttonApply.performClick();
		shadowOf(list).receiveResult(started, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
		Screens.idle();
		System.out.println(System.currentTimeMillis() % 100000 + " AFTER: " + rows(list) + " :: " + Screens.texts(list.filterBar));
	}

	static void dump(View v, String ind) {
		System.out.println("V " + ind + v.getClass().getName() + " vis=" + v.getVisibility() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T find(View v, Class<T> c) {
		if (c.isInstance(v)) return (T) v;
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { T t = find(((android.view.ViewGroup) v).getChildAt(i), c); if (t != null) return t; }
		return null;
	}

	@Test
	public void details() {
		ShadowLog.stream = System.out;
		System.out.println("T0 " + System.currentTimeMillis() % 100000); ExploreHomeFragment guide = Guide.open(); System.out.println("T1 " + System.currentTimeMillis() % 100000);
		PlacesList list = Guide.list(guide.accommodationButton);
		list.listView.getChildAt(0).findViewById(com.tordeno.ResourceIds.widget_item_place_linear_full_widget).performClick();
		com.tordeno.places.details.PlacesDetails d = Screens.next();
		Screens.waitFor(() -> d.favoriteText.getText().length() > 0);
		Screens.idle();
		System.out.println(System.currentTimeMillis() % 100000 + " DETAILS: " + Screens.texts(d.getWindow().getDecorView()));
		d.phoneText.performClick();
		System.out.println(System.currentTimeMillis() % 100000 + " CALL: " + Screens.nextIntent());
		d.siteUrlText.performClick();
		System.out.println(System.currentTimeMillis() % 100000 + " WEB: " + Screens.nextIntent());
		d.mapLayout.performClick();
		Intent m = Screens.nextIntent();
		System.out.println(System.currentTimeMillis() % 100000 + " MAP: " + m + m.getExtras());
		d.favoriteLayout.performClick();
		Screens.idle(); Screens.idle(); Screens.idle();
		System.out.println(System.currentTimeMillis() % 100000 + " FAV: " + d.favoriteText.getText() + " " + ShadowToast.getTextOfLatestToast());
		d.topImage.performClick();
		com.tordeno.places.photo.PlacesPhotoGalleryFellow g = Screens.next();
		System.out.println(System.currentTimeMillis() % 100000 + " GRID: " + g.getSupportActionBar().getTitle());
		dump(g.getWindow().getDecorView(), "");
	}

	@Test
	public void other() {
		ShadowLog.stream = System.out;
		System.out.println("T0 " + System.currentTimeMillis() % 100000); ExploreHomeFragment guide = Guide.open(); System.out.println("T1 " + System.currentTimeMillis() % 100000);
		PlacesList list = Guide.list(guide.restaurantsButton);
		System.out.println(System.currentTimeMillis() % 100000 + " LIST: " + rows(list));
		filter(list, list.reloadButton, 0);
		System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
		filter(list, list.districtButton, 0);
		filter(list, list.orderButtonLayout, 1);
		filter(list, list.orderButtonLayout, 1);
		list.mapButton.performClick();
		Intent map = Screens.nextIntent();
		System.out.println(System.currentTimeMillis() % 100000 + " MAP: " + map + " " + map.getExtras());
		View item = find(list.getWindow().getDecorView(), com.android.internal.view.menu.ActionMenuItemView.class);
		item.performClick();
		Screens.idle();
		com.actionbarsherlock.widget.SearchView sv = find(list.getWindow().getDecorView(), com.actionbarsherlock.widget.SearchView.class);
		System.out.println("SV " + sv);
		sv.setQuery("pal", false);
		Screens.idle();
		System.out.println(System.currentTimeMillis() % 100000 + " SEARCH: " + rows(list));
		sv.setQuery("", false);
		Screens.idle();
		System.out.println("SEARCH2: " + rows(list));
		list.finish();
		PlacesList visit = Guide.list(guide.visitButton);
		System.out.println(System.currentTimeMillis() % 100000 + " VISIT: " + rows(visit));
		filter(visit, visit.secondReloadButton, 0);
		filter(visit, visit.orderButtonLayout, 2);
	}
}
