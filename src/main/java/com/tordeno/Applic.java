/*
 * Keeps process-wide app state: the current city id, the logged-in user, the last location, loaded
 * reference lists, trip-planning data and filter selections. Other code reaches this state through
 * the static getInstance once onCreate has run. onCreate also configures the shared image loader
 * before any activity starts. Most members are plain getters and setters over fields that start
 * null, so callers must null-check until loading code fills them. isDataLoaded and clearData treat
 * a group of lists as one loaded set. The city id comes from a static cache first and from stored
 * preferences otherwise, and setCityId writes both.
 */
package com.tordeno;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.filter.FilterItem;
import com.tordeno.map.TripDay;
import com.tordeno.maps.transport.Route;
import com.tordeno.resources.AttractionCategory;
import com.tordeno.resources.AttractionCategoryLink;
import com.tordeno.resources.Booking;
import com.tordeno.resources.City;
import com.tordeno.resources.Country;
import com.tordeno.resources.District;
import com.tordeno.resources.Place;
import com.tordeno.resources.PriceEntry;
import com.tordeno.resources.ResourceImage;
import com.tordeno.resources.RestaurantTypeEntry;
import com.tordeno.resources.RestaurantTypeLink;
import com.tordeno.resources.State;
import com.tordeno.resources.TranslationField;
import com.tordeno.resources.Trip;
import com.tordeno.resources.UserDao;
import com.tordeno.resources.UserPreferencesFavorite;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Application Class. Used to host the local variables and to do application initializations.
 */
@SuppressLint("NewApi")
public class Applic extends Application {

	public static boolean fastTripCreated = false;

	// set to false by the splash screen on create and to true when it is closed before handing over
	public static boolean splashAbandoned = false;

	/**
	 * Assigned in onCreate, so getInstance returns null until then; every caller relies on
	 * onCreate having run first.
	 */
	private static Applic instance = null;

	// overrides the stored city id when set
	private static int cachedCityId = -1;

	public boolean pendingRemove = false;

	/**
	 * Starts at -1, which lies outside any list index range.
	 */
	public int pendingPlaceIndex = -1;

	/**
	 * City header cache: clearCityCaches resets all three, and CityHelper fills cityState and
	 * cityCountry lazily on first use and reuses them afterwards.
	 */
	public City cityInfo = null;
	public State cityState = null;
	public Country cityCountry = null;
	public int detailType = 2;

	/**
	 * Filled lazily by getCurrentUser from the stored user id.
	 */
	private Booking currentUser = null;
	/**
	 * Best fix so far; Splash replaces it only when GeoUtils.isBetterLocation rates the new fix
	 * better.
	 */
	private Location lastLocation = null;

	/**
	 * The setters for these lists store the caller's list object itself, so later changes the
	 * caller makes to that list show through the getters here.
	 */
	private List<RestaurantTypeEntry> restaurantTypes = null;

	private List<RestaurantTypeLink> restaurantTypeLinks = null;
	private List<TranslationField> restaurantTypeNames = null;
	private List<TranslationField> categoryNames = null;
	private List<TranslationField> tourNames = null;
	private List<TranslationField> cityNames = null;
	private List<TranslationField> countryNames = null;
	private List<TranslationField> stateNames = null;
	private List<TranslationField> attractionNames = null;

	private List<City> cities = null;
	private List<District> districts = null;

	private List<PriceEntry> prices = null;

	private List<ResourceImage> resourceImages = null;

	private List<AttractionCategoryLink> attractionCategoryLinks = null;

	private List<AttractionCategory> attractionCategories = null;

	private List<Place> loadedPlaces = null;

	private List<Route> transportOptions = null;

	private Place selectedPlace;
	private Place tripHotel = null;

	private List<UserPreferencesFavorite> favorites = null;

	private com.tordeno.map.Trip currentTrip;

	/**
	 * Written only by setDataReady and read only by isTripPlanning.
	 */
	private boolean tripPlanning = false;

	private List<Place> pickedPlaces = null;

	private List<TripDay> itineraryDays;

	private String tripStartDate;
	/**
	 * Defaults to 0 until setTripDayCount is called.
	 */
	private int tripDayCount;

	private List<Trip> topTrips;

	// filters
	private ArrayList<FilterItem> filtersAll;
	private ArrayList<FilterItem> filtersSelected;
	private ArrayList<FilterItem> filtersCity;
	private ArrayList<FilterItem> filtersRegion;

	/**
	 * The cached id wins over preferences. For example, with cachedCityId -1 and a stored id of 5
	 * this returns 5 on every call; after setCityId(3) it returns 3 without reading preferences.
	 */
	public static int getCityId() {
		if (Applic.cachedCityId == -1) {
			return AppPreferences.getActualCityId();
		} else {
			return Applic.cachedCityId;
		}
	}

	/**
	 * Updates the in-memory cache first, so getCityId reflects the new id even when the preference
	 * write below fails or is skipped.
	 */
	public static void setCityId(int cityId) {
		Applic.cachedCityId = cityId;

		// The assignment refreshes AppPreferences' shared field before the test; a null result
		// skips the write and only logs an error.
		if ((AppPreferences.preferences = AppPreferences.getPreferences()) != null) {
			try {
				SharedPreferences.Editor editor = AppPreferences.preferences.edit();
				// commit writes synchronously on the calling thread; a thrown exception is logged
				// and the cached id stays in effect.
				editor.putInt("keyActualCityId", cityId);
				editor.commit();
			} catch (Exception ex) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
			}
		} else {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Must be set before anything calls getInstance, because the instance field is the only
		// route other classes use.
		Applic.instance = this;

		// set up the image loader
		final File imagesDir = StorageUtils.getCacheDirectory(this);
		// Both branches build the same configuration. On Honeycomb and later, uncached and cached
		// image tasks also run on AsyncTask.THREAD_POOL_EXECUTOR; older versions keep the
		// library's default executors.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Decoded images are capped at 480x800, and three worker threads at priority
			// NORM_PRIORITY - 2 (5 - 2 = 3) take tasks first in, first out. The memory cache is an
			// LRU of 2 * 1024 * 1024 = 2,097,152 bytes that keeps one size per image. Disk files
			// go to the app cache directory, named by hash code, with 50 * 1024 * 1024 =
			// 52,428,800 bytes and 100 files requested.
			final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
					getApplicationContext())
					.memoryCacheExtraOptions(480, 800)
					.diskCacheExtraOptions(480, 800, null)
					.taskExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
					.taskExecutorForCachedImages(AsyncTask.THREAD_POOL_EXECUTOR).threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2).tasksProcessingOrder(QueueProcessingType.FIFO)
					.memoryCache(new LruMemoryCache(2 * 1024 * 1024)).denyCacheImageMultipleSizesInMemory()
					.diskCache(new UnlimitedDiskCache(imagesDir)).diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
					.diskCacheFileNameGenerator(new HashCodeFileNameGenerator()).imageDownloader(new BaseImageDownloader(this))
					.imageDecoder(new BaseImageDecoder(false)).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();
			// Library logging is turned off before init, so the loader prints none of its own
			// messages.
			L.disableLogging();
			ImageLoader.getInstance().init(config);
		} else {
			final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
					getApplicationContext())
					.memoryCacheExtraOptions(480, 800)
					.diskCacheExtraOptions(480, 800, null)
					.threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2).tasksProcessingOrder(QueueProcessingType.FIFO)
					.memoryCache(new LruMemoryCache(2 * 1024 * 1024)).denyCacheImageMultipleSizesInMemory()
					.diskCache(new UnlimitedDiskCache(imagesDir)).diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
					.diskCacheFileNameGenerator(new HashCodeFileNameGenerator()).imageDownloader(new BaseImageDownloader(this))
					.imageDecoder(new BaseImageDecoder(false)).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();
			L.disableLogging();
			ImageLoader.getInstance().init(config);
		}
	}

	/**
	 * Determine if the downloaded map directory exists for the current city.
	 */
	private static boolean hasLocalDatabase() {
		// Returns true only when the download path is set, exists on disk and the current city id
		// is 3. Any other city yields false even with the directory present, and any exception is
		// logged and also yields false.
		if (AppPreferences.getMapDownloadDir() != null) {
			try {
				File f = new File(AppPreferences.getMapDownloadDir());
				if (f.exists()) {
					if (Applic.getCityId() == 3) {// rio de janeiro
						return true;
					}
				}
			} catch (Exception ex) {
				CoreUtils.log(
						LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
				ex.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Splash calls this before it changes the city id, so the next header bind looks up state and
	 * country again.
	 */
	public final void clearCityCaches() {
		cityInfo = null;
		cityState = null;
		cityCountry = null;
	}

	/**
	 * Stores only the trip-planning flag that isTripPlanning returns; nothing else changes.
	 */
	public final void setDataReady(boolean tripPlanning) {
		this.tripPlanning = tripPlanning;
	}

	public final void setSelectedPlace(Place place) {
		selectedPlace = place;
	}

	public final void setPrices(List<PriceEntry> prices) {
		this.prices = prices;
	}

	public final void setFiltersAll(ArrayList<FilterItem> filtersAll) {
		this.filtersAll = filtersAll;
	}

	public final void setCities(List<City> cities) {
		this.cities = cities;
	}

	public final void setItineraryDays(List<TripDay> list) {
		this.itineraryDays = list;
	}

	public final void setTourNames(List<TranslationField> tourNames) {
		this.tourNames = tourNames;
	}

	/**
	 * Looks up the user by the stored id on the first call and keeps the result. A null result
	 * leaves the field null, so the next call queries again; setCurrentUser(null) also forces a
	 * fresh lookup.
	 */
	public final Booking getCurrentUser() {
		if (currentUser == null) {
			currentUser = UserDao.getInstance().findUserById(
					AppPreferences.getActualUserId());
		}
		return currentUser;
	}

	public final void setCategoryNames(List<TranslationField> categoryNames) {
		this.categoryNames = categoryNames;
	}

	/**
	 * Drops all four filter lists; their getters return null until each is set again.
	 */
	public final void clearFilters() {
		filtersAll = null;
		filtersCity = null;
		filtersRegion = null;
		filtersSelected = null;
	}

	public final void setLastLocation(Location lastLocation) {
		this.lastLocation = lastLocation;
	}

	public final void setRestaurantTypeNames(List<TranslationField> restaurantTypeNames) {
		this.restaurantTypeNames = restaurantTypeNames;
	}

	public final void setRestaurantTypeLinks(List<RestaurantTypeLink> restaurantTypeLinks) {
		this.restaurantTypeLinks = restaurantTypeLinks;
	}

	public final List<TranslationField> getCategoryNames() {
		return categoryNames;
	}

	public final List<Place> getPickedPlaces() {
		return pickedPlaces;
	}

	public final String getTripStartDate() {
		return tripStartDate;
	}

	public final void setTripDayCount(int tripDayCount) {
		this.tripDayCount = tripDayCount;
	}

	public final void setCurrentUser(Booking object) {
		currentUser = object;
	}

	public final void setRestaurantTypes(List<RestaurantTypeEntry> restaurantTypes) {
		this.restaurantTypes = restaurantTypes;
	}

	public final ArrayList<FilterItem> getFiltersRegion() {
		return filtersRegion;
	}

	public final void setStateNames(List<TranslationField> stateNames) {
		this.stateNames = stateNames;
	}

	public final Place getSelectedPlace() {
		return selectedPlace;
	}

	public final void setCityNames(List<TranslationField> cityNames) {
		this.cityNames = cityNames;
	}

	public final void setTopTrips(List<Trip> topTrips) {
		this.topTrips = topTrips;
	}

	public final void setLoadedPlaces(List<Place> loadedPlaces) {
		this.loadedPlaces = loadedPlaces;
	}

	public final void setFiltersCity(ArrayList<FilterItem> filtersCity) {
		this.filtersCity = filtersCity;
	}

	public final com.tordeno.map.Trip getCurrentTrip() {
		return currentTrip;
	}

	public final void setDistricts(List<District> districts) {
		this.districts = districts;
	}

	public final Location getLastLocation() {
		return lastLocation;
	}

	public final void setResourceImages(List<ResourceImage> arrayList) {
		this.resourceImages = arrayList;
	}

	public final void setTripHotel(Place tripHotel) {
		this.tripHotel = tripHotel;
	}

	public final List<TranslationField> getAttractionNames() {
		return attractionNames;
	}

	public final void setCurrentTrip(com.tordeno.map.Trip trip) {
		this.currentTrip = trip;
	}

	public final void setCountryNames(List<TranslationField> countryNames) {
		this.countryNames = countryNames;
	}

	public final void setTransportOptions(
			List<Route> transportOptions) {
		this.transportOptions = transportOptions;
	}

	public final Place getTripHotel() {
		return tripHotel;
	}

	public final void setAttractionCategories(List<AttractionCategory> attractionCategories) {
		this.attractionCategories = attractionCategories;
	}

	public final List<TranslationField> getCountryNames() {
		return countryNames;
	}

	public final int getTripDayCount() {
		return tripDayCount;
	}

	public final void setAttractionNames(List<TranslationField> attractionNames) {
		this.attractionNames = attractionNames;
	}

	public final List<TranslationField> getCityNames() {
		return cityNames;
	}

	public final void setTripStartDate(String tripStartDate) {
		this.tripStartDate = tripStartDate;
	}

	public final List<Trip> getTopTrips() {
		return topTrips;
	}

	public final List<AttractionCategory> getAttractionCategories() {
		return attractionCategories;
	}

	public final ArrayList<FilterItem> getFiltersSelected() {
		return filtersSelected;
	}

	public final ArrayList<FilterItem> getFiltersCity() {
		return filtersCity;
	}

	public final List<TranslationField> getStateNames() {
		return stateNames;
	}

	public final List<UserPreferencesFavorite> getFavorites() {
		return favorites;
	}

	public final void setFiltersSelected(ArrayList<FilterItem> filtersSelected) {
		this.filtersSelected = filtersSelected;
	}

	public final ArrayList<FilterItem> getFiltersAll() {
		return filtersAll;
	}

	public final boolean isTripPlanning() {
		return tripPlanning;
	}

	public final void setFavorites(List<UserPreferencesFavorite> favorites) {
		this.favorites = favorites;
	}

	public final List<RestaurantTypeEntry> getRestaurantTypes() {
		return restaurantTypes;
	}

	/**
	 * Ready only when these eight lists are non-null; restaurantTypeLinks, resourceImages, attractionCategoryLinks and cityNames to
	 * attractionNames are not checked, so an empty list still counts as loaded.
	 */
	public final boolean isDataLoaded() {
		// For example, after setCities with an empty list but with tourNames still null, the
		// result is false.
		return restaurantTypes != null && restaurantTypeNames != null && cities != null
				&& districts != null && prices != null && attractionCategories != null
				&& categoryNames != null && tourNames != null;
	}

	public final List<TripDay> getItineraryDays() {
		return itineraryDays;
	}

	public final List<TranslationField> getRestaurantTypeNames() {
		return restaurantTypeNames;
	}

	public final void setFiltersRegion(ArrayList<FilterItem> filtersRegion) {
		this.filtersRegion = filtersRegion;
	}

	public final List<ResourceImage> getResourceImages() {
		return this.resourceImages;
	}

	public final List<Place> getLoadedPlaces() {
		return loadedPlaces;
	}

	public final List<RestaurantTypeLink> getRestaurantTypeLinks() {
		return restaurantTypeLinks;
	}

	public final List<TranslationField> getTourNames() {
		return tourNames;
	}

	public final List<Route> getTransportOptions() {
		return transportOptions;
	}

	/**
	 * Leaves cityNames, resourceImages and attractionCategoryLinks untouched; clearing any of the checked lists makes
	 * isDataLoaded false again.
	 */
	public final void clearData() {
		restaurantTypes = null;
		restaurantTypeNames = null;
		restaurantTypeLinks = null;
		cities = null;
		districts = null;
		prices = null;
		attractionCategories = null;
		categoryNames = null;
		tourNames = null;

		// These three name lists are outside the isDataLoaded check; after clearData they also
		// read null until set again.
		stateNames = null;
		countryNames = null;
		attractionNames = null;
	}

	public final List<District> getDistricts() {
		return districts;
	}

	public final void setPickedPlaces(List<Place> pickedPlaces) {
		this.pickedPlaces = pickedPlaces;
	}

	/**
	 * Inverse of hasLocalDatabase: true for every city except id 3 when its map directory exists.
	 */
	public static boolean isNotLocal() {
		return !hasLocalDatabase();
	}

	/**
	 * Returns null until onCreate has stored the instance.
	 */
	public static Applic getInstance() {
		return Applic.instance;
	}
}
