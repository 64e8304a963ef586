/*
 * Maps rows of the "resources_accommodation_type" table to AccommodationType objects. columns()
 * lists exactly the three columns that fromCursor reads, so the two must change together, or
 * getColumnIndexOrThrow will throw. getInstance lazily creates one shared instance. If the
 * constructor throws, it logs the error and returns null.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

/**
 * Data access object for {@link AccommodationType} entity.
 */
public final class AccommodationTypeDao extends BaseDao
{
	private static AccommodationTypeDao instance;

	public AccommodationTypeDao() throws Exception
	{
		super("resources_accommodation_type");
	}

	public static AccommodationTypeDao getInstance()
	{
		if (instance == null)
			try
			{
				instance = new AccommodationTypeDao();
			}
			catch (Exception e)
			{
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}

		return instance;
	}

	@Override
	public final Entity fromCursor(Cursor cursor)
	{
		AccommodationType type = new AccommodationType();

		type.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
		type.setName(cursor.getString(cursor.getColumnIndexOrThrow(AccommodationType.nameColumn)));
		// Only the integer flag is restored. The Boolean logicalDeleteFlag stays null, so toValues
		// writes this integer back unchanged.
		type.setLogicalDelete(cursor.getInt(cursor.getColumnIndexOrThrow(AccommodationType.logicalDeleteColumn)));

		return type;
	}

	@Override
	public final String[] columns()
	{
		return new String[]
		{
				"_id", AccommodationType.nameColumn, AccommodationType.logicalDeleteColumn
		};
	}
}
