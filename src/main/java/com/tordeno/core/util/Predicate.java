/*
 * Tests one value. CollectionUtils.filter uses it to decide which elements to keep.
 */
package com.tordeno.core.util;

public interface Predicate<T> {
    boolean matches(T object);
}
