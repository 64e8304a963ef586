package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

import java.util.List;

public final class UserPreferencesAttractionCategoryDao extends BaseDao {

    /**
     * The instance of the attraction category preferences Dao. UserPreferencesAttractionCategoryDao uses the singleton Pattern
     */
    private static UserPreferencesAttractionCategoryDao instance;

    /**
     * Instantiates a new attraction category preferences Dao.
     */
    public UserPreferencesAttractionCategoryDao() throws Exception {
        // This table has no _id column in columns(); rows are identified by the preferences id and
        // category id together.
        super("user_preferences_attraction_category");
    }

    /**
     * Gets the single instance of the attraction category preferences Dao.
     *
     * @return single instance of the attraction category preferences Dao.
     */
    public static UserPreferencesAttractionCategoryDao getInstance() {
        if (instance == null) {
            try {
                instance = new UserPreferencesAttractionCategoryDao();
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }
        return instance;
    }

    @Override
    public Entity fromCursor(Cursor cursor) {
        InterestCategoryUser interestCategoryUser = new InterestCategoryUser();
        interestCategoryUser.setUserPreferencesId(cursor.getInt(cursor.getColumnIndexOrThrow(InterestCategoryUser.userPreferencesIdColumn)));
        interestCategoryUser.setCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow(InterestCategoryUser.attractionCategoryIdColumn)));
        interestCategoryUser.setInterest(cursor.getInt(cursor.getColumnIndexOrThrow(InterestCategoryUser.interestColumn)));
        return interestCategoryUser;
    }

    @Override
    public String[] columns() {
        return new String[]{
                InterestCategoryUser.userPreferencesIdColumn,
                InterestCategoryUser.attractionCategoryIdColumn,
                InterestCategoryUser.interestColumn
        };
    }

    /**
     * Delete the given category interests from the DB.
     *
     * @param list The list of categories to be deleted from the DB
     * @return whether the last delete removed any row
     */
    public synchronized boolean deleteCategories(List<InterestCategoryUser> list) {
        // Only the outcome of the last delete is returned; an empty list gives false, yet the
        // transaction is still committed.
        boolean retVal = false;
        try {
            // All deletes share one transaction, so an exception part way rolls back the earlier
            // ones.
            database.beginTransaction();
            for (InterestCategoryUser interestCategoryUser : list) {
                String whereClause = InterestCategoryUser.attractionCategoryIdColumn.concat(" = ? AND ").concat(InterestCategoryUser.userPreferencesIdColumn).concat(" = ?");
                String whereArgs[] = new String[]{
                        "" + interestCategoryUser.getCategoryId(),
                        "" + interestCategoryUser.getUserPreferencesId()
                };
                retVal = database.delete(tableName, whereClause, whereArgs) > 0;
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            retVal = false;
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
        } finally {
            // The transaction is ended only if still open, so a closed database is not touched;
            // without setTransactionSuccessful this rolls back.
            if (database.isOpen() && database.inTransaction()) database.endTransaction();
        }
        return retVal;
    }


}
