/*
 * Activity for the first wizard step, where the user picks a departure date, a number of days, an
 * optional hotel and optional places before moving on. onCreate binds the public view fields,
 * clears the route state held in the Applic singleton, and then hands itself to StageOneListeners,
 * which needs those fields already bound to attach its click handlers and write the defaults. Date
 * and day choices come back through onResult from the picker dialogs. Hotel and place picks come
 * back through onActivityResult after the places list has written them into Applic. The same
 * Applic state is cleared again in onDestroy.
 */
package com.tordeno.trips.stages;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StringResources;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.places.PlacesList;
import com.tordeno.resources.Place;

/**
 * First stage of the trip creation wizard
 */
public class TripsStageOne extends SherlockFragmentActivity implements ResultCallback {

	/** departure Date selector component */
	public  LinearLayout departureDateLayout;

	/** departure date description text */
	public  TextView dateDescText;

	/** number of days selector handler component */
	public  LinearLayout daysLayout;

	/** number of days value text TextView */
	public TextView dayValueText;

	/** my hotel selector handler component */
	public LinearLayout hotelLayout;

	/** selected hotel description text */
	public TextView hotelDescText;

	/** places to go selector handler component */
	public LinearLayout placesLayout;

	/** places to go value component */
	public  TextView placesValueText;

	/** component to handle click on the next button */
	public  Button nextButton;

	/** departure date title text */
	public  TextView departureDateText;

	/** number of days title text  */
	public  TextView daysText;

	/** hotel title text */
	public  TextView hotelText;

	/** places title text */
	public  TextView placesText;

	/** the selected date */
	public String selectedDate = null;

	/**
	 * Method to clear the application state of routing parameters
	 */
	private static void clearAppState() {
		// Resets every Applic value this wizard reads or writes, so a new trip never starts with a
		// hotel, place list, date or day count left over from an earlier run.
		Applic.getInstance().setPickedPlaces(null);
		Applic.getInstance().setSelectedPlace(null);
		Applic.getInstance().setTripStartDate(null);
		Applic.getInstance().setTripDayCount(0);
		Applic.getInstance().setTripHotel(null);
	}

	
	/**
	 * Callback method for retrieving the data selected by the user on the
	 * DateSelectPicker
	 * 
	 * @param data
	 */
	@Override
	public final void onResult(final Object data) {

		// Handle the event of the date selected
		final String dateSelected = (String) data;

		// A null result leaves both the date text and the days text unchanged.
		if (dateSelected != null) {

			// A one-character value, such as "5" from the days picker, only updates the days text;
			// anything longer is taken as a date.
			if (dateSelected.length() == 1) {

				dayValueText.setText(dateSelected);

			} else {
				// The raw date is kept because NextClickListener sends this field on, not the
				// displayed text, which may read as the today label.
				selectedDate = dateSelected;

				/*
				 * Set the text value of the date picker, based on the selected
				 * option
				 */
				final String todayDate = CoreUtils.getTodayDate();

				// When the picked date equals CoreUtils.getTodayDate(), the localized today label
				// is shown instead of the date string.
				if (todayDate.equals(dateSelected)) {
					dateDescText.setText(getString(StringResources.generic_today));

				} else {
					dateDescText.setText(dateSelected);
				}
			}
		}
	}

	/**
	 * Treat the event when results are coming back to this activity
	 * 
	 * @param requestCode
	 *            requesting code
	 * @param resultCode
	 *            result code
	 * @param data
	 *            the data passed by the calling activity
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Only results from the places list are handled, and the result code tells which picker
		// ran: 3 is the value HotelClickListener passes and 2 the one PlacesClickListener passes.
		if (requestCode == PlacesList.PICK_PLACE_REQUEST) {
			if (resultCode == 3) {

				// The hotel arrives in the selected place and is copied into the trip hotel,
				// which NextClickListener reads as the hotel; if nothing was picked, the previous
				// label and trip hotel stay as they were.
				if (Applic.getInstance().getSelectedPlace() != null) {
					hotelDescText.setText(Applic.getInstance().getSelectedPlace().getName());
					Applic.getInstance().setTripHotel(Applic.getInstance().getSelectedPlace());
					Applic.getInstance().setDataReady(false);
				}

			} else if (resultCode == 2) {

				// The count shown is the size of the shared picked places, so three picked places
				// show "3".
				if (Applic.getInstance().getPickedPlaces() != null) {
					placesValueText.setText(Applic.getInstance().getPickedPlaces().size() + "");
				}

			}
		}
	}

	/**
	 * Treat the activity creation
	 * 
	 * @param savedInstanceState
	 *            data from the last state
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		setSupportProgressBarIndeterminateVisibility(false);
		getSupportActionBar().setTitle(StringResources.trips_stage_one_title);
		setContentView(LayoutRes.activity_trips_stage_one);
		/* Getting resources from the layout */
		departureDateLayout = (LinearLayout)
				findViewById(ResourceIds.act_trips_stage_one_linear_departure_date);

		departureDateText = (TextView)
				findViewById(ResourceIds.act_trips_stage_one_text_departure_date);

		dateDescText = (TextView)
				findViewById(ResourceIds.act_trips_stage_one_text_date_desc);

		daysLayout = (LinearLayout)
				findViewById(ResourceIds.act_trips_stage_one_linear_how_many_days);

		daysText = (TextView)
				findViewById(ResourceIds.act_trips_stage_one_text_how_many_days);

		dayValueText = (TextView) findViewById(ResourceIds.act_trips_stage_one_edit_day_value);
		
		hotelLayout = (LinearLayout) findViewById(ResourceIds.act_trips_stage_one_linear_hotel);

		hotelText = (TextView) findViewById(ResourceIds.act_trips_stage_one_text_hotel);

		hotelDescText = (TextView)
				findViewById(ResourceIds.act_trips_stage_one_text_hotel_desc);

		placesLayout = (LinearLayout)
				findViewById(ResourceIds.act_trips_stage_one_linear_some_places_go);

		placesText = (TextView)
				findViewById(ResourceIds.act_trips_stage_one_text_some_places);

		placesValueText = (TextView)
				findViewById(ResourceIds.act_trips_stage_one_edit_places_values);

		nextButton = (Button)
				findViewById(ResourceIds.act_trips_stage_one_button_next);
		
		CityHelper.isCityFeatureOn();
		
		/* Applying custom fonts */
		CoreUtils.applyFont(this, departureDateText, "Roboto-Medium.ttf");
		CoreUtils.applyFont(this, daysText, "Roboto-Medium.ttf");
		CoreUtils.applyFont(this, hotelText, "Roboto-Medium.ttf");
		CoreUtils.applyFont(this, placesText, "Roboto-Medium.ttf");
		CoreUtils.applyFont(this, nextButton, "Roboto-Bold.ttf");
		
		/* Clearing the State of the application */
		clearAppState();

		/* Creating the listeners */
		new StageOneListeners(this);

	}

	/**
	 * Treat the event of the activity destruction
	 */
	@Override
	protected void onDestroy() {
		// Clearing again on destroy keeps this wizard's choices from reaching later screens that
		// read the same Applic values.
		clearAppState();

		super.onDestroy();
	}

	/**
	 * Treat the menu item click event
	 * 
	 * @param item
	 *            the item that triggered the event
	 * @return always true
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		/* get the id of the selected menu item */
		final int itemId = item.getItemId();

		// Only the action bar home item is handled, but every item is reported as consumed by
		// returning true.
		switch (itemId) {

		case android.R.id.home:
			/* if the back button was pressed, simply go back */
			finish();
			break;

		}

		return true;
	}

}
