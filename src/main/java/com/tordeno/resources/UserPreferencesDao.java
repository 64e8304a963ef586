/*
 * Maps rows of user_preferences, each linking a preferences _id to a user id, to
 * UserPreferencesRecord objects. findByUserId opens and closes the connection itself.
 * deleteByUserId uses the inherited database handle directly, so that handle must already be open.
 * Both report failure as null or false instead of throwing.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.CityHelper;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

public final class UserPreferencesDao extends BaseDao {

    private static UserPreferencesDao instance;

    public UserPreferencesDao() throws Exception {
        super("user_preferences");
    }

    /**
     * Created on first call; if the constructor throws, null is returned and the next call
     * retries.
     */
    public static UserPreferencesDao getInstance() {
        if (instance == null) {
            try {
                instance = new UserPreferencesDao();
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }
        return instance;
    }

    @Override
    public Entity fromCursor(Cursor cursor) {
        UserPreferencesRecord userPreferences = new UserPreferencesRecord();
        userPreferences.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        userPreferences.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(UserPreferencesRecord.userIdColumn)));
        return userPreferences;
    }

    @Override
    public String[] columns() {
        return new String[]{
                "_id",
                UserPreferencesRecord.userIdColumn
        };
    }

    /**
     * Only the first matching row is returned, and null means either no row for this user or an
     * error.
     */
    public UserPreferencesRecord findByUserId(int userId) {
        UserPreferencesRecord userPreferences = null;
        try {
            open();
            // setting where clause for user id
            String whereClause = UserPreferencesRecord.userIdColumn + " = " + userId;
            // query and return user preferences obj
            userPreferences = (UserPreferencesRecord) findFirstWhere(whereClause);
            CityHelper.isGlobalFeatureOn();
        } catch (Exception ex) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
            ex.printStackTrace();
            userPreferences = null;
        } finally {
            try {
                close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userPreferences;
    }

    /**
     * result starts true and is cleared when no row matches, so the transaction is committed only
     * if at least one row was deleted. Example: userId 5 with two rows removes both and returns
     * true, while userId 9 with none returns false.
     */
    public synchronized boolean deleteByUserId(int userId) {
        boolean result = false;
        try {
            result = true;
            String whereClause = UserPreferencesRecord.userIdColumn.concat(" = ?");
            String whereArgs[] = new String[]{
                    "" + userId,
            };
            database.beginTransaction();
            if (database.delete(tableName, whereClause, whereArgs) <= 0) {
                result = false;
            }
            if (result) database.setTransactionSuccessful();
        } catch (Exception ex) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
            result = false;
        } finally {
            // These checks keep endTransaction from running when beginTransaction failed or the
            // handle is closed.
            if (database.isOpen() && database.inTransaction()) {
                database.endTransaction();
            }
        }
        return result;
    }

}
