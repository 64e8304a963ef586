/*
 * Supplies one ListView row per city from a list it keeps as given, using positions as item ids.
 * getView inflates a row only when no recycled view is passed in, and stores that row's child
 * views in a CityViewHolder tag. Every call then resets the row to defaults and applies the city's
 * download state, name and picture, so recycled rows never keep the previous city's state.
 */
package com.tordeno.cities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordeno.CityHelper;
import com.tordeno.DrawableResources;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.resources.City;

import java.util.List;

//Simple Cities List Adapter
//Uses a View Holder like structure
public final class CitiesAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Activity activity;
	
	/**
	 * The caller's list is stored as is, so getCount and getView always reflect that same list
	 * object.
	 */
	List<City> cities;
	
	public CitiesAdapter(Activity a, List<City> cityList) {
		
		activity = a;
		
		cities = cityList;
		
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	}
	
	public final City getCityAt(int position){
		
		// A position outside the list throws IndexOutOfBoundsException; ListView asks only for
		// positions from 0 to getCount() - 1.
		return cities.get(position);
	}
	
	@Override
	public final int getCount() {		
		
		return cities.size();
	}

	@Override
	public final Object getItem(int position) {
		
		return getCityAt(position);
	}

	@Override
	public final long getItemId(int position) {
		
		// The position doubles as the id, so an id names a slot in the list rather than a
		// particular city.
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		
		View rowView = convertView;
		CityViewHolder cityHolder;
		
		if (convertView == null) {
			
			// Inflating with a null parent means the row root's layout attributes from XML are not
			// applied against the list.
			rowView = inflater.inflate(LayoutRes.widget_list_item_cities, null);
	
			cityHolder = new CityViewHolder();
			
			cityHolder.name = (TextView) rowView
					.findViewById(ResourceIds.widget_list_item_cities_text_name);
			
			cityHolder.alertLayout = (LinearLayout) rowView
					.findViewById(ResourceIds.widget_list_item_cities_linear_alert);

			cityHolder.arrowImage = (ImageView) rowView
					.findViewById(ResourceIds.widget_list_item_cities_image_right_arrow);

			cityHolder.downloadImage = (ImageView) rowView
					.findViewById(ResourceIds.widget_list_item_cities_image_download);

			cityHolder.fullLayout = (RelativeLayout)rowView
					.findViewById(ResourceIds.widget_list_item_cities_relative_full);

			cityHolder.cityImage = (ImageView) rowView
					.findViewById(ResourceIds.widget_list_item_cities_image_city);			

			CityHelper.isCityFeatureOn();

			CoreUtils.applyFont(activity,
					cityHolder.name, "Roboto-Regular.ttf");
		
			cityHolder.name.setTextColor(Color.parseColor("#666666"));
		
			// The holder is stored on the row so that, when this view is recycled, the else branch
			// can skip all the findViewById lookups.
			rowView.setTag(cityHolder);
		
		}
		else
		{
			// This assumes every recycled view came from this adapter and carries a CityViewHolder
			// tag.
			cityHolder = (CityViewHolder)convertView.getTag();		
		}
		
		// Keeping the row itself non-clickable lets the ListView deliver taps to its own item
		// click listener instead of the row consuming them.
		rowView.setClickable(false);
		rowView.setFocusable(false);
		
		City city = getCityAt(position);
		
		// Defaults are applied on every call because a recycled row may still show another city; a
		// null city ends with "---", an arrow and no alert.
		cityHolder.downloadImage.setVisibility(View.GONE);
		cityHolder.arrowImage.setVisibility(View.VISIBLE);
		
		cityHolder.name.setText("---");
		cityHolder.cityImage.setImageDrawable(null);
		cityHolder.fullLayout.setBackgroundResource(DrawableResources.cities_item_selector_gray_dark);
		
		cityHolder.alertLayout.setVisibility(View.GONE);
		
		if(city != null){
			
			// A value of 1 gives the gray background and arrow; any other value shows the download
			// icon and alert on a white background.
			if(city.getDownloaded() == 1){
				
				//Downloaded true				
				cityHolder.downloadImage.setVisibility(View.GONE);
				cityHolder.arrowImage.setVisibility(View.VISIBLE);
				cityHolder.alertLayout.setVisibility(View.GONE);
				
				cityHolder.fullLayout.setBackgroundResource(DrawableResources.cities_item_selector_gray_dark);
				
			}
			else{
				
				//Downloaded false
				cityHolder.downloadImage.setVisibility(View.VISIBLE);
				cityHolder.arrowImage.setVisibility(View.GONE);
				cityHolder.alertLayout.setVisibility(View.VISIBLE);				

				cityHolder.fullLayout.setBackgroundResource(DrawableResources.cities_item_selector_white_dark);
			}
			
			// A null name leaves the "---" placeholder set above.
			if(city.getName() != null){
			
				cityHolder.name.setText(city.getName());			
			}
			
			CityHelper.isCityFeatureOn();

			// The picture is chosen by city id. For example, id 5 gives the São Paulo image, while
			// id 21 and any id not listed fall through to the Cuiabá image.
			switch(city.getId()){
			
				case 13:		
					cityHolder.cityImage.setImageResource(DrawableResources.city_belo_horizonte);					
					break;

				case 12:
					cityHolder.cityImage.setImageResource(DrawableResources.city_curitiba);					
					break;

				case 11:					
					cityHolder.cityImage.setImageResource(DrawableResources.city_fortaleza);					
					break;

				case 22:
					cityHolder.cityImage.setImageResource(DrawableResources.city_manaus);					
					break;

				case 10:					
					cityHolder.cityImage.setImageResource(DrawableResources.city_natal);					
					break;

				case 4:
					cityHolder.cityImage.setImageResource(DrawableResources.city_porto_alegre);
					break;

				case 14:
					cityHolder.cityImage.setImageResource(DrawableResources.city_recife);					
					break;

				case 3:
					cityHolder.cityImage.setImageResource(DrawableResources.city_rio);					
					break;

				case 7:
					cityHolder.cityImage.setImageResource(DrawableResources.city_salvador);		
					break;

				case 5:
					cityHolder.cityImage.setImageResource(DrawableResources.city_sao_paulo);					
					break;

				case 9:
					cityHolder.cityImage.setImageResource(DrawableResources.city_brasilia);					
					break;

				case 21:				
				default:
					cityHolder.cityImage.setImageResource(DrawableResources.city_cuiaba);					
					break;
			}
		}
	
		return rowView;
	}
}
