/*
 * Links a user-preferences id to a restaurant type id. toValues writes just these two columns, and
 * the restaurant type DAO reads and deletes rows by the same static column names.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.Entity;

public final class UserPreferencesRestaurantType extends Entity {
    /**
     * No _id is written or read for this entity, so rows are told apart only by this pair of ids.
     */
    public static String userPreferencesIdColumn = "user_preferences_id";
    public static String restaurantTypeIdColumn = "restaurant_type_id";

    private int userPreferencesId;
    private int restaurantTypeId;

    @Override
    public ContentValues toValues() {
        ContentValues map = new ContentValues();
        map.put(userPreferencesIdColumn, userPreferencesId);
        map.put(restaurantTypeIdColumn, restaurantTypeId);
        return map;
    }

    public void setUserPreferencesId(int userPreferencesId) {
        this.userPreferencesId = userPreferencesId;
    }

    public int getUserPreferencesId() {
        return userPreferencesId;
    }

    public void setRestaurantTypeId(int restaurantTypeId) {
        this.restaurantTypeId = restaurantTypeId;
    }

    public int getRestaurantTypeId() {
        return restaurantTypeId;

    }
}
