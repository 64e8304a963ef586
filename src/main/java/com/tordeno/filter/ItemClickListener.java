/*
 * Toggles the tapped filter item, redraws the list and marks the selection changed.
 */
package com.tordeno.filter;

import android.view.View;
import android.widget.AdapterView;

import java.util.Iterator;

final class ItemClickListener implements AdapterView.OnItemClickListener {

	final FilterController controller;

	ItemClickListener(FilterController controller) {
		this.controller = controller;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {

		// Ignores taps before the items and adapter exist, or when the list is empty.
		if (controller.adapter != null && controller.displayItems != null && controller.displayItems.size() > 0) {
			controller.changed = true;
			// For the order filter all items are cleared first, so exactly one stays checked:
			// tapping the row that is already checked clears it, and the toggle then checks it
			// again.
			if (controller.filterType.equals("restaurant_order_extra")) {
				final Iterator<FilterItem> iter = controller.displayItems.iterator();
				while (iter.hasNext()) {
					final FilterItem irem = iter.next();
					irem.setChecked(false);
				}
			}

			controller.displayItems.get(position).setChecked(
                    !controller.displayItems.get(position).isChecked());

			controller.adapter.setItems(controller.displayItems);
			FilterController.noneMode = false;
		}
	}
}
