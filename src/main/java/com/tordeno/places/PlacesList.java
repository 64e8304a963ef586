/*
 * Shows a list of places of one type, lets the user search it, narrow it by type, category and
 * city filters, and sort it, and can also act as a picker that saves a selection. onCreate reads
 * the place type and selection mode from the intent, binds the views and then builds a
 * PlacesPresenter around the activity. The presenter holds the full and shown lists, the adapter
 * and the background tasks. Results for request code 2 arrive in onActivityResult: result code 4
 * re-sorts the shown list, and the other codes rebuild it from the full list through the filters
 * stored in the Applic singleton. Filter and route state in Applic is cleared in both onCreate and
 * onDestroy, so each visit starts with no filters and leaves none behind.
 */
package com.tordeno.places;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.actionbarsherlock.widget.SearchView;
import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.DrawableResources;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StringResources;
import com.tordeno.core.util.CollectionUtils;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.MenuDestinationsView;
import com.tordeno.filter.FilterController;
import com.tordeno.filter.FilterItem;
import com.tordeno.resources.AttractionCategoryFilter;
import com.tordeno.resources.CityIdFilter;
import com.tordeno.resources.ComparatorFactory;
import com.tordeno.resources.Place;
import com.tordeno.resources.PlaceOrderComparator;
import com.tordeno.resources.RestaurantComparator;
import com.tordeno.resources.RestaurantTypeFilter;
import com.tordeno.resources.ReverseOrderComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlacesList extends SherlockActivity {

    /**
     * These values are compared with selectMode. Only MODE_SAVE changes behaviour here, by adding
     * the save item to the action bar.
     */
    public static int MODE_BROWSE = 1;    
    public static int MODE_SAVE = 2;
    public static int PICK_PLACE_REQUEST = 1;
    
    /**
     * View references, all bound in onCreate after setContentView. They are null before onCreate
     * runs.
     */
    public ListView listView;
    public TextView searchText;
    public LinearLayout filterBar;
    public Button secondReloadButton;
    public Button districtButton;
    public Button reloadButton;
    public LinearLayout mapButton;
    public LinearLayout orderButtonLayout;
    public LinearLayout messageLayout;
    public TextView messageText;
    public TextView mapButtonText;
    public TextView orderButtonText;
    public TextView messageText2;
    public TextView favoriteText;
    public LinearLayout favoriteLayout;
    /**
     * Picks the title (values 1 to 5) and, in sort option 2, the comparator (1 or 3). It is
     * overwritten from the type_extra intent value, which reads as 0 when extras exist but that
     * key is missing.
     */
    public int placeType = 1;
    /**
     * Stays 0 while browsing. It takes the TYPE_SELECT_EXTRA value only when that value is
     * positive, and selectionEnabled is set at the same time.
     */
    public int selectMode = 0;    
    public boolean selectionEnabled = false;
    public boolean hotelSelect = false;
    /**
     * When true, the title becomes the favourites title and the result defaults to 99 until
     * saveAndFinish or onResume sets placeType.
     */
    public boolean favoritesOnly = false;
    public String bookingDepartureDate = null;
    public String bookingArrivalDate = null;
    /**
     * These flags are reset at the start of each onActivityResult and set only by the result-code
     * branches there.
     */
    public boolean typeFilterOn = false;
    public boolean categoryFilterOn = false;
    public boolean districtFilterOn = false;

    /**
     * Created last in onCreate. The search listeners and onResume check it for null before use.
     */
    PlacesPresenter listController;

    /**
     * Shows progress, persists favourites, then returns placeType as the result. Calling run()
     * rather than start() executes the runnable on the calling thread, so the indicator is
     * switched on before saveSelectedPlaces begins.
     */
    final void saveAndFinish() {
        new Thread(new ProgressRunnable(this)).run();
        if (listController != null)
            listController.saveSelectedPlaces();
        setResult(placeType);
        finish();
    }
   
    
    @Override
    protected void onActivityResult(int requestCode,
            int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clear all three flags first, so only the branch for this result can turn them on.
        typeFilterOn = categoryFilterOn = districtFilterOn = false;
        // Only results for request code 2 that carry extras are handled; anything else leaves the
        // list as it was.
        if (requestCode == 2) {
            if(data != null && data.getExtras()!= null){
                       // Codes 1 and 3 also drop the city filters, so the city stage further down
                       // is skipped. When FilterController.noneMode is set, each of them marks two
                       // of the filter flags.
                       if(resultCode == 1) {
                          Applic.getInstance().setFiltersCity(null);
                          if(FilterController.noneMode){
                              typeFilterOn = true;
                              districtFilterOn = true;
                          }
                       }else if (resultCode == 3){
                           Applic.getInstance().setFiltersCity(null);
                           if(FilterController.noneMode){
                               categoryFilterOn = true;
                               districtFilterOn = true;
                           }
                       }else if(resultCode == 2){
                           if(FilterController.noneMode){
                               districtFilterOn = true;
                           }
                           // Here the flags come from the button tags instead: a tag equal to "0"
                           // turns on the matching flag.
                           if(reloadButton.getTag().equals("0")){
                               typeFilterOn = true;
                           }
                           if(secondReloadButton.getTag().equals("0")){
                               categoryFilterOn = true;
                           }
                       }else if(resultCode == 4){
                           if(Applic.getInstance().getFiltersSelected() != null){
                               // If several items are checked, the last one wins; for example,
                               // checked ids 1 and 3 give 3. A value of -1 means nothing is
                               // checked, and no sort happens.
                               int filtersSelectedId = -1;
                               for(FilterItem f: Applic.getInstance().getFiltersSelected()){
                                   if(f.isChecked()){
                                   filtersSelectedId = f.getId();
                                   }
                               }
                               
                              if(filtersSelectedId >= 0){
                                  switch (filtersSelectedId){
                                  case 1:
                                          // Each selection of option 1 flips the direction. With
                                          // paginated false the list is sorted by prodCmp and the
                                          // flag becomes true, so the next selection sorts by the
                                          // reversed comparator and sets it back.
                                          ComparatorFactory prodCmp = new ComparatorFactory();
                                          if (listController.paginated) {
                                              Collections.sort(listController.loadedPlaces, prodCmp.reversed());
                                              listController.paginated = false;
                                          } else {
                                              Collections.sort(listController.loadedPlaces, prodCmp);
                                              listController.paginated = true;
                                          }
                                          listController.showPlaces(listController.loadedPlaces);
                                        
                                          break;
                                  case 2:
                                      // Option 2 sorts only for placeType 1 (RestaurantComparator)
                                      // or 3 (ReverseOrderComparator), with pendingLoad as the
                                      // direction toggle. Other types are redrawn unsorted.
                                      if(listController.placesScreen.placeType == 1){
                                      final List<Place> places = listController.loadedPlaces;
                                      RestaurantComparator descOrdenador = new RestaurantComparator();

                                      if (listController.pendingLoad) {
                                          Collections.sort(places, descOrdenador.getReversed());
                                          listController.pendingLoad = false;
                                      } else {
                                          Collections.sort(places, descOrdenador);
                                          listController.pendingLoad = true;
                                      }
                                      // places still refers to the list just sorted in place.
                                      // loadedPlaces is replaced by a new ArrayList holding the
                                      // same elements in that order.
                                      listController.loadedPlaces = new ArrayList<Place>();
                                      listController.loadedPlaces.addAll(places);
                                      }else if(listController.placesScreen.placeType == 3){
                                          final List<Place> places = listController.loadedPlaces;
                                          ReverseOrderComparator descO = new ReverseOrderComparator();

                                          if (listController.pendingLoad) {
                                              Collections.sort(places, descO.getReversed());
                                              listController.pendingLoad = false;
                                          } else {
                                              Collections.sort(places, descO);
                                              listController.pendingLoad = true;
                                          }
                                          listController.loadedPlaces = new ArrayList<Place>();
                                          listController.loadedPlaces.addAll(places);
                                      }
                                      listController.showPlaces(listController.loadedPlaces);
                                      break;
                                  case 3:
                                      // The first selection sorts by the natural ordering of Place
                                      // and sets loaded. The next one reverses that sorted list
                                      // instead of sorting again, then clears the flag.
                                      if (listController.loaded) {
                                          Collections.reverse(listController.loadedPlaces);
                                          listController.loaded = false;
                                      } else {
                                          Collections.sort(listController.loadedPlaces);
                                          listController.loaded = true;
                                      }
                                      listController.showPlaces(listController.loadedPlaces);
                                      break;
                                  case 4:
                                          // Toggles like option 1 but starts from the other side:
                                          // with refreshNeeded false, the reversed order is
                                          // applied first.
                                          PlaceOrderComparator prModel = new PlaceOrderComparator();
                                          if (listController.refreshNeeded) {
                                              Collections.sort(listController.loadedPlaces, prModel);
                                              listController.refreshNeeded = false;
                                          } else {
                                              Collections.sort(listController.loadedPlaces, prModel.reversed());
                                              listController.refreshNeeded = true;
                                          }
                                          listController.showPlaces(listController.loadedPlaces);
                                          break;
                                  }  
                                  
                                      
                                  }
                               
                           }
                       
                }
               // Any other code rebuilds the shown list from the full list, narrowing it by the
               // stored type, category and city filters in turn. Each stage filters the result of
               // the one before, so a place must pass every active filter to stay shown.
               if(resultCode != 4){
            	   // loadedPlaces starts as the same list object as places. Each filter stage
            	   // below reassigns it to that filter's result.
            	   listController.loadedPlaces = listController.places;
                   if(Applic.getInstance().getFiltersAll() != null){
                       ArrayList<Integer> filters = (FilterController.getSelectedIds(Applic.getInstance().getFiltersAll()));                       
                       RestaurantTypeFilter filterList = new RestaurantTypeFilter(filters);
                       listController.loadedPlaces = CollectionUtils.filter(listController.loadedPlaces, filterList);
                       if(listController.loadedPlaces != null){
                           listController.showPlaces(listController.loadedPlaces);
                       }
                       // ratingSelected is true only when type filters exist and the typeFilterOn
                       // flag of placesScreen is off. With no type filters it is false.
                       if (!listController.placesScreen.typeFilterOn)
                           listController.ratingSelected = true;
                       else
                           listController.ratingSelected = false;
                   }
                 else{
                    listController.ratingSelected = false;
                }
               
               // The category stage uses the filters stored as region filters. orderSelected
               // follows the same rule as ratingSelected above.
               if(Applic.getInstance().getFiltersRegion() != null){
                   ArrayList<Integer> filters = (FilterController.getSelectedIds(Applic.getInstance().getFiltersRegion()));
                 
                   AttractionCategoryFilter filterList = new AttractionCategoryFilter(filters);
                   listController.loadedPlaces = CollectionUtils.filter(listController.loadedPlaces, filterList);
                   if(listController.loadedPlaces != null){
                       listController.showPlaces(listController.loadedPlaces);
                   }
                   if (!listController.placesScreen.categoryFilterOn)
                    listController.orderSelected = true;
                   else
                     listController.orderSelected = false;
               }
               else{
                   listController.orderSelected = false;
               }
               
               // City stage. After result codes 1 and 3 the city filters were set to null, so
               // districtSelected ends false.
               if(Applic.getInstance().getFiltersCity() != null){
                   ArrayList<Integer> filters = (FilterController.getSelectedIds(Applic.getInstance().getFiltersCity()));                   
                   CityIdFilter filterList = new CityIdFilter(filters);      
                   listController.loadedPlaces = CollectionUtils.filter(listController.loadedPlaces, filterList);
                   if(listController.loadedPlaces != null){
                       listController.showPlaces(listController.loadedPlaces);
                   }
                   if (!listController.placesScreen.districtFilterOn)
                        listController.districtSelected = true;
                   else
                     listController.districtSelected = false; 
               }
               else                
                 listController.districtSelected = false;
               // Called only on this rebuild path; code 4 leaves the button state as it was.
               listController.updateButtons();
               }
               
           }
        }    
                
      
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start with no filters, so filters from an earlier visit are not applied to this list.
        Applic.getInstance().clearFilters();
        // Window features have to be requested before setContentView, so this call stays ahead of
        // layout inflation.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The title stays blank until the place type from the intent picks the real one below.
        getSupportActionBar().setTitle("");
        setSupportProgressBarIndeterminateVisibility(false);
        setContentView(LayoutRes.activity_places_list);
        listView = ((ListView) findViewById(ResourceIds.act_places_list_listview_places));
        searchText = (TextView) findViewById(ResourceIds.act_places_list_text_search);
        searchText.setVisibility(View.VISIBLE);
        filterBar = (LinearLayout) findViewById(ResourceIds.act_places_list_linear_filter_bar);
        filterBar.setVisibility(View.GONE);
        reloadButton = (Button) findViewById(ResourceIds.act_places_list_linear_filter_bar_bt_type);
        districtButton = (Button) findViewById(ResourceIds.act_places_list_linear_filter_bar_bt_district);
        mapButton = (LinearLayout) findViewById(ResourceIds.act_places_list_linear_filter_bar_bt_map);
        secondReloadButton = (Button) findViewById(ResourceIds.act_places_list_linear_filter_bar_bt_category);
        orderButtonLayout = (LinearLayout) findViewById(ResourceIds.act_places_list_linear_filter_bar_bt_order);
        messageLayout = (LinearLayout) findViewById(ResourceIds.act_places_list_linear_message);
        messageText = (TextView) findViewById(ResourceIds.act_places_list_text_message);
        mapButtonText = (TextView) findViewById(ResourceIds.act_places_list_text_filter_bar_bt_map);
        orderButtonText = (TextView) findViewById(ResourceIds.act_places_list_text_filter_bar_bt_order);
        messageText2 = (TextView) findViewById(ResourceIds.act_places_list_text_message2);
        favoriteText = (TextView) findViewById(ResourceIds.act_places_list_text_favorite);
        favoriteLayout = (LinearLayout) findViewById(ResourceIds.act_places_list_linear_favorite);
        
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Bundle.getInt returns 0 for a missing key. If extras exist without type_extra,
            // placeType becomes 0 and none of the title branches below match.
            placeType = getIntent().getExtras().getInt("type_extra");
            int selectType = getIntent().getExtras().getInt("TYPE_SELECT_EXTRA", 0);
            hotelSelect = getIntent().getExtras().getBoolean("TYPE_EXTRA_SELECT_HOTEL", false);
            favoritesOnly = getIntent().getExtras().getBoolean("PLACES_LIST_TYPE_LIST_FAVORITE", false);
            bookingArrivalDate =  getIntent().getExtras().getString("PLACES_LIST_TYPE_BOOKING_ACC_DATE_ARRIVAL");
            bookingDepartureDate =  getIntent().getExtras().getString("PLACES_LIST_TYPE_BOOKING_ACC_DATE_DEPARTURE");
            // Only a positive select type turns on picking mode; 0 or a negative value keeps the
            // browse defaults.
            if (selectType > 0) {
                selectionEnabled = true;
                selectMode = selectType;
            }
        }

        CityHelper.isCityFeatureOn();
      
        CoreUtils.applyFont(this,secondReloadButton,"Roboto-Light.ttf");
        CoreUtils.applyFont(this,districtButton,"Roboto-Light.ttf");
        CoreUtils.applyFont(this,reloadButton,"Roboto-Light.ttf");
        CoreUtils.applyFont(this,mapButtonText,"Roboto-Light.ttf");
        CoreUtils.applyFont(this,orderButtonText,"Roboto-Light.ttf");
        CoreUtils.applyFont(this,messageText,"Roboto-Medium.ttf");
        CoreUtils.applyFont(this,messageText2,"Roboto-Light.ttf");
        CoreUtils.applyFont(this,favoriteText,"Roboto-Medium.ttf");
        // sets the page title
        if (placeType == 1)
        	getSupportActionBar().setTitle(StringResources.explore_button_text_where_to_eat);
        else if (placeType == 3)
        	getSupportActionBar().setTitle(StringResources.explore_button_text_where_to_stay);
        else if (placeType == 2)
        	getSupportActionBar().setTitle(StringResources.explore_button_text_what_to_do_and_visit);
        else if (placeType == 4)
        	getSupportActionBar().setTitle(StringResources.explore_button_text_ballad);
        else if (placeType == 5)
        	getSupportActionBar().setTitle(StringResources.explore_button_text_tours);
        // Favourites mode overrides whichever type title was set above.
        if (favoritesOnly)
            getSupportActionBar().setTitle(StringResources.explore_button_text_my_favorites);
        // A pendingPlaceIndex of -1 keeps onResume from calling onPlaceClick until a non-negative index is
        // stored.
        Applic.getInstance().setDataReady(false);
        Applic.getInstance().pendingPlaceIndex = -1;
        // Default result for the favourites list, replaced by placeType if saveAndFinish or
        // onResume finishes the screen.
        if(favoritesOnly)
            setResult(99); 
        // Built after every view and intent-derived field is assigned, because it is given the
        // whole activity.
        listController = new PlacesPresenter(this);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// The search view is built with the action bar's themed context, so it is styled to match
    	// the bar.
    	SearchView searchView = new SearchView(getSupportActionBar().getThemedContext());
    	searchView.setQueryHint(getString(StringResources.generic_search_edit));
    	
    	MenuItem item = menu.add(getString(StringResources.generic_search));
    	item.setIcon(DrawableResources.ico_search_blue);
    	item.setActionView(searchView);
    	item.setOnActionExpandListener(new SearchExpandListener(this));
    	// Always shown and collapsed to an icon until expanded. The listeners attached here filter
    	// the adapter as the query changes and reset it on collapse.
    	item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
    	
    	searchView.setOnQueryTextListener(new SearchQueryListener(this, searchView));

        // show the save option when the list is opened for saving a selection
        boolean visibleSave = (selectionEnabled && selectMode==MODE_SAVE);

        // The save item shows a MenuDestinationsView whose click listener calls saveAndFinish. The
        // item also gets id 2 and the save title, which onOptionsItemSelected compares against.
        if(visibleSave) {
            CityHelper.isCityFeatureOn();

            MenuDestinationsView myMenu;
            myMenu=new MenuDestinationsView(this);
            myMenu.setTextMenu(getString(StringResources.places_list_text_save)); 
            myMenu.setIconVisible(false);
 
            myMenu.setOnClickListener(new SaveClickListener(this));
            
            item = menu.add(Menu.NONE, 2, Menu.NONE, StringResources.places_list_text_save);

            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            item.setActionView(myMenu);
        }

        return true;
    }// END Create Options Menu

    @Override
    protected void onDestroy() {

        // remove pending tasks
        CoreUtils.cancelTask(listController.restaurantsTask);
        CoreUtils.cancelTask(listController.hotelsTask);
        CoreUtils.cancelTask(listController.visitTask);
        CoreUtils.cancelTask(listController.nightlifeTask);
        CoreUtils.cancelTask(listController.toursTask);
        CoreUtils.cancelTask(listController.favoritesTask);
        
        // Shared filter and route state in Applic is reset, so the next list screen starts with
        // none. The selected place is kept only while trip planning is active.
        Applic.getInstance().clearFilters();
        Applic.getInstance().setLoadedPlaces(null);  
        if(!Applic.getInstance().isTripPlanning())
            Applic.getInstance().setSelectedPlace(null);
        // Wrapped in a try block so an exception from the indicator call during teardown cannot
        // stop super.onDestroy from running.
        try {
            setSupportProgressBarIndeterminateVisibility(false);
        } catch (Exception e) {
            e.printStackTrace();
        } // end catch
        super.onDestroy();
    }



    @Override
    public void onLowMemory() {
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        super.onLowMemory();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation closes this screen without saving.
                PlacesList.this.finish();
                break;
            default:
                break;
        }
        
        // The save item is matched by its title text, which is compared with the same string
        // resource used when the item was added. Both this path and SaveClickListener end in
        // saveAndFinish.
        if (item.getTitle().equals(Applic.getInstance().getString(StringResources.places_list_text_save)))
        	saveAndFinish();

        // Returns true for every item, marking the selection as handled.
        return true;
    }

    @Override
    protected void onResume() {
        
       
        super.onResume();
        // While trip planning is active, the list returns placeType and closes. finish() does not
        // return early, so the checks below still run.
        if (Applic.getInstance().isTripPlanning()) {
            setResult(placeType);
            finish();
        } else if(Applic.getInstance().pendingPlaceIndex>=0 && listController!=null){
            listController.onPlaceClick(Applic.getInstance().pendingPlaceIndex);            
            // The pending selection is taken once, so a later resume does not toggle the row again.
            Applic.getInstance().pendingPlaceIndex = -1;
        }
            
        if(listController!=null && listController.adapter!=null){
        	// For placeType 6, a selected place that is no longer a favourite is dropped from the
        	// list, and the screen closes once the list is empty.
        	if(listController.placesScreen.placeType == 6){
                Place primaryRoute = Applic.getInstance().getSelectedPlace();
                if ((primaryRoute != null) && (!primaryRoute.isFavorite())) {
                    try {
                        listController.places.remove(primaryRoute);
                        listController.showPlaces(listController.places);
                        if(listController.places.size() == 0)
                        	listController.placesScreen.finish();
                    } catch (Exception e) {
                        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
                        e.printStackTrace();
                    }// end catch
                }
            }
        	// The rows are redrawn on every resume while the adapter exists.
        	listController.adapter.notifyDataSetChanged();
        }
    }

   
}
