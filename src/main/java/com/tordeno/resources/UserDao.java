/*
 * Stores and reads user rows, held as Booking objects, in the "User" table through one lazily
 * created shared instance. Each public operation opens the connection, does one lookup, insert or
 * delete, and closes it in a finally block. Failures are logged and reported as a null or false
 * result, not thrown. saveUser can also set the stored user as the application's current user, and
 * fromCursor rebuilds a user by reading the same column names that columns() lists.
 */
package com.tordeno.resources;

import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.StringResources;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

/**
 * This class provides data base access functionality for the User object.
 */
public final class UserDao extends BaseDao {

    /**
     * The instance of the User Dao. UserDao uses the singleton Pattern
     */
    private static UserDao instance;

    /**
     * Instantiates a new User Dao.
     */
    public UserDao() throws Exception {
        super("User");
    }

    /**
     * Save user.
     *
     * @param context        the context
     * @param user           the user
     * @param setUserInAplic whether the stored user is also set in the application
     * @return the stored user, or null on failure
     */
    public static Booking saveUser(Context context, Booking user, boolean setUserInAplic) {
        try {
            getInstance().open();

            // find the user with where clause.
            String whereClause = "_id = '" + user.getId() + "'";
            // A stored row with the same id wins: the argument is replaced by that row, so changed
            // fields on the argument are not saved. Example: passing a user with id 7 when row 7
            // exists returns row 7 as stored.
            Booking temp = (Booking) getInstance().findFirstWhere(whereClause);
            if (temp != null) {
                user = temp;
            } else {
                // insert new object
                Long result = getInstance().insert(user);
                // insert returns the new row id, positive on success; it is narrowed to int and
                // written back so the caller sees the stored key.
                if (result > 0) {
                    user.setId((int)result.longValue());
                    // Inserted correctly
                    CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, context.getString(StringResources.sucess_message_insert_user) + " id = " + result);
                } else {
                    // Error insert
                    user = null;
                    Toast.makeText(context, context.getString(StringResources.error_message_insert_user_error), Toast.LENGTH_LONG).show();
                    CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, context.getString(StringResources.error_message_insert_user_error));
                }
            }
        } catch (Exception ex) {
            // Any exception from open, lookup or insert ends in a null return.
            user = null;
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
        } finally {
            try {
                // close runs whatever happened above, and its own failure is only logged so it
                // cannot change the result.
                getInstance().close();
            } catch (Exception ex) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
            }
        }
        // This runs after the connection is closed and only for a non-null user, so a failed save
        // leaves the application's current user as it was.
        if (user != null && setUserInAplic)Applic.getInstance().setCurrentUser(user);
        return user;
    }

    /**
     * Find user by id.
     *
     * @param userId the user id
     * @return the user
     */
    public static Booking findUserById(int userId) {
        Booking shopper = null;
        try {
            getInstance().open();
            // Null comes back both when no row has this id and when the lookup throws, and the
            // caller cannot tell these apart.
            shopper = (Booking) getInstance().findById(userId);
        } catch (Exception ex) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
        } finally {
            try {
                getInstance().close();
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }
        return shopper;
    }


    /**
     * Gets the single instance of User Dao.
     *
     * @return single instance of User Dao.
     */
    public static UserDao getInstance() {
        // If the constructor throws, the error is logged, this call returns null and instance
        // stays null, so the next call tries again.
        if (instance == null) {
            try {
                instance = new UserDao();
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }
        return instance;
    }

    @Override
    public Entity fromCursor(Cursor cursor) {
        Booking user = new Booking();
        // Each index is looked up by name with getColumnIndexOrThrow, so a cursor lacking any of
        // these columns throws instead of giving a partial user.
        user.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        user.setFirstName(cursor.getString(cursor.getColumnIndexOrThrow(Booking.REMOTE_FIRST_NAME)));
        user.setLastName(cursor.getString(cursor.getColumnIndexOrThrow(Booking.REMOTE_LAST_NAME)));
        user.setPassword(cursor.getString(cursor.getColumnIndexOrThrow(Booking.REMOTE_PASSWORD)));
        user.setEmail(cursor.getString(cursor.getColumnIndexOrThrow(Booking.REMOTE_EMAIL)));
        user.setPhone(cursor.getString(cursor.getColumnIndexOrThrow(Booking.REMOTE_PHONE)));
        user.setFacebookId(cursor.getString(cursor.getColumnIndexOrThrow(Booking.REMOTE_FACEBOOK_ID)));
        user.setAccessToken(cursor.getString(cursor.getColumnIndexOrThrow(Booking.REMOTE_ACCESS_TOKEN)));
        user.setPictureUrl(cursor.getString(cursor.getColumnIndexOrThrow(Booking.REMOTE_URL_PICTURE)));
        return user;
    }

    @Override
    public String[] columns() {
        // Lists every column that fromCursor reads by name, with _id first.
        return new String[]{
                "_id",
                Booking.REMOTE_FIRST_NAME,
                Booking.REMOTE_LAST_NAME,
                Booking.REMOTE_PASSWORD,
                Booking.REMOTE_EMAIL,
                Booking.REMOTE_PHONE,
                Booking.REMOTE_FACEBOOK_ID,
                Booking.REMOTE_ACCESS_TOKEN,
                Booking.REMOTE_URL_PICTURE
        };
    }

    /**
     * Unlike the static helpers this is an instance method, so it opens and closes the connection
     * of the object it is called on. It returns false when deleteById removes nothing or anything
     * throws.
     */
    public boolean deleteUser(int id){
        boolean deleted = false;
        try {
            open();
            deleted = deleteById(id);
        } catch (Exception ex) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
        } finally {
            try {
                close();
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }
        return  deleted;
    }
}
