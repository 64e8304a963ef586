/*
 * Simple XML binding for a TordenoContent document: each optional ElementList maps one named
 * section to a list of resource objects, and the getters return those lists. Every list is marked
 * required = false, so a section missing from the XML leaves its field null. Callers must
 * therefore check each getter for null rather than expect an empty list.
 */
package com.tordeno.core.model;

import com.tordeno.resources.Accommodation;
import com.tordeno.resources.AccommodationType;
import com.tordeno.resources.Attraction;
import com.tordeno.resources.AttractionCategory;
import com.tordeno.resources.City;
import com.tordeno.resources.District;
import com.tordeno.resources.NightlifeVenue;
import com.tordeno.resources.Restaurant;
import com.tordeno.resources.RestaurantTypeEntry;
import com.tordeno.resources.Tour;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
*  wrapper class for xml conversion
* 
*/
@Root(name = "TordenoContent")
public class ContentResponse {

    /**
     * Elements are matched by the name attribute, not by the field name, so changing the string
     * changes which section is parsed.
     */
    @ElementList(name = "RestaurantTypes", required = false)
    private List<RestaurantTypeEntry> restaurantTypes;
    
    @ElementList(name = "Attractions", required = false)
    private List<Attraction> attractions;
    
    @ElementList(name = "AttractionCategories", required = false)
    private List<AttractionCategory> attractionCategories;
  
    @ElementList(name = "Accommodations", required = false)
    private List<Accommodation> accommodations;
    
    @ElementList(name = "Districts", required = false)
    private List<District> districts;
    
    @ElementList(name = "AccommodationTypes", required = false)
    private List<AccommodationType> accommodationTypes;
    
    @ElementList(name = "Cities", required = false)
    private List<City> cities;
    
    @ElementList(name = "Restaurants", required = false)
    private List<Restaurant> restaurants;
    
    /**
     * The element named Nightlifes holds NightlifeVenue entries.
     */
    @ElementList(name = "Nightlifes", required = false)
    private List<NightlifeVenue> nightlifes;
    
    @ElementList(name = "Tours", required = false)
    private List<Tour> tours;

	/**
	 * @return the restaurantTypes
	 */
	public final List<RestaurantTypeEntry> getRestaurantTypes() {
		// Returns the parsed list itself, or null when the section was absent; the same holds for
		// every getter below.
		return restaurantTypes;
	}

	/**
	 * @return the attractions
	 */
	public final List<Attraction> getAttractions() {
		return attractions;
	}

	/**
	 * @return the attractionCategories
	 */
	public final List<AttractionCategory> getAttractionCategories() {
		return attractionCategories;
	}

	/**
	 * @return the accommodations
	 */
	public final List<Accommodation> getAccommodations() {
		return accommodations;
	}

	/**
	 * @return the districts
	 */
	public final List<District> getDistricts() {
		return districts;
	}

	/**
	 * @return the accommodationTypes
	 */
	public final List<AccommodationType> getAccommodationTypes() {
		return accommodationTypes;
	}

	/**
	 * @return the cities
	 */
	public final List<City> getCities() {
		return cities;
	}

	/**
	 * @return the restaurants
	 */
	public final List<Restaurant> getRestaurants() {
		return restaurants;
	}

	/**
	 * @return the nightlifes
	 */
	public final List<NightlifeVenue> getNightlifes() {
		return nightlifes;
	}

	/**
	 * @return the tours
	 */
	public final List<Tour> getTours() {
		return tours;
	}

}
