/*
 * Filters places by a case-insensitive substring of their name and hands the result to the
 * adapter, which then redraws.
 */
package com.tordeno.places;

import android.widget.Filter;

import com.tordeno.resources.Place;

import java.util.ArrayList;
import java.util.List;

final class PlacesFilter extends Filter {
	
    final PlacesAdapter adapter;
    /**
     * The full list from the adapter's constructor. Every query searches this list, not the
     * previous result, so both narrowing and widening a query work.
     */
    List<Place> places = null;
    
    public PlacesFilter(PlacesAdapter adapter, List places) {
    	this.adapter = adapter;
    	this.places = places;
    }

	@Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null or empty constraint returns this full list itself, showing every place again.
        if (constraint != null && constraint.length() != 0) {
            List<Place> foundPlaces = new ArrayList<Place>();
            // Query and names are lowercased with the default locale. For example, "bar" matches
            // "Sea Bar", and places with a null name never match.
            String query = constraint.toString().toLowerCase();
            
            for (int i = 0; i < places.size(); i++) {
                Place place = places.get(i);
                // Filtrar por nome
                if ((place.getName() != null) && (place.getName().toLowerCase()
                        .contains(query))) {
                	foundPlaces.add(place);
                }
            }
            results.values = foundPlaces;
            results.count = foundPlaces.size();
        }
        else {
            results.values = this.places;
            results.count = this.places.size();
        }
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
    	// Replaces the adapter's rows with the result list and redraws the list.
    	adapter.places = (List<Place>)results.values;
    	adapter.notifyDataSetChanged();
    }
}
