/*
 * Describes one weekday's hours for a resource as three optional start/end pairs (morning,
 * afternoon and evening), held as text. It is filled from XML or by
 * ResourceScheduleStore.fromCursor and turned back into a table row by toValues under the static
 * column names. hasSameId decides equality by the six time strings alone, after bringing both
 * objects' values to a common form with normalizeTime.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.Entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Schedule")
public final class Schedule extends Entity {
	public static String resourceIdColumn = "resource_id";
	public static String weekdayColumn = "weekday";
	public static String startMorningColumn = "start_morning";
	public static String endMorningColumn = "end_morning";
	public static String startAfternoonColumn = "start_afternoon";
	public static String endAfternoonColumn = "end_afternoon";
	public static String startEveningColumn = "start_evening";
	public static String endEveningColumn = "end_evening";
	
	@Element(name = "resource", required = false)
	private int resourceId;
	
	@Element(name = "weekday", required = false)
	private int weekday;
	
	@Element(name = "start_morning", required = false)
	private String startMorning;
	
	@Element(name = "end_morning", required = false)
	private String endMorning;
	
	@Element(name = "start_afternoon", required = false)
	private String startAfternoon;
	
	@Element(name = "end_afternoon", required = false)
	private String endAfternoon;
	
	@Element(name = "start_evening", required = false)
	private String startEvening;
	
	@Element(name = "end_evening", required = false)
	private String endEvening;
	
	@Override
	public final ContentValues toValues() {
		// Writes the time strings as they currently are, so a schedule that has been through
		// hasSameId is saved with its normalized values.
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("_id", Integer.valueOf(this.id));
		localContentValues.put(resourceIdColumn, Integer.valueOf(this.resourceId));
		localContentValues.put(weekdayColumn, Integer.valueOf(this.weekday));
		localContentValues.put(startMorningColumn, this.startMorning);
		localContentValues.put(endMorningColumn, this.endMorning);
		localContentValues.put(startAfternoonColumn, this.startAfternoon);
		localContentValues.put(endAfternoonColumn, this.endAfternoon);
		localContentValues.put(startEveningColumn, this.startEvening);
		localContentValues.put(endEveningColumn, this.endEvening);
		return localContentValues;
	}
	
	public final void setStartMorning(String startMorning) {
		this.startMorning = startMorning;
	}
	
	@Override
	public final boolean hasSameId(Entity other) {
		// Compares only the six time fields; id, resourceId and weekday are ignored. It changes
		// both objects: nulls become empty strings and HH:mm values gain seconds. So "09:00" on
		// one side and "09:00:00" on the other compare equal, and both end up as "09:00:00". A
		// non-Schedule argument throws ClassCastException here.
		Schedule that = (Schedule) other;
		
		// Nulls are replaced first so that normalizeTime and the equals calls below always get
		// non-null strings.
		if (this.startAfternoon == null) {
			this.startAfternoon = "";
		}
		
		if (this.endAfternoon == null) {
			this.endAfternoon = "";
		}
		
		if (this.startEvening == null) {
			this.startEvening = "";
		}
		
		if (this.endEvening == null) {
			this.endEvening = "";
		}
		
		if (this.startMorning == null) {
			this.startMorning = "";
		}
		
		if (this.endMorning == null) {
			this.endMorning = "";
		}
		
		this.startAfternoon = Schedule.normalizeTime(this.startAfternoon);
		this.endAfternoon = Schedule.normalizeTime(this.endAfternoon);
		this.startEvening = Schedule.normalizeTime(this.startEvening);
		this.endEvening = Schedule.normalizeTime(this.endEvening);
		this.startMorning = Schedule.normalizeTime(this.startMorning);
		this.endMorning = Schedule.normalizeTime(this.endMorning);
		
		if (that.startAfternoon == null) {
			that.startAfternoon = "";
		}
		
		if (that.endAfternoon == null) {
			that.endAfternoon = "";
		}
		
		if (that.startEvening == null) {
			that.startEvening = "";
		}
		
		if (that.endEvening == null) {
			that.endEvening = "";
		}
		
		if (that.startMorning == null) {
			that.startMorning = "";
		}
		
		if (that.endMorning == null) {
			that.endMorning = "";
		}
		
		that.startAfternoon = Schedule.normalizeTime(that.startAfternoon);
		that.endAfternoon = Schedule.normalizeTime(that.endAfternoon);
		that.startEvening = Schedule.normalizeTime(that.startEvening);
		that.endEvening = Schedule.normalizeTime(that.endEvening);
		that.startMorning = Schedule.normalizeTime(that.startMorning);
		that.endMorning = Schedule.normalizeTime(that.endMorning);
		
		return that.startMorning.equals(this.startMorning) && that.endMorning.equals(this.endMorning)
				&& that.startAfternoon.equals(this.startAfternoon) && that.endAfternoon.equals(this.endAfternoon)
				&& that.startEvening.equals(this.startEvening) && that.endEvening.equals(this.endEvening);
	}
	
	// Turns "HH:mm" into "HH:mm:00"; other values are returned unchanged.
	private static String normalizeTime(String timeString) {
		// Only a five-character value with the colon at index 2 is padded. For example, "9:00"
		// (four characters) and "" come back unchanged, and "09:00:00" is left alone. A null
		// argument throws inside the try and comes back as null.
		try {
			if (timeString.length() == 5) {
				if (timeString.indexOf(":") == 2) {
					timeString = timeString + ":00";
				}
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		
		return timeString;
	}
	
	public final void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}
	
	public final void setEndMorning(String endMorning) {
		this.endMorning = endMorning;
	}
	
	public final int getResourceId() {
		return this.resourceId;
	}
	
	public final void setWeekday(int weekday) {
		this.weekday = weekday;
	}
	
	public final void setStartAfternoon(String startAfternoon) {
		this.startAfternoon = startAfternoon;
	}
	
	public final int getWeekday() {
		return this.weekday;
	}
	
	public final void setEndAfternoon(String endAfternoon) {
		this.endAfternoon = endAfternoon;
	}
	
	public final String getStartMorning() {
		return this.startMorning;
	}
	
	public final void setStartEvening(String startEvening) {
		this.startEvening = startEvening;
	}
	
	public final String getEndMorning() {
		return this.endMorning;
	}
	
	public final void setEndEvening(String endEvening) {
		this.endEvening = endEvening;
	}
	
	public final String getStartAfternoon() {
		return this.startAfternoon;
	}
	
	public final String getEndAfternoon() {
		return this.endAfternoon;
	}
	
	public final String getStartEvening() {
		return this.startEvening;
	}
	
	public final String getEndEvening() {
		return this.endEvening;
	}
}
