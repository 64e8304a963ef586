/*
 * Orders places by ascending sortOrder, for example 2 before 5, returning 0 on ties; reversed
 * gives descending order through Collections.reverseOrder.
 */
package com.tordeno.resources;

import java.util.Collections;
import java.util.Comparator;

public final class PlaceOrderComparator implements Comparator {

	@Override
	public final int compare(final Object place1, final Object place2) {
		if (((Place) place1).getSortOrder() > ((Place) place2).getSortOrder()) {
			return 1;
		} else {
			if (((Place) place1).getSortOrder() < ((Place) place2).getSortOrder()) {
				return -1;
			} else {
				return 0;
			}
		}
	}

	public final Comparator reversed() {
		return Collections.reverseOrder(this);
	}

}
