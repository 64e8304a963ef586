/*
 * Wrapper exposing one public SyncedTrips field, null until assigned.
 */
package com.tordeno.map;

public final class TripsSynchronization {
	public SyncedTrips syncedTrips;
	public TripsSynchronization() {
	}
}
