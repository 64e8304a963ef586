package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

import java.util.Iterator;
import java.util.List;

/**
 * Rows have no _id; each is the preferences id and restaurant type pair.
 */
public final class UserPreferencesRestaurantTypeDao extends BaseDao {

    /**
     * The instance of the restaurant type preferences Dao. UserPreferencesRestaurantTypeDao uses the singleton Pattern
     */
    private static UserPreferencesRestaurantTypeDao instance;

    /**
     * Instantiates a new restaurant type preferences Dao.
     */
    public UserPreferencesRestaurantTypeDao() throws Exception {
        super("user_preferences_restaurant_type");
    }

    /**
     * Gets the single instance of the restaurant type preferences Dao.
     *
     * @return single instance of the restaurant type preferences Dao.
     */
    public static UserPreferencesRestaurantTypeDao getInstance() {
        if (instance == null) {
            try {
                instance = new UserPreferencesRestaurantTypeDao();
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }
        return instance;
    }

    @Override
    public Entity fromCursor(Cursor cursor) {
        UserPreferencesRestaurantType restaurantType = new UserPreferencesRestaurantType();
        restaurantType.setUserPreferencesId(cursor.getInt(cursor.getColumnIndexOrThrow(UserPreferencesRestaurantType.userPreferencesIdColumn)));
        restaurantType.setRestaurantTypeId(cursor.getInt(cursor.getColumnIndexOrThrow(UserPreferencesRestaurantType.restaurantTypeIdColumn)));
        return restaurantType;
    }

    @Override
    public String[] columns() {
        return new String[]{
                UserPreferencesRestaurantType.userPreferencesIdColumn,
                UserPreferencesRestaurantType.restaurantTypeIdColumn
        };
    }

    /**
     * Gets the restaurant types that belong to the given user preferences.
     *
     * @param userPreferenceId the user preferences id.
     * @return the restaurant types, or null on failure.
     */
    public static List<UserPreferencesRestaurantType> findRestaurantTypes(int userPreferenceId) {
        // Returns null on failure and an empty list when nothing matches.
        List<UserPreferencesRestaurantType> userRestaurantTypes = null;
        try {
            getInstance().open();
            // Loads every row and filters in memory, so cost grows with the whole table rather
            // than one user's rows.
            userRestaurantTypes = getInstance().queryAll(false);
            Iterator<UserPreferencesRestaurantType> iterator = userRestaurantTypes.iterator();
           while (iterator.hasNext()) {
               UserPreferencesRestaurantType type = iterator.next();
               int tempId = type.getUserPreferencesId();
               if (tempId != userPreferenceId){
                   // Removing through the iterator avoids ConcurrentModificationException while
                   // the list is being walked.
                   iterator.remove();
               }
           }
        } catch (Exception ex) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
            ex.printStackTrace();
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
            userRestaurantTypes = null;
        } finally {
            try {
                getInstance().close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userRestaurantTypes;
    }

    /**
     * Delete the given restaurant types from the DB.
     *
     * @param list The list of restaurant types to be deleted from the DB
     * @return whether every delete removed a row
     */
    public synchronized boolean deleteRestaurantTypes(List<UserPreferencesRestaurantType> list) {
        // An empty list returns false and nothing is committed.
        boolean retVal = false;
        try {
            database.beginTransaction();
            for (UserPreferencesRestaurantType restaurantType : list) {
                String whereClause = UserPreferencesRestaurantType.restaurantTypeIdColumn.concat(" = ? AND ").concat(UserPreferencesRestaurantType.userPreferencesIdColumn).concat(" = ?");
                String whereArgs[] = new String[]{
                        "" + restaurantType.getRestaurantTypeId(),
                        "" + restaurantType.getUserPreferencesId()
                };
                retVal = database.delete(tableName, whereClause, whereArgs) > 0;
                // The first delete that removes no row stops the loop, and the whole batch then
                // rolls back.
                if (retVal == false){
                    break;
                }
            }
            // Commits only when every delete removed at least one row.
            if (retVal) database.setTransactionSuccessful();
        } catch (Exception e) {
            retVal = false;
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
        } finally {
            if (database.isOpen() && database.inTransaction()) database.endTransaction();
        }
        return retVal;
    }



}
