/*
 * Wrapper exposing one public TripList2 field, null until assigned.
 */
package com.tordeno.map;

public final class TripsSynchronization {
	public TripList2 placeList;
	public TripsSynchronization() {
	}
}
