/*
 * Holds one translated value together with the object id, attribute name, language and content
 * type that identify it, and maps it to both XML and database rows. Simple XML fills the fields
 * from a "TransField" element, and toValues writes them out under the table's column names.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.Entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "TransField")
public final class TranslationField extends Entity {
	
	public TranslationField() {
		super();
	}

	/**
	 * These column names differ in places from the XML element names, for example attribute_name
	 * against attr_name.
	 */
	public static String objectIdColumn = "object_id";
	public static String attributeNameColumn = "attribute_name";
	public static String languageColumn = "lang";
	public static String contentTypeColumn = "content_type";
	public static String translationColumn = "translation";
	
	/**
	 * With required = false, a missing element leaves the field at its default of 0 or null
	 * instead of failing the parse.
	 */
	@Element(name = "object_id", required = false)
	private int objectId;
	
	@Element(name = "attr_name", required = false)
	private String attributeName;
	
	@Element(name = "lang", required = false)
	private String language;
	
	@Element(name = "content_type", required = false)
	private String contentType;
	
	@Element(name = "translation", required = false)
	private String translation;

	@Override
	public ContentValues toValues() {
		ContentValues values = new ContentValues();
        
        // The id comes from Entity, so an update can rewrite _id to the same value it was matched
        // on.
        values.put("_id", id);
        values.put(objectIdColumn, objectId);
        values.put(attributeNameColumn, attributeName);
        values.put(languageColumn, language);
        values.put(contentTypeColumn, contentType);
        values.put(translationColumn, translation);
        
        return values;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public void setObjectId(int objectId) {
		this.objectId = objectId;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public int getObjectId() {
		return objectId;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}

	public String getLanguage() {
		return language;
	}

	public String getContentType() {
		return contentType;
	}

	public String getTranslation() {
		return translation;
	}
	
}
