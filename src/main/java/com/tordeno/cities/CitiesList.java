/*
 * Destination list screen. It sets up an action bar with up navigation and a hidden indeterminate
 * progress indicator, binds the list view, and hands loading and item clicks to a
 * CitiesListController. A row tap stores the tapped city in selectedCity. When a session result of
 * "OK" arrives later, that city is marked synced and the controller saves it and leaves for the
 * home tabs.
 */
package com.tordeno.cities;

import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.Applic;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StringResources;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;

public class CitiesList extends SherlockActivity implements ResultCallback {

	public ListView listView;
	/**
	 * Stays null until CityItemClickListener stores a tapped row here; onResult and the
	 * controller's saveSelectedCity both read it.
	 */
	public City selectedCity = null;
	
	private CitiesListController controller;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
       
		super.onCreate(savedInstanceState);

		Applic.splashAbandoned = false;
		
		//5 = indeterminate progress feature
		requestWindowFeature(5L);		
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);	
		
		setSupportProgressBarIndeterminateVisibility(false);
		
		getSupportActionBar().setTitle(getString(StringResources.cities_list_destinations_list));
		
		// Window features must be requested before content is set, which is why the layout is
		// applied only after the progress feature request above.
		this.setContentView(LayoutRes.activity_cities_list);
		
		listView = (ListView)findViewById(ResourceIds.act_cities_list_listview_loadcities);
		
		controller = new CitiesListController(this);
	}
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {		
		
        	case android.R.id.home:		
        			
        		finish();
        		break;		
		}
		
		// Returns true for every item, so any selection is reported as handled.
		return true;
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}

	@Override
	public void onResult(Object data) {

		String result = (String) data;

		//If it returned okay, proceed, if not, maybe try again or do nothing
    	if(null != result){
    		
	    	if(result.equals("OK")){
	    		
	    		// If no row has been tapped yet, an "OK" result is ignored, because there is no
	    		// city to mark or save.
	    		if(selectedCity != null){
	    			
		        	//Mark as synced
		        	CityDao.getInstance().markAsSynced(selectedCity.getId());
		        	Applic.getInstance().clearData();
	        	
		        	controller.saveSelectedCity();
	    		}
	    	}
    	}
	}	
}
