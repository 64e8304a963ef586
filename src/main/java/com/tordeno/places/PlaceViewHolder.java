/*
 * Caches the child views of one inflated place row, so getView looks them up once and reuses them
 * through the view's tag.
 */
package com.tordeno.places;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PlaceViewHolder {

	/**
	 * All five stars are hidden on each bind before CoreUtils.showRatingStars shows them again.
	 */
	ImageView star1, star2, star3, star4, star5;
	ImageView photo;
	TextView name;
	TextView ratingNumber;
	ImageView locationIcon;
	TextView location;
	TextView moneySign;
	TextView value;
	TextView valueDescBottom;
	TextView typeTitle;
	TextView typeDescription;
	TextView beginsValue;
	TextView duration;
	TextView valuesFromText;
	TextView durationTitle;
	
	LinearLayout beginsPanel;
	LinearLayout durationPanel;
	LinearLayout locationPanel;
	LinearLayout starsRefPanel;
	LinearLayout pricePanel;
	LinearLayout typePanel;
	LinearLayout fullWidthPanel;
	LinearLayout nameSpacePanel;
	LinearLayout starsPartsPanel;

	/**
	 * The check box is shown only in save mode and the button only in browse mode.
	 */
	CheckBox selectCheck;
	Button selectButton;
	
	ImageView favorite;

}
