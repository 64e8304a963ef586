package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.Entity;

/**
 * One user_roles row: a user's role type in one city. toValues keys match the columns PhotoStore
 * reads back.
 */
public final class UserInfo extends Entity {

	private int userId;

	private int cityId;

	private String type;

	@Override
	public final ContentValues toValues() {
		ContentValues values = new ContentValues();
		values.put("user_id", userId);
		values.put("city_id", cityId);
		// A null type is stored as SQL NULL.
		values.put("type", type);
		return values;
	}
	/**
	 * @param type the type to set
	 */
	public final void setType(final String type) {
		this.type = type;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public final void setUserId(final int userId) {
		this.userId = userId;
	}

	/**
	 * @return the userId
	 */
	public final int getUserId() {
		return userId;
	}

	/**
	 * @param cityId
	 *            the cityId to set
	 */
	public final void setCityId(final int cityId) {
		this.cityId = cityId;
	}

	/**
	 * @return the cityId
	 */
	public final int getCityId() {
		return cityId;
	}

	/**
	 * @return the type
	 */
	public final String getType() {
		return this.type;
	}
}
