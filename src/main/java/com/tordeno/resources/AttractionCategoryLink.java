/*
 * Pairs one attraction id with one category id, forming a many-to-many link row. It has no XML
 * mapping and no "_id" column: toValues writes only the two ids. A link is therefore identified by
 * the pair, which is how AttractionCategoryLinkDao deletes it.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.Entity;

/**
 * Application mapping of the attraction category link entity.
 */
public final class AttractionCategoryLink extends Entity
{
	private int attractionId;
	private int categoryId;

	public static String attractionIdColumn = "attraction_id";
	public static String categoryIdColumn = "category_id";

	@Override
	public final ContentValues toValues()
	{
		ContentValues values = new ContentValues();

		values.put(AttractionCategoryLink.attractionIdColumn, attractionId);
		values.put(AttractionCategoryLink.categoryIdColumn, categoryId);

		return values;
	}

	public final void setAttractionId(int aId)
	{
		this.attractionId = aId;
	}

	public final int getAttractionId()
	{
		return attractionId;
	}

	public final void setCategoryId(int cId)
	{
		this.categoryId = cId;
	}

	public final int getCategoryId()
	{
		return categoryId;
	}
}
