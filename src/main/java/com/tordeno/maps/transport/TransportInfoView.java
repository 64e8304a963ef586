/*
 * Inflates the transport info layout into itself and keeps direct references to its three title
 * and three value text views. AlterRouteAdapter uses them to append a line suffix to each title
 * and to set the start point, end point and travel time for one step.
 */
package com.tordeno.maps.transport;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;

public final class TransportInfoView extends RelativeLayout {
	
	public TextView startPointValue, endPointValue;
	public TextView travelTimeValue;
	
	public TextView startPointTitle, endPointTitle;
	public TextView travelTimeTitle;
	
	
	public TransportInfoView(Context context) {
		super(context, null);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching the inflated layout to this view makes its children searchable by the
		// findViewById calls below.
		inflater.inflate(LayoutRes.widget_public_transport_info, this, true);
		
		this.startPointValue = (TextView)findViewById(ResourceIds.widget_public_transport_info_text_start_point_value);
		this.endPointValue = (TextView)findViewById(ResourceIds.widget_public_transport_info_text_end_point_value);
		this.travelTimeValue = (TextView)findViewById(ResourceIds.widget_public_transport_info_text_travel_time);
		
		// The titles keep their layout text until the adapter appends a suffix to it.
		this.startPointTitle = (TextView)findViewById(ResourceIds.widget_public_transport_info_text_start_point_title);
		this.endPointTitle = (TextView)findViewById(ResourceIds.widget_public_transport_info_text_end_point_title);
		this.travelTimeTitle = (TextView)findViewById(ResourceIds.widget_public_transport_info_text_travel_time_title);
	}
}
