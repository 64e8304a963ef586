/*
 * District stored with only the shared Place columns. It sorts by name with accents removed on
 * both sides.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.util.CoreUtils;

import org.simpleframework.xml.Root;

@Root(name = "District")
public final class District extends Place {

	private int rank;

	public final int getRank() {
		return rank;
	}

	public final void setRank(int rank) {
		this.rank = rank;
	}

	/**
	 * Returns 0, treating the two as equal, when either name or the other place is null.
	 */
	@Override
	public final int compareByName(Place other) {
		int comparison = 0;

		if (name != null && other != null && other.name != null) {
			comparison = CoreUtils.stripAccents(name).compareTo(
					CoreUtils.stripAccents(other.name));
		}

		return comparison;
	}

	@Override
	public final ContentValues toValues() {
		ContentValues values = super.toValues();
		values.put("_id", id);
		return values;
	}
}
