/*
 * Holds the three row containers that AlterRouteAdapter fills: main vehicle badges, overflow
 * badges and step details.
 */
package com.tordeno.maps.transport;

import android.widget.LinearLayout;

final class RouteRowHolder {
	
	LinearLayout vehiclesContainer;
	LinearLayout overflowContainer;
	LinearLayout infoContainer;
}
