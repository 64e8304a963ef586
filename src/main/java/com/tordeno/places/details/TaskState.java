/*
 * Pairs a binder reference with a mutable label and an integer position.
 */
package com.tordeno.places.details;

final class TaskState
{
	final PlacesDetailsBinder detailsActivity;
	String label;
	int position;

	TaskState(PlacesDetailsBinder detailsBinder)
	{
		detailsActivity = detailsBinder;
	}
}
