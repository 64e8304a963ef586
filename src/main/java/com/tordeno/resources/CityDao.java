/*
 * Stores and reads rows of the City table through a lazily created shared instance. Saves are
 * upserts that keep the stored downloaded and public-transit values, and saveAll runs a batch in
 * one transaction that commits only if every upsert succeeds. The static lookups open the shared
 * instance and load one city by id. findCityWithName and getCurrentCity then swap in the first
 * matching translated name from Applic. getAllCities reads every row sorted by stored name and
 * applies the same name swap in memory.
 */
package com.tordeno.resources;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the City table. Saves are upserts, and names are overridden by translations from
 * getCityNames().
 */
public final class CityDao extends BaseDao {

	private static CityDao instance;
	
	/**
	 * Inserts a city that is new by id, or updates an existing one. On update, the stored sync
	 * status (downloaded) and logical delete flag (public_transit) are copied onto the incoming city, so the incoming values for
	 * those fields never replace the stored ones. Returns false on any exception.
	 */
	private synchronized boolean upsert(final City city, final SQLiteDatabase database) {
		// flag stays false unless the insert or update reports success, so an exception anywhere
		// below gives false.
		boolean flag = false;
		try {
			City cityX = (City) findById(city.getId(), database);
			// -99 means the row was updated instead of inserted
			long response = -99L;			
			if (cityX == null) {
				response = insert(city, database);
			} else {
				city.setDownloaded(cityX.getDownloaded());
				city.setPublicTransit(cityX.getTransit());
				flag = update(city, database);
			}
			// Only the insert branch overwrites response, so the update result already in flag is
			// kept. An insert returning row id 12 gives true, and one returning -1 gives false.
			if (response != -99L) {
				flag = response >= 0;
			}
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
		}
		return flag;
	}
		
	public CityDao() throws Exception {
		super("City");		
	}

	/**
	 * Looks up each column by name with getColumnIndexOrThrow, so the cursor must carry every
	 * column in columns(). A missing one throws instead of leaving a default.
	 */
	private static City readCity(Cursor cursor) {
		City city = new City();
		city.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
		city.setName(cursor.getString(cursor.getColumnIndexOrThrow(City.KEY_NAME)));
		city.setStateId(cursor.getInt(cursor.getColumnIndexOrThrow(City.KEY_STATE_ID)));
		city.setLatitude(cursor.getDouble(cursor.getColumnIndexOrThrow(City.KEY_LATITUDE)));
		city.setLongitude(cursor.getDouble(cursor.getColumnIndexOrThrow(City.KEY_LONGITUDE)));
		city.setPointOfInterest(cursor.getString(cursor.getColumnIndexOrThrow(City.KEY_POINT_OF_INTEREST)));
		city.setDescription(cursor.getString(cursor.getColumnIndexOrThrow(City.KEY_DESCRIPTION)));
		city.setGeographicLocation(cursor.getString(cursor.getColumnIndexOrThrow(City.KEY_GEOGRAPHIC_LOCATION)));
		city.setRadius(cursor.getInt(cursor.getColumnIndexOrThrow(City.KEY_VALID_RADIUS)));
		city.setEnabledFlag(cursor.getInt(cursor.getColumnIndexOrThrow(City.KEY_ENABLED)));
		city.setDownloaded(cursor.getInt(cursor.getColumnIndexOrThrow(City.KEY_DOWNLOADED)));
		city.setPublicTransit(cursor.getInt(cursor.getColumnIndexOrThrow(City.KEY_PUBLIC_TRANSIT)));		
		return city;
	}
	
	/**
	 * Replaces the stored name with the first translation whose object id equals the city id; with
	 * no match the stored name stays. A failure while reading translations is printed and the city
	 * is still returned. A failure in open or findById closes the instance and returns null. On
	 * success the instance is not closed here.
	 */
	public static City findCityWithName(int cityId) {
		City city = null;
		try {
			getInstance().open();
			city = (City) getInstance().findById(cityId);
			if (city != null) {
				try {
					List<TranslationField> transl = Applic.getInstance().getCityNames();
					if (transl != null && transl.size() > 0) {				
						int size = transl.size();
						for (int i = 0; i < size; i++) {
							TranslationField t = transl.get(i);
							if (t.getObjectId() == city.getId()) {						
								city.setName(t.getTranslation());
								break;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();						
				}
			}
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			e.printStackTrace();			
			try {
				getInstance().close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			city = null;
		}		
		return city;
	}
	
	/**
	 * Same open-and-find steps as findCityWithName but keeps the stored name. Returns null when
	 * the id has no row or any step throws.
	 */
	public static City getCity(int cityId) {
		City city = null;
		try {
			getInstance().open();
			city = (City) getInstance().findById(cityId);
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			e.printStackTrace();			
			try {
				getInstance().close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			city = null;
		}		
		return city;
	}
	
	/**
	 * If the constructor throws, the error is logged and null is returned, and the next call tries
	 * again.
	 */
	public static CityDao getInstance() {
		if (instance == null) {
			try {
				instance = new CityDao();
			} catch (Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			} 
		}
		return instance;
	}

	public static City getCurrentCity() {
		City city = null;
		try {
			city = findCityWithName(Applic.getCityId());
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			e.printStackTrace();			
		}
		return city;
	}
	
	/**
	 * Uses the database field as it stands without calling open(), so the instance must already be
	 * open. When rows exist, the cursor comes back on its first row, sorted by stored name
	 * ascending.
	 */
	private synchronized Cursor queryAllOrdered() {
	    String[] projection = columns();
	    String sort = City.KEY_NAME + " ASC";
	    Cursor cursor = database.query(tableName, projection, null, null, null, null, sort);        
	    if (cursor != null && cursor.getCount() > 0) { cursor.moveToFirst(); }        
	    return cursor;
    }
	
	@Override
	public Entity fromCursor(Cursor cursor) {
		return readCity(cursor);
	}

	@Override
	public boolean save(Entity entity, SQLiteDatabase database) {
		return upsert((City) entity, database);
	}

	/**
	 * Because the loop breaks on the first false, updated is true afterwards only when every city
	 * saved. For three cities where the second fails, the third is never tried and the first is
	 * rolled back. A null or empty list returns false without touching the database.
	 */
	@Override
	public synchronized boolean saveAll(List list) {
		boolean updated = false;
		if (list!= null && list.size() > 0) {
			try {				
				database.beginTransaction();
				for (Object e : list) {
					updated = upsert((City) e, database);
					if (!updated) { break; }
				}
				if (updated) { database.setTransactionSuccessful(); }
			} catch (Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
				updated = false;
			}  
			finally {
				try {
					// Ending the transaction without setTransactionSuccessful rolls the whole
					// batch back.
					if (database.isOpen() && database.inTransaction()) {
						database.endTransaction();
					}
				} catch (Exception e) {
					CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
				}
			}			 
		}
		return updated;
	}
	
	@Override
	public String[] columns() {
		return new String[]{"_id", City.KEY_NAME, City.KEY_STATE_ID, 
							City.KEY_LATITUDE, City.KEY_LONGITUDE, 
							City.KEY_POINT_OF_INTEREST, City.KEY_DESCRIPTION,
							City.KEY_GEOGRAPHIC_LOCATION, City.KEY_VALID_RADIUS,
							City.KEY_ENABLED, City.KEY_DOWNLOADED,
							City.KEY_PUBLIC_TRANSIT}; 
	}
		
	/**
	 * Sets downloaded to 1 for one city and commits only if a row changed. The connection is
	 * opened here and always closed at the end.
	 */
	public boolean markAsSynced(final int cityId) {
		boolean updated = false;
		try {
			open();
			ContentValues values = new ContentValues();
			values.put(City.KEY_DOWNLOADED, 1);
			database.beginTransaction();
			// update returns the number of rows changed, so an id with no row gives 0, no commit,
			// and false.
			int _id = database.update(tableName, values, "_id = " + cityId, null);
			updated = _id > 0;
			if (updated) { database.setTransactionSuccessful(); }
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);			
			updated = false;
		} finally {
			try {
				if (database.isOpen() && database.inTransaction()) {
					database.endTransaction();
				}
				close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return updated;
	}

	/**
	 * Sorting happened on stored names, so after translation the list may not be in alphabetical
	 * order of the names shown. Each city scans the whole translation list, and the first match
	 * wins.
	 */
	public List<City> getAllCities() {
		Cursor cursor = queryAllOrdered();
		List<City> cities = new ArrayList <City>();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do { 
				City city = readCity(cursor);
				cities.add(city);
			} while (cursor.moveToNext());
		}
		cursor.close();
		if (cities.size() > 0) {
			List<TranslationField> transl = Applic.getInstance().getCityNames();
			if (transl != null && transl.size() > 0) {
				for (City city : cities) {
					try {
						int size = transl.size();
						for (int i = 0; i < size; i++) {
							TranslationField t = transl.get(i);
							if (t.getObjectId() == city.getId()) {
								city.setName(t.getTranslation());
								break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();						
					}
				}
			}
		}
		return cities;
	}
}
