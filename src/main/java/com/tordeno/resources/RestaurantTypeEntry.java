/*
 * Restaurant type record that Simple XML fills from a RestaurantType element and that toValues
 * writes to a row. logicalDelete holds the parsed Boolean, while logicalDeleteValue holds the
 * integer written to and read from the row. compareTo sorts entries by name with accents stripped.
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

@Root(name = "RestaurantType")
public final class RestaurantTypeEntry extends Entity implements Comparable {
	
	//===========================================================
	// Fields
	//===========================================================
	public static String nameColumn = "name";
	public static String logicalDeleteColumn = "logical_delete";
	
	@Element(name = "name", required = false)
	private String name;
	@Transient
	private int logicalDeleteValue;
	/**
	 * Boxed so that an absent element stays null and toValues keeps the value given to
	 * setLogicalDeleteValue.
	 */
	@Element(name = "logical_delete", required = false)
    private Boolean logicalDelete;
	
	/**
	 * Neither parsed nor written to the row, and compareTo ignores it.
	 */
	@Transient
	private int sortOrder;
	
	/**
	 * Never written by toValues.
	 */
	@ElementList(name = "Translations", required = false) 
	private List<TranslationField> translations;
	
	//===========================================================
	// Methods OVERRIDE
	//===========================================================
	@Override
	public final ContentValues toValues() {
		ContentValues values;
		
		values = new ContentValues();
		values.put("_id", id);
		values.put(nameColumn, name);
		
		// A parsed flag overwrites logicalDeleteValue in the field, so later calls write the same
		// value.
		if (logicalDelete != null)
			logicalDeleteValue = CoreUtils.booleanToInt(logicalDelete);
		values.put(logicalDeleteColumn, logicalDeleteValue);
		
		return values;
	}
	
	//===========================================================
	// Getter & Setter
	//===========================================================
	public final void setName(final String name) {
		this.name = name;
	}
	
	public final void setLogicalDeleteValue(final int logicalDelete) {
		this.logicalDeleteValue = logicalDelete;
	}
	
	public final String getName() {
		return name;
	}
	
	public final void setSortOrder(final int sortOrder) {
	    this.sortOrder = sortOrder;
	}
	
	public final int getSortOrder() {
	    return this.sortOrder;
	}
	
	/**
	 * Entries without a name compare equal to each other and sort before named entries. Passing
	 * a non-RestaurantTypeEntry throws
	 * ClassCastException.
	 */
	@Override
    public final int compareTo(Object o) {
        RestaurantTypeEntry rte = (RestaurantTypeEntry) o;
        
        // A null argument returns 0. Names are compared with String.compareTo after
        // CoreUtils.stripAccents runs on both sides.
        if (name != null && rte != null && rte.name != null)
            return CoreUtils.stripAccents(name).compareTo(CoreUtils.stripAccents(rte.name));
        else if (rte == null || (name == null && rte.name == null))
            return 0;
        else
            return name == null ? -1 : 1;
    }

	public final List<TranslationField> getTranslations() {
		return translations;
	}
}
