/*
 * Handles a drop in the drag-sort list by moving a stop inside the selected day's activity list,
 * which belongs to the controller's trip. The from and to adapter positions are turned into stop
 * objects, and the target's place is then looked up in the day list. The move is skipped for a
 * timed arrival in the first slot, for the add placeholder row, and when the target is not in the
 * day list. After a move, the controller shows the day again and refreshes the adapter.
 */
package com.tordeno.trips.list;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.map.TripStop;
import com.tordeno.map.TripDay;

import java.util.List;

final class DragSortListener implements com.mobeta.android.dslv.DragSortListView.DropListener {
	final TripController owner;

	DragSortListener(TripController owner) {
		this.owner = owner;
	}

	@Override
	public final void drop(int from, int to) {
		if (from != to) {

			TripStop fromItem = owner.adapter.getTrip(from);

			TripStop toItem = owner.adapter.getTrip(to);

			List<TripStop> activities = ((TripDay) owner.trip.getDays().get(owner.selectedDay)).getActivities();

			// indexOf compares with equals. It returns -1 when the target row is not among the
			// day's activities, and the toIndex >= 0 check below then skips the move.
			int toIndex = activities.indexOf(toItem);

			// A timed arrival at the start of the day cannot be displaced
			if (!(toIndex == 0 && toItem.getType() != null && toItem.getType().equals("Llegada")
					&& toItem.getTime() != null && toItem.getPlace() != null)) {

				// The placeholder row of type widgatAddAttraction can never be dragged elsewhere.
				if (fromItem.getType() == null || !fromItem.getType().equals("widgatAddAttraction")) {

					// The day is marked changed before any change is made to it.
					owner.markDayChanged();

					// The related stop is looked up before fromItem is removed, so it is found
					// against the list as it stood. It is removed only after the reinsert.
					TripStop activitydisplacement = owner.findRelatedMove(fromItem, activities);

					if (toIndex >= 0) {
						activities.remove(fromItem);

						// Dropping onto the first slot copies the displaced stop's start time.
						if (toIndex == 0) {
							fromItem.setStartTime(toItem.getStartTime());
						}

						// The flag is set for AlmorzarEnLaZona, CenarEnLaZona and TiempoLibre
						// stops. When such a stop has no fixed time, it is cleared and inserted
						// directly; every other stop goes through insertActivity.
						boolean liberarAlmorzarDesplazamiento = false;
						if ((fromItem.getType() != null
								&& (fromItem.getType().equals("AlmorzarEnLaZona")
								|| fromItem.getType().equals("CenarEnLaZona") || fromItem
								.getType().equals("TiempoLibre"))))
							liberarAlmorzarDesplazamiento = true;

						if (liberarAlmorzarDesplazamiento
								&& fromItem.getTime() == null) {
							fromItem.setNote(null);
							fromItem.setTravelMinutes(0);
							fromItem.setOffset(0);

							// The preceding element is checked only when toIndex is 2 or more. If
							// isTransfer reports it as a transfer, the stop goes before it.
							// Example: toIndex 3 with a transfer at index 2 inserts at 2,
							// otherwise at 3.
							if (toIndex - 1 > 0) {
								TripStop prev = activities.get(toIndex - 1);

								if (prev != null) {
									if (owner.isTransfer(prev)) {
										activities.add(toIndex - 1, fromItem);
									} else {
										activities.add(toIndex, fromItem);
									}
								} else {
									activities.add(toIndex, fromItem);
								}

							} else {
								activities.add(toIndex, fromItem);
							}

						} else {

							fromItem.setNote(null);

							owner.insertActivity(activities, fromItem, toIndex, false);

						}

						if (activitydisplacement != null) {
							activities.remove(activitydisplacement);
							CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Acticity Displacemente Removed!");
						}

						// The day is redrawn and the adapter refreshed, so the list reflects the
						// new order.
						owner.showDay(owner.selectedDay);

						owner.refreshAdapter();
					}
				}
			}

		}
	}
}
