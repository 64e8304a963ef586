/*
 * Orders Restaurant objects by ascending getPrice, and getReversed gives descending order. Any
 * other argument type throws ClassCastException.
 */
package com.tordeno.resources;

import java.util.Collections;
import java.util.Comparator;

public final class RestaurantComparator implements Comparator {
	
	public final Comparator getReversed() {
		   return Collections.reverseOrder(this);
	 }
	
	@Override
	public final int compare(Object o1, Object o2) {
		Restaurant a1 = (Restaurant)o1;
		Restaurant a2 = (Restaurant)o2;

		if (a1.getPrice() > a2.getPrice()) {
			return 1;
		} else if (a1.getPrice() < a2.getPrice()) {
		    return -1;
		} else {
			return 0;
		}
	}
}
