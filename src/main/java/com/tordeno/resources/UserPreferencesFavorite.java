/*
 * One favorite resource of a user-preferences row, with modified, logical-delete and sync-status
 * flags held as ints. toValues writes all five columns but not the inherited id.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.Entity;

public final class UserPreferencesFavorite extends Entity {

    public static String userPreferencesIdColumn = "user_preferences_id";
    public static String resourceIdColumn = "resource_id";
    public static String modifiedColumn = "modified";
    /**
     * In the favorites DAO, 0 means an active favorite and 1 a removed one; findFavoritesForUser
     * keeps only 0.
     */
    public static String logicalDeleteColumn = "logical_delete";
    /**
     * Rows whose value is 1 are the ones findPendingSync returns.
     */
    public static String syncStatusColumn = "sync_status";

    private int userPreferencesId;
    private int resourceId;
    private int modified;
    private int logicalDelete;
    private int syncStatus;

    @Override
    public ContentValues toValues() {
        ContentValues map = new ContentValues();
        map.put(userPreferencesIdColumn, userPreferencesId);
        map.put(resourceIdColumn, resourceId);
        map.put(modifiedColumn, modified);
        map.put(logicalDeleteColumn, logicalDelete);
        map.put(syncStatusColumn, syncStatus);
        return map;
    }

    public void setUserPreferencesId(int userPreferencesId) {
        this.userPreferencesId = userPreferencesId;
    }

    public int getUserPreferencesId() {
        return userPreferencesId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * modified and syncStatus have setters but no getters, so they are read back only through
     * toValues.
     */
    public void setModified(int modified) {
        this.modified = modified;
    }

    public int getLogicalDelete() {
        return logicalDelete;
    }

    public void setLogicalDelete(int logicalDelete) {
        this.logicalDelete = logicalDelete;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }
}
