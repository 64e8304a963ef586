/*
 * Generic base for DAOs over one SQLite table: a subclass supplies the table name, the projection
 * through columns() and the row-to-entity mapping through fromCursor(), and each entity turns
 * itself into ContentValues for writes. Methods without a database argument use the shared
 * connection that open() creates through DatabaseHelper, and most of them wrap a single write in
 * their own transaction. The overloads taking an SQLiteDatabase use the caller's handle and start
 * no transaction, which is how save() can run inside saveAll()'s transaction. Rows are matched on
 * _id, and most methods log errors and return -1, false or null instead of throwing.
 */
package com.tordeno.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.tordeno.Applic;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper class to encapsulate basic Dao functionalities.
 *
 * @param <T> Entity Type Class
 */
public abstract class BaseDao<T extends Entity> {

    /**
     * Created by the first open() and kept for later calls; close() closes it together with the
     * database.
     */
    protected DatabaseHelper helper;
    /**
     * Shared connection for every method without a db parameter; null until open() succeeds, and
     * replaced by a new handle whenever open() finds it closed.
     */
    protected SQLiteDatabase database;
    protected String tableName = null;
    /**
     * Read when the DAO object is built, so the application singleton must already exist before
     * any subclass is constructed.
     */
    protected Context context = Applic.getInstance().getApplicationContext();

    /**
     * The connection is opened at construction, so a new DAO can be queried at once; any failure
     * from open() reaches the caller.
     */
    public BaseDao(String tableName) throws Exception {
        this.tableName = tableName;
        this.open();
    }

    /**
     * Projection used by every query here; fromCursor must read columns from a cursor built with
     * exactly this list.
     */
    public abstract String[] columns();

    /**
     * Maps the row at the cursor's current position; callers move the cursor and close it, so this
     * must do neither.
     */
    public abstract T fromCursor(Cursor c);

    /**
     * Returns every row, ordered by _id ascending when sort is true and in SQLite's own order
     * otherwise; a non-empty cursor comes back already on its first row.
     */
    private synchronized Cursor queryAllSorted(boolean sort) {
        String sortOrder = null;
        if (sort) {
            sortOrder = "_id" + " ASC";
        }
        Cursor c = database.query(tableName, columns(), null, null, null, null, sortOrder);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
        }
        return c;
    }

    /**
     * Same result as queryAll(true): an empty table gives an empty list, not null.
     */
    public final List<T> findAll() {
        Cursor cursor = queryAllSorted(true);
        List<T> list = new ArrayList<T>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // do/while fits because moveToFirst already put the cursor on a row; the loop stops
            // when moveToNext returns false after the last row.
            do {
                list.add(fromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }


    /**
     * @param sort   if true will sort it in ASC
     * @return a list with all the rows
     */
    public final List<T> queryAll(boolean sort) {
        Cursor cursor = queryAllSorted(sort);
        List<T> list = new ArrayList<T>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                list.add(fromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Closes the current connection when idle and opens the database if it is not open.
     *
     * @throws Exception if the database cannot be opened
     */
    public final void open() throws Exception {
        // close() first releases an idle connection, so a call normally ends with a freshly opened
        // handle; during a transaction close() does nothing and the still-open handle below is
        // reused.
        close();
        if (helper == null) {
            helper = new DatabaseHelper(context);
            database = null;
        }
        // Reopens only when there is no handle yet or the previous one was closed, for example by
        // the close() just above.
        if (database == null || !database.isOpen()) {
            DatabaseUtils.ensureDatabase(helper, helper.context);
            database = DatabaseUtils.openWritableDatabase(helper);
            // User data is restored only if opening returned a handle and
            // DatabaseHelper.restoringData is set, and this repeats on each reopen while the flag
            // stays set.
            if (database != null && DatabaseHelper.restoringData) {
                helper.restoreUserData();
            }
        }
    }

    /**
     * Inserts data into database.
     *
     * @param entity The entity object to be inserted
     * @return the id of the row or -1 if error
     */
    public final synchronized long insert(T entity) {
        long result = -1;
        try {
            // The insert gets its own transaction, committed only when a row id came back; on -1
            // or an exception the finally block ends it without commit, which rolls the insert
            // back.
            database.beginTransaction();
            result = database.insert(tableName, null, entity.toValues());
            if (result >= 0) {
                database.setTransactionSuccessful();
            }
        } catch (SQLiteConstraintException e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "DUPLICATED PRIMARY KEY - " + tableName, e);
            result = -1;
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            result = -1;
        } finally {
            // The isOpen check keeps endTransaction from being called on a connection that close()
            // or another caller has already closed.
            if (database.isOpen() && database.inTransaction()) {
                database.endTransaction();
            }
        }
        return result;
    }

    /**
     * Inserts data into database.
     *
     * @param entity The entity object to be inserted
     * @return the id of the row or -1 if error
     */
    public final synchronized long insert(T entity, SQLiteDatabase db) {
        // No transaction is started here; the row is kept or discarded with whatever transaction
        // the caller has open on db, as in saveAll().
        long result = -1;
        try {
            result = db.insert(tableName, null, entity.toValues());
        } catch (SQLiteConstraintException e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "DUPLICATED PRIMARY KEY - " + tableName, e);
            result = -1;
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            result = -1;
        }
        return result;
    }

    /**
     * Stops at the first failed row and returns false; rows written before the error remain in db.
     */
    public final synchronized boolean insertAll(List<T> entities, SQLiteDatabase db) {
        boolean failure = false;
        try {
            // A null or empty list inserts nothing and returns true.
            if (entities != null && entities.size() > 0) {
                for (T element : entities) {
                    // insertOrThrow raises SQLiteConstraintException on a conflict instead of
                    // returning -1, which sends duplicates to the first catch.
                    long id = db.insertOrThrow(tableName, null, element.toValues());
                    // Any id of zero or below counts as a failure, so an id of 0 also stops the
                    // loop.
                    if (id <= 0) {
                        failure = true;
                        throw new Exception("ERROR: - Error inserting record!");
                    }
                }
            }
        } catch (SQLiteConstraintException e) {
            failure = true;
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "DUPLICATED PRIMARY KEY - " + tableName, e);
        } catch (Exception e) {
            failure = true;
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
        }
        return !failure;
    }

    /**
     * All rows go in one transaction. A thrown error skips setTransactionSuccessful, so
     * endTransaction rolls back every row and false is returned.
     */
    public final synchronized boolean insertAllInTransaction(List<T> entities) {
        boolean failure = false;
        try {
            // A null or empty list returns true without starting a transaction.
            if (entities != null && entities.size() > 0) {
                database.beginTransaction();
                for (T element : entities) {
                    long id = database.insertOrThrow(tableName, null, element.toValues());
                    if (id <= 0) {
                        failure = true;
                        throw new Exception("ERROR: - Error inserting record!");
                    }
                }
                // Reached only when every row got a positive id; e.g. with three entities and the
                // second failing, the first row is undone and the third is never tried.
                database.setTransactionSuccessful();
            }
        } catch (SQLiteConstraintException e) {
            failure = true;
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "DUPLICATED PRIMARY KEY - " + tableName, e);
        } catch (Exception e) {
            failure = true;
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
        } finally {
            if (database.isOpen() && database.inTransaction()) {
                database.endTransaction();
            }
        }
        return !failure;
    }

    /**
     * Deletes data into database.
     *
     * @param entities The entity objects to be deleted
     * @return true if was successful or false if error
     */
    public final synchronized boolean deleteAll(List<T> entities, SQLiteDatabase db) {
        // Returns true only if each entity matched at least one row, stopping at the first entity
        // whose _id is missing while earlier deletes stay in db; an empty list leaves result
        // false, and a null list throws inside the try and also yields false.
        boolean result = false;
        try {
            for (T element : entities) {
                int rows = db.delete(tableName, "_id = " + element.getId(), null);
                result = rows > 0;
                if (!result) {
                    return result;
                }
            }
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            result = false;
        }
        return result;
    }

    /**
     * Updates data into database.
     *
     * @param entity The entity object to be updated
     * @return true if was successful or false if error
     */
    public final synchronized boolean update(T entity) {
        boolean result = false;
        try {
            // Commits only when some row had this entity's _id, so updating a missing row returns
            // false and the empty transaction is ended without commit.
            database.beginTransaction();
            // The id is written as a quoted literal, e.g. _id = '7'; when _id is declared INTEGER,
            // SQLite converts the literal to a number before comparing.
            int rows = database.update(tableName, entity.toValues(), "_id = '" + entity.getId() + "'", null);
            result = rows > 0;
            if (result) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            result = false;
        } finally {
            if (database.isOpen() && database.inTransaction()) {
                database.endTransaction();
            }
        }
        return result;
    }

    /**
     * Updates data into database.
     *
     * @param entity The entity object to be updated
     * @return true if was successful or false if error
     */
    public final synchronized boolean update(T entity, SQLiteDatabase db) {
        // Runs on the caller's handle without its own transaction, so the caller's transaction
        // decides whether the change is kept.
        boolean result = false;
        try {
            int rows = db.update(tableName, entity.toValues(), "_id = '" + entity.getId() + "'", null);
            result = rows > 0;
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            result = false;
        }
        return result;
    }

    /**
     * Writes only the sync_status column of the row with this _id, in its own transaction that is
     * committed when a row matched; false means no row matched or an error occurred.
     */
    public final synchronized boolean setSyncStatus(int id, int sync) {
        boolean result = false;
        try {
            ContentValues values = new ContentValues();
            values.put("sync_status", sync);
            database.beginTransaction();
            int rows = database.update(tableName, values, "_id = '" + id + "'", null);
            result = rows > 0;
            if (result) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            result = false;
        } finally {
            if (database.isOpen() && database.inTransaction()) {
                database.endTransaction();
            }
        }
        return result;
    }

    /**
     * Save into database, checking if the element already exists to update
     * or insert it.
     *
     * @param entity the entity to save
     * @param db     the database to use
     * @return true if inserted or updated
     */
    public synchronized boolean save(T entity, SQLiteDatabase db) {
        // -99 marks that the insert branch did not run, keeping it apart from insert's own -1
        // failure value so the return below reports whichever branch ran.
        long insert = -99;
        boolean update = false;
        try {
            // The lookup, insert and update all use the same db handle, so inside saveAll they see
            // the rows written earlier in that transaction; a failed lookup also returns null and
            // leads to an insert attempt.
            T finded = findById(entity.getId(), db);
            // An entity is inserted when no row has its id; e.g. id 5 with an existing row 5 is
            // updated in place, while id 9 with no row 9 becomes a new row.
            if (finded == null) {

                insert = insert(entity, db);
            } else {
                update = update(entity, db);
            }
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
        }
        if (insert != -99) {
            // Example: an insert returning row id 12 gives true, an insert returning -1 gives
            // false.
            return insert >= 0;
        } else {
            return update;
        }
    }

    /**
     * Returns false when any entity failed to save. Every save shares one transaction, which is
     * committed even when an individual save failed, because save catches its own errors.
     */
    public synchronized boolean saveAll(List<T> entities) {
        // A null or empty list returns false without opening a transaction.
        if (entities != null && entities.size() > 0) {
            boolean result = true;
            try {
                database.beginTransaction();
                for (T element : entities) {
                    // &= still saves every later entity after one fails; e.g. saves returning
                    // true, false, true give false overall while the first and third rows are
                    // committed.
                    result &= save(element, database);
                }
                database.setTransactionSuccessful();
                return result;
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
                return false;
            } finally {
                // The inner try logs an error from endTransaction so it cannot replace the value
                // the try or catch block is already returning.
                try {
                    if (database.isOpen() && database.inTransaction()) {
                        database.endTransaction();
                    }
                } catch (Exception ex) {
                    CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Deletes the specified entity from the database
     *
     * @param id the id of the entity to be deleted
     * @return true if success deleting
     */
    public final synchronized boolean deleteById(int id) {
        // Commits only when a row with this _id was removed; deleting a missing id returns false.
        boolean result = false;
        try {
            database.beginTransaction();
            int rows = database.delete(tableName, "_id = " + id, null);
            result = rows > 0;
            if (result) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            result = false;
        } finally {
            if (database.isOpen() && database.inTransaction()) {
                database.endTransaction();
            }
        }

        return result;
    }

    /**
     * Deletes the specified entity from the database
     *
     * @param id the id of the entity to be deleted
     * @return true if success deleting
     */
    public final synchronized boolean deleteById(int id, SQLiteDatabase db) {
        // Uses the caller's handle and starts no transaction, matching the other db overloads.
        boolean result = false;
        try {
            int rows = db.delete(tableName, "_id = " + id, null);
            result = rows > 0;
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            result = false;
        }
        return result;
    }

    /**
     * Returns the row whose _id equals id, or null when none matches or the query throws.
     */
    public final synchronized T findById(int id) {
        Entity entity = null;
        try {
            String where = "_id = " + id;
            // LIMIT rides in the orderBy argument because query() places that text right after
            // ORDER BY, giving ORDER BY _id LIMIT 1.
            String orderBy = "_id LIMIT 1";
            Cursor cursor = database.query(tableName, columns(), where, null, null, null, orderBy);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                entity = fromCursor(cursor);
            }
            cursor.close();
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            return null;
        } finally {
            if (database.isOpen() && database.inTransaction()) {
                database.endTransaction();
            }
        }
        // entity is only ever set from fromCursor, which returns T, so the cast matches the
        // subclass type.
        return (T) entity;
    }

    public final synchronized T findById(int foreignKey, SQLiteDatabase db) {
        Entity entity = null;
        try {
            // The id is bound as a ? argument, e.g. whereArgs {"5"}; a null result, whether no
            // match or an error, makes save() take the insert branch.
            String where = "_id = ?";
            String[] whereArgs = new String[]{"" + foreignKey};
            String orderBy = "_id LIMIT 1";
            Cursor cursor = db.query(tableName, columns(), where, whereArgs, null, null, orderBy);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                entity = fromCursor(cursor);
            }
            cursor.close();
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            entity = null;
        }
        return (T) entity;
    }

    /**
     * where is raw SQL with no bound arguments; the lowest-_id matching row is returned, or null.
     */
    public final synchronized T findFirstWhere(String where) {
        Entity entity = null;
        try {
            String orderBy = "_id LIMIT 1";
            Cursor cursor = database.query(tableName, columns(), where, null, null, null, orderBy);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                entity = fromCursor(cursor);
            }
            cursor.close();
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            return null;
        } finally {
            if (database.isOpen() && database.inTransaction()) {
                database.endTransaction();
            }
        }
        return (T) entity;
    }

    /**
     * No ORDER BY is given, so which matching row is mapped depends on SQLite's scan order; only
     * the first cursor row is used.
     */
    public final synchronized T findWhere(String where) {
        Entity entity = null;
        try {
            Cursor cursor = database.query(tableName, columns(), where, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                entity = fromCursor(cursor);
            }
            cursor.close();
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            return null;
        } finally {
            if (database.isOpen() && database.inTransaction()) {
                database.endTransaction();
            }
        }
        return (T) entity;
    }

    /**
     * No ORDER BY or LIMIT is applied; the first row SQLite returns is mapped, and null comes back
     * on no match or error.
     */
    public final synchronized T findFirstWhere(String where, String[] whereArgs, SQLiteDatabase db) {
        Entity entity = null;
        try {
            Cursor cursor = db.query(tableName, columns(), where, whereArgs, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                entity = fromCursor(cursor);
            }
            cursor.close();
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            entity = null;
        }
        return (T) entity;
    }

    /**
     * Active rows have logical_delete 0 or NULL; any other value, as written by setLogicalDelete,
     * excludes the row. Returns null if the query fails.
     */
    public final List<T> findActive() {
        return query("logical_delete= ? OR logical_delete IS NULL", new String[]{"" + 0}, null);
    }

    /**
     * The parentheses keep the OR inside the soft-delete test, so city_id applies to both cases
     * instead of only to the NULL branch.
     */
    public final List<T> findActiveByCity(int cityId) {
        return query("(logical_delete= ? OR logical_delete IS NULL) AND city_id = ?", new String[]{"" + 0, "" + cityId}, null);
    }

    /**
     * Closes the helper and the database unless a transaction is running.
     */
    public final void close() {
        // While a transaction is active on this connection nothing is closed, and a following
        // open() finds the handle still open and keeps using it.
        if (database != null && database.isOpen() && !database.inTransaction()) {
            helper.close();
            database.close();
        }
    }

    public final boolean deleteEverything() {
        boolean result = false;
        try {
            database.beginTransaction();
            // A where clause of "1" matches every row and makes delete() return the number of rows
            // removed.
            int rows = database.delete(tableName, "1", null);
            // The transaction is committed even when the table was already empty; rows is then 0
            // and false is returned.
            database.setTransactionSuccessful();
            result = rows > 0 ? true : false;
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            result = false;
        } finally {
            if (database.isOpen() && database.inTransaction()) {
                database.endTransaction();
            }
        }
        return result;
    }

    /**
     * Any non-zero delete marks the row soft-deleted and 0 restores it; findActive,
     * findActiveByCity and countForUser filter on this column.
     */
    public final synchronized boolean setLogicalDelete(int id, int delete) {
        boolean result = false;
        try {
            ContentValues values = new ContentValues();
            values.put("logical_delete", delete);
            database.beginTransaction();
            int rows = database.update(tableName, values, "_id = '" + id + "'", null);
            result = rows > 0;
            if (result) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            result = false;
        } finally {
            if (database.isOpen() && database.inTransaction()) {
                database.endTransaction();
            }
        }
        return result;
    }

    /**
     * where may use ? placeholders filled from whereArgs, and sortFieldName is the raw ORDER BY
     * text, null leaving the order to SQLite; returns an empty list when nothing matches and null
     * when the query fails.
     */
    public final synchronized List<T> query(String where, String[] whereArgs, String sortFieldName) {
        try {
            Cursor c = database.query(tableName, columns(), where, whereArgs, null, null, sortFieldName);
            List<T> result = new ArrayList<T>();
            if (c != null) {
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    do {
                        result.add(fromCursor(c));
                    } while (c.moveToNext());
                }
                c.close();
            }
            return result;
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            return null;
        } finally {
            if (database.isOpen() && database.inTransaction()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Query using passed database instance
     */
    public final synchronized List<T> query(String where, String[] whereArgs, String sortFieldName, SQLiteDatabase db) {
        // Same contract as the query overload above, but on the caller's handle.
        try {
            Cursor c = db.query(tableName, columns(), where, whereArgs, null, null, sortFieldName);
            List<T> result = new ArrayList<T>();
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                do {
                    result.add(fromCursor(c));
                } while (c.moveToNext());
                c.close();
            }
            return result;
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            return null;
        }
    }

    public final synchronized List<T> queryDescending(String where, String[] whereArgs, String sortFieldName) {
        try {
            // " DESC" is appended to sortFieldName, so it must be a single sort term, e.g. "name"
            // becomes ORDER BY name DESC.
            Cursor c = database.query(tableName, columns(), where, whereArgs, null, null, sortFieldName + " DESC");
            List<T> result = new ArrayList<T>();
            if (c != null) {
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    do {
                        result.add(fromCursor(c));
                    } while (c.moveToNext());
                }
                c.close();
            }
            return result;
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            return null;
        } finally {
            if (database.isOpen() && database.inTransaction()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Loads entities whose _id is in list and whose city_id equals Applic.getCityId(), one ? per
     * id; e.g. ids [3, 8] with city 4 give (_id = ? OR _id = ?) AND city_id = 4 with args {"3",
     * "8"}. Returns null on any error.
     */
    public final synchronized List<T> findByIds(List<Integer> list) {
        try {
            Cursor c = null;
            String[] args = null;
            StringBuilder builder = new StringBuilder();
            builder.append("(");

            args = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                builder.append("_id = ?");
                args[i] = String.valueOf(list.get(i));
                // No separator after the last id, so the clause never ends in OR.
                if (i < list.size() - 1) {
                    builder.append(" OR ");
                }
            }
            builder.append(")").append(" AND city_id = " + Applic.getCityId());
            c = database.query(tableName, columns(), builder.toString(), args, null, null, null);
            List<T> result = new ArrayList<T>();
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                do {
                    result.add(fromCursor(c));
                } while (c.moveToNext());
                c.close();
            }
            return result;
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
        } finally {
            if (database.isOpen() && database.inTransaction()) {
                database.endTransaction();
            }
        }
        return null;
    }

    /**
     * Counts rows with logical_delete exactly 0 for the given city and user; rows whose
     * logical_delete is NULL are not counted here, unlike in findActive.
     */
    public final int countForUser(int userId, int cityId) {
        int result = 0;
        try {
            String countQuery = "SELECT count(*) as count from " + tableName + ""
                    + " WHERE logical_delete = 0"
                    + " AND city_id = " + cityId;
            countQuery += " AND user_id = " + userId;
            Cursor c = database.rawQuery(countQuery, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                do {
                    // count(*) yields a single row, so the loop reads one value; result stays 0 if
                    // the query throws.
                    result = c.getInt(c.getColumnIndexOrThrow("count"));
                } while (c.moveToNext());
                c.close();
            }
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
        } finally {
            try {
                if (database.isOpen() && database.inTransaction()) {
                    database.endTransaction();
                }
            } catch (Exception ex) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
            }
        }
        return result;
    }
}
