/*
 * Join record that pairs a restaurant id with a restaurant type id.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.Entity;

public final class RestaurantTypeLink extends Entity {
	public static String restaurantIdColumn = "restaurant_id";
	public static String typeIdColumn = "type_id";
	
	private int restaurantId;
	private int typeId;
	
	@Override
	public final ContentValues toValues() {
		ContentValues values;
		
		values = new ContentValues();
		
		// No _id is put. A link row is identified by its restaurant_id and type_id pair, and
		// deleteLinks matches rows the same way.
		values.put(restaurantIdColumn, restaurantId);
		values.put(typeIdColumn, typeId);
		
		return values;
	}
	
	public final void setRestaurantId(final int restaurantId) {
		this.restaurantId = restaurantId;
	}
	
	public final int getRestaurantId() {
		return restaurantId;
	}
	
	public final void setTypeId(final int typeId) {
		this.typeId = typeId;
	}
	
	public final int getTypeId() {
		return typeId;
	}
}
