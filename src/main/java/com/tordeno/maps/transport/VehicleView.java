/*
 * One vehicle badge made of an icon, a line number, a line name and a plus sign, inflated into
 * this view from its layout.
 */
package com.tordeno.maps.transport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;

public final class VehicleView extends RelativeLayout {
	
	public ImageView iconView;
	public TextView typeText;
	public TextView nameText;
	public TextView plusText;	
	
	public VehicleView(Context context) {
		super(context, null);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view lets the findViewById calls below find the inflated children.
		inflater.inflate(LayoutRes.widget_public_transport_vehicle, this, true);
		
		this.iconView = (ImageView)findViewById(ResourceIds.widget_public_transport_vehicle_image_ico);
		this.typeText = (TextView)findViewById(ResourceIds.widget_public_transport_vehicle_text_type);
		this.nameText = (TextView)findViewById(ResourceIds.widget_public_transport_vehicle_text_name);
		
		this.plusText = (TextView)findViewById(ResourceIds.widget_public_transport_vehicle_text_plus);
		// The plus sign starts hidden, and AlterRouteAdapter shows it on every badge after the
		// first, so a chain of badges reads as joined legs.
		this.plusText.setVisibility(View.GONE);
	}	
}
