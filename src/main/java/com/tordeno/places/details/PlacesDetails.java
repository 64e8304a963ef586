/*
 * Shows the detail screen for the place stored as the application's selected place, and gives the
 * action bar one button whose meaning depends on how the screen was opened. onCreate binds every
 * view, reads the launch extras into detailType and the selection flags, and uses the passed
 * resource only when no selected place is set. It then starts a LoadPlaceTask; loadPlaceData copies
 * the route's fields into placeData, branching on detailType. initMap or initOsmMap builds the
 * TripMap, whose pause, resume and destroy follow the activity's. onCreateOptionsMenu picks the
 * action from the same flags, and handleMenuAction writes its outcome into the Applic singleton
 * before finishing.
 */
package com.tordeno.places.details;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StringResources;
import com.tordeno.core.facebook.FacebookHelper;
import com.tordeno.core.util.EventTracker;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.MenuDestinationsView;
import com.tordeno.core.util.SlideTopFragment;
import com.tordeno.maps.TripMap;
import com.tordeno.resources.Attraction;
import com.tordeno.resources.City;
import com.tordeno.resources.District;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.Accommodation;
import com.tordeno.resources.Place;
import com.tordeno.resources.TranslationCache;
import com.tordeno.resources.Restaurant;
import com.tordeno.resources.Tour;
import com.tordeno.resources.AccommodationDao;
import com.tordeno.resources.NightlifeVenue;

public class PlacesDetails extends SherlockFragmentActivity
{
	/**
	 * Read from the "type_extra" launch extra and copied into Applic detailType. loadPlaceData
	 * casts the route by it: 1 restaurant, 2 attraction, 3 hotel, 4 venue, 5 tour. Any other value
	 * fills only the shared fields.
	 */
	public int detailType = 0;
	
	/**
	 * Stays null until loadPlaceData finds a selected place; each call replaces it with a new
	 * object.
	 */
	protected PlaceDetailsData placeData = null;
	/**
	 * The four selection flags come from launch extras and default to false, -1, false and false.
	 * onCreateOptionsMenu tests them in the order fromDragList, selectHotel, selectPosition, so
	 * the first true one decides the single menu action.
	 */
	public boolean selectHotel = false;
	/**
	 * -1 means no position was passed; the remove-from-list action requires -1, and the select and
	 * remove actions copy this value into pendingPlaceIndex.
	 */
	public int selectPosition = -1;
	public boolean attractionSelected = false;
	private boolean fromDragList = false;

	public FrameLayout topFrame; 
	public TextView titleText;
	public ImageView star1;
	public ImageView star2;
	public ImageView star3;
	public ImageView star4;
	public ImageView star5;
	public LinearLayout starsRefLayout;
	public ImageView reviewStar1;
	public ImageView reviewStar2;
	public ImageView reviewStar3;
	public ImageView reviewStar4;
	public ImageView reviewStar5;
	public LinearLayout starsPartsLayout;
	public LinearLayout reviewStarsPartsLayout;
	public TextView ratingText;
	public TextView typeTitleText;
	public TextView typeDescriptionText;
	public LinearLayout priceLayout;
	public TextView priceValueText;
	public TextView phoneText;
	public TextView addressText;
	public TextView locationText;
	public TextView siteUrlText;
	public TextView reviewsText;
	public LinearLayout sourceLayout;
	
	public ImageView logoKekanto;
	public ImageView logoFoursquare;
	public ImageView logoWikipedia;
	public ImageView logoRiotur;
	public ImageView logoBooking;
	public ImageView logoCityDiscovery;
	public ImageView logoTripAdvisor;
	
	public ImageView topImage;
	public LinearLayout timeTableLayout;
	public LinearLayout timeTableContainer;
	public LinearLayout descriptionLayout;
	public TextView descriptionText;
	public Button reportButton;
	public Button bookingButton;
	
	public LinearLayout highlightsLayout;
	public TextView highlightsText;
	
	public LinearLayout bookingLayout;
	public LinearLayout priceLowRateLayout;
	public TextView moneySignText;
	public TextView lowRateText;
	
	public LinearLayout phoneLayout;
	public LinearLayout typeLayout;
	public LinearLayout locationLayout;
	public LinearLayout durationLayout;
	public LinearLayout beginsLayout;
	public TextView durationText;
	public TextView beginsText;
	public LinearLayout favoriteLayout;
	public TextView favoriteText;
	public LinearLayout websiteLayout;
	public RelativeLayout mapLayout;
	public LinearLayout reviewsLayout;
	public RelativeLayout osmContainer;
	public ImageView locationImage;
	public ScrollView scrollView;
	
	public ImageView favoriteStar;
	/**
	 * Views the binder also sets: the directions row (always hidden) and the address row with its
	 * divider.
	 */
	public LinearLayout directionsLayout;
	public LinearLayout addressLayout;
	public View addressDivider;
	
	/**
	 * Stays null unless one of the map init methods ran, so every lifecycle forward checks it
	 * first.
	 */
	public TripMap mapController;
	GoogleMap googleMap;
	/**
	 * Checked for null in onDestroy before its share task is cancelled.
	 */
	PlacesDetailsBinder binder;
	
	/**
	 * Taken from the "SELECTED_RESOURCE_EXTRA" extra; it becomes the selected place only when none
	 * is set yet.
	 */
	public Place selectedResource = null;

	/**
	 * Created in onCreate and receives the activity's lifecycle and result calls, so a pending
	 * Facebook dialog can report back.
	 */
	private UiLifecycleHelper uiHelper;

	/**
	 * The callback handles no session state; it is passed to every UiLifecycleHelper created here.
	 */
	private Session.StatusCallback sessionCallback = new SessionStatusCallback(this);
	
	/**
	 * Each branch matches in one of two ways: a real menu item by its title against the localized
	 * string, or a null item from the action view by the string resource id itself.
	 * onOptionsItemSelected passes actionID 0, which matches no id, so titles decide that path.
	 * The first matching branch wins. For example, the drag-list remove runs only while
	 * selectPosition is -1, shows the spinner, returns result code 10 and finishes.
	 */
	final void handleMenuAction(MenuItem item,int actionID) {
		if (((item != null && item.getTitle().equals(Applic.getInstance().getString(StringResources.places_details_text_menu_remove))) || 
				(item == null && actionID == StringResources.places_details_text_menu_remove)) && selectPosition == -1){
			// The runnable only switches on the action bar progress spinner before the screen
			// closes.
			Thread th = new Thread(new ProgressRunnable(this));
			
			th.run();
			// Result code 10 is what the opening activity receives for this action; the other
			// branches finish without setting a result.
			setResult(10);
			finish();
		}else if ((item != null && item.getTitle().equals(Applic.getInstance().getString(StringResources.places_maps_add_this_hotel))) ||
				(item == null && actionID == StringResources.places_maps_add_this_hotel)){			
			// The flag stays in the shared application state after this screen closes, so whoever
			// reads it next sees the hotel as added.
			Applic.getInstance().setDataReady(true);
			finish();
		}else if ((item != null && item.getTitle().equals(Applic.getInstance().getString(StringResources.details_top_menu_button_select))) ||
				(item == null && actionID == StringResources.details_top_menu_button_select)){		
			// The select and remove branches write the same index and differ only in pendingRemove,
			// false here and true below. onCreate resets both values to -1 and false, so leaving
			// the screen without an action reports nothing.
			Applic.getInstance().pendingPlaceIndex = selectPosition;
			Applic.getInstance().pendingRemove = false;
			finish();
		}else if (((item != null && item.getTitle().equals(Applic.getInstance().getString(StringResources.details_top_menu_button_remove))) ||
				(item == null && actionID == StringResources.details_top_menu_button_remove)) && selectPosition >= 0){		
			Applic.getInstance().pendingPlaceIndex = selectPosition;
			Applic.getInstance().pendingRemove = true;
			finish();
		}else if ((item != null && item.getTitle().equals(Applic.getInstance().getString(StringResources.places_details_text_share))) ||
				(item == null && actionID == StringResources.places_details_text_share)){		
			// The toast appears before any share attempt, so it shows even when sharing fails.
			Toast.makeText(this, "Share", Toast.LENGTH_SHORT).show();
			 
			try {
				// A dialog is built only when a helper exists. The new helper then tracks the
				// presented dialog, and its result comes back through onActivityResult.
				if(uiHelper != null){
					FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this)
					.setLink("https://developers.facebook.com/android")
					.build();		
					uiHelper.onPause();
					uiHelper.onDestroy();
					uiHelper = new UiLifecycleHelper(this, sessionCallback);
					uiHelper.onCreate(null);
					uiHelper.onResume();
					uiHelper.trackPendingDialogCall(shareDialog.present());	
				}
			} catch (Exception e) {
				e.printStackTrace();
				// the share dialog failed: fall back to a plain status update
				try {
					FacebookHelper.postStatusUpdate(this, "Teste Manual");				
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
	}
	
	 final void loadPlaceData() {
		 if (Applic.getInstance().getSelectedPlace() != null) {
			 this.placeData = new PlaceDetailsData();
			 Place place = Applic.getInstance().getSelectedPlace();
			 this.placeData.placeId = place.getId();
			 this.placeData.cityId = place.getCityId();
			 this.placeData.resource = place;
			 // a locally known description wins; a too short one means there is no description
			 String description = TranslationCache.getDescription(place.getId());
			 // For example, a stored text of six characters or fewer is dropped, while one of seven
			 // is kept. Only a null stored value falls back to the place's own description.
			 if (description == null) {
				 description = place.getDescription();
			 } else if (description.length() <= 6) {
				 description = null;
			 }
			 this.placeData.description = description;
			 this.placeData.highlights = place.getLabel();
			 this.placeData.latitude = place.getLatitude();
			 this.placeData.priceLevel = place.getPriority();
			 this.placeData.longitude = place.getLongitude();
			 this.placeData.title = place.getName();
			 this.placeData.ratingValue = place.getRating();
			 this.placeData.price = place.getPlaceDetails();
			 this.placeData.reviewCount = place.getReviewCount();
			 CityHelper.isCityFeatureOn();
			 // The analytics event needs a title and a current city with a name. CityDao.getInstance()
			 // runs first so the current city can be looked up.
			 if (this.placeData.title != null) {
				 CityDao.getInstance();
				 City city = CityDao.getCurrentCity();
				 if (city != null && city.getName() != null) {
					 EventTracker.trackEvent(this, "Ver-detalhes-local-" + city.getName(), "Criar-roteiro-completo",
							 "Local-" + this.placeData.title);
				 }
			 }
			 this.placeData.images = place.getImages();
			 this.placeData.selected = place.isSelected();
			 this.placeData.favorite = place.isFavorite();
			 if (Applic.getInstance().getDistricts() != null) {
				 for (District district : Applic.getInstance().getDistricts()) {
					 if (district.getId() == place.getDistrict()) {
						 this.placeData.neighborhood = district;
					 }
				 }
			 }
			 // Each branch falls back to the secondary phone only when the primary is null, not
			 // when it is empty. Restaurants label their type with the type string, the others
			 // with the category string, and tours leave the label empty.
			 if (this.detailType == 1) {
				 EventTracker.trackActivity(this);
				 Restaurant restaurant = (Restaurant) Applic.getInstance().getSelectedPlace();
				 this.placeData.address = restaurant.getAddress();
				 this.placeData.phone = restaurant.getPhone();
				 if (this.placeData.phone == null) {
					 this.placeData.phone = restaurant.getCellphone();
				 }
				 this.placeData.typeName = restaurant.getTypeName();
				 this.placeData.typeLabel = getString(StringResources.places_list_text_type);
				 this.placeData.priceText = restaurant.getPriceText();
				 this.placeData.restaurantTypes = restaurant.getAvailability();
				 this.placeData.bookingUrl = restaurant.getBookingUrl();
				 this.placeData.website = restaurant.getUrl();
				 this.placeData.reviewUrl = restaurant.getProviderUrl();
			 } else if (this.detailType == 3) {
				 EventTracker.trackActivity(this);
				 Accommodation hotel = (Accommodation) Applic.getInstance().getSelectedPlace();
				 this.placeData.address = hotel.getAddress();
				 this.placeData.phone = hotel.getPhone();
				 if (this.placeData.phone == null) {
					 this.placeData.phone = hotel.getCellphone();
				 }
				 this.placeData.typeName = hotel.getTypeName();
				 this.placeData.typeLabel = getString(StringResources.places_list_text_category);
				 this.placeData.priceText = hotel.getPriceText();
				 // Only hotels fill typeindicator, and only restaurants fill reviewList.
				 this.placeData.typeindicator = AccommodationDao.formatStarRating(hotel.getStarRating());
				 this.placeData.bookingUrl = hotel.getBookingUrl();
				 this.placeData.website = hotel.getUrl();
				 this.placeData.reviewUrl = hotel.getProviderUrl();
				 this.placeData.ratingAverage = hotel.getLowRate();
			 } else if (this.detailType == 2) {
				 EventTracker.trackActivity(this);
				 Attraction attraction = (Attraction) Applic.getInstance().getSelectedPlace();
				 this.placeData.address = attraction.getAddress();
				 this.placeData.phone = attraction.getPhone();
				 if (this.placeData.phone == null) {
					 this.placeData.phone = attraction.getCellphone();
				 }
				 this.placeData.typeName = attraction.getTypeName();
				 this.placeData.typeLabel = getString(StringResources.places_list_text_category);
				 this.placeData.priceText = attraction.getPriceText();
				 // Only attractions carry a photo list into placeData.
				 this.placeData.attractionCategories = attraction.getAttractionCategories();
				 this.placeData.bookingUrl = attraction.getBookingUrl();
				 this.placeData.website = attraction.getUrl();
				 this.placeData.reviewUrl = attraction.getProviderUrl();
			 } else if (this.detailType == 4) {
				 EventTracker.trackActivity(this);
				 NightlifeVenue venue = (NightlifeVenue) Applic.getInstance().getSelectedPlace();
				 this.placeData.address = venue.getAddress();
				 this.placeData.phone = venue.getPhone();
				 if (this.placeData.phone == null) {
					 this.placeData.phone = venue.getCellphone();
				 }
				 this.placeData.typeName = venue.getTypeName();
				 this.placeData.typeLabel = getString(StringResources.places_list_text_category);
				 this.placeData.priceText = venue.getPriceText();
				 this.placeData.bookingUrl = venue.getBookingUrl();
				 this.placeData.website = venue.getUrl();
				 this.placeData.reviewUrl = venue.getProviderUrl();
			 } else if (this.detailType == 5) {
				 Tour tour = (Tour) Applic.getInstance().getSelectedPlace();
				 CityHelper.isCityFeatureOn();
				 this.placeData.address = tour.getAddress();
				 this.placeData.phone = tour.getPhone();
				 if (this.placeData.phone == null) {
					 this.placeData.phone = tour.getCellphone();
				 }
				 this.placeData.typeName = tour.getTypeName();
				 this.placeData.typeLabel = "";
				 this.placeData.priceText = tour.getPriceText();
				 this.placeData.beginsText = tour.getDistrictName();
				 // A duration of zero or less leaves durationText null.
				 if (tour.getDuration() > 0) {
					 this.placeData.durationText = CoreUtils.formatDuration(tour.getDuration());
				 }
				 // Locally stored extra info wins unless it is null or empty; in that case the
				 // tour's own value is used.
				 String extraInfo = TranslationCache.getHighlights(tour.getId());
				 if (extraInfo != null && !"".equals(extraInfo)) {
					 this.placeData.extraInfo = extraInfo;
				 } else {
					 this.placeData.extraInfo = tour.getHighlights();
				 }
				 this.placeData.bookingUrl = tour.getBookingUrl();
				 this.placeData.website = tour.getUrl();
				 this.placeData.reviewUrl = tour.getProviderUrl();
				 this.placeData.ratingAverage = tour.getLowRate();
			 }
			 // booking links open the mobile site with a single affiliate id
			 if (this.placeData.bookingUrl != null) {
				 // Each replacement runs only when its text is found past the first character. The
				 // two affiliate checks run in order and both map to AFFILIATE_ID_2, so a URL
				 // holding both 1 and 3 ends up with two copies of 2.
				 if (this.placeData.bookingUrl.indexOf("www.booking") > 0) {
					 this.placeData.bookingUrl = this.placeData.bookingUrl.replace("www.booking", "m.booking");
				 }
				 if (this.placeData.bookingUrl.indexOf("AFFILIATE_ID_1") > 0) {
					 this.placeData.bookingUrl = this.placeData.bookingUrl.replace("AFFILIATE_ID_1", "AFFILIATE_ID_2");
				 }
				 if (this.placeData.bookingUrl.indexOf("AFFILIATE_ID_3") > 0) {
					 this.placeData.bookingUrl = this.placeData.bookingUrl.replace("AFFILIATE_ID_3", "AFFILIATE_ID_2");
				 }
			 }
		 }
	 }
	
	 /**
	  * Any non-success result from the Play services check, or any exception, shows a toast, hides
	  * the map section and returns false. The status is reduced to 0 or 1, so the actual Play
	  * services code is not kept. On success the MapView is shown and given the saved state, its
	  * GoogleMap is taken and a TripMap is built around both, returning true.
	  */
	 final boolean initMap(Bundle savedInstanceState)
	 {
		 boolean result = false;

		 // The alternate map container is hidden first, so only the Google map can be visible
		 // after this call.
		 osmContainer.setVisibility(View.GONE);
		 
		 int errorCode = 0;
		 try {
			 errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
			 if (errorCode != ConnectionResult.SUCCESS) {
				 Toast.makeText(this, this.getString(StringResources.error_googleplay_services_not_available), Toast.LENGTH_LONG).show();
				 errorCode = 1;
			 } else {
				 MapsInitializer.initialize(this);
				 errorCode = 0;
			 }
		 } catch(Exception e) {
			 Toast.makeText(this, this.getString(StringResources.error_googleplay_services_not_available), Toast.LENGTH_LONG).show();
			 errorCode = 1;
		 }
		 
		 if(errorCode != 0 ) {
			 mapLayout.setVisibility(View.GONE);
		 } else {
			 MapView mv = (MapView)this.findViewById(ResourceIds.act_places_details_map_mapview);
			 mv.setVisibility(View.VISIBLE);
			 mv.onCreate(savedInstanceState);
			 
			 googleMap = ((MapView)this.findViewById(ResourceIds.act_places_details_map_mapview)).getMap();

			 mapController = new TripMap(this, mv, googleMap, true, false);
			 
				 result = true;
		 }
		 return result;
	 }
	 
	 /**
	  * Shows the alternate map container and builds the TripMap on it instead of a MapView; it
	  * always returns true.
	  */
	 final boolean initOsmMap()
	 {
		 osmContainer.setVisibility(View.VISIBLE);
		 mapController = new TripMap(this, osmContainer, true, false);
		 return true;
	 }
	 
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	super.onActivityResult(requestCode, resultCode, data);

	    	// Forwarding lets the helper finish a pending share dialog and report through
	    	// FacebookDialogCallback.
	    	uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialogCallback(this));
	    }
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	 
		 // Created right after super.onCreate, because later calls such as the share branch and
		 // onActivityResult expect a helper to exist.
		 uiHelper = new UiLifecycleHelper(this, sessionCallback);
		 uiHelper.onCreate(savedInstanceState);
		 
		 // Window features must be requested before setContentView, which is why this comes ahead
		 // of the layout.
		 requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		 
		 getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		 getSupportActionBar().setDisplayShowHomeEnabled(true);
		 getSupportActionBar().setDisplayShowTitleEnabled(true);
		 setSupportProgressBarIndeterminateVisibility(false);
	 
		 getSupportActionBar().setTitle(getString(StringResources.places_details_title));
	 
		 // Every findViewById below depends on this layout being set; before it they would return
		 // null.
		 this.setContentView(LayoutRes.activity_places_details);
	 
		 this.topFrame = (FrameLayout) this.findViewById(ResourceIds.act_places_details_frame_top);
	 
		 // The top fragment is added only when the layout contains the frame; a failure is logged
		 // and the screen continues without it.
		 if (topFrame != null) {
			 try {
				SlideTopFragment mMainFragment = new SlideTopFragment();
				
				getSupportFragmentManager().beginTransaction().add(ResourceIds.act_places_details_frame_top, mMainFragment).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		 }
	 
		 this.titleText = (TextView) this.findViewById(ResourceIds.act_places_details_text_name);
		 
		this.star1 = (ImageView)this.findViewById(ResourceIds.widget_item_place_image_star1);
		this.star2 = (ImageView)this.findViewById(ResourceIds.widget_item_place_image_star2);
		this.star3 = (ImageView)this.findViewById(ResourceIds.widget_item_place_image_star3);
		this.star4 = (ImageView)this.findViewById(ResourceIds.widget_item_place_image_star4);
		this.star5 = (ImageView)this.findViewById(ResourceIds.widget_item_place_image_star5);
		 
		this.starsRefLayout = (LinearLayout)this.findViewById(ResourceIds.act_places_details_linear_stars_ref);
		 
		this.reviewStar1 = (ImageView)this.findViewById(ResourceIds.widget_item_place_image_star1_review);
		this.reviewStar2 = (ImageView)this.findViewById(ResourceIds.widget_item_place_image_star2_review);
		this.reviewStar3 = (ImageView)this.findViewById(ResourceIds.widget_item_place_image_star3_review);
		this.reviewStar4 = (ImageView)this.findViewById(ResourceIds.widget_item_place_image_star4_review);
		this.reviewStar5 = (ImageView)this.findViewById(ResourceIds.widget_item_place_image_star5_review);
		 
		this.reviewStarsPartsLayout = (LinearLayout)this.findViewById(ResourceIds.widget_item_place_linear_stars_parts_review);
		 
		this.ratingText = (TextView)this.findViewById(ResourceIds.widget_item_place_text_rating_number);
		// The rating number is forced to white in code, whatever the layout sets.
		this.ratingText.setTextColor(Color.WHITE);
		 
		this.starsPartsLayout = (LinearLayout)this.findViewById(ResourceIds.widget_item_place_linear_stars_parts);
		 
		 this.typeTitleText = (TextView)this.findViewById(ResourceIds.act_places_details_text_type_title);
		 this.typeDescriptionText = (TextView)this.findViewById(ResourceIds.act_places_details_text_type_description);

		 this.priceLayout = (LinearLayout)this.findViewById(ResourceIds.act_places_details_linear_price);
		 this.priceValueText = (TextView)this.findViewById(ResourceIds.act_places_details_text_price_value);
		 
		 this.phoneText = (TextView)this.findViewById(ResourceIds.act_places_details_text_phone_number);
		 this.addressText = (TextView)this.findViewById(ResourceIds.act_places_details_text_addres);
		 this.locationText = (TextView)this.findViewById(ResourceIds.act_places_details_text_location);
		 this.siteUrlText = (TextView)this.findViewById(ResourceIds.act_places_details_text_site_url);
		 this.reviewsText = (TextView)this.findViewById(ResourceIds.act_places_details_text_reviews);
		 
		 this.timeTableLayout = (LinearLayout)this.findViewById(ResourceIds.act_places_details_linear_time_table);
		 this.timeTableContainer = (LinearLayout)this.findViewById(ResourceIds.act_places_details_linear_time_table_container);
		 
		 this.descriptionLayout = (LinearLayout)this.findViewById(ResourceIds.act_places_details_linear_description);
		 this.descriptionText = (TextView)this.findViewById(ResourceIds.act_places_details_text_description_value);
		 this.sourceLayout = (LinearLayout)this.findViewById(ResourceIds.act_places_details_linear_source);
		 
		 this.logoKekanto = (ImageView)this.findViewById(ResourceIds.act_places_details_image_logo_kekanto);
		 this.logoFoursquare = (ImageView)this.findViewById(ResourceIds.act_places_details_image_logo_foursquare);
		 this.logoWikipedia = (ImageView)this.findViewById(ResourceIds.act_places_details_image_logo_wikipedia);
		 this.logoRiotur = (ImageView)this.findViewById(ResourceIds.act_places_details_image_logo_riotur);
		 this.logoBooking = (ImageView)this.findViewById(ResourceIds.act_places_details_image_logo_booking);
		 this.logoCityDiscovery = (ImageView)this.findViewById(ResourceIds.act_places_details_image_logo_citydiscovery);
		 this.logoTripAdvisor = (ImageView)this.findViewById(ResourceIds.act_places_details_image_logo_tripadvisor);
		 
		 this.phoneLayout = (LinearLayout)this.findViewById(ResourceIds.act_places_details_linear_phone_number);
		 this.locationImage = (ImageView)this.findViewById(ResourceIds.act_places_details_image_location);
		 this.typeLayout = (LinearLayout)this.findViewById(ResourceIds.act_places_details_linear_type);
		 this.locationLayout = (LinearLayout)this.findViewById(ResourceIds.act_places_details_linear_location);
		 
		 this.durationLayout= (LinearLayout)this.findViewById(ResourceIds.act_places_details_linear_duration);
		 this.beginsLayout = (LinearLayout)this.findViewById(ResourceIds.act_places_details_linear_begins);
		 this.durationText = (TextView)this.findViewById(ResourceIds.act_places_details_text_duration);
		 this.beginsText = (TextView)this.findViewById(ResourceIds.act_places_details_text_begins_value);
		 
		 this.highlightsLayout = (LinearLayout)this.findViewById(ResourceIds.act_places_details_linear_highlights);
		 this.highlightsText = (TextView)this.findViewById(ResourceIds.act_places_details_text_highlights_value);
		 
		 this.bookingButton = (Button)this.findViewById(ResourceIds.act_places_details_button_booking);
		 this.bookingLayout = (LinearLayout)this.findViewById(ResourceIds.act_places_details_linear_booking);
		 
		 this.priceLowRateLayout= (LinearLayout)this.findViewById(ResourceIds.act_places_details_linear_price_low_rate);
		 this.moneySignText = (TextView)this.findViewById(ResourceIds.act_places_details_text_money_sign);
		 this.lowRateText = (TextView)this.findViewById(ResourceIds.act_places_details_text_value_low_rate);
		 
		 
		 this.topImage = (ImageView)this.findViewById(ResourceIds.act_places_details_image_top);
		 this.favoriteLayout = (LinearLayout)this.findViewById(ResourceIds.act_places_details_linear_favorite);
		 this.favoriteText = (TextView)this.findViewById(ResourceIds.act_places_details_text_favorite);
		 this.websiteLayout = (LinearLayout)this.findViewById(ResourceIds.act_places_details_linear_website);
		 this.mapLayout = (RelativeLayout)this.findViewById(ResourceIds.act_places_details_linear_map);
		 this.reviewsLayout = (LinearLayout)this.findViewById(ResourceIds.act_places_details_linear_reviews);
		 
		 this.osmContainer = (RelativeLayout)this.findViewById(ResourceIds.act_places_details_linear_osm_container);
		 this.reportButton = (Button)this.findViewById(ResourceIds.act_places_details_button_report_place);
		 this.scrollView = (ScrollView) this.findViewById(ResourceIds.act_places_details_scrollview);
		 
		 this.favoriteStar = (ImageView) this.findViewById(ResourceIds.act_places_details_image_star_favorite);
		 this.directionsLayout = (LinearLayout) this.findViewById(com.tordeno.R.id.act_places_details_linear_directions);
		 this.addressLayout = (LinearLayout) this.findViewById(com.tordeno.R.id.act_places_details_linear_address);
		 this.addressDivider = this.findViewById(com.tordeno.R.id.act_places_details_address_divider);
		 
		 CityHelper.isCityFeatureOn();
		 
		 CoreUtils.applyFont(this, this.titleText, "Roboto-Bold.ttf"); //$NON-NLS-1$	 
		 CoreUtils.applyFont(this, this.favoriteText, "Roboto-Medium.ttf"); //$NON-NLS-1$
		 CoreUtils.applyFont(this, this.phoneText, "Roboto-Medium.ttf"); //$NON-NLS-1$
		 CoreUtils.applyFont(this, this.priceValueText, "Roboto-Medium.ttf"); //$NON-NLS-1$
		 CoreUtils.applyFont(this, this.siteUrlText, "Roboto-Medium.ttf"); //$NON-NLS-1$
		 CoreUtils.applyFont(this, this.durationText, "Roboto-Medium.ttf"); //$NON-NLS-1$
		 CoreUtils.applyFont(this, this.beginsText, "Roboto-Medium.ttf"); //$NON-NLS-1$
		 CoreUtils.applyFont(this, this.highlightsText, "Roboto-Medium.ttf"); //$NON-NLS-1$
		 CoreUtils.applyFont(this, this.descriptionText, "Roboto-Medium.ttf"); //$NON-NLS-1$
		 CoreUtils.applyFont(this, this.reviewsText, "Roboto-Medium.ttf"); //$NON-NLS-1$
		 CoreUtils.applyFont(this, this.reportButton, "Roboto-Black.ttf"); //$NON-NLS-1$
		 CoreUtils.applyFont(this, this.bookingButton, "Roboto-Black.ttf"); //$NON-NLS-1$
		 CoreUtils.applyFont(this, this.lowRateText, "Roboto-Black.ttf"); //$NON-NLS-1$
		 CoreUtils.applyFont(this, this.moneySignText, "Roboto-Black.ttf"); //$NON-NLS-1$
		 
		 // The report button is always hidden on this screen.
		 reportButton.setVisibility(View.GONE);		 
		 
		 // Every extra has a default, so missing keys leave detailType 0, no hotel selection,
		 // position -1 and both flags false.
		 if (getIntent() != null && getIntent().getExtras() != null) {
			
			this.detailType = getIntent().getExtras().getInt("type_extra");
			
			Applic.getInstance().detailType = this.detailType;
			selectHotel = getIntent().getExtras().getBoolean("TYPE_EXTRA_SELECT_HOTEL",false);
			selectPosition = getIntent().getExtras().getInt("TYPE_SELECT_EXTRA_SELECT_ATTRACTION_POSITION",-1);
			attractionSelected = getIntent().getExtras().getBoolean("TYPE_SELECT_EXTRA_SELECT_ATTRACTION_SELECTED",false);
			fromDragList = getIntent().getExtras().getBoolean("TYPE_DETAIL_FROM_DRAG_LIST",false);
			Object extra = getIntent().getExtras().get("SELECTED_RESOURCE_EXTRA");
			if (extra != null) {
				// The extra is cast to Place, so it must hold one.
				this.selectedResource = (Place)extra;				
				if(Applic.getInstance().getSelectedPlace() == null ){
					Applic.getInstance().setSelectedPlace(selectedResource);
				}
			}
		}
		 
		 // These two shared values are cleared so that only handleMenuAction can set them while
		 // this screen is open.
		 Applic.getInstance().pendingPlaceIndex = -1;
		 Applic.getInstance().pendingRemove = false;
		 // nothing to show: go back to the home screen
		 if(Applic.getInstance().getSelectedPlace() == null ){
			 CoreUtils.openHomeTabs(PlacesDetails.this);
			 finish();
		 }
	 
		 // Loading runs as a task that receives the saved state, presumably for the map setup that
		 // needs it.
		 LoadPlaceTask loadTask = new LoadPlaceTask(this,this,savedInstanceState);
		 loadTask.execute();
	 }
 
	 /**
	  * For example, when the screen is opened with both fromDragList and selectHotel set, the
	  * drag-list remove wins. When no flag is set, remove stays 0 and getString(0) throws; the
	  * catch then logs it and leaves the menu with no item. The method always returns true.
	  */
	 @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		 try {
			 int remove = 0;
			 if(fromDragList){
				 remove = StringResources.places_details_text_menu_remove;
			}else if(selectHotel){
				remove = StringResources.places_maps_add_this_hotel;
			}else if(selectPosition >= 0){
				if(attractionSelected){
					remove = StringResources.details_top_menu_button_select; 
				}else{
					remove = StringResources.details_top_menu_button_remove; 	
				}
			}
			CityHelper.isCityFeatureOn();
			
			// single action bar button for the current selection mode
			MenuDestinationsView theMenuView = new MenuDestinationsView(this);
			theMenuView.setTextMenu(this.getString(remove));					
			theMenuView.setIconVisible(false);
			// The listener carries the resource id, so a click reaches handleMenuAction with a
			// null item and the id-based branch matches.
			theMenuView.setOnClickListener(new MenuItemClickListener(this, remove));					
			 
			// Item id 2 with the chosen string id as title, always shown in the bar and drawn by
			// the custom view.
			MenuItem item = menu.add(0, 2, 0, remove); 
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			item.setActionView(theMenuView);					
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		 return true;
	 }
 
	 @Override
	protected void onDestroy() {
		// The selected place is kept during trip planning so the planner still has it after this
		// screen is gone.
		if(!Applic.getInstance().isTripPlanning()){
			Applic.getInstance().setSelectedPlace((Place)null);
		}
		if(this.mapController != null) {
			this.mapController.onDestroy();
		}
		try {
			setSupportProgressBarIndeterminateVisibility(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(this.binder != null ) {
			// Cancels the holder's pending share task so it does not outlive the activity.
			CoreUtils.cancelTask(this.binder.shareTask);
		}
		super.onDestroy();
		if(uiHelper != null){
			uiHelper.onDestroy();
		}		 
	}
 
	 @Override
	public boolean onOptionsItemSelected(MenuItem item) {		 
		 // Up finishes the screen, but every item, home included, still goes to handleMenuAction.
		 // The home title matches no branch.
		 switch (item.getItemId()) {
		 	case android.R.id.home:
			 this.finish();
			 break;
	    	default:
	    		break;
		 }
		 
		 handleMenuAction(item, 0);
		 
		 return true;					 
	 }

	 @Override
	protected void onPause() {
		super.onPause();
		if(this.mapController != null){
			this.mapController.onPause();
		} 
		if(uiHelper != null){
			uiHelper.onPause();
		}
	}
 
	 @Override
	protected void onResume() {
		// During trip planning the screen closes as soon as it comes back; super.onResume still
		// runs because the framework requires it.
		if(Applic.getInstance().isTripPlanning()){
			finish();
		}
		super.onResume();
		if(this.mapController != null) {
			this.mapController.onResume();
		}
		if(uiHelper != null){
			uiHelper.onResume();
		}
	}
	

}
