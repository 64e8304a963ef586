/*
 * Accommodation type record parsed from XML: a name, a logical-delete flag and translations.
 * toValues stores it in the columns that AccommodationTypeDao reads back. When the Boolean flag
 * from XML is present, it is converted to an integer and cached in logicalDelete. When it is
 * absent, as after loading from a cursor, the integer set through setLogicalDelete is written
 * instead.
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

@Root(name = "AccommodationType")
public final class AccommodationType extends Entity
{
	@Element(name = "name", required = false)
	private String name;
	
	@Transient
	private int logicalDelete;
	
	@Element(name = "logical_delete", required = false)
	private Boolean logicalDeleteFlag;
	
	@ElementList(name = "Translations", required = false)
	private List<TranslationField> translations;

	public static String nameColumn = "name";
	public static String logicalDeleteColumn = "logical_delete";

	@Override
	public final ContentValues toValues()
	{
		ContentValues values = new ContentValues();

		// Writes the id inherited from Entity under "_id". AccommodationTypeDao reads the id back
		// from that same column.
		values.put("_id", id);
		values.put(AccommodationType.nameColumn, name);
		
		if (logicalDeleteFlag != null)
			this.logicalDelete = CoreUtils.booleanToInt(logicalDeleteFlag);

		values.put(AccommodationType.logicalDeleteColumn, logicalDelete);

		return values;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final void setLogicalDelete(int ld)
	{
		logicalDelete = ld;
	}
	
	public final List<TranslationField> getTranslations()
	{
		return translations;
	}
}
