/*
 * Unchecks every displayed filter item, redraws the list, sets noneMode and marks the selection
 * changed, so applying returns an empty id list.
 */
package com.tordeno.filter;

import android.view.View;

import java.util.Iterator;

final class SelectNoneClickListener implements View.OnClickListener {

	final FilterController controller;

	SelectNoneClickListener(FilterController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(final View v) {
		final Iterator<FilterItem> iter = controller.displayItems.iterator();
		while (iter.hasNext()) {
			final FilterItem irem = iter.next();
			irem.setChecked(false);
		}
		controller.adapter.setItems(controller.displayItems);
		// noneMode stays true until a tap or select-all clears it.
		FilterController.noneMode = true;
		controller.changed = true;
	}
}
