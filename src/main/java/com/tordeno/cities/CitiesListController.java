/*
 * Runs the cities list screen. On construction it attaches CityItemClickListener and fills the
 * list with every stored city inside a CityDao transaction. openCityDialog is shared with the
 * intro screen and shows either the update dialog or a lost-connection alert. saveSelectedCity
 * reads activity.selectedCity, so it may run only after a row was tapped; it stores the choice,
 * opens the home tabs and closes the list.
 */
package com.tordeno.cities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.UpdateDialog;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;

import java.util.List;

//Contains all the logic for the Cities List Activity
public final class CitiesListController{

	CitiesList activity;
	CitiesAdapter adapter;
	
	public CitiesListController(CitiesList cityList) {
		
		this.activity = cityList;	

		this.activity.listView.setOnItemClickListener(new CityItemClickListener(this));
		
        try {
        	
        	CityDao.getInstance().open();

        	List<City> cities = CityDao.getInstance().getAllCities();

        	// With no cities, no adapter is set and adapter stays null, which
        	// CityItemClickListener checks before each tap.
        	if(cities != null && cities.size() > 0){
        	
    			if(cities != null && cities.size() > 0){
    				
    				adapter = new CitiesAdapter(this.activity, cities);
    				this.activity.listView.setAdapter(adapter);
    				this.activity.listView.setVisibility(View.VISIBLE);
    			}
        	}
        	
		} catch (Exception e) {
			
			// Any loading failure is logged, and the list is left without an adapter.
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
		}
        finally{
        	
        	try {
        		
        		// endTransaction runs in finally so the transaction closes even after a failure;
        		// its own errors are only printed.
        		CityDao.getInstance().close();
			} catch (Exception e) {
				
				e.printStackTrace();
			}
        }
	}
	
	//Opens the update dialog for the city if there is connectivity, else shows the lost connection alert
	public static void openCityDialog(Activity activity, City versionInfo){

		if(ConnectivityReceiver.checkConnectivity(activity)) {
			
			// The dialog is configured through static fields before it is built, as a first
			// download with an existing count of 0.
			int firstDownload = 0;
			UpdateDialog.existingCount = firstDownload;
			UpdateDialog.versionInfo = versionInfo;
			UpdateDialog.firstDownload = true;
			new UpdateDialog(activity).show();
		} else {
			ConnectivityReceiver.showLostConnectionAlert(activity);
		}
	}
	
	public final void saveSelectedCity(){

		//Define the selected city as the last selected city and set the SyncWithServerFlag to true
		AppPreferences.setSyncWithServer(true);
		
		Applic.getInstance().clearCityCaches();
		
		// This requires selectedCity to be non-null, or it throws NullPointerException.
		Applic.setCityId(this.activity.selectedCity.getId());
		
		int cityId = this.activity.selectedCity.getId();
		
        // The preferences object is stored in AppPreferences.preferences as well as in the local
        // variable.
        SharedPreferences sharedPref = AppPreferences.preferences = AppPreferences.getPreferences();
        
        if(sharedPref != null){
        	
        	try{
        		
	            SharedPreferences.Editor editor = sharedPref.edit();
	            
	            // commit writes synchronously and returns whether it succeeded; that result is not
	            // checked.
	            editor.putInt("keyLastSelDestiny", cityId);
	            
	            // Commit the edits!
	            editor.commit();
        	}
        	catch (Exception e) {
        		
        		CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
        	}
        }
        else{
        	
        	CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
        }
      
        // The home tabs open even when the preference write failed or the preferences were
        // missing.
        CoreUtils.openHomeTabs(this.activity);
        
        try {
			activity.finish();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
}
