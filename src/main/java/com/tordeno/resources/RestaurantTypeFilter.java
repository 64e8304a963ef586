/*
 * Predicate that accepts a Restaurant when any of its availability entries has an id in the given
 * type id list. A null object, an empty id list, or null or empty availability all give false. A
 * non-Restaurant argument throws ClassCastException.
 */
package com.tordeno.resources;

import com.tordeno.core.util.Predicate;

import java.util.List;

public final class RestaurantTypeFilter implements Predicate {
	//===========================================================
	// Fields
	//===========================================================
	private final List<Integer> typeIds;
	
	//===========================================================
	// Constructors
	//===========================================================
	public RestaurantTypeFilter(final List<Integer> typeIds) {
		this.typeIds = typeIds;
	}
	//===========================================================
	// Methods implementation
	//===========================================================
	@Override
	public final boolean matches(final Object o) {
		Restaurant restaurant;
		boolean result;
		
		result = false;
		final Place place = (Place) o;

		if(place != null) {
			restaurant = (Restaurant) place;

			// Example: typeIds [3, 7] with availability ids [5, 7] match on 7, and both loops stop
			// at that first match.
			if (typeIds.size() > 0 &&
				restaurant.getAvailability() != null &&
				restaurant.getAvailability().size() > 0) {
					result = false;
					for (RestaurantTypeEntry rte : restaurant.getAvailability()) {
						for (int typeId : typeIds) {
							if (typeId == rte.getId()) {
								result = true;
								break;
							}
						}
						if (result) {
							break;
						}
					}
			}
		}
		return result;
	}
}
