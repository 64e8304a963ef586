/*
 * A selectable filter entry with an id, a display name and a checked flag, which can be copied
 * through clone and sorted by name.
 */
package com.tordeno.filter;

import com.tordeno.core.util.CoreUtils;

public final class FilterItem implements Cloneable, Comparable {

	private int id;
	private String name;
	private boolean checked;

    /**
     * A shallow copy through Object.clone, which is enough because every field is primitive or a
     * String.
     */
    protected final FilterItem copy() throws CloneNotSupportedException {
        return (FilterItem) super.clone();
    }

	public final void setId(final int i) {
		this.id = i;
	}

	public final void setName(final String string) {
		this.name = string;
	}

	public final void setChecked(final boolean bool) {
		this.checked = bool;
	}

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	@Override
	protected final Object clone() throws CloneNotSupportedException {
		return (FilterItem) super.clone();
	}

	/**
	 * Orders by name ignoring accents; items without a name compare equal to each other and sort
	 * before named ones.
	 */
	@Override
	public final int compareTo(final Object otherObject) {
        // A null argument compares equal to any item; an argument that is not a FilterItem fails
        // the cast with ClassCastException.
        FilterItem station = (FilterItem) otherObject;
        if(name != null) {
            if (station != null && station.name != null)
                return CoreUtils.stripAccents(name).compareTo(CoreUtils.stripAccents(station.name));
            else
                return (station == null) ? 0 : 1;
        } else
            return (station != null && station.name != null) ? -1 : 0;
	}

	public final boolean isChecked() {
		return checked;
	}
}
