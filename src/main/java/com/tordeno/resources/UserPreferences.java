/*
 * Plain XML-mapped holder for a preferences id and two lists of integer ids; every element is
 * optional, so an absent list stays null.
 */
package com.tordeno.resources;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="UserPreferences")
public final class UserPreferences {
	@Element(name = "id", required = false)
	public int preferenceId;
	@ElementList(name = "restaurant_types", required = false)
	public List<Integer> restaurantTypes;
	@ElementList(name = "favorite_resources", required = false)
	public List<Integer> favoriteResources;
}
