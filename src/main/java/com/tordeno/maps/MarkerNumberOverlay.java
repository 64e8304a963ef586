/*
 * Map marker view that shows a number over an icon, with a colored ball background chosen from a
 * trip type string. The constructor inflates the layout into this FrameLayout and caches its three
 * views, which setIcoByTripType and setTextNumber then update.
 */
package com.tordeno.maps;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;

/** Map marker showing a number and an icon for the trip type */
public final class MarkerNumberOverlay extends FrameLayout {

	private ImageView icon;
	private TextView numberText;
	private LinearLayout ballLayout;

	/**
	 * Inflate widget layout and look up its views
	 */
	public MarkerNumberOverlay(Context context) {
		super(context);

		final LayoutInflater inflater = (LayoutInflater) 
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutRes.widget_mark_number_overlay, this, true);
		
		// Load widgets
		
		this.numberText = (TextView) findViewById(ResourceIds.widget_mark_number_overlay_text_number);
		this.icon = (ImageView) findViewById(ResourceIds.widget_mark_number_overlay_image_ico);
		this.ballLayout = (LinearLayout) findViewById(ResourceIds.widget_mark_number_overlay_linear_ball);
	}
		
	 /**
	  * tripType must not be null, since equals is called on it. The strings map to the same codes
	  * as RouteController.tripTypeCode: CenarEnLaZona and AlmorzarEnLaZona give 1, Salida and
	  * Llegada give 3, and any other string gives 2. Both the icon and the ball resource come from
	  * that code.
	  */
	 public final void setIcoByTripType(String tripType) {
		int resIcon= -1;
		int resBall = -1;
	
	
		if ( (tripType.equals("CenarEnLaZona")) ||
			 (tripType.equals("AlmorzarEnLaZona")) ) {
			resIcon = RouteController.getMarkerIconRes(1);
			resBall = RouteController.getMarkerBallRes(1);
			
		} else if ( (tripType.equals("Salida")) ||
			 		(tripType.equals("Llegada")) )  {
			resIcon = RouteController.getMarkerIconRes(3);
			resBall = RouteController.getMarkerBallRes(3);
			
		} else {
			resIcon = RouteController.getMarkerIconRes(2);
			resBall = RouteController.getMarkerBallRes(2);
			
		}		
		
		if (resIcon!=-1 && resBall!=-1) {
			this.icon.setImageResource(resIcon);
			this.ballLayout.setBackgroundResource(resBall);
			
		}
		

	 }
	 
	 public final void setTextNumber(int number) {
		 this.numberText.setText(String.valueOf(number));
	 }

}
