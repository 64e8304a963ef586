/*
 * Builds one list row per Route. First, each step becomes a VehicleView badge; then each step also
 * gets a TransportInfoView showing its start point, end point and travel time. The route list
 * passed to the constructor is kept by reference and read by position, and the inflater comes from
 * the activity's system service.
 */
package com.tordeno.maps.transport;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.tordeno.DrawableResources;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;

import java.util.List;

public final class AlterRouteAdapter extends BaseAdapter {
	
	private Activity activity = null;
	private List<Route> routes = null;
	private LayoutInflater inflater = null;
	
	
	
	public AlterRouteAdapter(Activity _activity, List<Route> routes) {
		this.activity = _activity;
		this.routes = routes;
		this.inflater = (LayoutInflater) this.activity.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	
	
	private Route getRoute(int position) {
		return routes.get(position);
	}
	
	
	@Override
	public final int getCount() {
		return this.routes.size();
	}
	
	
	@Override
	public final Object getItem(int position) {
		return getRoute(position);
	}
	
	
	@Override
	public final long getItemId(int position) {
		// The position itself is the id, so an id stays tied to a route only while the list order
		// is unchanged.
		return position;
	}
	
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		// A fresh row is inflated on every call and filled from scratch, so nothing from an
		// earlier row carries over.
		convertView = this.inflater.inflate(LayoutRes.widget_list_item_alter_route, null);
		RouteRowHolder holder = new RouteRowHolder();
		holder.vehiclesContainer = (LinearLayout) convertView.findViewById(ResourceIds.widget_list_item_alter_route_linear_vehicles_container);
		holder.overflowContainer = (LinearLayout) convertView.findViewById(ResourceIds.widget_list_item_alter_route_linear_vehicles_container2);
		holder.infoContainer = (LinearLayout) convertView.findViewById(ResourceIds.widget_list_item_alter_route_linear_info_container);
		
		// Clearing clickable and focusable on the row leaves touch handling to the ListView.
		convertView.setClickable(false);
		convertView.setFocusable(false);
		
		Route route = getRoute(position);
		// A route with null steps keeps the row's containers as the layout defines them.
		if(route.steps != null) {
			holder.vehiclesContainer.removeAllViews();
			holder.overflowContainer.removeAllViews();
			// i counts steps from 1. The first three badges go to the main container and the rest
			// to the overflow container, and every badge after the first shows its plus sign. With
			// five steps, steps 1 to 3 land in vehiclesContainer, steps 4 and 5 land in
			// overflowContainer, and steps 2 to 5 show the plus.
			int i = 0;
			for(RouteStep step : route.steps) {
				i++;
				
				// vehicle content
				VehicleView view = new VehicleView(activity);
				// Any vehicle type other than exactly "BUS" gets the subway icon.
				if(step.vehicleType.equals("BUS")) {
					view.iconView.setImageResource(DrawableResources.ico_bus);
				}
				else {
					view.iconView.setImageResource(DrawableResources.ico_subway);
				}
				
				view.typeText.setText(step.lineNumber + ":");
				view.nameText.setText(step.lineName);
				
				if(i > 1) {
					view.plusText.setVisibility(View.VISIBLE);
				}
				
				if(i <= 3) {
					holder.vehiclesContainer.addView(view);
				}
				else {
					holder.overflowContainer.addView(view);
				}
			}
			
			int numSteps = route.steps.size();
			holder.infoContainer.removeAllViews();
			for(RouteStep step : route.steps) {
				// transport information
				TransportInfoView infoView = new TransportInfoView(activity);
				
				String contentLine = "";
				
				// Titles name the line only when there are several steps: with two steps each
				// title ends in " (lineName):", and with one step just ":".
				if(numSteps > 1) {
					contentLine = " (" + step.lineName + "):";
				}
				else {
					contentLine = ":";					
				}
				
				// The suffix is appended to the title text the freshly inflated layout holds, so
				// each info view starts from its layout's own title.
				infoView.endPointTitle.setText(infoView.endPointTitle.getText() + contentLine);
				infoView.startPointTitle.setText(infoView.startPointTitle.getText() + contentLine);		
				infoView.travelTimeTitle.setText(infoView.travelTimeTitle.getText() + contentLine);
				
				infoView.startPointValue.setText(step.startPoint);
				infoView.endPointValue.setText(step.endPoint);
				infoView.travelTimeValue.setText(step.travelTime);
				
				holder.infoContainer.addView(infoView);
			}			
		}
		
		return convertView;		
	}
}
