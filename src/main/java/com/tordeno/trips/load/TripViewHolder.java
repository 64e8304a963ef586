package com.tordeno.trips.load;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The Class TripViewHolder.
 */
final class TripViewHolder {
	
	/** The photo. */
	ImageView		photo;
	
	/** The name text. */
	TextView		nameText;
	
	/** The destiny value. */
	TextView		destinyValue;
	
	/** The destiny title. */
	TextView		destinyTitle;
	
	/** The days text. */
	TextView		daysText;
	
	/** The created value. */
	TextView		createdValue;
	
	/** The created title. */
	TextView		createdTitle;
	
	/** The modified value. */
	TextView		modifiedValue;
	
	/** The modified title. */
	TextView		modifiedTitle;
	
	/** The load button. */
	Button			loadButton;
	
	/** The remove button. */
	Button			removeButton;
	
	/** The full widget. */
	LinearLayout	fullWidget;
}
