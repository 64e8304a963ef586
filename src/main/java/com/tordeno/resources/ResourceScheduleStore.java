/*
 * Reads and deletes rows of the resources_schedule table, turning each cursor row into a Schedule.
 * BaseDao reads rely on columns() and fromCursor() naming the same nine columns. A resource's rows
 * are selected by its id in the resource column. A single lazily built instance serves both the
 * static finder and the instance delete, so both work on that one object's database handle.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

import java.util.List;

public final class ResourceScheduleStore extends BaseDao {
	private static ResourceScheduleStore	instance	= null;
	
	/**
	 * Built on the first call. If the constructor throws, the error is logged and null is
	 * returned, and the next call tries again.
	 */
	public static ResourceScheduleStore getInstance() {
		if (ResourceScheduleStore.instance == null) {
			try {
				ResourceScheduleStore.instance = new ResourceScheduleStore();
			} catch (Exception exception) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, exception.getMessage(), exception);
			}
		}
		return ResourceScheduleStore.instance;
	}
	
	public ResourceScheduleStore() throws Exception {
		super("resources_schedule");
	}
	
	@Override
	public final Entity fromCursor(Cursor localCursor) {
		Schedule localSchedule = new Schedule();
		// Columns are looked up by name, so their order in columns() does not matter. Any name
		// missing from the cursor makes getColumnIndexOrThrow throw IllegalArgumentException.
		localSchedule.setId(localCursor.getInt(localCursor.getColumnIndexOrThrow("_id")));
		localSchedule.setResourceId(localCursor.getInt(localCursor.getColumnIndexOrThrow(Schedule.resourceIdColumn)));
		localSchedule.setWeekday(localCursor.getInt(localCursor.getColumnIndexOrThrow(Schedule.weekdayColumn)));
		localSchedule.setStartMorning(localCursor.getString(localCursor
				.getColumnIndexOrThrow(Schedule.startMorningColumn)));
		localSchedule.setEndMorning(localCursor.getString(localCursor.getColumnIndexOrThrow(Schedule.endMorningColumn)));
		localSchedule.setStartAfternoon(localCursor.getString(localCursor
				.getColumnIndexOrThrow(Schedule.startAfternoonColumn)));
		localSchedule.setEndAfternoon(localCursor
				.getString(localCursor.getColumnIndexOrThrow(Schedule.endAfternoonColumn)));
		localSchedule
				.setStartEvening(localCursor.getString(localCursor.getColumnIndexOrThrow(Schedule.startEveningColumn)));
		localSchedule.setEndEvening(localCursor.getString(localCursor.getColumnIndexOrThrow(Schedule.endEveningColumn)));
		return localSchedule;
	}
	
	@Override
	public final String[] columns() {
		return new String[] { "_id", Schedule.resourceIdColumn, Schedule.weekdayColumn, Schedule.startMorningColumn,
				Schedule.endMorningColumn, Schedule.startAfternoonColumn, Schedule.endAfternoonColumn,
				Schedule.startEveningColumn, Schedule.endEveningColumn };
	}
	
	/**
	 * Returns null, not an empty list, when opening or querying fails. The handle is closed only
	 * on that failure path. The id is bound as a string argument, so 42 becomes "42".
	 */
	public static List<Schedule> findByResource(int resourceId) {
		List<Schedule> entities = null;
		
		try {
			ResourceScheduleStore.getInstance().open();
			entities = ResourceScheduleStore.getInstance().query(
					Schedule.resourceIdColumn + "= ?",
					new String[] {resourceId + ""}, null);
		} catch (Exception exc) {
			try {
				ResourceScheduleStore.getInstance().close();
			} catch (Exception exc2) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, exc2.getMessage(), exc2);
			}
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, exc.getMessage(), exc);
		}
		
		return entities;
	}
	
	/**
	 * Does not call open() itself; it uses the store's current database handle. The delete runs in
	 * a transaction that is marked successful only when at least one row went. For example, seven
	 * schedule rows give true, while none gives false and the transaction ends without being
	 * marked.
	 */
	public final boolean deleteByResource(int id_resource) {
		boolean flag = false;
		try {
			String whereClause = new StringBuilder(String.valueOf(Schedule.resourceIdColumn)).append(" = ?")
					.toString();
			String[] arrayWhere = new String[] {"" + id_resource};
			
			database.beginTransaction();
			if (database.delete(tableName, whereClause, arrayWhere) > 0)
				flag = true;

			if (flag)
				database.setTransactionSuccessful();
		} catch (Exception localException) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, localException.getMessage(), localException);
			flag = false;
		} finally {
			// Ends the transaction on every path, including after an exception, as long as the
			// handle is still open.
			if (database.isOpen()) {
				if (database.inTransaction()) {
					database.endTransaction();
				}
			}

		}

		return flag;
	}
}
