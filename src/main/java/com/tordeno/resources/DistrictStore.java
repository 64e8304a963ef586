package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

/**
 * Singleton store over "resources_district" that uses only the shared place columns.
 */
public final class DistrictStore extends EntityStore {
    private static DistrictStore instance;

    public DistrictStore() throws Exception {
        super("resources_district");
    }

    /**
     * Rebuilds the place read by the superclass as a District. Rank is not stored, so it is always
     * 0 after loading.
     */
    @Override
    public final Entity fromCursor(Cursor cursor) {
        District district = new District();
        Place place = (Place) super.fromCursor(cursor);
        district.setId(place.getId());
        district.setLowRate(place.getLowRate());
        district.setCategories(place.getCategories());
        district.setRating(place.getRatingValue());
        district.setSortOrder(place.getSortOrder());
        district.setHighRate(place.getHighRate());
        district.setTypeId(place.getTypeId());
        return district;
    }

    @Override
    public final String[] getColumns() {
        return super.getColumns();
    }

    /**
     * Unsynchronized lazy creation. It returns null if the constructor throws.
     */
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
