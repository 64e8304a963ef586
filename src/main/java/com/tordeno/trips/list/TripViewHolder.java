/*
 * Holds a trip row's child views. TripListAdapter fills it once when it inflates a row and stores
 * it as the row's tag, so recycled rows reuse the lookups. Its fields are package-private and are
 * read and written directly by the adapter; the class has no behavior of its own.
 */
package com.tordeno.trips.list;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TripViewHolder {
	ImageView photo;
	TextView name;
	RelativeLayout categoryBar;
	TextView category;
	LinearLayout travelTypeBar;
	TextView travelTypeTitle;
	TextView travelTypeDescription;
	TextView travelTimeDescription;
	TextView regNumber;
	LinearLayout regNumberBar;
	ImageView resourceTypeImage;
	LinearLayout nameBar;
	LinearLayout infoContent;
	RelativeLayout resourceContent;
	TextView info;
	Button addButton;
	LinearLayout centerContainer;
	RelativeLayout fullWidget;
	ImageView dragImage;
	LinearLayout addActivityBar;
	LinearLayout dragHandle;
	LinearLayout starsRef;
	ImageView star1;
	ImageView star2;
	ImageView star3;
	ImageView star4;
	ImageView star5;
	TextView ratingNumber;
	LinearLayout starsParts;

	TripViewHolder() {}
}
