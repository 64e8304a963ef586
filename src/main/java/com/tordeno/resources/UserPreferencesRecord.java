/*
 * Pairs a preferences id with a user id. Unlike the other link entities, toValues also writes the
 * inherited id into _id, so the stored key comes from this object.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.Entity;

// Row of the local user_preferences table
public final class UserPreferencesRecord extends Entity {
    public static String userIdColumn = "user_id";
    private int userId;

    @Override
    public ContentValues toValues() {
        ContentValues map = new ContentValues();
        map.put("_id", id);
        map.put(userIdColumn, userId);
        return map;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
