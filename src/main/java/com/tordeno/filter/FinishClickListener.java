/*
 * Closes the filter activity when its view is clicked, without setting any result.
 */
package com.tordeno.filter;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

	final FilterList filterList;

	FinishClickListener(FilterList filterList) {
		this.filterList = filterList;
	}

	@Override
	public final void onClick(final View v) {
		filterList.finish();
	}
}
