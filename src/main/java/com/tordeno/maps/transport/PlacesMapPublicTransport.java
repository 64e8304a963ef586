/*
 * Lists alternative public transport routes that the application singleton holds. onCreate reads
 * the transport options from Applic and, when they exist, gives them to an AlterRouteAdapter on
 * the list view. onDestroy clears them, so they do not outlive this screen. The home button only
 * finishes the activity.
 */
package com.tordeno.maps.transport;

import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.tordeno.Applic;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;

public class PlacesMapPublicTransport extends SherlockActivity {

	private ListView routeList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView below; the progress spinner is
		// then hidden straight away.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		setSupportProgressBarIndeterminateVisibility(false);

		setContentView(LayoutRes.activity_places_map_alter_routes);

		this.routeList = (ListView)findViewById(ResourceIds.act_places_map_alter_routes_listview);
		// With no stored options, the list gets no adapter and shows nothing.
		if(Applic.getInstance().getTransportOptions() != null) {
			AlterRouteAdapter adapter = new AlterRouteAdapter(this, Applic.getInstance().getTransportOptions());
			this.routeList.setAdapter(adapter);
		}
	}
	
	
	@Override
	protected void onDestroy() {
		Applic.getInstance().setTransportOptions(null);
		super.onDestroy();
	}	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		// true is returned for every menu item, including ones this method does not handle.
		return true;
	}
}
