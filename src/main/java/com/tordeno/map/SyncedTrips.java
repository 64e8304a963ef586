/*
 * Holder with one public list of Trip records, null until assigned.
 */
package com.tordeno.map;

import java.util.List;

public final class SyncedTrips {
	public List<Trip> trips;
}
