/*
 * One weekday for the opening hours: a binder reference, the day's name and its number (1 Monday
 * to 7 Sunday).
 */
package com.tordeno.places.details;

final class WeekDay
{
	final PlacesDetailsBinder binder;
	String name;
	int number;

	WeekDay(PlacesDetailsBinder detailsBinder)
	{
		binder = detailsBinder;
	}
}
