/*
 * Checks every displayed filter item, redraws the list, clears noneMode and marks the selection
 * changed so that Apply saves it.
 */
package com.tordeno.filter;

import android.view.View;

import java.util.Iterator;

final class SelectAllClickListener implements View.OnClickListener {

    final FilterController controller;

    SelectAllClickListener(FilterController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(final View v) {
        final Iterator<FilterItem> iter = controller.displayItems.iterator();
        while (iter.hasNext()) {
            final FilterItem irem = iter.next();
            irem.setChecked(true);
        }
        // Passing the same list to setItems just triggers the redraw.
        controller.adapter.setItems(controller.displayItems);
        FilterController.noneMode = false;
        controller.changed = true;
    }
}
