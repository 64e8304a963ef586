/*
 * Reads and deletes rows of the "resources_attraction_categories" link table. findByAttractionId
 * opens the store, queries by attraction id and always closes it. It returns null when the query
 * fails. deleteAll removes a batch of links inside one database transaction. It does not call
 * open, so the database must already be open when it is called.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

import java.util.List;

/**
 * Data access object for {@link AttractionCategoryLink} entity.
 */
public final class AttractionCategoryLinkDao extends BaseDao
{
	private static AttractionCategoryLinkDao instance;

	public AttractionCategoryLinkDao() throws Exception
	{
		super("resources_attraction_categories");
	}

	public static AttractionCategoryLinkDao getInstance()
	{
		if (instance == null)
			try
			{
				instance = new AttractionCategoryLinkDao();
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
		AttractionCategoryLink category = new AttractionCategoryLink();

		category.setAttractionId(cursor.getInt(cursor.getColumnIndexOrThrow(AttractionCategoryLink.attractionIdColumn)));
		category.setCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow(AttractionCategoryLink.categoryIdColumn)));

		return category;
	}

	@Override
	public final String[] columns()
	{
		return new String[]
		{
				AttractionCategoryLink.attractionIdColumn, AttractionCategoryLink.categoryIdColumn
		};
	}

	public final List<AttractionCategoryLink> findByAttractionId(int attractionId)
	{
		List<AttractionCategoryLink> list = null;

		try
		{
			final String whereClause = AttractionCategoryLink.attractionIdColumn + " = ?";
			// The id is bound as a string parameter. For attraction 5, the query runs
			// "attraction_id = ?" with the argument "5".
			final String[] whereArgsString =
			{
				"" + attractionId
			};

			open();
			list = query(whereClause, whereArgsString, null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return list;
	}

	/**
	 * Synchronized so that two batches on the shared instance do not interleave their
	 * transactions. Each link removes every row matching both of its ids, so a duplicate link in
	 * the list simply deletes zero rows the second time.
	 */
	public final synchronized void deleteAll(List<AttractionCategoryLink> attractionCategoryLinkList)
	{
		try
		{
			database.beginTransaction();

			// A null list or a failing delete throws inside the try. setTransactionSuccessful is
			// then skipped, and endTransaction rolls back every delete made in this call.
			for (AttractionCategoryLink acl : attractionCategoryLinkList)
			{
				final String whereClause = AttractionCategoryLink.attractionIdColumn
						+ " = ? AND " + AttractionCategoryLink.categoryIdColumn + " = ?";
				final String[] whereArgsString =
				{
						"" + acl.getAttractionId(), "" + acl.getCategoryId(),
				};

				database.delete(tableName, whereClause, whereArgsString);
			}

			database.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
		}
		finally
		{
			// endTransaction is called only when a transaction is actually active. This covers the
			// case where beginTransaction itself failed or the database was closed.
			if (database.isOpen() && database.inTransaction())
				database.endTransaction();
		}
	}
}
