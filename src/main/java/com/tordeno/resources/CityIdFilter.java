/*
 * Accepts a Place whose getCity() id appears in the given list; a non-Place argument throws
 * ClassCastException on the cast.
 */
package com.tordeno.resources;

import com.tordeno.core.util.Predicate;

import java.util.List;

/**
 * Filters places by the id of their city.
 */
public final class CityIdFilter implements Predicate {

	private final List<Integer> cityIds;

	public CityIdFilter(final List<Integer> cityIds) {
		this.cityIds = cityIds;
	}

	@Override
	public final boolean matches(final Object object) {
		boolean match = false;
		Place place = (Place) object;
		if (place != null) {
			// An empty id list, a null place or a place without a city all yield false.
			if (cityIds.size() > 0) {
				if (place.getCity() != null) {
					for (int cityId : cityIds) {
						if (cityId == place.getCity().getId()) {
							match = true;
							break;
						}
					}
				}
			}
		}
		return match;
	}
}
