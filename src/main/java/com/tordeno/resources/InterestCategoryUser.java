/*
 * Holds one link between a user-preferences id and an attraction category, plus an interest value.
 * Simple XML annotations read it from XML, and toValues turns it into a database row keyed by the
 * three static column names.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import com.tordeno.core.database.Entity;

@Root(name = "InterestCategoryUser")
public final class InterestCategoryUser extends Entity {
    /**
     * These static names are also what the attraction category DAO uses to read cursors and build
     * its delete filter, so a rename changes both sides at once.
     */
    public static String userPreferencesIdColumn = "user_preferences_id";
    public static String attractionCategoryIdColumn = "attraction_category_id";
    public static String interestColumn = "interest";

    /**
     * With required = false a missing element leaves the int at 0.
     */
    @Element(name = "user_preferences", required = false)
    private int userPreferencesId;
    @Element(name = "category", required = false)
    private int categoryId;
    @Element(name = "interest", required = false)
    private int interest;

    /**
     * The inherited id is not written, so a row from this object carries only the three link
     * columns.
     */
    @Override
    public ContentValues toValues() {
        ContentValues map = new ContentValues();
        map.put(userPreferencesIdColumn, userPreferencesId);
        map.put(attractionCategoryIdColumn, categoryId);
        map.put(interestColumn, interest);
        return map;
    }

    public void setUserPreferencesId(int userPreferencesId) {
        this.userPreferencesId = userPreferencesId;
    }

    public int getUserPreferencesId() {
        return userPreferencesId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setInterest(int interest) {
        this.interest = interest;
    }

    public int getInterest() {
        return interest;
    }
}
