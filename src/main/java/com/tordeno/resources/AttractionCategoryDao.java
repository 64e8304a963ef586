/*
 * Maps rows of the "resources_attraction_category" table to AttractionCategory objects and lists
 * the same four columns that fromCursor reads. getAll opens the store, returns the result of
 * findActive and always closes the store. It returns null when reading fails. applyTranslatedNames
 * replaces each category's name with a translation from the application-wide cached list whenever
 * the object id matches the category id. The categories are changed in place.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

import java.util.List;

/**
 * Data access object for {@link AttractionCategory} entity.
 */
public final class AttractionCategoryDao extends BaseDao
{
	private static AttractionCategoryDao instance;

	public AttractionCategoryDao() throws Exception
	{
		super("resources_attraction_category");
	}

	/**
	 * Gets a list of {@link AttractionCategory} with the translated names.
	 * 
	 * @param categories
	 *            List of {@link AttractionCategory}s
	 * 
	 * @return List of {@link AttractionCategory}s with the translated names
	 */
	public static List<AttractionCategory> applyTranslatedNames(List<AttractionCategory> categories)
	{
		// The list must not be null. An empty list is returned at once without touching the cached
		// translations.
		if (categories.size() > 0)
		{
			List<TranslationField> cachedTranslationFieldList = Applic.getInstance().getCategoryNames();

			// Scans the whole cached list for each category. A category with no matching
			// translation keeps its stored name.
			for (AttractionCategory category : categories)
				for (TranslationField translationField : cachedTranslationFieldList)
					if (translationField.getObjectId() == category.getId())
					{
						category.setName(translationField.getTranslation());
						// Stops at the first match, so if several translations share an object id,
						// the earliest one in the cache wins.
						break;
					}
		}

		return categories;
	}

	public static AttractionCategoryDao getInstance()
	{
		if (instance == null)
			try
			{
				instance = new AttractionCategoryDao();
			}
			catch (Exception e)
			{
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}

		// Null when construction failed. A later call tries again.
		return instance;
	}

	@Override
	public final Entity fromCursor(Cursor cursor)
	{
		AttractionCategory category = new AttractionCategory();

		category.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
		category.setName(cursor.getString(cursor.getColumnIndexOrThrow(AttractionCategory.nameColumn)));
		category.setLogicalDeleteValue(cursor.getInt(cursor
				.getColumnIndexOrThrow(AttractionCategory.logicalDeleteColumn)));
		category.setEnabledValue(cursor.getInt(cursor.getColumnIndexOrThrow(AttractionCategory.enabledColumn)));

		return category;
	}

	@Override
	public final String[] columns()
	{
		return new String[]
		{
				"_id", AttractionCategory.nameColumn,
				AttractionCategory.logicalDeleteColumn,
				AttractionCategory.enabledColumn
		};
	}

	public final List<AttractionCategory> getAll()
	{
		List<AttractionCategory> attCat = null;

		try
		{
			open();
			// If open or the query throws, the error is logged and null is returned, not an empty
			// list.
			attCat = findActive();
		}
		catch (Exception e)
		{
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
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

		return attCat;
	}
}
