/*
 * Activity for the second wizard step, where the user chooses trip types with toggle buttons and
 * an intensity level before creating the trip. onCreate binds the public views, then fills empty
 * Applic values from the intent extras sent by NextClickListener, so the date, day count, hotel
 * and places are known even when the shared state is unset. If no date is available, the user is
 * sent to the home tabs. StageTwoController, built last, attaches the listeners and owns the
 * running CreateTripTask, which onDestroy cancels.
 */
package com.tordeno.trips.stages;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StringResources;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.resources.Place;

import java.util.List;

/**
 * Class that represents the TripsStageTwo activity
 */
public class TripsStageTwo extends SherlockActivity {

	/** the ToggleButton associated with Romantic type */
	public ToggleButton romanticToggle;

	/** the ToggleButton associated with Family type */
	public ToggleButton familyToggle;

	/** the ToggleButton associated with Adventure type */
	public ToggleButton adventureToggle;

	/** the ToggleButton associated with Popular type */
	public ToggleButton popularToggle;

	/** the ToggleButton associated with Relax type */
	public ToggleButton relaxToggle;

	/** the ToggleButton associated with Cultural type */
	public ToggleButton culturalToggle;

	/** the intensity text TextView */
	public  TextView intensityValueText;

	/** Seekbar that informs how intense this trip will be */
	public SeekBar intensitySeek;

	/** the create button */
	public Button createButton;

	/** The minus sign image to change the route to minimum */
	public ImageView minusImage;

	/** The plus sign image to change the route to maximum */
	public ImageView plusImage;

	/** the intensity of the trip title text TextView */
	public TextView intensityTitleText;
	
	/** TripsStageTwo controller */
	private StageTwoController controller;
	

	/**
	 * Treat the activity creation
	 * 
	 * @param savedInstanceState
	 *            data from the last state
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		setSupportProgressBarIndeterminateVisibility(false);
		getSupportActionBar().setTitle(StringResources.trips_stage_two_title);
		setContentView(LayoutRes.activity_trips_stage_two);

		
		/** instantiating ToggleButtons */
		romanticToggle = (ToggleButton) findViewById(ResourceIds.act_trips_stage_two_toggle_romantic);
		familyToggle = (ToggleButton) findViewById(ResourceIds.act_trips_stage_two_toggle_family);
		adventureToggle = (ToggleButton) findViewById(ResourceIds.act_trips_stage_two_toggle_adventure);
		popularToggle = (ToggleButton) findViewById(ResourceIds.act_trips_stage_two_toggle_popular);
		relaxToggle = (ToggleButton) findViewById(ResourceIds.act_trips_stage_two_toggle_relax);
		culturalToggle = (ToggleButton) findViewById(ResourceIds.act_trips_stage_two_toggle_cultural);

		/** creating the intensity scale parameters */
		intensityValueText = (TextView) findViewById(ResourceIds.act_trips_stage_two_text_places_scale_value);
		intensitySeek = (SeekBar) findViewById(ResourceIds.act_trips_stage_two_seek_scale);
		createButton = (Button) findViewById(ResourceIds.act_trips_stage_two_button_create);
		minusImage = (ImageView) findViewById(ResourceIds.act_trips_stage_two_image_minus);
		plusImage = (ImageView) findViewById(ResourceIds.act_trips_stage_two_image_plus);
		intensityTitleText = (TextView) findViewById(ResourceIds.act_trips_stage_two_text_places_scale_title);

		/* Handling passed data */
		if (getIntent() != null && getIntent().getExtras() != null) {
			try {
				

				// getInt returns 0 when the extra is absent, and the check below ignores values of
				// 0 or less.
				int totalDays = getIntent().getExtras().getInt(
						"TripStageTotalDays");

				// Extras only fill gaps: a day count already in Applic, such as 3 set by
				// NextClickListener, wins over the extra.
				if (Applic.getInstance().getTripDayCount() <= 0 && totalDays > 0) {
					Applic.getInstance().setTripDayCount(totalDays);
				}

				String selectedDate = getIntent().getExtras().getString(
						"TripStageSelectedDate");

				// The same rule holds for the date: an existing search text is kept.
				if (selectedDate != null && Applic.getInstance().getTripStartDate() == null) {
					Applic.getInstance().setTripStartDate(selectedDate);
				}

				Object selectedAccommodation = getIntent().getExtras().get(
						"SelectedAccommodation");

				// The accommodation extra is cast to Place; a value of another type throws into
				// the outer handler, which also skips the place list below.
				if (selectedAccommodation != null
						&& Applic.getInstance().getTripHotel() == null) {
					Applic.getInstance().setTripHotel((Place) selectedAccommodation);
					CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag,
							"-----Set Accommodation OK -------");
				}

				Object selectedResList = getIntent().getExtras().get(
						"SelectedResList");

				// The inner try keeps a failed cast of the place list from reaching the outer
				// handler; elements that are not Place surface only later, when they are read.
				if (selectedResList != null
						&& Applic.getInstance().getPickedPlaces() == null) {

					try {

						List<Place> auxList = (List<Place>) selectedResList;
						Applic.getInstance().setPickedPlaces(auxList);
						CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag,
								"-----Set ListResources OK -------");
						CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag,
								"-----Set Accommodation size = "
										+ auxList.size());

					} catch (Exception ex) {

						ex.printStackTrace();

					}

				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// The date feeds CreateTripClickListener through convertDateToIso, so without one the home
		// tabs open instead; finish() does not return, so the fonts and controller below are still
		// set up for the closing activity.
		if(Applic.getInstance().getTripStartDate()==null){
			CoreUtils.openHomeTabs(this);
			finish();
		}
		
		CityHelper.isCityFeatureOn();
		/* Applying custom fonts */
		CoreUtils.applyFont(this, intensityTitleText, "Roboto-Regular.ttf");
		CoreUtils.applyFont(this, intensityValueText, "Roboto-Medium.ttf");
		CoreUtils.applyFont(this, createButton, "Roboto-Bold.ttf");

		// Built after the views are bound, since the controller attaches listeners to them at once
		// and sets the initial intensity.
		controller = new StageTwoController(this);
	}
	/**
	 * Treat the destruction of the activity
	 */
	@Override
	protected void onDestroy() {
		
		// controller is null only if onCreate failed before its last line; otherwise a pending
		// trip request is cancelled together with the screen.
		if(controller!=null){
			CoreUtils.cancelTask(controller.tripSearchTask);
		}
		

		// Drops the trip that TripResultCallback stored in Applic.
		Applic.getInstance().setCurrentTrip(null);

		super.onDestroy();
	}

	/**
	 * Treat the item selection event
	 * 
	 * @param item
	 *            item selected
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		/* get the id of the selected menu item */
		final int itemId = item.getItemId();

		// Home in the action bar closes this step and returns to the one below; every item is
		// reported as handled.
		switch (itemId) {

		case android.R.id.home:
			/* if the back button was pressed, simply go back */
			finish();
			break;
		}

		return true;
	}
}
