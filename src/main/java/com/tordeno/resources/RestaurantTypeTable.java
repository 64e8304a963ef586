/*
 * Shared DAO for the resources_restaurant_type table, plus a static helper that replaces type
 * names with translations held by Applic. getAllTypes opens the connection, returns the result of
 * findActive and closes the connection again.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

import java.util.List;

public final class RestaurantTypeTable extends BaseDao {
	private static RestaurantTypeTable instance;
	
	public RestaurantTypeTable() throws Exception {
		super("resources_restaurant_type");
	}
	
	/*
	 * Sets the types names using translations 
	 */
	public final static List<RestaurantTypeEntry> fillTypeNames(final List<RestaurantTypeEntry> types) {
		List<TranslationField> translations;

		// Each type takes the first translation whose object id equals its id. Types with no match
		// keep their current name. The list is changed in place and returned.
		translations = Applic.getInstance().getRestaurantTypeNames();		
		for (RestaurantTypeEntry type : types) {
			for (TranslationField translation : translations) {
				if (translation.getObjectId() == type.getId()) {
					type.setName(translation.getTranslation());
					break;
				}
			}
		}
		return types;
	}
	
	public final static RestaurantTypeTable getInstance() {
		if(RestaurantTypeTable.instance == null)
			try {
				RestaurantTypeTable.instance = new RestaurantTypeTable();
			}
			catch(Exception e) { CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e); }
		
		return RestaurantTypeTable.instance;
	}
	
	@Override
	public final Entity fromCursor(final Cursor cursor) {
		RestaurantTypeEntry tmpRestaurantTypeEntry;
		
		tmpRestaurantTypeEntry = new RestaurantTypeEntry();
		tmpRestaurantTypeEntry.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
		tmpRestaurantTypeEntry.setName(cursor.getString(cursor.getColumnIndexOrThrow(RestaurantTypeEntry.nameColumn)));
		tmpRestaurantTypeEntry.setLogicalDeleteValue(cursor.getInt(cursor.getColumnIndexOrThrow(RestaurantTypeEntry.logicalDeleteColumn)));
		
		return tmpRestaurantTypeEntry;
	}
	
	@Override
	public final String[] columns() {
    	return new String[]{"_id", RestaurantTypeEntry.nameColumn, RestaurantTypeEntry.logicalDeleteColumn};
    }
	
	/*
	 * All restaurant types, or null on error
	 */
	 public final List<RestaurantTypeEntry> getAllTypes() {
		List<RestaurantTypeEntry> types;
		types = null;
		try {
			open();
			// Any exception is logged and null is returned, with close still attempted.
			types = findActive();
		} catch (Exception exception) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, exception.getMessage(), exception);
			exception.printStackTrace();
		} finally {
			try {
				close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		return types;
	}
	
	
}
