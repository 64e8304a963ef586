/*
 * Data store for the resources_district table, using exactly the parent's columns. Each row
 * becomes a District with the Place fields copied over. Rank is not among the columns, so loaded
 * districts keep rank 0.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

public final class DistrictStore extends EntityStore {
    private static DistrictStore instance;

    public DistrictStore() throws Exception {
        super("resources_district");
    }

    @Override
    public final Entity fromCursor(Cursor cursor) {
        District district = new District();
        // The parent builds a Place from the row, and its fields are copied into a new District
        // one by one.
        Place place = (Place) super.fromCursor(cursor);
        district.setId(place.getId());
        district.setName(place.getName());
        district.setDescription(place.getDescription());
        district.setCityId(place.getCityId());
        district.setLatitude(place.getLatitude());
        district.setLongitude(place.getLongitude());
        district.setLogicalDeleteFlag(place.getLogicalDeleteFlag());
        return district;
    }

    @Override
    public final String[] columns() {
        return super.columns();
    }

    public static DistrictStore getInstance() {
        if (instance == null) {
            try {
                instance = new DistrictStore();
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }

        return instance;
    }
}
