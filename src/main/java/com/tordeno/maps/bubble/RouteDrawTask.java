/*
 * Adds a list of GeoPoints to the map as one stroked polyline, then redraws the map and asks the
 * TripMap to add its overlay items. The constructor shows a cancelable progress dialog and
 * registers it with CoreUtils. doInBackground calls drawRoute, which wraps drawRouteOnMap. The
 * "OK" or null it returns decides what onPostExecute does: redraw and add items, or only hide the
 * progress.
 */
package com.tordeno.maps.bubble;

import android.app.Activity;
import android.graphics.Paint;

import com.tordeno.core.task.BaseTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.maps.TripMap;

import java.util.ArrayList;

import org.osmdroid.views.overlay.PathOverlay;
import org.osmdroid.views.MapView;
import org.osmdroid.util.GeoPoint;

public final class RouteDrawTask extends BaseTask {
	
	private BubbleMapView mapView = null;
	private ArrayList<GeoPoint> points = null;
	private Activity activity = null;
	private TripMap bubble = null;
	private PathOverlay route = null;
	
	
	
	public RouteDrawTask(Activity activity, BubbleMapView mapView, ArrayList<GeoPoint> points, TripMap bubble) {
		this.mapView = mapView;
		this.points = points;
		this.activity = activity;
		this.useActionBarProgress = false;
		this.bubble = bubble;
		
		// The dialog is shown at construction, before the task runs, and every path through
		// onPostExecute hides it again.
		showCancelableProgress(activity, false);
		// add the progress dialog to the application progress dialogs list 
		CoreUtils.trackProgressDialog(this.progressDialog);
	}
	
	
	private String drawRoute() {
		
		String result = null;
		try {
			// build the route for the map
			result = drawRouteOnMap(this.activity, this.mapView);
			
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return result;
	}
	
	
	
	/**
	 * builds the polyline overlay from the points; onPostExecute adds it to the map
	 * 
	 * @return "OK" when the route was built, otherwise null
	 */
	private String drawRouteOnMap(Activity activity, MapView mapView) {
		
		try {
			// A null or empty point list adds nothing and yields null, so onPostExecute only hides
			// the progress.
			if(points != null && points.size() > 0) {				
				Paint paint = new Paint();
				paint.setColor(TripMap.LINE_COLOR);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(TripMap.LINE_WIDTH);
				 
				// The paint is set before any points are added, and points are appended in list
				// order, so the line joins them in the order given.
				PathOverlay polyLine = new PathOverlay(TripMap.LINE_COLOR, activity);
				polyLine.setPaint(paint);
				for(GeoPoint point : points) {
					polyLine.addPoint(point);
				}
				route = polyLine;
				// The returned string only acts as a success flag; onPostExecute checks it against
				// null and reads nothing else from it.
				return "OK";
			}
		} 
		catch (Exception e1) {
			e1.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * build the route for the map in the background
	 * 
	 * 
	 * @see BaseTask#doInBackground(Object...)
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		return drawRoute();
	}
	
	
	// [BEGIN] METHOD: onPostExecute(Object) --------------------
	/**
	 * callback method called from {@code AsyncTask} after doInBackground method is completed
	 * 
	 * @see BaseTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected final void onPostExecute(Object result) {
		String response = (String) result;
		if(response == null) {
			// hide progress
			try {
				hideProgress(this.activity);
			} catch (Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}
		}
		else {
			try {
				mapView.getOverlays().add(route);
				// refresh the mapView to show the new route
				mapView.invalidate();
				// add the overlay items
				bubble.addOverlayItems();
			} catch (Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
				// If redrawing or adding items throws, the task is cancelled, and the finally
				// block still hides the progress.
				cancel(true);
			}
			finally {
				try {
					hideProgress(this.activity);
				} catch (Exception e) {
					CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
				}
			}
		}
	}
	// [END] METHOD: onPostExecute(Object) --------------------
}
