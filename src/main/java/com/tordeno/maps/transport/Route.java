/*
 * A numbered route whose ordered steps AlterRouteAdapter turns into a single list row.
 */
package com.tordeno.maps.transport;

import java.util.List;

public final class Route {

	public int routeIndex;
	
	public List<RouteStep> steps;
}
