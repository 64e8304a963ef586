/*
 * Country record parsed from an XML element named Pais, with its name in nombre. toValues writes
 * only the _id and name columns, so translations exist only on objects parsed from XML.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.Entity;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Pais")
public final class Country extends Entity {
    public static String nameColumn = "name";

    @Element(name = "nombre", required = false)
    private String name;

    @ElementList(name = "Translations", required = false)
    private List<TranslationField> translations;

    @Override
    public final ContentValues toValues() {
        ContentValues values = new ContentValues();
        values.put("_id", this.id);
        values.put(Country.nameColumn, this.name);
        return values;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final List<TranslationField> getTranslations() {
        return translations;
    }
}
