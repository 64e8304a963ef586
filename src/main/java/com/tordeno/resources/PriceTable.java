/*
 * Lazily created shared DAO for the resources_price table. BaseDao runs the queries, columns gives
 * the projection, and fromCursor rebuilds a PriceEntry from each row.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

public final class PriceTable extends BaseDao {
	private static PriceTable instance;
	
	public PriceTable() throws Exception {
		super("resources_price");
	}
	
	public final static PriceTable getInstance() {
		// If the constructor throws, the error is logged and null is returned. A later call tries
		// again.
		if(PriceTable.instance == null)
			try {
				PriceTable.instance = new PriceTable();
			}
			catch(Exception e) { CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e); }
		
		return PriceTable.instance;
	}
	
	@Override
	public final Entity fromCursor(final Cursor cursor) {
		PriceEntry tmpPriceEntry;
		
		tmpPriceEntry = new PriceEntry();
		// getColumnIndexOrThrow throws if the cursor lacks a column, so every query must project
		// all names from columns().
		tmpPriceEntry.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
		tmpPriceEntry.setName(cursor.getString(cursor.getColumnIndexOrThrow(PriceEntry.nameColumn)));
		tmpPriceEntry.setLogicalDelete(cursor.getInt(cursor.getColumnIndexOrThrow(PriceEntry.logicalDeleteColumn)));
		
		return tmpPriceEntry;
	}
	
	@Override
	public final String[] columns() {
    	return new String[]{"_id", PriceEntry.nameColumn, PriceEntry.logicalDeleteColumn};
    }
}
