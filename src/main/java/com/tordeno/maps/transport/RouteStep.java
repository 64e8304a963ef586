/*
 * One leg of a route. AlterRouteAdapter picks an icon from vehicleType and shows the other string
 * fields as text.
 */
package com.tordeno.maps.transport;

public final class RouteStep {
	
	public int stepIndex;
	
	public String travelTime;
	
	public String vehicleType;
	
	public String lineName;
	
	public String lineNumber;
	
	public String startPoint;
	
	public String endPoint;
}
