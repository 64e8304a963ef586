/*
 * Keeps the app's SQLite database in step with the data version and carries user rows across a
 * swap of the database file. The helper opens the file named in DatabaseConfig at the version from
 * CityHelper. onUpgrade makes no schema changes beyond one added column. Instead it stores
 * content-update preferences and raises the static flags restoringData and upgradeHandled, which
 * other code can read. restoreUserData reads every user table into memory through the DAO
 * singletons, deletes the file through DatabaseUtils, and copies a fresh one from the assets when
 * none exists. It then reinserts the saved lists one table at a time.
 */
package com.tordeno.core.database;

import static com.tordeno.core.util.CoreUtils.log;
import static com.tordeno.core.util.CoreUtils.logTag;
import static com.tordeno.core.util.LogLevel.DEBUG;
import static com.tordeno.core.util.LogLevel.ERROR;
import static com.tordeno.core.util.LogLevel.INFO;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.resources.Booking;
import com.tordeno.resources.TripAccommodationCache;
import com.tordeno.resources.TripAccommodation;
import com.tordeno.resources.TripDao;
import com.tordeno.resources.TripDayActivityDao;
import com.tordeno.resources.TripDayActivity;
import com.tordeno.resources.TripDayDao;
import com.tordeno.resources.TripDayRestaurantDao;
import com.tordeno.resources.TripDayRestaurant;
import com.tordeno.resources.TripDay;
import com.tordeno.resources.Trip;
import com.tordeno.resources.UserDao;
import com.tordeno.resources.UserPreferencesAttractionCategoryDao;
import com.tordeno.resources.InterestCategoryUser;
import com.tordeno.resources.UserPreferencesDao;
import com.tordeno.resources.UserPreferencesFavoritesDao;
import com.tordeno.resources.UserPreferencesFavorite;
import com.tordeno.resources.UserPreferencesRestaurantTypeDao;
import com.tordeno.resources.UserPreferencesRestaurantType;
import com.tordeno.resources.UserPreferencesRecord;
import com.tordeno.resources.PhotoStore;
import com.tordeno.resources.UserInfo;

import java.io.IOException;
import java.util.List;

/**
 * Database Helper
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Used only by restoreUserData, which passes it to DatabaseUtils.copyDatabase to read the
	 * zipped database from the assets.
	 */
	public final Context context;
	/**
	 * Handed to closeAndDeleteDatabase at the start of the file swap. When it is null, that call
	 * skips the close and goes straight to deleting the file.
	 */
	public SQLiteDatabase database;

	/**
	 * Set to true after a successful copy in restoreUserData, and by DatabaseUtils.ensureDatabase
	 * before it copies. While it is true, onUpgrade skips the content stamp and does not flag a
	 * restore.
	 */
	public boolean copied = false;
	/**
	 * Static, so it is shared by every helper instance. onUpgrade sets it, and restoreUserData
	 * clears it both at its start and in its finally block.
	 */
	public static boolean restoringData = false;
	/**
	 * Nothing in this class resets it. So within one process, only the first upgrade that reaches
	 * the check raises restoringData.
	 */
	public static boolean upgradeHandled = false;
	/**
	 * True only while the trip-day rows are being reinserted. The finally block after that step
	 * clears it even when the insert throws.
	 */
	public static boolean restoringTripDays = false;

	public DatabaseHelper(final Context context) {
		// SQLiteOpenHelper compares this version with the one stored in the file on first open.
		// When the stored version is lower, it calls onUpgrade.
		super(context, DatabaseConfig.databaseName, null, CityHelper.getDataVersion());

		this.context = context;
	}

	/**
	 * This method is called when the database is created for the first time.
	 * 
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		// nothing on create
	}

	/**
	 * Updates the stored preferences and flags the user data for restoring
	 * when the database version grows.
	 * 
	 * @param db
	 *            database instance
	 * @param oldVersion
	 *            the current database version
	 * @param newVersion
	 *            the database version to upgrade to
	 * */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only SQLException is caught here. The ALTER statement below has its own wider catch, so
		// a failed column add never reaches this handler.
		try {
			log(INFO, logTag, "Upgrade Database to version: " + newVersion);

			// When the versions are equal or the new one is lower, the method changes nothing.
			if (newVersion > oldVersion) {

				// Example: with the city check true, oldVersion 3 and newVersion 5 take this
				// branch, while oldVersion 4 falls to the else branch.
				if (CityHelper.isRio() && oldVersion <= 3) {
					if (copied == false) {
						// The content stamp is stored with the fixed id 3. The other branch uses
						// the current city id instead.
						AppPreferences.setLastUpdateContent("2014-04-23_15:45:00", 3);

						if (!upgradeHandled) {
							restoringData = true;
							upgradeHandled = true;

							// Wrapped in its own try because SQLite throws when the column already
							// exists. That failure must not stop the first-run flag from being set
							// below.
							try {
								db.execSQL("ALTER TABLE trip ADD COLUMN visualizations integer DEFAULT (0)");
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					// Set whether or not the database was freshly copied, unlike the preference
					// and flag updates above.
					AppPreferences.setFirstAppRun(true);

				}

				else {
					AppPreferences.setFirstAppRun(true);

					if (copied == false) {
						CityHelper.isCityFeatureOn();

						// Here the stamp is keyed by the current city id from Applic.
						AppPreferences.setLastUpdateContent("2014-05-06_17:50:00", Applic.getCityId());
						if (!upgradeHandled) {
							restoringData = true;
							upgradeHandled = true;
							// The cached top trips are cleared so they are reloaded from the
							// new content.
							Applic.getInstance().setTopTrips(null);
						}
					}
				}
			}

		} catch (SQLException e) {
			// The error is logged and swallowed, so opening the database still goes ahead after a
			// failed upgrade step.
			log(ERROR, logTag, "DATABASE CONNECTION ERROR - UPGRADE", e);
		}

	}

	/**
	 * Runs in three phases: read all user tables, replace the file, then reinsert. A read failure
	 * (other than the photo store) jumps to the outer catch before the file is deleted, so the old
	 * data stays in place.
	 */
	public final void restoreUserData() {

		try {
			// Cleared before any work and again in the finally block. The flag therefore stays
			// false during and after the restore, whatever the outcome.
			restoringData = false;

			// Read user Data
			UserDao.getInstance().open();
			// All user tables are read into memory before the file is deleted below, because
			// deleting drops every row. Each DAO call sits between open() and close(), and
			// that pairing is kept throughout.
			List<Booking> insertUserList = UserDao.getInstance().queryAll(true);
			UserDao.getInstance().close();

			// Read user preference Data
			UserPreferencesDao.getInstance().open();
			List<UserPreferencesRecord> insertUserPreferencesList = UserPreferencesDao.getInstance().queryAll(true);
			UserPreferencesDao.getInstance().close();

			// Read user attraction category preference Data
			UserPreferencesAttractionCategoryDao.getInstance().open();
			List<InterestCategoryUser> insertUserPreferencesAttractionCategoryList = UserPreferencesAttractionCategoryDao
					.getInstance().queryAll(false);
			UserPreferencesAttractionCategoryDao.getInstance().close();

			// Read user favorite preference Data
			UserPreferencesFavoritesDao.getInstance().open();
			List<UserPreferencesFavorite> insertUserPreferencesFavoriteList = UserPreferencesFavoritesDao.getInstance()
					.queryAll(true);
			UserPreferencesFavoritesDao.getInstance().close();

			// Read user restaurant preference Data
			UserPreferencesRestaurantTypeDao.getInstance().open();
			List<UserPreferencesRestaurantType> insertUserPreferencesRestaurantTypeList = UserPreferencesRestaurantTypeDao
					.getInstance().queryAll(false);
			UserPreferencesRestaurantTypeDao.getInstance().close();

			// Read user roles Data
			List<UserInfo> insertUserRolesList = null;
			// Read in its own try. A failure leaves the list null, the null check then skips its
			// insert, and the other tables are still read and restored.
			try {
				PhotoStore.getInstance().open();
				insertUserRolesList = PhotoStore.getInstance().queryAll(false);
				PhotoStore.getInstance().close();

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Read user TRIP Data
			TripDao.getInstance().open();
			List<Trip> insertTripList = TripDao.getInstance().queryAll(true);
			TripDao.getInstance().close();

			// Read user TRIP ACCOMMODATION Data
			TripAccommodationCache.getInstance().open();
			List<TripAccommodation> insertTripAccommodationList = TripAccommodationCache.getInstance().queryAll(true);
			TripAccommodationCache.getInstance().close();

			// Read user TRIPDAY Data
			TripDayDao.getInstance().open();
			List<TripDay> insertTripDayList = TripDayDao.getInstance().queryAll(true);
			TripDayDao.getInstance().close();

			// Read user TRIPDAY ACTIVITY Data
			TripDayActivityDao.getInstance().open();
			List<TripDayActivity> insertTripDayActivityList = TripDayActivityDao.getInstance().queryAll(true);
			TripDayActivityDao.getInstance().close();

			// Read user TRIPDAY RESTAURANT Data
			TripDayRestaurantDao.getInstance().open();
			List<TripDayRestaurant> insertTripDayRestaurantList = TripDayRestaurantDao.getInstance().queryAll(true);
			TripDayRestaurantDao.getInstance().close();

			// Replace the database file with a fresh copy from the assets
			if (DatabaseUtils.closeAndDeleteDatabase(database)) {
				Context context = this.context;
				if (!DatabaseUtils.databaseExists()) {
					// Creates the database folder and file through the helper, then closes it.
					// This way no connection stays open while the copy writes to that path.
					this.getReadableDatabase();
					this.close();
					try {
						if (!DatabaseUtils.copyDatabase(context)) {
							throw new IOException("Error copying database");
						}
						// Marks the file as fresh so that onUpgrade skips its preference and
						// restore steps for it.
						this.copied = true;
					} catch (IOException e) {
						// An Error is not an Exception, so this escapes the outer catch and leaves
						// the method. The finally block still clears restoringData.
						throw new Error("Error copying database", e);
					}
				}
			}

			// Each table's insert has its own try, so a failure in one table does not stop the
			// later ones. Trips go in before trip days, and trip days before their activities and
			// restaurants.
			try {
				// Insert user Data
				if (insertUserList != null && insertUserList.size() > 0) {
					UserDao.getInstance().open();
					boolean insertUsers = UserDao.getInstance().insertAllInTransaction(insertUserList);
					UserDao.getInstance().close();
					// Only a true result is logged. A false return from insertAllInTransaction
					// passes silently.
					if (insertUsers) {
						log(INFO, logTag, "UserDAO restored = " + insertUsers);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Insert user preference Data
				if (insertUserPreferencesList != null && insertUserPreferencesList.size() > 0) {
					UserPreferencesDao.getInstance().open();
					boolean insertUserPreferences = UserPreferencesDao.getInstance().insertAllInTransaction(
							insertUserPreferencesList);
					UserPreferencesDao.getInstance().close();
					if (insertUserPreferences) {
						log(INFO, logTag, "UserPreferencesDAO restored = " + insertUserPreferences);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Insert user attraction category preference Data
				if (insertUserPreferencesAttractionCategoryList != null
						&& insertUserPreferencesAttractionCategoryList.size() > 0) {
					UserPreferencesAttractionCategoryDao.getInstance().open();
					boolean insertUserPreferencesAttractionCategory = UserPreferencesAttractionCategoryDao.getInstance()
							.insertAllInTransaction(insertUserPreferencesAttractionCategoryList);
					UserPreferencesAttractionCategoryDao.getInstance().close();
					if (insertUserPreferencesAttractionCategory) {
						log(INFO, logTag, "UserPreferencesAttractionCategoryDAO restored = "
								+ insertUserPreferencesAttractionCategory);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Insert user favorite preference Data
				if (insertUserPreferencesFavoriteList != null && insertUserPreferencesFavoriteList.size() > 0) {
					UserPreferencesFavoritesDao.getInstance().open();
					boolean insertUserPreferencesFavorite = UserPreferencesFavoritesDao.getInstance()
							.insertAllInTransaction(insertUserPreferencesFavoriteList);
					UserPreferencesFavoritesDao.getInstance().close();
					if (insertUserPreferencesFavorite) {
						log(INFO, logTag, "UserPreferencesFavoritesDAO restored = " + insertUserPreferencesFavorite);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Insert user restaurant preference Data
				if (insertUserPreferencesRestaurantTypeList != null && insertUserPreferencesRestaurantTypeList.size() > 0) {
					UserPreferencesRestaurantTypeDao.getInstance().open();
					boolean insertUserPreferencesRestaurantType = UserPreferencesRestaurantTypeDao.getInstance()
							.insertAllInTransaction(insertUserPreferencesRestaurantTypeList);
					UserPreferencesRestaurantTypeDao.getInstance().close();
					if (insertUserPreferencesRestaurantType) {
						log(INFO, logTag, "UserPreferencesRestaurantTypeDAO restored = "
								+ insertUserPreferencesRestaurantType);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Insert user Role Data
				if (insertUserRolesList != null && insertUserRolesList.size() > 0) {
					PhotoStore.getInstance().open();
					boolean insertUserRoles = PhotoStore.getInstance().insertAllInTransaction(insertUserRolesList);
					PhotoStore.getInstance().close();
					if (insertUserRoles) {
						log(INFO, logTag, "UserRolesDAO restored = " + insertUserRoles);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Insert user TRIP Data
				if (insertTripList != null && insertTripList.size() > 0) {
					TripDao.getInstance().open();
					boolean insertTrip = TripDao.getInstance().insertAllInTransaction(insertTripList);
					TripDao.getInstance().close();
					if (insertTrip) {
						log(INFO, logTag, "TripDAO restored = " + insertTrip);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Insert user TRIP ACCOMMODATION Data
				if (insertTripAccommodationList != null && insertTripAccommodationList.size() > 0) {
					TripAccommodationCache.getInstance().open();
					boolean insertTripAccommodation = TripAccommodationCache.getInstance().insertAllInTransaction(
							insertTripAccommodationList);
					TripAccommodationCache.getInstance().close();
					if (insertTripAccommodation) {
						log(INFO, logTag, "TripAccommodationDAO restored = " + insertTripAccommodation);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Insert user TRIPDAY Data
				if (insertTripDayList != null && insertTripDayList.size() > 0) {
					// Raised before the DAO opens, so the flag is already visible while the
					// trip-day rows go in.
					restoringTripDays = true;
					TripDayDao.getInstance().open();
					boolean insertTripDay = TripDayDao.getInstance().insertAllInTransaction(insertTripDayList);
					TripDayDao.getInstance().close();
					if (insertTripDay) {
						log(INFO, logTag, "TripDayDAO restored = " + insertTripDay);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs on success, on failure and on an empty list alike.
				restoringTripDays = false;
			}

			try {
				// Insert user TRIPDAY ACTIVITY Data
				if (insertTripDayActivityList != null && insertTripDayActivityList.size() > 0) {
					TripDayActivityDao.getInstance().open();
					boolean insertTripDayActivity = TripDayActivityDao.getInstance().insertAllInTransaction(
							insertTripDayActivityList);
					TripDayActivityDao.getInstance().close();
					if (insertTripDayActivity) {
						log(INFO, logTag, "TripDayActivityDAO restored = " + insertTripDayActivity);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Insert user TRIPDAY RESTAURANT Data
				if (insertTripDayRestaurantList != null && insertTripDayRestaurantList.size() > 0) {
					TripDayRestaurantDao.getInstance().open();
					boolean insertTripDayRestaurant = TripDayRestaurantDao.getInstance().insertAllInTransaction(
							insertTripDayRestaurantList);
					TripDayRestaurantDao.getInstance().close();
					if (insertTripDayRestaurant) {
						log(INFO, logTag, "TripDayRestaurantDAO restored = " + insertTripDayRestaurant);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Reads the users back after the restore and logs each one at debug level. A failure
			// here is caught by the outer catch.
			UserDao.getInstance().open();
			List<Booking> queryAll = UserDao.getInstance().findAll();
			if (queryAll != null) {
				for (Booking user : queryAll) {
					log(DEBUG, logTag, "### - " + user.getEmail() + " - " + user.getFirstName() + " " + user.getLastName());
				}
			}
			UserDao.getInstance().close();
		} catch (Exception e) {
			// Catches exceptions from the read phase and from this final read-back. The per-table
			// inserts above catch their own.
			e.printStackTrace();
		} finally {
			// Clears the flag even when the copy Error propagates out of the method.
			restoringData = false;
		}

	}

}
