/*
 * Base for stored records: holds the integer id BaseDao matches to _id, while subclasses supply
 * their column values through toValues().
 */
package com.tordeno.core.database;

import android.content.ContentValues;

import java.io.Serializable;

import org.simpleframework.xml.Element;

public abstract class Entity implements Serializable {

    /**
     * Optional in XML, so an element without id leaves it at 0.
     */
    @Element(name = "id", required = false)
    public int id;
    
    public abstract ContentValues toValues();

    public final void setId(int id) {
        this.id = id;
    }
    
    public boolean hasSameId(Entity e){
    	return this.id == e.id;
    }

    public final int getId() {
        return id;
    }
}
