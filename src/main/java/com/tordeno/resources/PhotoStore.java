/*
 * Reads and writes UserInfo rows of the user_roles table through a lazily created shared instance.
 * deleteUserRole replaces the rows for an entity's user and city with that entity. Both lookups
 * and writes log failures instead of throwing.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

public final class PhotoStore extends BaseDao {

	private static PhotoStore instance = null;

	/**
	 * If construction throws, the error is logged and null is returned; the next call tries again.
	 */
	public static PhotoStore getInstance() {
		if (instance == null) {
			try {
				instance = new PhotoStore();
			} catch (Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}

	public PhotoStore() throws Exception {
		super("user_roles");
	}

	@Override
	public final String[] columns() {
		return new String[] { "user_id", "city_id", "type" };
	}

	@Override
	public final Entity fromCursor(final Cursor cursor) {
		UserInfo entity = new UserInfo();
		entity.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow("user_id")));
		entity.setCityId(cursor.getInt(cursor.getColumnIndexOrThrow("city_id")));
		entity.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
		return entity;
	}

	public final UserInfo findUserRole(int cityId, int userId) {
		UserInfo entity = null;
		try {
			// Returns null when the lookup throws.
			entity = (UserInfo) findWhere("user_id = " + userId + " AND city_id = " + cityId);
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
		}
		return entity;
	}

	public final boolean deleteUserRole(UserInfo entity) {
		boolean result = true;
		try {
			open();
			// try to delete previous info
			try {
				database.beginTransaction();
				int count = database.delete(tableName,
						"user_id = " + entity.getUserId() + " AND city_id = " + entity.getCityId(), null);
				// The delete is committed only when it removed a row; otherwise endTransaction
				// rolls it back. A failed delete is logged and the insert still runs.
				if (count > 0) {
					database.setTransactionSuccessful();
				}
			} catch (Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			} finally {
				if (database.isOpen() && database.inTransaction()) {
					database.endTransaction();
				}
			}

			// insert new values
			long rowId = insert(entity);

			// True when insert returns a row id of 0 or more; any exception gives false, and close
			// still runs.
			result = rowId > -1L;

		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			result = false;
		} finally {
			try {
				close();
			} catch (Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}
		}
		return result;
	}

}
