/*
 * Fragment for the explore home screen. It inflates the layout, stores the category buttons and
 * city header views in public fields, and hands itself to an ExploreHomeController. The controller
 * wires the click handlers and fills the header. Every lookup must finish before the controller is
 * built, because its constructor reads these fields directly.
 */
package com.tordeno.explore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.CityHelper;
import com.tordeno.R;

public class ExploreHomeFragment extends Fragment {
	
	/**
	 * Replaced on every onCreateView, so a rebuilt view always gets a fresh controller bound to
	 * the new views.
	 */
	public ExploreHomeController controller = null;
	
	public LinearLayout restaurantsButton;
    public LinearLayout visitButton;
    public LinearLayout balladButton;
    public LinearLayout toursButton;
    public LinearLayout accommodationButton;
    public LinearLayout favoriteButton;
    public LinearLayout metroMapButton;
    public LinearLayout placesAroundMeButton;
    public TextView cityName;
    public TextView cityDescription;
    public ImageView cityImage;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// attachToRoot is false because the fragment framework attaches the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.frag_explore_home, container, false);
		
		restaurantsButton = (LinearLayout) v.findViewById(R.id.frag_explore_linear_bt_restaurants);
        visitButton = (LinearLayout) v.findViewById(R.id.frag_explore_linear_bt_visit);
        toursButton = (LinearLayout) v.findViewById(R.id.frag_explore_linear_bt_tours);
        accommodationButton = (LinearLayout) v.findViewById(R.id.frag_explore_linear_bt_accommodation);
        favoriteButton = (LinearLayout) v.findViewById(R.id.frag_explore_linear_bt_favorite);
        placesAroundMeButton = (LinearLayout) v.findViewById(R.id.frag_explore_linear_bt_places_around_me);
        balladButton = (LinearLayout) v.findViewById(R.id.frag_explore_linear_bt_ballad);
        
        cityImage = (ImageView) v.findViewById(R.id.widget_title_city_home_image_bg);
        cityName = (TextView) v.findViewById(R.id.widget_title_home_text_city_name);
        cityDescription = (TextView) v.findViewById(R.id.widget_title_home_text_city_description);
        metroMapButton = (LinearLayout) v.findViewById(R.id.frag_explore_linear_bt_metro_map);
        
        // GONE rather than INVISIBLE, so the metro button takes no space in the layout when the
        // current city has no metro.
        if (CityHelper.hasMetro()) {
			metroMapButton.setVisibility(View.VISIBLE);
		} else {
			metroMapButton.setVisibility(View.GONE);
		}
		
        controller = new ExploreHomeController(this);
        
		return v;
	}
	
}
