/*
 * Orders places by rating, lowest first, with equal ratings giving 0; reversed wraps this in
 * Collections.reverseOrder for highest-first sorting.
 */
package com.tordeno.resources;

import java.util.Collections;
import java.util.Comparator;

public final class ComparatorFactory implements Comparator {

	@Override
	public final int compare(final Object place1, final Object place2) {
		if (((Place) place1).getRating() > ((Place) place2).getRating()) {
			return 1;
		} else {
			if (((Place) place1).getRating() < ((Place) place2).getRating()) {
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
