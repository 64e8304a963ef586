/*
 * Drives a day-by-day itinerary screen. It holds the current Trip, the index of the day shown and
 * the list adapter, and keeps each day's list of stops, transfer entries and meal or free-time
 * breaks consistent. The constructor binds the screen's listeners and then either starts a
 * location task or calls initialize. initialize resolves each stop's place, computes transfer
 * labels and durations, links stops to their transfers and shows the first day. Edits go through
 * insertActivity and removeMovedActivities, after which refreshAdapter re-times the day and
 * rebuilds the filtered rows. syncTrip, syncDays and updatePublicFlag send the trip to storage, to
 * Applic's shared itinerary used by the maps, and to background tasks.
 */
package com.tordeno.trips.list;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.actionbarsherlock.view.ActionMode;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.R;
import com.tordeno.core.task.CommitTripDaysTask;
import com.tordeno.core.task.ReplanTripTask;
import com.tordeno.core.task.SaveTripTask;
import com.tordeno.core.task.TripPublicFlagTask;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.geo.GeoUtils;
import com.tordeno.home.HomeLoader;
import com.tordeno.maps.PlacesMap;
import com.tordeno.map.TripStop;
import com.tordeno.map.Trip;
import com.tordeno.map.TripDay;
import com.tordeno.resources.AccommodationDao;
import com.tordeno.resources.AttractionStore;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.ImageStore;
import com.tordeno.resources.NightlifeStore;
import com.tordeno.resources.Place;
import com.tordeno.resources.ResourceImage;
import com.tordeno.resources.RestaurantTable;
import com.tordeno.resources.TripDayDao;
import com.tordeno.resources.TripDao;
import com.tordeno.trips.TutoAlert;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class TripController {

	/**
	 * Screen whose views (list, arrows, top bar, action bar) this controller drives; it is also
	 * the Context for intents, toasts and tasks.
	 */
	public TripList tripList;
	/**
	 * Created by showDay; refreshAdapter dereferences it, so showDay must run first.
	 */
	TripListAdapter adapter = null;

	/**
	 * Index into trip.getDays() read by refreshAdapter, updateHeader, markDayChanged,
	 * removeMovedActivities and openMap; initialize resets it to 0.
	 */
	public int selectedDay = 0;

	public TripStop selectedActivity = null;

	/**
	 * True until the first configMiniMap call, which passes it to showTrip and then clears it.
	 */
	boolean firstMapRun = true;

	/**
	 * Day index recorded by openPlacesForDay before the places list is opened for a result.
	 */
	public int pendingDay = 0;

	/**
	 * Stops queued for deletion; removeMovedActivities consumes them and clearSelection empties
	 * the queue.
	 */
	public ArrayList<TripStop> removedActivities = new ArrayList<TripStop>();

	private ActionMode actionMode;

	public Trip trip;

	/**
	 * syncTrip and updatePublicFlag cancel the previous commitTask or publicFlagTask through
	 * CoreUtils.cancelTask before creating a new one.
	 */
	public CommitTripDaysTask commitTask;
	public SaveTripTask saveTripTask;
	public ReplanTripTask replanTask;
	public TripPublicFlagTask publicFlagTask;

	private DragSortController dController;

	boolean saveInProgress = false;

	boolean savedLocally = false;

	boolean published = false;

	/**
	 * Day rows loaded by syncTrip on the loaded-trip path; reset to null at the start of each
	 * sync.
	 */
	List<com.tordeno.resources.TripDay> dayRecords = null;

	public boolean tripEdited = false;

	// ////////////////////////////////////////////////////////////////////////
	// Controlador //
	// ////////////////////////////////////////////////////////////////////////

	public TripController(TripList tripList) {
		// Listeners are bound first on both paths; initialize is only called here when Applic
		// already reports its data loaded, otherwise a TripRefreshListener holding this controller
		// is handed to the location task.
		this.tripList = tripList;
		bindListeners();
		if (!Applic.getInstance().isDataLoaded()) {

			TripRefreshListener listener = new TripRefreshListener(this);
			HomeLoader
					.runLocationTask(this.tripList, listener);
		} else
			initialize();

	}

	// //////////////////////////////////////////////////////////////////////////////////////////////
	// USER LOCATION ////
	// //////////////////////////////////////////////////////////////////////////////////////////////
	
	private static double distanceBetween(Place place1, Place place2) {
		
		// Returns 0 when either place is missing or any coordinate is exactly 0, which counts as
		// unknown; otherwise the meter distance from GeoUtils goes through
		// CoreUtils.formatKilometers, so callers treat the result as kilometers.
		if (place1 == null || place2 == null)
			return 0;
		
    	double originLat = place1.getLatitude();
    	double originLon = place1.getLongitude();
    
    	double destLat = place2.getLatitude();
    	double destLon = place2.getLongitude();
    	
    	if ((originLat != 0 && originLon != 0) && (destLat != 0 && destLon != 0))
    		return CoreUtils.formatKilometers(GeoUtils.distanceMeters(originLat, originLon, destLat, destLon));
    	else
    		return 0;
		
	}
	
	/**
	 * Finds a break (a meal with no resource id, or any TiempoLibre) at or after startPos. With
	 * findFirst false it skips non-breaks until the first run of breaks and returns that run's
	 * last index; with findFirst true it only checks startPos. Example, modes [VisitarRecurso,
	 * CenarEnLaZona, TiempoLibre, VisitarRecurso]: startPos 0 gives 2 with false and -1 with true;
	 * startPos 1 with true gives 1. Returns -1 when nothing matches or startPos is past the end.
	 */
	private static int findMealOrFreeIndex(List<TripStop> activities, int startPos, boolean findFirst) {

		int toPos = -1;
		
		for (int distance = 0; distance < activities.size(); distance++){
								
			if (startPos + distance < activities.size()) {

				TripStop originMove = activities.get(startPos + distance);
				
				if ((originMove.getResourceId() == null && originMove.getMode() != null && (originMove.getMode().equals("CenarEnLaZona") || originMove.getMode().equals("AlmorzarEnLaZona"))) || "TiempoLibre".equals(originMove.getMode()))
					toPos = startPos + distance;
				else if (toPos >= 0)
					return toPos;
				
				if (findFirst)
					return toPos;
				
			}
				
		}

		return toPos;
	}

	/**
	 * Walks backward from fromPos, which must be a valid index, to the nearest stop with a place
	 * and a non-transfer mode whose resource id is set and differs from the moved stop's. If none
	 * qualifies it returns whatever sits at index 0, or null when fromPos is negative, so a
	 * returned stop may not meet the test.
	 */
	private static TripStop findPreviousStop(int fromPos, TripStop activityToMove, List<TripStop> activities) {
		
		TripStop originMove  = null;
		
		while (fromPos >= 0) {

			originMove = activities.get(fromPos);

			if (originMove != null && originMove.getResourceId() != null && ((activityToMove.getResourceId() != null && !activityToMove.getResourceId().equals(originMove.getResourceId())) || (activityToMove.getResourceId() == null && originMove.getResourceId() != null))) {
				
				if (originMove.getPlace() != null && originMove.getMode() != null) {

					if (!originMove.getMode() .equals("DesplazarseTransportePublico") && !originMove.getMode().equals("DesplazarseAndando")) {
						
						
						return originMove;

					}
					
				}

			}

			fromPos = fromPos - 1;
		}
		
		return originMove;
		
	}

	/**
	 * Returns the first transfer-mode entry that shares moveActivity's resource id but has a
	 * different id; null when moveActivity lacks a resource id or id, or no such entry exists.
	 */
	static TripStop findRelatedMove(TripStop moveActivity, List<TripStop> activities){

		TripStop relatedActivity = null;

		for (TripStop activity: activities) {

			if (activity.getResourceId() != null && moveActivity.getResourceId() != null && activity.getResourceId().equals(moveActivity.getResourceId())) {

				if (moveActivity.getId() != null && !moveActivity.getId().equals(activity.getId())) {

					if (activity.getMode() != null && (activity.getMode().equals("DesplazarseTransportePublico") || activity.getMode().equals("DesplazarseAndando"))) {

						relatedActivity = activity;

						break;
					}

				}

			}

		}

		return relatedActivity;

	}

	/**
	 * Creates a transfer entry copying place, resource id, start time and time from the given
	 * stop, sized toward the next different stop found from startIndex. Example: 1.2 km gives
	 * walking and 24 minutes (1.2 / 3 * 60); 5 km gives public transport and 15 minutes (5 / 20 *
	 * 60). With no later stop the label stays null, the duration 0 and the mode public transport.
	 */
	private static TripStop buildTransfer(TripStop place, List<TripStop> activities, int startIndex) {
		
		TripStop toPlace = findNextStop(activities, place, startIndex);
		
		double distance = 0;
		
		String label = null;
		String mode = "DesplazarseTransportePublico";
		
		int duration = 0;
		
		if (toPlace != null) {
			
			distance = distanceBetween(place.getPlace(), toPlace.getPlace());
			
			label = formatDistance(distance);
			
			mode = transferMode(distance);
			
			duration = Double.valueOf(minutesForDistance(distance)).intValue();
			
		}
		
		TripStop newActivity = new TripStop();
		// A fresh java.util.Random int, possibly negative; ids are compared with equals elsewhere
		// to tell a stop from its transfer.
		newActivity.setId(randomId());
		newActivity.setPlace(place.getPlace());
		newActivity.setResourceId(place.getResourceId());
		newActivity.setStartTime(place.getStartTime());
		newActivity.setLabel(label);
		newActivity.setMode(mode);
		newActivity.setDuration(duration);
		newActivity.setTime(place.getTime());
		
		return newActivity;
		
	}
	
	/**
	 * Scans from startIndex to the end and returns the first entry whose mode is set and not a
	 * transfer and whose resource id is set and differs from place's; breaks without a resource id
	 * are skipped, and null comes back when nothing qualifies.
	 */
	private static TripStop findNextStop(List<TripStop> activities, TripStop place, int startIndex) {
		
		TripStop toPlace = null;
		
		int distance = 0;
		
		while (distance < activities.size()) {
			
			if (startIndex + distance < activities.size()) {
				
				toPlace = activities.get(startIndex + distance);
				
				if (toPlace.getResourceId() != null && !toPlace.getResourceId().equals(place.getResourceId()))
					if (toPlace.getMode() != null && !toPlace.getMode().equals("DesplazarseTransportePublico") && !toPlace.getMode().equals("DesplazarseAndando"))
						return toPlace;
				
			}
			
			distance++;
		}
		
		return null;
		
	}
	
	/**
	 * The raw double, a space and the generic_km string, so 2.5 becomes "2.5 " followed by that
	 * string.
	 */
	private static String formatDistance(double distance) {
		return String.valueOf(distance) + " " + Applic.getInstance().getString(R.string.generic_km);
	}

	/**
	 * Returns a new list and leaves the day's list unchanged, but the TripStop objects are shared,
	 * so the positions set below are written onto the day's own stops.
	 */
	private List<TripStop> filterActivities(List<TripStop> dataSet) {

		List<TripStop> activities = new ArrayList<TripStop>();
	
		for (TripStop activity: dataSet)
			activities.add(activity);
		
		for (Iterator<TripStop> itera = activities.iterator(); itera.hasNext();) {

			TripStop activity = (TripStop) itera.next();

			// Drops what the rows don't show: null modes, both transfer modes, PasearAntesVisita,
			// both meal modes and TiempoLibre.
			if (activity.getMode() == null || activity.getMode().equals("DesplazarseTransportePublico") || activity.getMode().equals("DesplazarseAndando") || activity.getMode().equals("PasearAntesVisita") || activity.getMode().equals("CenarEnLaZona") || activity.getMode().equals("AlmorzarEnLaZona") || activity.getMode().equals("TiempoLibre"))
				itera.remove();

		}
		
		// Positions run 0..n-1 over the kept stops only, so they index the filtered rows, not the
		// day's full list.
		for (int position = 0; position < activities.size(); position++) {
			
			TripStop activity = activities.get(position);
			
			if (activity.getMode() != null) {
				
				activity.setPosition(position);
				
			}
			
		}

		// A trailing widgatAddAttraction row, marked unresolved, is added except for
		// loadedTripNoUser, the same case in which initialize disables dragging.
		if (!this.tripList.loadedTripNoUser) {
			
			TripStop finalActicity = new TripStop();
			
			finalActicity.setMode("widgatAddAttraction");
			finalActicity.setResolved(false);

			activities.add(finalActicity);

		}
		
		return activities;
		
	}

	/**
	 * Inserts a stop at position in a day's full list with the transfer leaving it, rewrites the
	 * entry before it toward the new stop, and moves a displaced following transfer back behind
	 * its owner. The stop is only added here when newActivity is false; otherwise every later step
	 * reads the list as it stands.
	 */
	static void insertActivity(List<TripStop> activities, TripStop activity, int position, boolean newActivity) {

		if (activity.getMode() != null && !activity.getMode().equals("CenarEnLaZona") && !activity.getMode().equals("AlmorzarEnLaZona")) {
			
			// Appending after a trailing meal or free-time break: the last real stop before the
			// break gets a transfer placed at the end, and position moves past it. Because
			// position equals the list size, buildTransfer finds no next stop, so that transfer
			// has a null label and 0 duration. Index position-1 is read, so the list must not be
			// empty here.
			if (position == activities.size()) {

				TripStop anteLastActivity = activities.get(position-1);

				if ((anteLastActivity.getResourceId() == null && anteLastActivity.getMode() != null && (anteLastActivity.getMode().equals("CenarEnLaZona") || anteLastActivity.getMode().equals("AlmorzarEnLaZona"))) || "TiempoLibre".equals(anteLastActivity.getMode())) {
					
					TripStop anteLastNonMeal = findPreviousStop(position-1, activity, activities);
					
					if (anteLastNonMeal != null) {
					
						TripStop anteLastNonMealTransfer = buildTransfer(anteLastNonMeal, activities, position);
						
						anteLastNonMeal.setTransfer(anteLastNonMealTransfer);
						
						activities.add(position, anteLastNonMealTransfer);
						
						position = position + 1;
						
					}

				}

			}
			
		}

		// Build the transfer that follows the new stop
		
		TripStop displaceActivity = buildTransfer(activity, activities, position);
		
		// The transfer is built before the stop is added, so findNextStop starting at position
		// sees the entry that will follow the new stop.
		activity.setTransfer(displaceActivity);

		if (!newActivity)
			activities.add(position, activity);
		
		// Starting at position skips the new stop itself when it has a resource id, since matching
		// ids are rejected; the entry returned by getPrevious on that stop, if any, gets the
		// distance, mode and minutes toward the new stop.
		TripStop previousStop = findPreviousStop(position, activity, activities);
		
		TripStop newStop = previousStop.getPrevious();
		
		if (newStop != null) {
			
			double distance = distanceBetween(newStop.getPlace(), activity.getPlace());

			newStop.setLabel(formatDistance(distance));

			newStop.setMode(transferMode(distance));
			
			newStop.setDuration(Double.valueOf(minutesForDistance(distance)).intValue());
			
		}
        
        // Place the new transfer after the stop, skipping any following meal or free time
		
        int addOffset = 1;
        
        // For a non-meal stop the transfer goes after the last entry of the first break run found
        // anywhere after the stop. Example: stop at 2 and breaks at 3 and 4 give dailyBreakPos 4
        // and addOffset 3, so the transfer lands at index 5; with no break the offset stays 1 and
        // it lands right after the stop.
        if (activity.getMode() != null && !activity.getMode().equals("CenarEnLaZona") && !activity.getMode().equals("AlmorzarEnLaZona")) {
            
        	int dailyBreakPos = findMealOrFreeIndex(activities, position+1, false);
        	
            if (dailyBreakPos >= 0)
            	addOffset = 1 + dailyBreakPos - position;
            
        }
        
        activities.add(position + addOffset, displaceActivity);
        
        // This bound keeps index position + addOffset + 1 valid.
        if (position + addOffset < activities.size() - 1) {
        
        	TripStop postStop = activities.get(position + addOffset + 1);

        	// A transfer right after the new one is pulled out and reinserted after its owner
        	// (same resource id, different id, non-transfer mode), or after the break at owner + 1
        	// when there is one. If no owner is found, indexOf(null) gives -1 and the transfer
        	// stays removed.
        	if (isTransfer(postStop)) {

        		activities.remove(postStop);

        		TripStop postStopRelated = null;

        		for (TripStop activity2: activities) {

        			if (activity2.getResourceId() != null && postStop.getResourceId() != null && activity2.getResourceId().equals(postStop.getResourceId())) {

        				if (postStop.getId() != null && !postStop.getId().equals(activity2.getId())) {

        					if (activity2.getMode() != null && !(activity2.getMode().equals("DesplazarseTransportePublico") || activity2.getMode().equals("DesplazarseAndando"))) {

        						postStopRelated = activity2;

        						break;
        					}

        				}

        			}
        		}

        		int finalPos = activities.indexOf(postStopRelated);

        		if (finalPos >= 0) {

        			int farAwayPos = findMealOrFreeIndex(activities, finalPos + 1, true);

        			if (farAwayPos < 0)
        				farAwayPos = finalPos;

        			farAwayPos = farAwayPos + 1;

        			activities.add(farAwayPos, postStop);

        		}

        	}

        }

	}

	/**
	 * For each non-transfer stop, sets travelMinutes from its transfer and a distance label toward
	 * the following different stop; actualDayOnly limits this to selectedDay. Labels are cleared
	 * first, so a stop with no matching transfer ends with a null label.
	 */
	private void computeTransferTimes(boolean actualDayOnly) {

		if (trip == null || trip.getDays() == null || trip.getDays().size() == 0) {
			return;
		}

		List<TripDay> daysList;

		if (actualDayOnly) {

			daysList = new ArrayList<TripDay>();

			TripDay day = trip.getDays().get(selectedDay);

			daysList.add(day);

		}

		else {

			daysList = trip.getDays();

		}

		// For evey day starting in first //
		// ////////////////////////////////////////////////////////////////////////

		for (TripDay day: daysList) {

			// Resource ID and Today Activities //
			// ////////////////////////////////////////////////////////////////
			
			List<TripStop> dayActivities = day.getActivities();

			for (int index = 0; index < day.getActivities().size(); index++) {
				
				TripStop currentActivity = day.getActivities().get(index);
				
				if (currentActivity.getMode() != null && !currentActivity.getMode().equals("DesplazarseTransportePublico") && !currentActivity.getMode().equals("DesplazarseAndando")) {

					// Reset distance label
					
					currentActivity.setLabel((String) null);
					
					// Resource Queue //
					// ////////////////////////////////////////////////////////
					
					if (currentActivity.getResourceId() != null && currentActivity.getResourceId().intValue() > 0 && currentActivity.getId() != null) {

						// Every transfer sharing the stop's resource id but not its id is applied
						// in turn, so the last such entry in the day decides travelMinutes and the
						// label.
						for (TripStop activity: dayActivities) {

							if (activity.getResourceId() != null && currentActivity.getResourceId().equals(activity.getResourceId())) {

								if (activity.getId() != null && !activity.getId().equals(currentActivity.getId())) {

									if (activity.getMode() != null && (activity.getMode().equals("DesplazarseTransportePublico") || activity.getMode().equals("DesplazarseAndando"))) {
										
										currentActivity.setTravelMinutes(activity.getDuration());

										// assign the distance to the next
										// place in the list that is not
										// the same as current.

										for (int x = 1; x <= 7; x++)
											if (index < day.getActivities().size() - x) {

												// Only the next seven entries are searched for a
												// stop with a different resource id; the index <
												// size - x test keeps index + x in range, and with
												// no match the label stays null.
												TripStop toPlace = day.getActivities().get(index + x);
												
												if (toPlace.getResourceId() != null && !toPlace.getResourceId().equals(currentActivity.getResourceId())) {
													
													currentActivity.setLabel(formatDistanceBetween(currentActivity.getPlace(), toPlace.getPlace()));
													
													break;
													
												}

											}

									}

								}

							}
						}

					} else if (currentActivity.getMode().equals("TiempoLibre") || currentActivity.getMode().equals("CenarEnLaZona") || currentActivity.getMode().equals("AlmorzarEnLaZona")) {
						
						// Breaks without a positive resource id take their minutes from a transfer
						// directly after them, and their label is the distance from that
						// transfer's place to the next different stop.
						int activityIndex = day.getActivities().indexOf(currentActivity);
						
						if (activityIndex + 1 < day.getActivities().size()) {
							
							TripStop nextActivity = day.getActivities().get(activityIndex + 1);
							
							if (isTransfer(nextActivity)) {

								currentActivity.setTravelMinutes(nextActivity.getDuration());
								
								TripStop nextStop = findNextStop(day.getActivities(), currentActivity, activityIndex + 1);
									
								if (nextStop != null && nextStop.getPlace() != null)
									currentActivity.setLabel(formatDistanceBetween(nextActivity.getPlace(), nextStop.getPlace()));

							}

						}
	
						
					}

				}

			}
		}

	}

	/**
	 * A transfer needs a resource id as well as a transfer mode, so a break-like entry without a
	 * resource id never counts.
	 */
	static boolean isTransfer(TripStop activity) {
		return activity.getResourceId() != null && activity.getMode() != null && (activity.getMode().equals("DesplazarseTransportePublico") || activity.getMode().equals("DesplazarseAndando"));
	}

	/**
	 * 1.5 km or less walks and anything longer uses public transport; minutesForDistance uses the
	 * same 1.5 km cut for its speeds, so the two must change together. Example: 1.5 walks, 1.6
	 * does not.
	 */
	private static String transferMode(double distance) {
		
		String mode;
		
		double walk_threshold = 1.5;
		
		if (distance <= walk_threshold) {
		mode = "DesplazarseAndando"; 
			}
		else {
			mode = "DesplazarseTransportePublico";
		}
		
		return mode;
	}

	private static String formatDistanceBetween(Place place1, Place place2) {
		return formatDistance(distanceBetween(place1, place2));
	}

	// Loads the stored trip data and starts the task that saves it
	static void syncTrip(TripController controller) {

		// A loaded trip pulls every trip of the current user and their day records; any other trip
		// opens TripDao and looks up its row by the trip's id. close is attempted in finally on
		// both paths, and its own exceptions are only printed.
		com.tordeno.resources.Trip record = null;
		controller.dayRecords = null;
		boolean failed;

		try {
			if (controller.tripList.loadedTrip) {
				List<com.tordeno.resources.Trip> records = TripDao.getInstance().getTrips(false, Applic.getInstance().getCurrentUser().getId());
				TripDayDao.getInstance();
				controller.dayRecords = TripDayDao.filterByTrips(records);
			} else {
				TripDao.getInstance().open();
				record = (com.tordeno.resources.Trip) TripDao.getInstance().findById(controller.trip.getId().intValue());
			}
			failed = false;
		} catch (Exception e) {
			e.printStackTrace();
			record = null;
			failed = true;
		} finally {
			try {
				TripDao.getInstance().close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// A new CommitTripDaysTask replaces any previous one, built from the day records when
		// present and from the single row otherwise; with neither, or after a failed load,
		// showSaveResult runs at once using the current saveSuccess value.
		if (!failed) {
			CoreUtils.cancelTask(controller.commitTask);
			controller.commitTask = null;
			CommitTripDaysCallback listener = new CommitTripDaysCallback(controller);
			if (controller.tripList.loadedTrip && controller.dayRecords != null && controller.dayRecords.size() > 0) {
				controller.commitTask = new CommitTripDaysTask(controller.tripList, listener, controller.dayRecords, true);
			} else if (record != null) {
				controller.commitTask = new CommitTripDaysTask(controller.tripList, listener, record);
			} else {
				controller.showSaveResult();
			}
			if (controller.commitTask != null) {
				controller.commitTask.execute();
			}
		} else {
			controller.showSaveResult();
		}
	}

	static int randomId() {
		return new Random().nextInt();
	}

	/**
	 * Minutes = distance / speed * 60, at 3 km/h up to 1.5 km and 20 km/h beyond. Example: 0.75 km
	 * gives 15 minutes and 10 km gives 30; a distance of 0 or less gives 0.
	 */
	private static double minutesForDistance(double distance) {
    	
    	double minutes = 0;
    	
    	double allowedKm = 0;
    	
    	// allowedKm = km covered per hour: walking or public transport

    	allowedKm = distance <= 1.5 ? 3 : 20;
    	
    	if (distance > 0) {
    		
        	minutes = (distance / allowedKm) * 60;
        	
        }

    	return minutes;

	}

	// //////////////////////////////////////////////////////////////////////////
	// ////
	// Create List
	// //
	// //////////////////////////////////////////////////////////////////////////

	final void initialize() {

		// Configures drag sorting, resolves places for every stop, computes transfer times and
		// links, then shows day 0. Places must be resolved before computeTransferTimes, since its
		// distances read each stop's place.
		selectedDay = 0;

		tripList.screenplayList.setDropListener(dropListener);

		DragSortController sortController = new DragSortController(tripList.screenplayList);

		sortController.setDragHandleId(R.id.drag_handle);

		sortController.setClickRemoveId(R.id.click_remove);

		sortController.setRemoveEnabled(false);

		sortController.setSortEnabled(true);

		// Drags start on touch-down of the R.id.drag_handle view, and removal stays disabled.
		sortController.setDragInitMode(DragSortController.ON_DOWN);

		sortController.setRemoveMode(DragSortController.FLING_REMOVE);

		this.dController = sortController;

		tripList.screenplayList.setFloatViewManager(sortController);

		tripList.screenplayList.setOnTouchListener(sortController);

		if (tripList.loadedTripNoUser) {
			
			tripList.screenplayList.setDragEnabled(false);
			
		} else {
			
			tripList.screenplayList.setDragEnabled(true);

		}

		trip = Applic.getInstance().getCurrentTrip();

		if (trip != null && trip.getDays() != null) {
		
			CityDao.getInstance();
			City currentCity = CityDao.getCurrentCity();			
			
			// softSync is passed to every place lookup below; it is true only when a current city
			// exists and CoreUtils.isWithinRadius accepts its id and coordinates.
			boolean softSync = currentCity != null && CoreUtils.isWithinRadius(currentCity.getId(), currentCity.getLatitude(), currentCity.getLongitude());
			
			for (TripDay day: trip.getDays()) {
	
				if (day.getActivities() != null) {
					
					for (TripStop activity: day.getActivities()) {
	
						activity.setResolved(false);
						
						// Modes containing Llegada or Salida resolve to accommodations and meals
						// to restaurants; visits and transfers try attractions, then
						// accommodations, restaurants and nightlife, keeping the first non-null
						// result. Stops with no resource id keep their place.
						if (activity.getMode() != null && (activity.getMode().contains("Llegada") || activity.getMode().contains("Salida"))) {
	
							if (activity.getResourceId() != null) {
		
								activity.setPlace(AccommodationDao.getInstance().getAccommodation(activity.getResourceId().intValue(), softSync));
								
							}
	
						} else if (activity.getMode() != null && (activity.getMode().equals("AlmorzarEnLaZona") || activity.getMode().equals("CenarEnLaZona"))) {
	
							if (activity.getResourceId() != null) {
								
								activity.setPlace(RestaurantTable.getInstance().loadRestaurant(activity.getResourceId().intValue(), softSync));
								
							}
							
						} else if (activity.getMode() != null && (activity.getMode().equals("VisitarRecurso") || activity.getMode().equals("DesplazarseTransportePublico") || activity.getMode().equals("DesplazarseAndando"))) {
	
	 						if (activity.getResourceId() != null) {
								
								activity.setPlace(AttractionStore.getInstance().getAttraction(activity.getResourceId().intValue(), softSync));
	 							
								if (activity.getPlace() == null) {
									
									// We must know the type or search all types..
	
									activity.setPlace(AccommodationDao.getInstance().getAccommodation(activity.getResourceId().intValue(), softSync));
	 								
									if (activity.getPlace() == null) {
	
										activity.setPlace(RestaurantTable.getInstance().loadRestaurant(activity.getResourceId().intValue(), softSync));
	
										if (activity.getPlace() == null) {
											
											activity.setPlace(NightlifeStore.getInstance().loadEntry(activity.getResourceId().intValue(), softSync));
											
										}
									}
								}
							}
						}
					}
				}
			}	
		}

		updateHeader();

		computeTransferTimes(false);

		// Skipped when trip or its days are null.
		if (trip != null && trip.getDays() != null)
		for (TripDay day: trip.getDays())
			for (int index = 0; index < day.getActivities().size(); index++) {

				// Links each non-transfer stop to the transfer found by findRelatedMove; stops
				// without one keep whatever transfer they already had.
				TripStop currentActivity = day.getActivities().get(index);

				if (currentActivity.getMode() != null && !currentActivity.getMode().equals("DesplazarseTransportePublico") && !currentActivity.getMode().equals("DesplazarseAndando")) {
				
					TripStop transferActivity = findRelatedMove(currentActivity, day.getActivities());
					
					if (transferActivity != null) {
						
						currentActivity.setTransfer(transferActivity);
						
					}

				}

			}

		// Uses selectedDay, which was reset to 0 at the start.
		showDay(selectedDay);		

	} // initialize


	// //////////////////////////////////////////////////////////////////////////
	// ////
	// REFRESH LIST
	// //
	// //////////////////////////////////////////////////////////////////////////

	final void showDay(int selectedDay) {

		// Uses the selectedDay argument, which shadows the field and leaves it unchanged; each
		// call builds a new adapter from the filtered rows and replaces the earlier one.
		if (trip != null && trip.getDays() != null) {

			List<TripStop> tripFilteredActivities = filterActivities(trip.getDays().get(selectedDay).getActivities());

			adapter = new TripListAdapter(tripList, tripFilteredActivities, this);

			tripList.screenplayList.setVisibility(View.VISIBLE);

			tripList.creatingText.setVisibility(View.GONE);

			tripList.screenplayList.setAdapter(adapter);

		}

	}

	public final void checkTutorial() {
		// The tutorial activity is started before key_tuto_start is written as true; a missing
		// preferences object or a failed write is only logged.
		if (!AppPreferences.isTutoStarted() && !tripList.loadedTripNoUser) {
			Intent intent = new Intent(tripList, TutoAlert.class);
			tripList.startActivity(intent);
			AppPreferences.preferences = AppPreferences.getPreferences();
			if (AppPreferences.preferences != null) {
				try {
					SharedPreferences.Editor editor = AppPreferences.preferences.edit();
					editor.putBoolean("key_tuto_start", true);
					editor.commit();
				} catch (Exception e) {
					CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
				}
			} else {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
			}
		}
	} 

	public final void openPlacesForDay(int day) {
		// Records the day and clears earlier picked places before the places list opens for a
		// result.
		pendingDay = day;
		Applic.getInstance().setPickedPlaces(null);
		CoreUtils.openPlacesListForResult(tripList, 2, true, false);
	}
	
	public final String getFirstPlaceImage() {
		try {
			// Returns the first non-empty image URL from the first day's non-transfer stops in
			// order, preferring the thumbnail over the full image, or null. Images missing on a
			// place are loaded from ImageStore and stored back on the place for later calls; a
			// failed load is printed and the scan moves on.
			if (trip != null && trip.getDays().size() > 0) {
				TripDay day = trip.getDays().get(0);
				if (day != null) {
					for (int j = 0; j < day.getActivities().size(); j++) {

						TripStop activity = day.getActivities().get(j);

						if (activity.getMode() != null && !activity.getMode().equals("DesplazarseTransportePublico") && !activity.getMode().equals("DesplazarseAndando")) {
							if (activity.getPlace() != null) {
								String imageURL = "";
								CityHelper.isCityFeatureOn();
								
								try {
									List<ResourceImage> images;
									if (!(activity.getPlace().getImages() == null) && !(activity.getPlace().getImages().size() == 0)) {
										images = activity.getPlace().getImages();										
									} else {
										ImageStore.getInstance().open();
										images = ImageStore.getInstance().getImages(activity.getPlace().getId());
										activity.getPlace().setImages(images);
									}

									if (images != null && images.size() > 0) {
										imageURL = images.get(0).getThumbnailUrl();
										if (imageURL == null) {
											imageURL = images.get(0).getImageUrl();
										}
										
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
								if (imageURL != null && !("".equals(imageURL))) {
									return imageURL;
								}
							}
						}
					}
					return null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	

	public final void configMiniMap(int selectedDay) {		
		try {
			CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "--------Config Mini Map--------");
			if (tripList.mapAvailable) {	
				// syncDays refreshes Applic's itinerary days first; those copies hold only
				// filtered stops with a place, so transfers and breaks never reach the map.
				syncDays();
				List<TripDay> days = Applic.getInstance().getItineraryDays();
				if (days != null && days.size() > 0) {
					TripDay day = days.get(selectedDay);
					if (day.getActivities() != null && day.getActivities().size() >0) {
						List<Place> places = new ArrayList<Place>();					
						for (TripStop activity : day.getActivities()) {
							if (activity.getPlace() != null) {
								activity.getPlace().setTripType(activity.getMode());
								places.add(activity.getPlace());
							}								
						}
						final NoopJsonCallback miniMapCallback = new NoopJsonCallback(this);
						if (tripList.mapController != null)
							tripList.mapController.showTrip(places, miniMapCallback, false, firstMapRun);
						// Cleared even when mapController is null, so later calls send false.
						firstMapRun = false;
						return;
					}
					// An empty day clears the map instead.
					if (day.getActivities() == null || day.getActivities().size() == 0) {
						tripList.mapController.clearMap();						
					}
				} 				
				
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}					

	}

	

	/**
	 * The left arrow is only ever disabled here, on day 0, and the right arrow is enabled whenever
	 * the trip has more than one day, whatever day is shown. The top bar stays hidden when there
	 * are no days.
	 */
	final void updateHeader() {
		
		// update left arrow
        if (selectedDay == 0) {
        	tripList.leftArrowButton.setBackgroundResource(R.drawable.button_left_arrow_clicked);
        	tripList.leftArrowButton.setClickable(false);
        	tripList.leftArrowButton.setFocusable(false);
        }
        
		tripList.topBar.setVisibility(View.GONE);
		
        if (trip == null || trip.getDays() == null || trip.getDays().size() <= 0)
        	return;
        
        int totalDaysCount = trip.getDays().size();
		
        tripList.topBar.setVisibility(View.VISIBLE);
        
        // fill in and update the right arrow
		if (totalDaysCount > 1) {
			tripList.rightArrowButton.setClickable(true);
			tripList.rightArrowButton.setFocusable(true);
			tripList.rightArrowButton.setBackgroundResource(R.drawable.button_right_arrow_top_selector);
		} else {
			tripList.rightArrowButton.setBackgroundResource(R.drawable.button_right_arrow_clicked);
			tripList.rightArrowButton.setClickable(false);
			tripList.rightArrowButton.setFocusable(false);
		}
		
		// day label before date
		tripList.dayOfTitle.setText("");
		
		CityHelper.isCityFeatureOn();
		String dayLabel = CoreUtils.formatDayLabel(selectedDay);
		
		if (dayLabel != null)
			tripList.dayCount.setText(dayLabel);
		else
			tripList.dayCount.setText("");
		
		// full date label
		String rawDateString = trip.getDays().get(selectedDay).getDate();
		
		// The date line and the title suffix both come from the raw day date; an empty or null
		// date leaves the date line blank and the title as the bare trip name.
		if (rawDateString != null && !("".equals(rawDateString))) {
			String prettyDate = CoreUtils.formatLongDate(rawDateString);
			
			if (prettyDate!=null) {
				tripList.dayOfTitle.setText(prettyDate);
			}
		}
		
		// trip name
		if (trip.getName() != null) {			
			CityHelper.isCityFeatureOn();
          
			// trip name with formatted starting date
			if (rawDateString == null || "".equals(rawDateString))
				tripList.getSupportActionBar().setTitle(trip.getName());
			else {
				// If formatDayMonth returns null, the title is left as it was.
				String shortDate = CoreUtils.formatDayMonth(rawDateString);
				if (shortDate != null && trip.getName() != null) {
					tripList.getSupportActionBar().setTitle(trip.getName() + " (" + shortDate + ")");
				}
			}
		}
	}

	/**
	 * Re-times the selected day's full list: each entry after the first starts at the previous
	 * entry's time plus that entry's duration through CoreUtils.addMinutesToDate. Transfers are
	 * included, so a 20-minute transfer pushes the next stop 20 minutes later. Transfer times are
	 * recomputed first and the filtered rows then replace adapter.trips, so showDay must already
	 * have created the adapter.
	 */
	public final void refreshAdapter() {								

		int dayStartSeconds = 0;
		String tempTime = "";

		computeTransferTimes(true);

		List<TripStop> tempList = trip.getDays().get(selectedDay).getActivities();

		for (int i = 0; i < tempList.size(); i++) {

			TripStop activity = tempList.get(i);

			if (i > 0) {

				// Set formatted time
				activity.setTime(CoreUtils.addMinutesToDate(tempTime, dayStartSeconds));

			}

			tempTime = activity.getTime();
			dayStartSeconds = activity.getDuration();

		}

		List<TripStop> refreshedActivities = filterActivities(trip.getDays().get(selectedDay).getActivities());

		adapter.trips = refreshedActivities;
		adapter.notifyDataSetChanged();
	}

	/**
	 * Field initializers run before the constructor body, so this listener exists when initialize
	 * hands it to the list.
	 */
	private DragSortListView.DropListener dropListener = new DragSortListener(this);

	public TripStop lastActivity = null;

	// //////////////////////////////////////////////////////////////////////////
	// ////
	// CLICK LISTENERS //
	// //////////////////////////////////////////////////////////////////////////

	final void bindListeners() {

		// Called from the constructor before the location task or initialize starts.
		tripList.screenplayList.setOnItemClickListener(new ItemClickListener(this));

		tripList.rightArrowButton.setOnClickListener(new RightArrowClickListener(this));

		tripList.leftArrowButton.setOnClickListener(new LeftArrowClickListener(this));

		tripList.screenplayList.setOnItemLongClickListener(new ItemLongClickListener(this));

	}

	/**
	 * Chooses which toast showSaveResult shows.
	 */
	boolean saveSuccess = false;

	final void showSaveResult() {

		try {

			// No toast once the screen is finishing; an exception while building it is printed.
			if (tripList != null && !tripList.isFinishing()) {

				if (saveSuccess) {
					Toast.makeText(tripList, tripList.getString(R.string.trip_list_text_sucess_save_message), Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(tripList, tripList.getString(R.string.trip_list_text_error_save_message), Toast.LENGTH_LONG).show();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void syncDays() {
		// The shared days are cleared first and then replaced, with an empty list when there is no
		// trip. Each copy keeps id and date but shares the TripStop objects and keeps only
		// filtered stops with a place; filterActivities also renumbers their positions.
		Applic.getInstance().setItineraryDays(null);
		List<TripDay> days = new ArrayList<TripDay>();
		if (this.trip != null) {
			for (TripDay day : trip.getDays()) {			
				TripDay clonedDay = new TripDay();
				clonedDay.setId(day.getId());
				clonedDay.setDate(day.getDate());
				List<TripStop> activities = filterActivities(day.getActivities());
				for (Iterator<TripStop> itera = activities.iterator(); itera.hasNext();) {
					TripStop activity = itera.next();
					if (activity.getPlace() == null)
						itera.remove();
				}
				clonedDay.setActivities(activities);			
				days.add(clonedDay);							
			}
		}
		Applic.getInstance().setItineraryDays(days);
	}

	public final void openMap() {
		// Thread.run executes the runnable on the calling thread, so it finishes before the map
		// intent is built.
		new Thread(new ShowProgressRunnable(this)).run();
		Intent intent = new Intent(tripList, PlacesMap.class);
		intent.putExtra("type_extra", 2);
		intent.putExtra("map_trace_multiple_route_extra", true);
		intent.putExtra("actual_day_index_extra", selectedDay);
		tripList.startActivity(intent);
	}

	public final void clearSelection() {
		if (actionMode != null) {
			actionMode.finish();
			actionMode = null;
		}
		this.removedActivities.clear();
	}

	public final void removeMovedActivities() {
		
		// Works on the selected day's full list and marks it changed first. Removing the day's
		// first entry hands its time to the next different stop, so the day keeps its start time;
		// each stop's transfer found by findRelatedMove goes with it, and queued stops absent from
		// the list are ignored by remove.
		List<TripStop> activities = trip.getDays().get(selectedDay).getActivities();
		
		markDayChanged();

		for (TripStop moveActivity : removedActivities) {
			if (moveActivity != null) {

				int activityIndex = activities.indexOf(moveActivity);

				if (activityIndex == 0) {
					String tempTime = moveActivity.getTime();
					TripStop relatedNext = findNextStop(activities, moveActivity, activityIndex);
					if (relatedNext != null)
						relatedNext.setTime(tempTime);
				}

				TripStop transferActivity = findRelatedMove(moveActivity, activities);
					
				if (transferActivity != null) {

					activities.remove(transferActivity);

					CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Acticity Displacemente Removed!");

				}

				activities.remove(moveActivity);
	
			}
		}

		// Re-times the remaining entries, then ends the action mode and empties the queue.
		refreshAdapter();
		clearSelection();
		removedActivities.clear();

	}

	public final void markDayChanged() {

		try {		
			// Only loaded trips are flagged: the selected day's sync status becomes 1, and errors
			// are printed.
			if (tripList.loadedTrip) {
				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "Trip updated in day:"+ selectedDay);
				if (trip != null) {
					trip.getDays().get(selectedDay).setSyncStatus(1);
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final void updatePublicFlag() {		
		PublicFlagListener callback = new PublicFlagListener(this);
		
		// Any previous flag task is cancelled before a new one is built with the current user's id
		// and the trip's id.
		CoreUtils.cancelTask(publicFlagTask);
		publicFlagTask = new TripPublicFlagTask(tripList, callback, Applic.getInstance().getCurrentUser().getId(), this.trip.getId());
		publicFlagTask.execute();
	}

}
