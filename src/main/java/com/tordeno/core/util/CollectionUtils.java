/*
 * Returns a new list of the elements of a collection that a Predicate accepts, in the source's
 * iteration order. filter creates the result list and filterInto walks the source and appends each
 * match to it.
 */
package com.tordeno.core.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*
 * Contains utils for collection operations.
 */
public final class CollectionUtils {

    /*
     * Filters a collection.
     */
    public static <T> List<T> filter(Collection<? extends T> target,
            Predicate<T> predicate) {
        // Starts with capacity 0 and grows as matches are added, so an empty source or no match
        // yields an empty list.
        List<T> result = new ArrayList<T>(0);
        filterInto(target, predicate, result);
        return result;
    }

    /*
     * Helper method that filters a collection.
     */
    private static <T> void filterInto(Collection<? extends T> target,
            Predicate<T> predicate, Collection result) {
        for (T element : target) {
            if (predicate.matches(element)) {
                result.add(element);
            }
        }
    }
}
