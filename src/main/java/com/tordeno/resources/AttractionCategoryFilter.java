/*
 * Predicate that accepts a Place when any of its attached attraction categories has an id in the
 * given list. A null object, an empty id list, or an attraction with null or empty categories all
 * yield false. The object is cast to Attraction, so it must be an Attraction or null.
 */
package com.tordeno.resources;

import com.tordeno.core.util.Predicate;

import java.util.List;

public final class AttractionCategoryFilter implements Predicate {
    private final List<Integer> categoryIds;

    public AttractionCategoryFilter(List<Integer> categoryIds) {
        this.categoryIds = categoryIds;
    }

    @Override
    public final boolean matches(Object object) {
        boolean isMatch = false;

        Place place = (Place) object;

        if (place != null) {
            Attraction attraction = (Attraction) place;
            if (categoryIds.size() > 0
                    && attraction.getAttractionCategories() != null
                    && attraction.getAttractionCategories().size() > 0) {
                for (AttractionCategory category : attraction.getAttractionCategories()) {
                    for (Integer categoryId : categoryIds) {
                        if (categoryId == category.getId()) {
                            isMatch = true;
                            break;
                        }
                    }

                    // Stops the outer loop as well once a match is found; one shared category is
                    // enough.
                    if (isMatch) {
                        break;
                    }
                }
            }
        }

        return isMatch;
    }
}
