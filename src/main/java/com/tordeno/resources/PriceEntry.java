/*
 * Row object for a named price entry with a logical-delete marker. toValues writes id, name and
 * logicalDelete under the static column keys, and PriceTable reads rows back under the same keys.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.Entity;

public final class PriceEntry extends Entity {
	public static String nameColumn = "name";
	public static String logicalDeleteColumn = "logical_delete";
	
	private String name;
	/**
	 * Kept as an int in the row, not a boolean.
	 */
	private int logicalDelete;
	
	@Override
	public final ContentValues toValues() {
		ContentValues values;
		
		values = new ContentValues();
		
		values.put("_id", id);
		values.put(nameColumn, name);
		values.put(logicalDeleteColumn, logicalDelete);
		
		return values;
	}
	
	public final void setName(final String name) {
		this.name = name;
	}
	
	public final void setLogicalDelete(final int logicalDelete) {
		this.logicalDelete = logicalDelete;
	}
	
	public final String getName() {
		return name;
	}
}
