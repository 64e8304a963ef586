/*
 * Steps the trip view back one day. It clears the selection, re-enables the right arrow and
 * decrements the controller's selectedDay. On reaching day 0 it disables the left arrow. It then
 * redraws the mini map and the list for the new day.
 */
package com.tordeno.trips.list;

import android.view.View;

import com.tordeno.DrawableResources;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

final class LeftArrowClickListener implements View.OnClickListener {
	final TripController owner;

	LeftArrowClickListener(TripController owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// On day 0 the click is ignored, so selectedDay cannot go below zero through this handler.
		if (owner.selectedDay > 0) {
			CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "LeftArrowClick");
			owner.clearSelection();

			owner.tripList.rightArrowButton.setBackgroundResource(DrawableResources.button_right_arrow_top_selector);
			owner.tripList.rightArrowButton.setClickable(true);
			owner.tripList.rightArrowButton.setFocusable(true);
			owner.selectedDay--;
			owner.updateHeader();
			if (owner.selectedDay == 0) {
				owner.tripList.leftArrowButton.setBackgroundResource(DrawableResources.button_left_arrow_clicked);
				owner.tripList.leftArrowButton.setClickable(false);
				owner.tripList.leftArrowButton.setFocusable(false);
			}
			owner.configMiniMap(owner.selectedDay);
			owner.showDay(owner.selectedDay);
		}
	}
}
