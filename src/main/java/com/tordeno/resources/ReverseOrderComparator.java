/*
 * Despite its name, this comparator orders Accommodation objects by ascending getLowRate. Only
 * getReversed gives descending order. Other argument types throw ClassCastException.
 */
package com.tordeno.resources;

import java.util.Collections;
import java.util.Comparator;

public final class ReverseOrderComparator implements Comparator {
	
	 public final Comparator getReversed() {
		   return Collections.reverseOrder(this);
	 }
	
	@Override
	public final int compare(Object o1, Object o2) {
		Accommodation a1 = (Accommodation)o1;
		Accommodation a2 = (Accommodation)o2;

		if(a1.getLowRate() > a2.getLowRate()) {
			return 1;
		} else if (a1.getLowRate() < a2.getLowRate()) {
		    return -1;
		} else {
			return 0;
		}
	}
}
