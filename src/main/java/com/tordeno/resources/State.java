/*
 * Represents one state record, parsed from XML elements named Estado, nombre and Pais and written
 * to the table under the name and country_id columns. toValues stores only the id, name and
 * countryId; the parsed country object and its translations stay in memory.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.Entity;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Root(name = "Estado")
public final class State extends Entity {
	public static String nameColumn = "name";
	public static String countryIdColumn = "country_id";
	
	@Element(name = "nombre", required = false)
	private String name;
	
	/**
	 * Transient, so XML parsing leaves it at 0. Only setCountryId, as
	 * ResourceStateStore.fromCursor uses it, fills it, and toValues writes it as is.
	 */
	@Transient
	private int countryId;
	
	@Element(name = "Pais", required = false)
	private Country country;
	
	@ElementList(name = "Translations", required = false)
	private List<TranslationField> translations;
	
	@Override
	public final ContentValues toValues() {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("_id", Integer.valueOf(this.id));
		localContentValues.put(nameColumn, this.name);
		localContentValues.put(countryIdColumn, Integer.valueOf(this.countryId));
		return localContentValues;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
	
	public final void setCountryId(int countryId) {
		this.countryId = countryId;
	}
	
	public final String getName() {
		return this.name;
	}
	
	public final int getCountryId() {
		return this.countryId;
	}
	
	public final Country getCountry() {
		return this.country;
	}
	
	public final List<TranslationField> getTranslations() {
		return this.translations;
	}
}
