/*
 * Long-press handler that returns false, which tells Android the event was not consumed, so a long
 * press on a trip row triggers nothing here.
 */
package com.tordeno.trips.list;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final TripController owner;

	ItemLongClickListener(TripController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> adapter, final View widget, final int position, final long id) {
		return false;
	}
}
