/*
 * Stores trips in a local database and converts between the stored rows (Trip, TripDay,
 * TripDayActivity, TripDayRestaurant, TripAccommodation) and the map-side models. saveTrip removes
 * any trip with the same id through deleteTrip, then inserts the accommodation, the trip, its
 * days, their activities and the meal restaurant rows in one transaction. rowToTrip and mapDays
 * run the reverse path through toDayModels, toStopModels and attachStops. A lunch or dinner stop's
 * restaurant is also kept in the restaurant table under trip, day and start time, and attachStops
 * writes it back into the stop's resource id on load. The data-access methods bracket their work
 * with open() and close() on the database field inherited from BaseDao, and getInstance keeps one
 * lazily created instance.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.map.AccommodationTrip;
import com.tordeno.map.TripStop;

import java.util.ArrayList;
import java.util.List;

/**
 * Trip Dao.
 */
public final class TripDao extends BaseDao {

    /**
     * Instance.
     */
    private static TripDao instance;

    /**
     * Constructor.
     *
     * @throws Exception .
     */
    public TripDao() throws Exception {
        // Passes "trip" to the BaseDao constructor; any Exception it throws is logged by
        // getInstance.
        super("trip");
    }

    /**
     * To DayActivity.
     *
     * @param activities Activities
     * @param dayId Day Id
     * @return List with TripDayActivity.
     */
    private static List<TripDayActivity> toRows(final List<TripStop> activities, final int dayId) {

        // Returns null for a null list, so saveTrip treats a day without an activity list as a
        // failure; an empty list gives an empty result. Each stop becomes one row tied to dayId,
        // in the same order.
        List<TripDayActivity> all = null;
        if (activities != null) {
            all = new ArrayList<TripDayActivity>();
            for (TripStop activity : activities) {
                TripDayActivity tripDay = new TripDayActivity();
                tripDay.setDayId(dayId);
                // -1 stands for no resource here; filterMealRows skips such rows by requiring a
                // value of zero or more.
                tripDay.setResourceId(activity.getResourceId() == null ? -1 : activity.getResourceId());
                tripDay.setAction(activity.getAction());
                tripDay.setDuration(activity.getDuration());
                tripDay.setStartTime(activity.getStartTime());
                tripDay.setType(activity.getType());
                all.add(tripDay);
            }
        }
        return all;
    }

    /**
     * Filter Meal Rows.
     *
     * @param activities Activities
     * @param userId User Id
     * @param dayId Day Id
     * @param tripId Trip Id
     * @return List of TripDayRestaurant
     */
    private static List<TripDayRestaurant> filterMealRows(final List<TripDayActivity> activities, final int userId, final int dayId, final int tripId) {

        // Matching is by the exact type strings of the lunch and dinner stops; rows of any other
        // type, with no type, or with no resource id, are skipped. The result is never null and may be empty.
        List<TripDayRestaurant> allOk = new ArrayList<TripDayRestaurant>();
        // A null list throws NullPointerException here; in saveTrip, where toRows may return null,
        // that exception is caught and the save returns false.
        for (TripDayActivity activity : activities) {
            if (activity.getResourceId() >= 0 && activity.getType() != null
                    && (activity.getType().equals("AlmorzarEnLaZona") || activity.getType().equals("CenarEnLaZona"))) {
                TripDayRestaurant restaurant = new TripDayRestaurant();
                restaurant.setUserId(userId);
                restaurant.setDayId(dayId);
                // The stop's resource id becomes the restaurant id, and its start time is what
                // attachStops later matches on to put that id back on the stop.
                restaurant.setRestaurantId(activity.getResourceId());
                restaurant.setStartTime(activity.getStartTime());
                restaurant.setTripId(tripId);
                allOk.add(restaurant);
            }
        }
        return allOk;

    }

    /**
     * Attach Stops.
     *
     * @param entities Entities
     * @param days Days
     * @param tripDay TripDayActivityDao
     * @param tripDayRestaurant TripDayRestaurantDao
     */
    private void attachStops(final List<TripDay> entities, final List<com.tordeno.map.TripDay> days,
            final TripDayActivityDao tripDay, final TripDayRestaurantDao tripDayRestaurant) {

        // entities and days must have the same size and order, as toDayModels produces them,
        // because index i links each stored day to its model; a shorter days list throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < entities.size(); i++) {
            List<TripDayActivity> stops = tripDay.query(TripDayActivity.DAY_ID + " = ?",
                    new String[] {"" + entities.get(i).getId()}, "_id", database);
            // A day whose activity query returns null keeps no activities on its model, and its
            // restaurants are not read.
            if (stops != null) {
                List<TripStop> finalStops = toStopModels(stops);
                days.get(i).setActivities(finalStops);

                // Restaurant rows are looked up by both trip id and day id, the two values
                // filterMealRows gives them when saving.
                List<TripDayRestaurant> activityRestaurants = tripDayRestaurant.query(TripDayRestaurant.TRIP_ID + " = ? AND "
                        + TripDayRestaurant.DAY_ID + " = ?",
                        new String[] {"" + entities.get(i).getTripId(), "" + entities.get(i).getId()}, "_id", database);

                if (activityRestaurants != null && activityRestaurants.size() > 0) {
                    for (TripStop activity : finalStops) {
                        // Only lunch and dinner stops can take a restaurant, the same two types
                        // filterMealRows stores.
                        if (activity != null && ("AlmorzarEnLaZona".equals(activity.getType())
                                || "CenarEnLaZona".equals(activity.getType()))) {
                            for (TripDayRestaurant trip : activityRestaurants) {
                                // A stop is matched to a restaurant by equal start time; if
                                // several rows share it, the last in _id order wins. Example: a
                                // dinner stop at "21:00" and a row with start time "21:00" and
                                // restaurant id 42 leave the stop with resource id 42. The day
                                // model already holds finalStops, so the change shows there.
                                if (trip.getStartTime().equals(activity.getStartTime())) {
                                    activity.setResourceId(trip.getRestaurantId());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * To StopModels.
     *
     * @param stops Trip Stops
     * @return List of TripStop.
     */
    private static List<TripStop> toStopModels(final List<TripDayActivity> stops) {

        // Returns null for a null list, otherwise one TripStop per row in the same order, keeping
        // the row id and day id.
        List<TripStop> finalStops = null;
        if (stops != null) {
            finalStops = new ArrayList<TripStop>();
            for (TripDayActivity trip : stops) {
                TripStop activity = new TripStop();
                activity.setId(trip.getId());
                activity.setDayId(trip.getDayId());
                activity.setAction(trip.getAction());
                // toRows stores a missing resource id as -1; it reads back as missing.
                activity.setResourceId(trip.getResourceId() < 0 ? null : trip.getResourceId());
                activity.setDuration(trip.getDuration());
                activity.setStartTime(trip.getStartTime());
                activity.setType(trip.getType());
                finalStops.add(activity);
            }
        }
        return finalStops;
    }

    /**
     * To DayModels.
     *
     * @param days Entities.
     * @return Days
     */
    private static List<com.tordeno.map.TripDay> toDayModels(final List<TripDay> days) {

        // Returns null for a null list, otherwise one model per row in the same order, which
        // attachStops relies on; activities are left unset for attachStops to fill.
        List<com.tordeno.map.TripDay> models = null;
        if (days != null) {
            models = new ArrayList<com.tordeno.map.TripDay>();
            for (TripDay day : days) {
                com.tordeno.map.TripDay model = new com.tordeno.map.TripDay();
                model.setDayNumber(day.getDayNumber());
                model.setDate(day.getDate());
                model.setId(day.getId());
                model.setTripId(day.getTripId());
                model.setSyncStatus(day.getSyncStatus());
                models.add(model);
            }
        }
        return models;
    }

    /**
     * Get an instance.
     *
     * @return Instance
     */
    public static TripDao getInstance() {

        // If the constructor throws, the error is logged, null is returned and the next call tries
        // again.
        if (instance == null) {
            try {
                instance = new TripDao();
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }

        return instance;
    }

    /**
     * Maps the current cursor row to a Trip.
     *
     * @param cursor Cursor
     * @return Trip
     */
    @Override
    public Entity fromCursor(final Cursor cursor) {

        // Reads the cursor's current row by column name, so a missing column throws
        // IllegalArgumentException from getColumnIndexOrThrow; the cursor is neither moved nor
        // closed here.
        Trip trip = new Trip();
        trip.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        trip.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(Trip.USER_ID)));
        trip.setCityId(cursor.getInt(cursor.getColumnIndexOrThrow(Trip.CITY_ID)));
        trip.setRegistrationDate(cursor.getString(cursor.getColumnIndexOrThrow(Trip.REGISTRATION_DATE)));
        trip.setCode(cursor.getString(cursor.getColumnIndexOrThrow(Trip.CODE)));
        trip.setName(cursor.getString(cursor.getColumnIndexOrThrow(Trip.NAME)));
        trip.setArrivalDate(cursor.getString(cursor.getColumnIndexOrThrow(Trip.ARRIVAL_DATE)));
        trip.setDepartureDate(cursor.getString(cursor.getColumnIndexOrThrow(Trip.DEPARTURE_DATE)));
        trip.setTripDays(cursor.getInt(cursor.getColumnIndexOrThrow(Trip.TRIP_DAYS)));
        trip.setAccommodationTripId(cursor.getInt(cursor.getColumnIndexOrThrow(Trip.ACCOMMODATION_TRIP_ID)));
        trip.setLastModification(cursor.getString(cursor.getColumnIndexOrThrow(Trip.LAST_MODIFICATION)));
        trip.setLogicalDelete(cursor.getInt(cursor.getColumnIndexOrThrow(Trip.LOGICAL_DELETE)));
        trip.setSyncStatus(cursor.getInt(cursor.getColumnIndexOrThrow(Trip.SYNC_STATUS)));
        trip.setIntensity(cursor.getInt(cursor.getColumnIndexOrThrow(Trip.INTENSITY)));
        trip.setVisualizations(cursor.getInt(cursor.getColumnIndexOrThrow(Trip.VISUALIZATIONS)));
        return trip;
    }

    /**
     * Get Trip as map model.
     *
     * @param trip Trip row
     * @return Trip model
     */
    public com.tordeno.map.Trip rowToTrip(final Trip trip) {

        // An exception before the model is created returns null; one thrown later still returns
        // the partly filled model, with the error logged.
        com.tordeno.map.Trip tripEntity = null;
        try {
            // Every public method calls open() before its work and close() in its finally
            // block; keep that pairing when adding methods.
            open();
            // These DAOs run on this instance's connection: every query below passes database in.
            TripAccommodationCache accommodationCache = TripAccommodationCache.getInstance();
            TripDayDao tripDayDao = TripDayDao.getInstance();
            TripDayActivityDao tripDayActivityDao = TripDayActivityDao.getInstance();
            TripDayRestaurantDao tripDayRestaurantDao = TripDayRestaurantDao.getInstance();
            List<com.tordeno.map.TripDay> days = null;
            com.tordeno.map.Trip tripReturn = new com.tordeno.map.Trip();
            tripEntity = new com.tordeno.map.Trip();
            tripEntity.setId(trip.getId());
            tripEntity.setUserId(trip.getUserId());
            tripEntity.setCityId(trip.getCityId());
            tripEntity.setRegistrationDate(trip.getRegistrationDate());
            tripEntity.setCode(trip.getCode());
            tripEntity.setName(trip.getName());
            tripEntity.setArrivalDate(trip.getArrivalDate());
            tripEntity.setDepartureDate(trip.getDepartureDate());
            tripEntity.setTripDays(trip.getTripDays());
            tripEntity.setLastModification(trip.getLastModification());
            // logical_delete is stored as an int and read through CoreUtils.intToBoolean; saveTrip
            // converts back with booleanToInt.
            tripEntity.setLogicalDelete(CoreUtils.intToBoolean(trip.getLogicalDelete()));
            tripEntity.setIntensity(trip.getIntensity());
            tripEntity.setVisualizations(trip.getVisualizations());
            // The accommodation is found by the id kept in the trip row; when findById returns
            // null, the model's accommodation is left unset.
            TripAccommodation entity = (TripAccommodation) accommodationCache.findById(trip.getAccommodationTripId(), database);
            if (entity != null) {
                AccommodationTrip model = null;
                if (entity != null) {
                    model = new AccommodationTrip();
                    model.setRegisterDate(entity.getRegisterDate());
                    model.setAddress(entity.getAccommodationAddress());
                    model.setCoordinates(entity.getAccommodationCoordinates());
                    model.setId(entity.getId());
                    model.setAccommodationId(entity.getAccommodationId());
                }

                tripEntity.setAccommodation(model);
            }

            // Days are loaded by trip id, mapped to models, then given their stops and restaurants
            // by attachStops; if the query returns null the model gets no days list.
            List<TripDay> daysRows = tripDayDao.query(TripDay.TRIP_ID + " = ?", new String[] {"" + trip.getId()}, "_id", database);
            if (daysRows != null) {
                days = toDayModels(daysRows);
                attachStops(daysRows, days, tripDayActivityDao, tripDayRestaurantDao);
                // The model gets a new list holding the same day objects.
                tripEntity.setDays(new ArrayList<com.tordeno.map.TripDay>(days));
            }

        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
        } finally {
            try {
                close();
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }

        return tripEntity;

    }

    /**
     * Get a List of trips.
     *
     * @param isPublished Is published
     * @param userId User Id
     * @return List of trips.
     */
    public List<Trip> getTrips(final boolean isPublished, final int userId) {

        // Returns null if open() or the query throws; the exception is logged and printed.
        List<Trip> trips = null;
        try {
            open();
            if (isPublished) {
                trips = query("logical_delete= ? OR logical_delete IS NULL AND user_id = ?",
                        new String[] {"1", String.valueOf(userId)}, null);
            } else {
                // The unpublished branch limits results to this user, to the city
                // Applic.getCityId() reports and to rows whose logical_delete is 0 or NULL.
                int cityId = Applic.getCityId();
                trips = query("(logical_delete= ? OR logical_delete IS NULL) AND user_id = ? AND city_id = ?",
                        new String[] {"0", String.valueOf(userId), "" + cityId}, null);
            }
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            e.printStackTrace();
        } finally {
            try {
                close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return trips;

    }

    /**
     * Set Trip Logical Delete.
     *
     * @param tripId Trip Id
     * @param isDeleted Is deleted?
     * @return True or false.
     */
    public boolean setLogicalDelete(final int tripId, final boolean isDeleted) {

        boolean done = false;

        try {
            open();
            // isDeleted true passes 0 and false passes 1 to the inherited setSyncStatus, whose
            // result is returned; any exception yields false.
            done = setSyncStatus(tripId, isDeleted ? 0 : 1);
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
        } finally {
            try {
                close();
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }

        return done;

    }

    /**
     * Saves a trip with its accommodation, days and activities, replacing the stored trip with the same id.
     *
     * @param model Model
     * @return True or false.
     */
    public synchronized boolean saveTrip(final com.tordeno.map.Trip model) {

        // The result starts true and turns false on a failed step or when an exception is thrown.
        boolean value = true;
        try {

            open();
            // deleteTrip is also synchronized on this instance; Java monitors are reentrant, so
            // this nested call does not block. Its errors are only printed, so the save goes on
            // either way.
            deleteTrip(model.getId());
            // open() runs again because deleteTrip ran its own open()/close() pair and
            // ended its own transaction.
            open();

            TripAccommodationCache accommodationCache = TripAccommodationCache.getInstance();
            TripDayDao tripDay = TripDayDao.getInstance();
            TripDayActivityDao tripDayActivity = TripDayActivityDao.getInstance();
            TripDayRestaurantDao tripDayRestaurant = TripDayRestaurantDao.getInstance();
            Integer accommodationIdInserted = null;

            // Starting a transaction
            if (database.isOpen() && database.inTransaction()) {
                database.endTransaction();
            }
            // All inserts below share this transaction and are kept only if
            // setTransactionSuccessful runs before endTransaction in finally; otherwise they are
            // rolled back together.
            database.beginTransaction();

            AccommodationTrip accommodationTrip = model.getAccommodation();
            TripAccommodation accommodation = null;
            if (accommodationTrip != null) {
                accommodation = new TripAccommodation();
                accommodation.setRegisterDate(accommodationTrip.getRegisterDate());
                accommodation.setAccommodationAddress(accommodationTrip.getAddress());
                accommodation.setAccommodationCoordinates(accommodationTrip.getCoordinates());
                // A null accommodation id is not copied, so the row keeps its own default.
                if (accommodationTrip.getAccommodationId() != null) {
                    accommodation.setAccommodationId(accommodationTrip.getAccommodationId());
                }
                accommodation.setCheckinTime(null);
                accommodation.setCheckoutTime(null);
                accommodation.setNeeded(0);
            }

            if (accommodation != null) {
                // insert returns a long that is cast to int; a result of zero or less counts as
                // failure, and every later step checks value, so nothing else is inserted or
                // committed.
                accommodationIdInserted = (int) accommodationCache.insert(accommodation, database);
                if (accommodationIdInserted != null && accommodationIdInserted <= 0) {
                    value = false;
                }
            }

            Integer tripIdInserted = null;
            if (value) {
                Trip trip = new Trip();
                // The trip keeps the model's id, while the id returned by insert is what the days
                // and restaurant rows are linked to.
                trip.setId(model.getId());
                trip.setUserId(model.getUserId());
                trip.setCityId(model.getCityId());
                trip.setRegistrationDate(model.getRegistrationDate());
                trip.setCode(model.getCode());
                trip.setName(model.getName());
                trip.setArrivalDate(model.getArrivalDate());
                trip.setDepartureDate(model.getDepartureDate());
                trip.setTripDays(model.getTripDays());
                // Without an accommodation the trip's accommodation id is left unset.
                if (accommodationIdInserted != null) {
                    trip.setAccommodationTripId(accommodationIdInserted);
                }
                trip.setLastModification(model.getLastModification());
                trip.setLogicalDelete(CoreUtils.booleanToInt(model.getLogicalDelete()));
                trip.setSyncStatus(model.getRemark());
                // An intensity of zero or less is not copied, leaving the Trip's own default.
                if (model.getIntensity() > 0) {
                    trip.setIntensity(model.getIntensity());
                }
                trip.setVisualizations(model.getVisualizations());
                tripIdInserted = (int) insert(trip, database);
                if (tripIdInserted == null || tripIdInserted <= 0) {
                    value = false;
                }

            }

            boolean result = false;
            List<TripDay> insertedDays = null;
            // A model with a null or empty day list skips days and activities; value stays true,
            // so the trip and its accommodation alone are committed.
            if (value && model.getDays() != null && model.getDays().size() > 0) {
                int count = 0;
                List<TripDay> listTripDay = null;
                if (model.getDays() != null) {
                    listTripDay = new ArrayList<TripDay>();
                    for (com.tordeno.map.TripDay day : model.getDays()) {
                        // Day numbers are reassigned 1, 2, 3 and so on in list order, ignoring any
                        // number on the models; id, date and sync status come from the model.
                        count++;
                        TripDay tripDay2 = new TripDay();
                        tripDay2.setId(day.getId());
                        tripDay2.setTripId(tripIdInserted);
                        tripDay2.setDayNumber(count);
                        tripDay2.setDate(day.getDate());
                        tripDay2.setSyncStatus(day.getSyncStatus());
                        listTripDay.add(tripDay2);
                    }
                }
                if (listTripDay != null) {
                    result = tripDay.insertAll(listTripDay, database);
                }

                if (result) {
                    // Reading the days back ordered by DAY_NUMBER puts them in the order of
                    // model.getDays(), so index i below pairs each stored day with its model.
                    // Example: three model days get numbers 1, 2, 3 and come back in that order
                    // with their stored ids.
                    insertedDays = tripDay.query(TripDay.TRIP_ID + " = ?", new String[] {String.valueOf(tripIdInserted)}, TripDay.DAY_NUMBER,
                            database);
                } else {
                    value = false;
                }
            }

            // The size check keeps that index pairing valid; if the counts differ, no activities
            // are saved, but value stays true and the trip and its days are still committed.
            if (value && result && model.getDays() != null && insertedDays != null && insertedDays.size() > 0
                    && insertedDays.size() == model.getDays().size()) {
                for (int i = 0; i < model.getDays().size(); i++) {
                    // The loop stops at the day after the first failure; the failing day still
                    // runs its restaurant step.
                    if (!value) {
                        break;
                    }
                    List<TripStop> activities = model.getDays().get(i).getActivities();
                    // Inserting activities
                    Integer dayIdInserted = insertedDays.get(i).getId();
                    List<TripDayActivity> allActivities = toRows(activities, dayIdInserted);
                    // A day whose activity list is null fails the save.
                    if (allActivities == null) {
                        value = false;
                    } else {
                        if (!tripDayActivity.insertAll(allActivities, database)) {
                            value = false;
                        }

                    }

                    // Inserting restaurants
                    List<TripDayRestaurant> allRows = filterMealRows(allActivities, model.getUserId(), dayIdInserted, tripIdInserted);
                    // Only lunch and dinner stops with a resource id produce rows, so a day with
                    // none inserts nothing here and does not fail.
                    if (allRows != null && allRows.size() > 0) {
                        if (!tripDayRestaurant.insertAll(allRows, database)) {
                            value = false;
                        }
                    }
                }

            }

            // This is the only place the save is marked for commit.
            if (value) {
                database.setTransactionSuccessful();
            }

        } catch (Exception e) {
            // Without setTransactionSuccessful, endTransaction in finally rolls back every insert
            // made so far.
            value = false;
            e.printStackTrace();
        } finally {
            try {
                // The transaction is ended in finally so that an exception between begin and
                // commit still leaves the connection free; the close() call closes the open()
                // pairing.
                if (database != null && database.isOpen()) {
                    if (database.inTransaction()) {
                        database.endTransaction();
                    }
                    close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return value;

    }

    /**
     * Column names of the trip table.
     *
     * @return Columns
     */
    @Override
    public String[] columns() {

        // Lists the same fifteen columns that fromCursor reads by name; a column added to one
        // should be added to the other.
        return new String[] {"_id", Trip.USER_ID, Trip.CITY_ID, Trip.REGISTRATION_DATE, Trip.CODE, Trip.NAME, Trip.ARRIVAL_DATE,
                Trip.DEPARTURE_DATE, Trip.TRIP_DAYS, Trip.ACCOMMODATION_TRIP_ID, Trip.LAST_MODIFICATION, Trip.LOGICAL_DELETE,
                Trip.SYNC_STATUS, Trip.INTENSITY, Trip.VISUALIZATIONS};
    }

    /**
     * Map Days.
     *
     * @param daysRows Days Entities
     * @return Map Days
     */
    public List<com.tordeno.map.TripDay> mapDays(final List<TripDay> daysRows) {

        // Runs the day part of rowToTrip for rows the caller already has, using each row's trip id
        // for the restaurant lookup. A null list returns null: toDayModels returns null and
        // attachStops then throws at entities.size(), which is logged.
        List<com.tordeno.map.TripDay> days = null;
        try {
            open();
            TripDayActivityDao tripDayActivityDao = TripDayActivityDao.getInstance();
            TripDayRestaurantDao tripDayRestaurantDao = TripDayRestaurantDao.getInstance();
            days = toDayModels(daysRows);
            attachStops(daysRows, days, tripDayActivityDao, tripDayRestaurantDao);
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
        } finally {
            try {
                close();
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }

        return days;
    }

    /**
     * Delete Trip (and all its asociations: activities, accommodations...).
     *
     * @param tripId Trip Id
     */
    public synchronized void deleteTrip(final int tripId) {

        // Errors are only printed and the caller gets no result, so a failed delete is not
        // reported.
        try {
            open();
            TripAccommodationCache accommodationCache = TripAccommodationCache.getInstance();
            TripDayDao tripDay = TripDayDao.getInstance();
            TripDayActivityDao tripDayActivity = TripDayActivityDao.getInstance();
            TripDayRestaurantDao tripDayRestaurant = TripDayRestaurantDao.getInstance();

            // Start a transaction
            if (database.isOpen() && database.inTransaction()) {
                database.endTransaction();
            }
            database.beginTransaction();
            // Getting trip to delete
            Trip trip = (Trip) findById(tripId, database);

            // Deleting accommodation
            if (trip != null) {
                // The accommodation is removed by the id kept in the trip row, which is why the
                // trip is read first.
                accommodationCache.deleteById(trip.getAccommodationTripId(), database);

                // Deleting trip day restaurants
                List<TripDayRestaurant> tripDayRestaurants = tripDayRestaurant.query(TripDayRestaurant.TRIP_ID + " = ?",
                        new String[] {"" + tripId}, "_id", database);
                // Restaurant rows are found by trip id alone, covering every day of the trip at
                // once.
                if (tripDayRestaurants != null) {
                    tripDayRestaurant.deleteAll(tripDayRestaurants, database);
                }

                // Deleting all related days to this trip, and their activities:
                List<TripDay> allTripDays = tripDay.query(TripDay.TRIP_ID + " = ?", new String[] {"" + tripId}, "_id", database);
                if (allTripDays != null) {
                    // Activities are looked up by day id, so they are removed day by day before
                    // the days that hold those ids are deleted.
                    for (TripDay entity : allTripDays) {
                        List<TripDayActivity> allTripActivities = tripDayActivity.query(TripDayActivity.DAY_ID + " = ?",
                                new String[] {"" + entity.getId()}, "_id", database);
                        if (allTripActivities != null) {
                            tripDayActivity.deleteAll(allTripActivities, database);
                        }

                    }
                }

                // deleting all days for this trip
                tripDay.deleteAll(allTripDays, database);

                // Deleting trip itself
                deleteById(tripId, database);

                // Mark the transaction as successful
                database.setTransactionSuccessful();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (database != null && database.isOpen()) {
                    if (database.inTransaction()) {
                        database.endTransaction();
                    }
                    close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Set trip flag.
     *
     * @param tripId Trip Id
     * @param flag Flag
     * @return True or false.
     */
    public boolean setTripFlag(final int tripId, final int flag) {

        try {
            open();
            // Since flag is an int, this calls an inherited overload, not the boolean
            // setLogicalDelete declared here. The return inside try still runs close() in finally
            // first; an exception yields false.
            return setLogicalDelete(tripId, flag);
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
        } finally {
            try {
                close();
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }
        return false;
    }

    /**
     * Get Other Trips (from other users).
     *
     * @param userId User id
     * @param cityId City Id
     * @return List of Trips
     */
    public List<Trip> getOtherTrips(final int userId, final int cityId) {

        List<Trip> trips = null;
        try {
            open();
            // Selects trips in the given city whose user id differs from userId, passing
            // VISUALIZATIONS as the ordering column to the inherited queryDescending; null on
            // failure.
            trips = queryDescending(Trip.USER_ID + " <> ? AND " + Trip.CITY_ID + " = ?", new String[] {"" + userId, "" + cityId},
                    Trip.VISUALIZATIONS);
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
        } finally {
            try {
                close();
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }
        return trips;

    }

    /**
     * Count City Trips.
     *
     * @return Number of trips.
     */
    public synchronized int countCityTrips() {

        int total = 0;
        try {
            open();
            // Counts with the current user's id and the city from Applic.getCityId(); if there is
            // no current user or any call throws, the error is printed and 0 is returned.
            total = countForUser(Applic.getInstance().getCurrentUser().getId(), Applic.getCityId());

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return total;
    }

}
