/*
 * Plain holder that pairs a list of trips with a list of bookings; both fields are public and may
 * be null.
 */
package com.tordeno.core.model;

import com.tordeno.map.Trip;
import com.tordeno.resources.Booking;

import java.util.List;

public final class ContentLists {
	public List<Trip> entries;
	public List<Booking> secondaryEntries;
}
