/*
 * Holds one city row's child views so CitiesAdapter.getView can reach them through the row's tag
 * without searching again.
 */
package com.tordeno.cities;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class CityViewHolder {	
	
	TextView name;
	LinearLayout alertLayout;
	ImageView arrowImage;
	ImageView downloadImage;
	RelativeLayout fullLayout;
	ImageView cityImage;
}
