/*
 * Keeps the current user's favorite resources in user_preferences_favorites. saveFavorite and
 * findFavoritesForUser first find that user's preferences row through UserPreferencesDao, then
 * filter on its id. Removing a favorite sets logical_delete to 1 and keeps the row, and
 * findPendingSync picks rows whose sync_status is 1. Each method opens and closes this DAO's
 * connection and logs errors instead of throwing.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

import java.util.List;

public final class UserPreferencesFavoritesDao extends BaseDao {

    /**
     * The instance of the UserPreferencesFavorites Dao. UserPreferencesFavoritesDao uses the singleton Pattern
     */
    private static UserPreferencesFavoritesDao instance;

    /**
     * Instantiates a new UserPreferencesFavorites Dao.
     */
    public UserPreferencesFavoritesDao() throws Exception {
        super("user_preferences_favorites");
    }

    /**
     * Gets the single instance of UserPreferencesFavorites Dao.
     *
     * @return single instance of UserPreferencesFavorites Dao.
     */
    public static UserPreferencesFavoritesDao getInstance() {
        if (instance == null) {
            try {
                instance = new UserPreferencesFavoritesDao();
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }
        return instance;
    }

    @Override
    public Entity fromCursor(Cursor cursor) {
        UserPreferencesFavorite userPreferencesFavorites = new UserPreferencesFavorite();
        userPreferencesFavorites.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        userPreferencesFavorites.setUserPreferencesId(cursor.getInt(cursor.getColumnIndexOrThrow(UserPreferencesFavorite.userPreferencesIdColumn)));
        userPreferencesFavorites.setResourceId(cursor.getInt(cursor.getColumnIndexOrThrow(UserPreferencesFavorite.resourceIdColumn)));
        userPreferencesFavorites.setModified(cursor.getInt(cursor.getColumnIndexOrThrow(UserPreferencesFavorite.modifiedColumn)));
        userPreferencesFavorites.setLogicalDelete(cursor.getInt(cursor.getColumnIndexOrThrow(UserPreferencesFavorite.logicalDeleteColumn)));
        userPreferencesFavorites.setSyncStatus(cursor.getInt(cursor.getColumnIndexOrThrow(UserPreferencesFavorite.syncStatusColumn)));
        return userPreferencesFavorites;
    }

    /**
     * Does nothing if the current user has no preferences row, since findByUserId then returns null.
     */
    public void saveFavorite(boolean setFavorite, int resourceId, int syncStatus) {
        // This lookup sits outside the try, so a null current user throws to the caller instead of
        // being logged.
        UserPreferencesRecord userPreferencesRecord = UserPreferencesDao.getInstance().findByUserId(Applic.getInstance().getCurrentUser().getId());
        if (userPreferencesRecord == null) {
            return;
        }
        UserPreferencesFavorite aFavorite = new UserPreferencesFavorite();
        // A new favorite starts as not deleted only when setFavorite is true.
        aFavorite.setLogicalDelete(setFavorite ? Integer.valueOf("0") : Integer.valueOf("1"));
        // A new favorite always starts with modified 0, while the update path keeps the stored
        // value.
        aFavorite.setModified(0);
        aFavorite.setResourceId(resourceId);
        aFavorite.setSyncStatus(syncStatus);
        aFavorite.setUserPreferencesId(userPreferencesRecord.getId());
        try {
            open();
            // setting where clause
            String whereClause = UserPreferencesFavorite.userPreferencesIdColumn + " = " + aFavorite.getUserPreferencesId() + " AND " + UserPreferencesFavorite.resourceIdColumn + " = " + aFavorite.getResourceId();
            // Preferences id and resource id together pick one row: if it exists it is updated in
            // place, so toggling a favorite flips logical_delete between 0 and 1 and never adds a
            // second row. Example: favoriting resource 42 and then unfavoriting it leaves one row
            // with logical_delete 1.
            UserPreferencesFavorite favorite = (UserPreferencesFavorite) findFirstWhere(whereClause);
            if (favorite == null) {
                insert(aFavorite);
            } else {
                favorite.setLogicalDelete(setFavorite ? Integer.valueOf("0") : Integer.valueOf("1"));
                favorite.setSyncStatus(syncStatus);
                // The object updated here was built by fromCursor, so it carries the row's _id.
                update(favorite);
            }
        } catch (Exception ex) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
            ex.printStackTrace();
        } finally {
            try {
                close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String[] columns() {
        return new String[]{
                "_id",
                UserPreferencesFavorite.userPreferencesIdColumn,
                UserPreferencesFavorite.resourceIdColumn,
                UserPreferencesFavorite.modifiedColumn,
                UserPreferencesFavorite.logicalDeleteColumn,
                UserPreferencesFavorite.syncStatusColumn
        };
    }

    /**
     * Returns every row with sync_status 1 for any user, including logically deleted ones, or null
     * on error.
     */
    public List<UserPreferencesFavorite> findPendingSync() {
        List<UserPreferencesFavorite> favorites = null;
        try {
            open();
            // setting where clause
            String whereClause = UserPreferencesFavorite.syncStatusColumn + " == ?";
            // filter data
            String[] whereArgs = new String[]{
                    "1"
            };
            favorites = query(whereClause, whereArgs, null);
        } catch (Exception ex) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
        } finally {
            try {
                close();
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }
        return favorites;
    }


    /**
     * Find the favorites of the current user that are not logically deleted.
     *
     * @return the favorites of the current user
     */
    public List<UserPreferencesFavorite> findFavoritesForUser() {
        List<UserPreferencesFavorite> favorites = null;
        try {
            open();
            // Here the current-user lookup is inside the try, so a null current user ends in a
            // null return instead of an exception.
            Booking aBooking = Applic.getInstance().getCurrentUser();
            UserPreferencesRecord userPreferencesRecord = UserPreferencesDao.getInstance().findByUserId(aBooking.getId());
            // Without a preferences row the method returns null and leaves the application's
            // cached favorites untouched.
            if (userPreferencesRecord != null){
                int preferenceId = userPreferencesRecord.getId();
                String whereClause = UserPreferencesFavorite.userPreferencesIdColumn + " = ?" + " AND " + UserPreferencesFavorite.logicalDeleteColumn + " = ?";
                String whereArgs[] = new String[]{
                        "" + preferenceId,
                        "0"
                };
                // Create a query.
                favorites = query(whereClause, whereArgs, null);
                // Whatever list the query returns replaces the application's cached favorites.
                Applic.getInstance().setFavorites(favorites);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return favorites;
    }

}
