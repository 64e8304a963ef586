/*
 * Handles the Apply button of the filter screen. If the selection changed, it saves the edited
 * items on the Applic instance in the slot for the current filter type, puts the checked ids in
 * the intent and sets a result code. It then closes the activity in every case.
 */
package com.tordeno.filter;

import android.view.View;

import com.tordeno.Applic;

final class ApplyClickListener implements View.OnClickListener {

	final FilterController controller;

	ApplyClickListener(FilterController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(final View v) {
		// The order filter always counts as changed, so applying it returns a result even without
		// a tap.
		if (controller.filterType.equals("restaurant_order_extra")) {
			controller.changed = true;
		}

		if (controller.changed) {

		// add items to filter saved list in app
		if (controller.filterType.equals("restaurant_type_extra")) {
			// Each filter type has its own saved slot. The saved list is the controller's display
			// copy, which FilterController uses as the starting list the next time that type is
			// opened.
			Applic.getInstance().setFiltersAll(controller.displayItems);
		} else if (controller.filterType.equals("restaurant_district_extra")) {
			Applic.getInstance().setFiltersCity(controller.displayItems);
		} else if (controller.filterType.equals("attraction_category_extra")) {
			Applic.getInstance().setFiltersRegion(controller.displayItems);
		} else if (controller.filterType.equals("restaurant_order_extra")) {
			Applic.getInstance().setFiltersSelected(controller.displayItems);
		}

		// The checked ids go under the IDS extra of the activity's own intent, which is returned
		// with a code per type: 1 for restaurant type, 2 for district, 3 for attraction category,
		// 4 for order, otherwise 0. For example, a district filter returns code 2.
		controller.activity.getIntent().putIntegerArrayListExtra("" + "IDS",
				FilterController.getSelectedIds(controller.displayItems));
		// result code is based on the filter type
		controller.activity.setResult(
				controller.filterType.equals("restaurant_type_extra") ? 1
						: controller.filterType
								.equals("restaurant_district_extra") ? 2
								: controller.filterType
										.equals("attraction_category_extra") ? 3
										: controller.filterType
												.equals("restaurant_order_extra") ? 4
												: 0,
				controller.activity.getIntent());

		}
		// When nothing changed, no result is set before finishing.
		controller.activity.finish();
	}
}
