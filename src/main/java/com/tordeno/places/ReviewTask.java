/*
 * Enriches the presenter's place list on a background thread and then opens a filter screen. For
 * restaurants (placeType 1) it attaches type names to each entry, and for attractions (placeType
 * 2) it attaches categories; it then counts tags or categories. The constructor shows a progress
 * dialog before loadData runs in doInBackground. onPostExecute hides the dialog and either starts
 * FilterList with request code 2 or shows a toast. The presenter flags typesAttached and
 * categoriesAttached, and the application-level caches of type links, types and categories, carry
 * state between runs.
 */
package com.tordeno.places;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.StringResources;
import com.tordeno.core.task.BaseTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.filter.FilterList;
import com.tordeno.resources.Attraction;
import com.tordeno.resources.AttractionCategory;
import com.tordeno.resources.AttractionStore;
import com.tordeno.resources.Place;
import com.tordeno.resources.Restaurant;
import com.tordeno.resources.RestaurantTable;
import com.tordeno.resources.RestaurantTypeEntry;
import com.tordeno.resources.RestaurantTypeLink;
import com.tordeno.resources.RestaurantTypeLinkTable;
import com.tordeno.resources.RestaurantTypeTable;

import java.util.ArrayList;
import java.util.List;

public final class ReviewTask extends BaseTask {

	final PlacesPresenter places;
	private Activity activity;
	
    /**
     * The dialog is shown and registered at construction, so it is visible before the task starts;
     * activity is kept for hiding it and for the toasts later.
     */
    public ReviewTask(PlacesPresenter places, Activity context) {
		super();
		this.places = places;
		showProgress(context);
		activity = context;
        CoreUtils.trackProgressDialog(this.progressDialog);
	}
     
    /**
     * Always returns null; any exception is printed and not rethrown, so onPostExecute still runs
     * after a partial enrichment.
     */
    private Void loadData() {
        
        try {
			if (places.placesScreen.placeType == 1) {
				
				// typesAttached makes the enrichment run once per list; later runs go straight to
				// showRestaurants.
				if (!places.typesAttached) {
					
					List<Place> placesTmp = places.places;
					List<RestaurantTypeEntry> restaurantTypes;
					List<RestaurantTypeEntry> tmpList;
					List<RestaurantTypeLink> restaurantTypesLt;
					List<RestaurantTypeLink> tmpListLt;
					
					// The unchecked cast means an element that is not a Restaurant throws
					// ClassCastException when reached, which the catch below handles, leaving
					// later entries unenriched.
					for ( Restaurant obj1 : (List<Restaurant>) (List) placesTmp ) {
				        
						RestaurantTable.getInstance();
				        restaurantTypesLt = new ArrayList<RestaurantTypeLink>();
				        // The cache is read again for every restaurant; if findByCityId returns
				        // null, the cache stays null and the load repeats for the next restaurant.
				        tmpListLt =  Applic.getInstance().getRestaurantTypeLinks();
				        
				        // Type links are loaded once and cached in the application
				        if (tmpListLt == null) {
				        	CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Loading restaurants types!!!");
				        	tmpListLt = RestaurantTypeLinkTable.getInstance().findByCityId(Applic.getCityId());
				        	Applic.getInstance().setRestaurantTypeLinks(tmpListLt);
				        }
				        
				        if (tmpListLt != null) {
				        	// Linear scan over every city link for each restaurant, keeping those
				        	// whose restaurant id matches.
				        	for (RestaurantTypeLink line : tmpListLt) {
					        	if (line.getRestaurantId() == obj1.getId()) {
					        		restaurantTypesLt.add(line);
					        	}
					        }
				        }
				        
				        // Types are resolved only when the restaurant has links and the type list
				        // is cached; otherwise its availability is left as it was. Example: links
				        // to type ids 3 and 5 with only id 3 cached give a one-entry list.
				        if (restaurantTypesLt.size() > 0 && Applic.getInstance().getRestaurantTypes() != null) {
				        	
				        	restaurantTypes = new ArrayList<RestaurantTypeEntry>();
					        tmpList = Applic.getInstance().getRestaurantTypes();
					        for (RestaurantTypeLink line : restaurantTypesLt) {
				    			for (RestaurantTypeEntry station : tmpList) {
				    				if (station.getId() == line.getTypeId()) {
				    					restaurantTypes.add(station);
				    					// Stops at the first matching type, so each link adds at
				    					// most one entry.
				    					break;
				    				}
				    			}
					        
					        }
				        	// Only a non-empty list goes through fillTypeNames; an empty one is
				        	// set unchanged.
				        	obj1.setAvailability(restaurantTypes.size() > 0 ? RestaurantTypeTable.fillTypeNames(restaurantTypes) : restaurantTypes);
				        
				        }
				    }
				
					places.places = placesTmp;
					// The flag becomes true only if types were cached, so a run without them
					// repeats the enrichment next time.
					places.typesAttached = Applic.getInstance().getRestaurantTypes() != null;

				}
				
				// Counting runs on every execution, whether or not enrichment ran.
				places.countTags(places.places);
				
			} else if (places.placesScreen.placeType == 2) {
				
				
				if (!places.categoriesAttached) {
					List<Place> placesTmp = places.places;
					// Attraction lists get their categories filled in place; categoriesAttached stops
					// this from running again.
					for ( Attraction obj1 : (List<Attraction>) (List) placesTmp ) {
					    AttractionStore.getInstance();
					    AttractionStore.attachCategories(obj1);
					}
					
					places.places = placesTmp;
					places.categoriesAttached = true;
				}
				
				places.countCategories(places.places);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        return null;
    }
    
    
    @Override
    protected final Object doInBackground(Object... ctx) {
        return loadData();
    }

    @Override
    protected final void onPostExecute(Object result) {
    	
        try {
			// A failure to hide the dialog is only logged, so the navigation below still happens.
			hideProgress(activity);
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
		}
        
        if (places.placesScreen.placeType == 1) {
        	
        	List<RestaurantTypeEntry> types = Applic.getInstance().getRestaurantTypes();
        	boolean hasNotZero = false;
        	if (types != null && types.size() > 0) {
        		for (RestaurantTypeEntry r : types) {
        			// The filter opens only if at least one type has a sort order above zero.
        			// Example: sort orders 0, 0 and 2 open it, while all zeros show the toast.
        			if (r.getSortOrder() > 0) {
        				hasNotZero = true;
        				break;
        			}
        		}
        		if (hasNotZero) {
        			Intent intent = new Intent(places.placesScreen, FilterList.class);
        			intent.putExtra("FILTER_TYPE", "restaurant_type_extra");
    				// Request code 2 identifies this filter result when it returns to
    				// placesScreen.
    				places.placesScreen.startActivityForResult(intent, 2);
        		} else {
        			Toast.makeText(activity, activity.getString(StringResources.message_no_registered_types), Toast.LENGTH_LONG).show();
        		}
        	} else {
        		Toast.makeText(activity, activity.getString(StringResources.message_no_registered_types), Toast.LENGTH_LONG).show();
        	}
        	
		} else if (places.placesScreen.placeType == 2) {		
        	
        	List<AttractionCategory> categories = Applic.getInstance().getAttractionCategories();
        	boolean hasNotZero = false;
        	if (categories != null && categories.size() > 0) {
        		for (AttractionCategory c : categories) {
        			// Same rule as for restaurant types: a null or empty category list, or one
        			// where every sort order is zero, shows the toast.
        			if (c.getSortOrder() > 0) {
        				hasNotZero = true;
        				break;
        			}
        		}
        		if (hasNotZero) {
	        		Intent intent = new Intent(places.placesScreen, FilterList.class);
	    			intent.putExtra("FILTER_TYPE", "attraction_category_extra");
					places.placesScreen.startActivityForResult(intent, 2);
        		} else {
        			Toast.makeText(activity, activity.getString(StringResources.message_no_registered_types), Toast.LENGTH_LONG).show();
        		}
        	} else {
        		Toast.makeText(activity, activity.getString(StringResources.message_no_registered_types), Toast.LENGTH_LONG).show();
        	}			
			
		}
        
    }
      
}
