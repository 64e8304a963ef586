/*
 * Steps the trip view forward one day. It clears the selection, enables both arrows and increments
 * selectedDay. When the new day is the last index of the trip's days, it disables the right arrow.
 * It then redraws the mini map and the list.
 */
package com.tordeno.trips.list;

import android.view.View;

import com.tordeno.DrawableResources;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

final class RightArrowClickListener implements View.OnClickListener {
	final TripController owner;

	RightArrowClickListener(TripController owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "RightArrowClick");
		owner.clearSelection();
		owner.tripList.rightArrowButton.setBackgroundResource(DrawableResources.button_right_arrow_top_selector);
		owner.tripList.leftArrowButton.setBackgroundResource(DrawableResources.button_left_arrow_top_selector);
		owner.tripList.rightArrowButton.setClickable(true);
		owner.tripList.rightArrowButton.setFocusable(true);
		owner.tripList.leftArrowButton.setClickable(true);
		owner.tripList.leftArrowButton.setFocusable(true);
		// No upper bound is checked here; the handler depends on the right arrow becoming
		// unclickable on the last day.
		owner.selectedDay++;
		owner.updateHeader();
		// Example: with 3 days, moving from day 1 to day 2 matches size() - 1 and disables the
		// arrow.
		if (owner.selectedDay == owner.trip.getDays().size() - 1) {
			owner.tripList.rightArrowButton.setBackgroundResource(DrawableResources.button_right_arrow_clicked);
			owner.tripList.rightArrowButton.setClickable(false);
			owner.tripList.rightArrowButton.setFocusable(false);
		}
		owner.configMiniMap(owner.selectedDay);
		owner.showDay(owner.selectedDay);
	}
}
