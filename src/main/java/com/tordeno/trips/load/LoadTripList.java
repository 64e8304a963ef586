/*
 * Screen that lists the user's saved trips for loading. onCreate sets up the action bar and
 * layout, shows the loading text and hands the screen to a TripListController. The controller
 * fills the list and chooses which of the list, loading text or empty message is visible.
 * onDestroy cancels the controller's load and delete tasks, and the home button closes the screen.
 */
package com.tordeno.trips.load;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.CityHelper;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.core.util.CoreUtils;

/**
 * The Class LoadTripList.
 */
public class LoadTripList extends SherlockActivity {
	/** The top bar. */
	public LinearLayout						topBar;

	/** The trip list view. */
	public ListView							tripListView;

	/** The loading text. */
	public TextView							loadingText;

	/** The no trip text. */
	public LinearLayout	            	    noTripText;

	/** The title text. */
	public TextView							titleText;

	/** The loader. */
	private TripListController		        loader;

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; the Sherlock variant takes a
		// long, hence the cast.
		requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
		// Setting up action bar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		// The progress spinner starts hidden; the load button's listener turns it on later.
		setSupportProgressBarIndeterminateVisibility(false);
		// Setting up main layout
		setContentView(LayoutRes.activity_load_trip_list);
		
		// Inflate views
		topBar = (LinearLayout) findViewById(ResourceIds.act_load_trip_list_linear_top_bar);
		tripListView = (ListView) findViewById(ResourceIds.act_load_trip_list_listview_loadtrips);
		loadingText = (TextView) findViewById(ResourceIds.act_load_trip_list_text_loading);
		titleText = (TextView) findViewById(ResourceIds.act_load_trip_list_text_title);
		noTripText = (LinearLayout) findViewById(ResourceIds.act_load_trip_list_linear_no_trip_found);
		
		// Show loading text
		tripListView.setVisibility(View.GONE);
		loadingText.setVisibility(View.VISIBLE);

		// The result code is set before any user action, so the caller receives it however the
		// screen is closed.
		setResult(99);

		// Customize views
		CityHelper.isCityFeatureOn();
		CoreUtils.applyFont(LoadTripList.this, titleText, "Roboto-Light.ttf");
		// The controller is built last, after every view field is assigned. When offline its
		// constructor calls refreshList at once, and refreshList reads those fields.
		loader = new TripListController(LoadTripList.this);
	}

	/*
	 * (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockActivity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// loader is null if onCreate did not reach its last step; otherwise both of its pending
		// tasks are cancelled along with the screen.
		if (loader != null) {
			CoreUtils.cancelTask(loader.loadTask);
			CoreUtils.cancelTask(loader.deleteTask);
		}
		super.onDestroy();
	}

	/* (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockActivity#onOptionsItemSelected(com.actionbarsherlock.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home :
			finish();
			break;
		default :
			break;
		}
		// Every item is reported as handled, including ones this switch ignores.
		return true;
	}
}
