/*
 * Drives the home screen's startup and background server sync. The constructor seeds the city's
 * last content-update date. It then either loads the default tables, with a RefreshTripsCallback,
 * or builds the tabs at once, and it may start a TripsLoadTask. runNextTask works through the
 * pending lists and the need-flags in a fixed priority and starts at most one server task per
 * call. The callbacks share those lists and flags and move the queue on; FavoriteResultCallback,
 * for example, drops the head and calls runNextTask. Each task field keeps the last task of its
 * kind so that it can be cancelled before a replacement starts.
 */
package com.tordeno.home;

import android.app.Activity;
import android.location.Location;

import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.core.database.DefaultTablesLoadTask;
import com.tordeno.core.task.CheckContentUpdatesTask;
import com.tordeno.core.task.CommitFavoriteTask;
import com.tordeno.core.task.CommitTripDaysTask;
import com.tordeno.core.task.DeleteTripTask;
import com.tordeno.core.task.NewSessionTask;
import com.tordeno.core.task.ProfilePhotoTask;
import com.tordeno.core.task.SaveTripTask;
import com.tordeno.core.task.UpdateBestTripsTask;
import com.tordeno.core.task.UpdatePreferencesTask;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.Booking;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.Trip;
import com.tordeno.resources.TripDay;
import com.tordeno.resources.UserPreferencesFavorite;

import java.util.List;

/**
 * Runs the home startup work and a chain of server tasks, each callback calling runNextTask to
 * start the next.
 */
public final class HomeLoader {

	/**
	 * runNextTask starts nothing while this is null or finishing. No callback follows in that
	 * case, so the chain stops until runNextTask is called again.
	 */
	HomeTabs activity;

	/**
	 * runNextTask checks these after the pending lists, in the order profile, sync, location,
	 * settings. A flag that stays true keeps its branch chosen on every call, so the chain moves
	 * past it only once the flag is set false.
	 */
	boolean needsLocation = true;
	boolean needsSettings = false;
	boolean needsSync = true;
	boolean needsProfile = true;

	/**
	 * Pending work is taken from index 0, and null or empty lists are skipped. pendingTripDays is
	 * instead handed whole to one CommitTripDaysTask.
	 */
	List<TripDay> pendingTripDays;
	List<UserPreferencesFavorite> pendingFavorites;
	List<Trip> pendingTrips;
	List<Trip> pendingDeletes;

	/**
	 * These are the last tasks started, one per kind. guideTask holds the CommitFavoriteTask,
	 * favoriteTask the CommitTripDaysTask, syncTask the UpdatePreferencesTask, routeTask the
	 * UpdateBestTripsTask and settingsTask the ProfilePhotoTask.
	 */
	public NewSessionTask newSessionTask;
	public UpdateBestTripsTask routeTask;
	public UpdatePreferencesTask syncTask;
	public CommitFavoriteTask guideTask;
	public CommitTripDaysTask favoriteTask;
	SaveTripTask saveTripTask;
	public DeleteTripTask deleteTripTask;
	public CheckContentUpdatesTask profileTask;
	public ProfilePhotoTask settingsTask;

	public HomeLoader(HomeTabs act) {
		activity = act;

		// On the first run for a city the build date is stored, so the sync branch of runNextTask
		// reads a date rather than null.
		int cityId = Applic.getCityId();
		String lastSync = AppPreferences.getLastUpdateContent(cityId);
		if (lastSync == null) {
			AppPreferences.setLastUpdateContent(CityHelper.getBuildDate(), cityId);
		}

		// Without loaded data, the default tables are loaded first and RefreshTripsCallback
		// receives the result. With data already loaded, the tabs are built at once.
		if (!Applic.getInstance().isDataLoaded()) {
			RefreshTripsCallback locationCallback = new RefreshTripsCallback(this);
			runLocationTask(activity, locationCallback);
		} else {
			activity.setupTabs();
		}

		// runNextTask turns this preference off once nothing is left to do, which stops this sync
		// on later starts.
		if (AppPreferences.isSyncWithServer()) {
			CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "Try sync with server!");
			TripsLoadTask sync = new TripsLoadTask(this, activity);
			sync.execute();
		}

		/* update photo url when it is not updated yet */
		if (AppPreferences.isFacebookLoggedIn() && !AppPreferences.isUserPhotoUpdated()) {
			// Only marks the photo update as pending; runNextTask starts it last.
			needsSettings = true;
		}
	}

	/**
	 * Loads the default database tables into the device.
	 */
	public static void runLocationTask(Activity activity, ResultCallback<Boolean> callback) {
		// Load default database tables into device
		DefaultTablesLoadTask defaultTablesTask = new DefaultTablesLoadTask(activity, callback, true);
		defaultTablesTask.execute();
	}

	/**
	 * Starts the next pending server task; the task callbacks call this again when they finish.
	 */
	static void runNextTask(HomeLoader owner) {
		// Nothing starts while offline. When online, the first non-empty list or true flag wins,
		// in the order deletes, favorites, trips, trip days, then the four flags. When all of
		// these are empty or false, server sync is switched off.
		boolean isOnline = ConnectivityReceiver.isConnected();
		if (isOnline) {
			if (owner.pendingDeletes != null && owner.pendingDeletes.size() > 0) {

				// Only the head is taken, and its id goes to both the task and DeleteTripCallback.
				Trip trip = owner.pendingDeletes.get(0);

				// before commit itinerary delete task, verify that the network is online!
				if (ConnectivityReceiver.isConnected()) {
					if (owner.activity != null) {
						if (!owner.activity.isFinishing()) {

							DeleteTripTask deleteTripTask = owner.deleteTripTask;
							HomeTabs activity = owner.activity;
							// Cancels the previous delete task, if any, before the field is
							// replaced by the new one.
							CoreUtils.cancelTask(deleteTripTask);
							owner.deleteTripTask = new DeleteTripTask(owner.activity, new DeleteTripCallback(owner,
									trip.getId()), trip.getId());
							owner.deleteTripTask.execute();
						}
					}
				}

			} else if (owner.pendingFavorites != null && owner.pendingFavorites.size() > 0) {
				UserPreferencesFavorite favorite = owner.pendingFavorites.get(0);

				// before commit favorite task, verify that the network is online!
				if (ConnectivityReceiver.isConnected()) {
					if (owner.activity != null) {
						if (!owner.activity.isFinishing()) {
							boolean active = false;

							// active is true only when getLogicalDelete() is 0. For example, a
							// favorite with logical delete 1 is committed with active false.
							if (favorite.getLogicalDelete() == Integer.valueOf("0").intValue()) {
								active = true;
							}

							// The current user must be set here, because its id is read without a
							// check.
							int userId = Applic.getInstance().getCurrentUser().getId();

							CommitFavoriteTask guideTask = owner.guideTask;
							HomeTabs activity = owner.activity;
							CoreUtils.cancelTask(guideTask);
							// The favorite id lets FavoriteResultCallback mark that row as synced
							// when the server answers OK.
							owner.guideTask = new CommitFavoriteTask(owner.activity, new FavoriteResultCallback(owner,
									favorite.getId()), userId, CoreUtils.booleanToInt(active), favorite.getResourceId());
							owner.guideTask.execute();
						}
					}
				}

			} else if (owner.pendingTrips != null && owner.pendingTrips.size() > 0) {
				Trip trip = owner.pendingTrips.get(0);

				// before commit save task, verify that the network is online!
				if (ConnectivityReceiver.isConnected()) {
					if (owner.activity != null) {
						if (!owner.activity.isFinishing()) {
							SaveTripCallback sc = new SaveTripCallback(owner,
									trip.getId());

							SaveTripTask saveTripTask = owner.saveTripTask;
							HomeTabs activity = owner.activity;
							CoreUtils.cancelTask(saveTripTask);

							int userId = Applic.getInstance().getCurrentUser().getId();
							City currentCity = CityDao.getCurrentCity();
							// Falls back to the application's city id when CityDao returns no
							// current city.
							int cityId = (currentCity != null) ? currentCity.getId() : Applic.getCityId();
							int itineraryId = trip.getId();
							String itineraryName = trip.getName();

							owner.saveTripTask = new SaveTripTask(owner.activity, sc, userId, cityId, itineraryId,
									itineraryName);
							owner.saveTripTask.execute();
						}
					}
				}
			} else if (owner.pendingTripDays != null && owner.pendingTripDays.size() > 0) {
				// All pending trip days go out in one task rather than one per call.
				List<TripDay> pendingItems = owner.pendingTripDays;

				if (ConnectivityReceiver.isConnected()) {
					if (owner.activity != null) {
						if (!owner.activity.isFinishing()) {
							CommitTripDaysTask favoriteTask = owner.favoriteTask;
							HomeTabs activity = owner.activity;
							CoreUtils.cancelTask(favoriteTask);
							owner.favoriteTask = new CommitTripDaysTask(owner.activity,
									new CommitTripDaysCallback(owner), pendingItems, false);
							owner.favoriteTask.execute();
						}
					}
				}
			} else if (owner.needsProfile) {

				if (owner.activity != null) {
					if (!owner.activity.isFinishing()) {
						UpdatePreferencesTask profileTask = owner.syncTask;
						HomeTabs activity = owner.activity;
						CoreUtils.cancelTask(profileTask);
						owner.syncTask = new UpdatePreferencesTask(owner.activity,
								new UpdatePreferencesCallback(owner), Applic.getInstance().getCurrentUser().getId(),
								Applic.getCityId());
						owner.syncTask.execute();
					}
				}
			} else if (owner.needsSync) {
				// before commit timeline task, verify that the network is online!
				if (ConnectivityReceiver.isConnected()) {
					if (owner.activity != null) {
						if (!owner.activity.isFinishing()) {
							UpdateBestTripsTask routeTask = owner.routeTask;
							HomeTabs activity = owner.activity;
							CoreUtils.cancelTask(routeTask);

							BestTripsCallback bestTripCallback = new BestTripsCallback(owner);

							int userId = Applic.getInstance().getCurrentUser().getId();
							int cityId = Applic.getCityId();
							// When this value was null, the constructor seeded it with the build
							// date.
							String lastContentUpdate = AppPreferences.getLastUpdateContent(cityId);
							owner.routeTask = new UpdateBestTripsTask(owner.activity, bestTripCallback, userId,
									cityId, lastContentUpdate);
							owner.routeTask.execute();
						}
					}
				}
			} else if (owner.needsLocation) {
				if (ConnectivityReceiver.isConnected()) {
					if (owner.activity != null) {
						if (!owner.activity.isFinishing()) {
							NewSessionTask newSessionTask = owner.newSessionTask;
							HomeTabs activity = owner.activity;
							CoreUtils.cancelTask(newSessionTask);

							LoadingFinishedCallback loadCallback = new LoadingFinishedCallback(owner);

							int userId = Applic.getInstance().getCurrentUser().getId();

							// Without a stored last location, lat and lng stay null and reach
							// NewSessionTask as null Doubles.
							Double lat = null, lng = null;
							Location loc = Applic.getInstance().getLastLocation();
							if (loc != null) {
								lat = loc.getLatitude();
								lng = loc.getLongitude();
							}

							owner.newSessionTask = new NewSessionTask(owner.activity, loadCallback, userId, lat, lng);
							owner.newSessionTask.execute();
						}
					}
				}
			} else if (owner.needsSettings) {

				if (ConnectivityReceiver.isConnected()) {
					if (owner.activity != null) {
						if (!owner.activity.isFinishing()) {
							ProfilePhotoTask settingsTask = owner.settingsTask;
							HomeTabs activity = owner.activity;
							CoreUtils.cancelTask(settingsTask);

							UpdateUserPhotoCallback userSettingsCallback = new UpdateUserPhotoCallback(owner);

							Booking user = Applic.getInstance().getCurrentUser();

							// No task starts when the user is null or the picture URL is null or
							// empty. No callback follows, so the chain ends here with
							// needsSettings still true.
							if (user != null) {
								if (user.getPictureUrl() != null) {
									if (user.getPictureUrl().length() > 0) {
										owner.settingsTask = new ProfilePhotoTask(owner.activity, userSettingsCallback,
												user.getPictureUrl());
										owner.settingsTask.execute();
									}
								}
							}
						}
					}
				}
			} else {
				// This is reached only with every list empty and every flag false.
				AppPreferences.setSyncWithServer(false);
			}
		}
	}

}
