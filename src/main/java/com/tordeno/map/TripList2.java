/*
 * Holder with one public list of Trip records, null until assigned.
 */
package com.tordeno.map;

import java.util.List;

public final class TripList2 {
	public List<Trip> trips;
}
