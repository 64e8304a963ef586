package com.tordeno.trips.list;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import android.content.Intent;

import com.google.android.gms.maps.MapView;
import com.mobeta.android.dslv.DragSortListView;
import com.tordeno.Applic;
import com.tordeno.R;
import com.tordeno.Screens;
import com.tordeno.home.HomeTabs;
import com.tordeno.map.Activity2;
import com.tordeno.resources.AttractionStore;
import com.tordeno.resources.Place;
import com.tordeno.trips.TripsApp;
import com.tordeno.trips.TripsHomeFrag;

@RunWith(RobolectricTestRunner.class)
public class ItineraryTest {

	static String day(TripList list) {
		StringBuilder b = new StringBuilder();
		for (Activity2 a : list.presenter.trip.getDays().get(list.presenter.selectedDay).getActivities()) {
			b.append(a.getType()).append(":").append(a.getResourceId()).append(a.getPlace() == null ? "" : "(" + a.getPlace().getName() + ")").append(" ");
		}
		return b.toString();
	}

	@Test
	public void explore() {
		ShadowLog.stream = System.out;
		HomeTabs home = TripsApp.home();
		TripsHomeFrag tab = TripsApp.roadmaps(home);
		tab.createFastRoadmapButton.performClick();
		TripList list = Screens.next();
		System.out.println("NEXT: " + Screens.nextIntent());
		System.out.println("LIST: " + Screens.texts(list.getWindow().getDecorView()));
		System.out.println("DAY0: " + day(list));
		MapView mv = (MapView) list.findViewById(R.id.act_trip_list_map_mapview);
		System.out.println("MAP: " + mv.getMap().getMarkers().size() + " " + mv.getMap().getPolylines().size());
		System.out.println("ADAPTER: " + list.screenplayList.getAdapter().getCount());
		// details
		list.screenplayList.performItemClick(null, 0, 0);
		Intent details = Screens.nextIntent();
		System.out.println("DETAILS: " + details + " " + details.getExtras());
		// remove
		shadowOf(list).receiveResult(details, 10, null);
		System.out.println("AFTER REMOVE: " + day(list));
		// add
		int addRow = list.screenplayList.getAdapter().getCount() - 1;
		list.screenplayList.performItemClick(null, addRow, 0);
		Intent pick = Screens.nextIntent();
		System.out.println("PICK: " + pick + " " + pick.getExtras());
		List<Place> places = new ArrayList<Place>();
		places.add(AttractionStore.getInstance().getAttraction(2001, false));
		places.add(AttractionStore.getInstance().getAttraction(2003, false));
		Applic.getInstance().setRouteHistory(places);
		shadowOf(list).receiveResult(pick, 2, null);
		System.out.println("AFTER ADD: " + day(list));
		System.out.println("ADAPTER: " + list.screenplayList.getAdapter().getCount());
		// drag
		DragSortListView.DropListener drop = ReflectionHelpers.getField(list.screenplayList, "mDropListener");
		drop.drop(0, 2);
		System.out.println("AFTER DRAG: " + day(list));
		list.rightArrowButton.performClick();
		System.out.println("DAY1: " + day(list) + " MAP " + mv.getMap().getMarkers().size());
		Screens.idle();
		System.out.println("LIST: " + Screens.texts(list.getWindow().getDecorView()));
		// save
		System.out.println("MENU: " + list.optionsMenu.size() + " " + list.optionsMenu.getItem(0).getTitle() + " / " + list.optionsMenu.getItem(1).getTitle());
		list.optionsMenu.findItem(2).getActionView().performClick();
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		android.widget.EditText name = (android.widget.EditText) d.findViewById(R.id.dialog_edit_name_trip_edit_name);
		d.findViewById(R.id.dialog_edit_name_trip_buton_ok).performClick();
		System.out.println("EMPTY: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " showing " + d.isShowing());
		name.setText("My Rio");
		d.findViewById(R.id.dialog_edit_name_trip_buton_ok).performClick();
		Screens.waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() >= 2);
		System.out.println("SAVE: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " success " + list.presenter.saveSuccess);
		// share
		com.actionbarsherlock.view.MenuItem share = list.optionsMenu.getItem(1);
		list.onOptionsItemSelected(share);
		Screens.waitFor(() -> list.presenter.published);
		Screens.idle();
		System.out.println("SHARE: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " pending " + list.pendingShare + " next " + org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}
}
