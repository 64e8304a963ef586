/*
 * Shared DAO for the resources_restaurant_types join table. fromCursor rebuilds only the two id
 * columns, and findByCityId loads the links of one city's restaurants. deleteLinks removes given
 * pairs inside one transaction. findByCityId opens and closes the connection itself. deleteLinks
 * works on the database field directly and calls neither open nor close.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

import java.util.List;

public final class RestaurantTypeLinkTable extends BaseDao {
	private static RestaurantTypeLinkTable instance;
	
	public RestaurantTypeLinkTable() throws Exception {
		super("resources_restaurant_types");
	}
	
	public final static RestaurantTypeLinkTable getInstance() {
		if(RestaurantTypeLinkTable.instance == null)
			try {
				RestaurantTypeLinkTable.instance = new RestaurantTypeLinkTable();
			}
			catch(Exception e) { CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e); }
		
		return RestaurantTypeLinkTable.instance;
	}
	
	@Override
	public final Entity fromCursor(final Cursor cursor) {
		RestaurantTypeLink tmpRestaurantTypeLink;
		
		tmpRestaurantTypeLink = new RestaurantTypeLink();
		tmpRestaurantTypeLink.setRestaurantId(cursor.getInt(cursor.getColumnIndexOrThrow(RestaurantTypeLink.restaurantIdColumn)));
		tmpRestaurantTypeLink.setTypeId(cursor.getInt(cursor.getColumnIndexOrThrow(RestaurantTypeLink.typeIdColumn)));
		
		return tmpRestaurantTypeLink;
	}
	
	@Override
	public final String[] columns() {
    	return new String[]{RestaurantTypeLink.restaurantIdColumn, RestaurantTypeLink.typeIdColumn};
    }
	
	/**
	 * Returns the links of the restaurants of one city, or null on error. The subquery matches
	 * restaurant_id against the resources_restaurant rows of the given city.
	 */
	public final List<RestaurantTypeLink> findByCityId(final int cityId) {
		List<RestaurantTypeLink> result;
		
		result = null;
		
		try {
			// Only cityId is bound as a parameter. The column and table names are joined in as
			// fixed strings.
			String query = RestaurantTypeLink.restaurantIdColumn + " IN (SELECT _id FROM resources_restaurant WHERE " + 
				Place.KEY_CITY_ID + " = ?)";
			String[] params = {"" + cityId};
			open();
			// Casting null to String picks the query overload whose third parameter is a String.
			result = query(query, params, (String) null);
		}
		catch(Exception error) { error.printStackTrace(); }
		finally {
			try { close(); }
			catch(Exception error) { error.printStackTrace(); }
		}
    	    	
    	return result;
	}
	
	/**
	 * Synchronized on the shared instance, so concurrent deleteLinks calls run one after another.
	 */
	public final synchronized void deleteLinks(final List<RestaurantTypeLink> links) {
		try {
			database.beginTransaction();
			for(RestaurantTypeLink link : links) {
				String query = RestaurantTypeLink.restaurantIdColumn + " = ? AND " + RestaurantTypeLink.typeIdColumn + " = ?";
				// A pair with no matching row deletes nothing and does not raise an error.
				String[] params = {"" + link.getRestaurantId(), "" + link.getTypeId()};
				database.delete(tableName, query, params);
			}
			// Reached only when every delete ran. Any exception skips it, so endTransaction rolls
			// back the whole batch, including a null list failing after beginTransaction.
			database.setTransactionSuccessful();
		}
		catch(Exception error) { CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, error.getMessage(), error); }
		finally {
			// Skipped when the database is closed or no transaction is active, for example when
			// beginTransaction itself failed.
			if(database.isOpen() && database.inTransaction())
				database.endTransaction();
		}
	}
}
