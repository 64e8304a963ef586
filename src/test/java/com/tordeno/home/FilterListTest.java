package com.tordeno.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tordeno.ResourceIds;
import com.tordeno.Screens;
import com.tordeno.explore.ExploreHomeFragment;
import com.tordeno.filter.FilterItem;
import com.tordeno.filter.FilterList;
import com.tordeno.places.PlacesList;
import com.tordeno.resources.Place;

@RunWith(RobolectricTestRunner.class)
public class FilterListTest {

	@BeforeClass
	public static void server() {
		Screens.startServer();
	}

	@Test
	public void explore() throws Exception {
		Home.signIn();
		Home.chooseCity(Home.RIO);
		HomeTabs home = Home.open();
		Screens.waitFor(() -> home.tabAdapter != null);
		home.getSupportActionBar().getTabAt(HomeTabs.GUIDE_TAB).select();
		Screens.idle();
		ExploreHomeFragment guide = (ExploreHomeFragment) home.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + ResourceIds.act_home_tabs_viewpager + ":" + HomeTabs.GUIDE_TAB);
		guide.restaurantsButton.performClick();
		PlacesList places = Screens.next();
		Screens.waitFor(() -> places.listView.getAdapter() != null && places.listView.getAdapter().getCount() > 0);
		System.out.println("PLACES " + names(places.listView));
		places.reloadButton.performClick();
		Intent request = Screens.nextIntent();
		System.out.println("REQ " + request + " " + request.getExtras());
		FilterList filter = Robolectric.buildActivity(FilterList.class, request).setup().get();
		System.out.println("FILTER " + Screens.texts(filter.getWindow().getDecorView()));
		filter.buttonNone.performClick();
		filter.listView.performItemClick(null, 0, 0);
		System.out.println("FILTER " + Screens.texts(filter.getWindow().getDecorView()));
		filter.buttonApply.performClick();
		System.out.println("RES " + shadowOf(filter).getResultCode() + " " + shadowOf(filter).getResultIntent() + " fin " + filter.isFinishing());
		shadowOf(places).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		Screens.idle();
		System.out.println("PLACES " + names(places.listView));
	}

	@Test
	public void explore2() throws Exception {
		Home.signIn();
		Home.chooseCity(Home.RIO);
		HomeTabs home = Home.open();
		Screens.waitFor(() -> home.tabAdapter != null);
		home.getSupportActionBar().getTabAt(HomeTabs.GUIDE_TAB).select();
		Screens.idle();
		ExploreHomeFragment guide = (ExploreHomeFragment) home.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + ResourceIds.act_home_tabs_viewpager + ":" + HomeTabs.GUIDE_TAB);
		guide.visitButton.performClick();
		PlacesList places = Screens.next();
		Screens.waitFor(() -> places.listView.getAdapter() != null && places.listView.getAdapter().getCount() > 0);
		System.out.println("PLACES " + names(places.listView));
		places.orderButtonLayout.performClick();
		Intent request = Screens.nextIntent();
		System.out.println("REQ " + request + " " + request.getExtras());
		FilterList filter = Robolectric.buildActivity(FilterList.class, request).setup().get();
		System.out.println("FILTER " + Screens.texts(filter.getWindow().getDecorView()));
		filter.listView.performItemClick(null, 1, 1);
		System.out.println("FILTER " + Screens.texts(filter.getWindow().getDecorView()) + " " + filter.buttonAll.getVisibility());
		filter.buttonApply.performClick();
		System.out.println("RES " + shadowOf(filter).getResultCode() + " " + shadowOf(filter).getResultIntent() + " fin " + filter.isFinishing());
		shadowOf(places).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		Screens.idle();
		System.out.println("PLACES " + names(places.listView));
		places.districtButton.performClick();
		request = Screens.nextIntent();
		System.out.println("REQ " + request + " " + request.getExtras());
		filter = Robolectric.buildActivity(FilterList.class, request).setup().get();
		System.out.println("FILTER " + Screens.texts(filter.getWindow().getDecorView()));
	}

	private static List<String> names(ListView list) {
		List<String> out = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object o = adapter.getItem(i);
			out.add(o instanceof Place ? ((Place) o).getName() + "/" + ((Place) o).getRating() + "/" + ((Place) o).getDistrict() : String.valueOf(o));
		}
		return out;
	}
}
