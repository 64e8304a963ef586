/*
 * Attraction category record parsed from XML or restored from a database row, and written back
 * through toValues. The two Boolean flags from XML (logical_delete and enabled) become integer
 * columns when present. When a flag is absent, the integer set from a cursor is written instead,
 * and toValues caches each converted value. compareTo lets categories be sorted by name, using
 * CoreUtils.stripAccents on both names before comparing them. sortOrder is held only in memory and
 * is never written by toValues.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

/**
 * Application mapping of the attraction category entity.
 */
@Root(name = "AttractionCategory")
public final class AttractionCategory extends Entity implements Comparable
{
	@Element(name = "name", required = false)
	private String name;

	@Transient
	private int logicalDeleteValue;
	@Transient
	private int enabledValue;
	@Transient
	private int sortOrder;

	@Element(name = "logical_delete", required = false)
	private Boolean logicalDelete;
	@Element(name = "enabled", required = false)
	private Boolean enabled;

	@ElementList(name = "Translations", required = false)
	private List<TranslationField> translations;

	public static String nameColumn = "name";
	public static String logicalDeleteColumn = "logical_delete";
	public static String enabledColumn = "enabled";

	@Override
	public final ContentValues toValues()
	{
		ContentValues values = new ContentValues();

		values.put("_id", id);
		values.put(AttractionCategory.nameColumn, name);
		
		if (logicalDelete != null)
			this.logicalDeleteValue = CoreUtils.booleanToInt(logicalDelete);
		
		// Like logicalDelete above, a null Boolean keeps the integer that was set from the cursor.
		if (enabled != null)
			this.enabledValue = CoreUtils.booleanToInt(enabled);

		values.put(AttractionCategory.logicalDeleteColumn, this.logicalDeleteValue);
		values.put(AttractionCategory.enabledColumn, this.enabledValue);

		return values;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final void setLogicalDeleteValue(int ld)
	{
		this.logicalDeleteValue = ld;
	}

	public final String getName()
	{
		return this.name;
	}
	
	public final void setEnabledValue(int ev)
	{
		this.enabledValue = ev;
	}

	/**
	 * Uses the raw Comparable type, so the cast below throws ClassCastException for any argument
	 * that is not an AttractionCategory.
	 */
	@Override
	public final int compareTo(Object obj)
	{
		// Categories without a name compare equal to each other and sort before named ones; a null
		// other category compares equal.
		int result = 0;
		AttractionCategory category = (AttractionCategory) obj;

		// For example, a category named "Art" compared with one whose name is null returns 1, and
		// the reverse comparison returns -1.
		if ((this.name != null) && (category != null) && (category.name != null))
			result = CoreUtils.stripAccents(this.name).compareTo(CoreUtils.stripAccents(category.name));
		else if ((category != null) && ((this.name == null) != (category.name == null)))
			result = (this.name == null) ? -1 : 1;

		return result;
	}

	public final int getSortOrder()
	{
		return sortOrder;
	}

	public final void setSortOrder(int sortOrder)
	{
		this.sortOrder = sortOrder;
	}

	public final List<TranslationField> getTranslations()
	{
		return translations;
	}
}
