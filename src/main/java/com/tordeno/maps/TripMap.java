package com.tordeno.maps;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.StringResources;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.geo.DirectionsParser;
import com.tordeno.geo.DirectionsTask;
import com.tordeno.geo.RouteCallback;
import com.tordeno.maps.osm.MarkerBubble;
import com.tordeno.maps.osm.OfflineMapView;
import com.tordeno.maps.osm.RouteDrawTask;
import com.tordeno.resources.Place;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.osmdroid.c.b.q;
import org.osmdroid.c_2;
import org.osmdroid.util.GeoPoint;

/**
 * Wraps either a Google map or an offline tile map behind one API; useGoogleMap picks the branch
 * each method takes, and it is fixed by the constructor that was called.
 */
public final class TripMap {
	
	public static float DEFAULT_ZOOM = 16;
	public static float ROUTE_ZOOM = 14;
	public static int LINE_WIDTH = 5;
	public static int LINE_COLOR = Color.parseColor("#ef8ea8");
	public OfflineMapView mapView = null;
	private c_2 resourceProxy = null;
	private org.osmdroid.d.a_2 mapController = null;
	private final int MIN_ZOOM = 12;
	private final int MAX_ZOOM = 17;
	private final int TILE_SIZE = 256;
	private boolean useGoogleMap = true;
	private ArrayList<org.osmdroid.bonuspack.a.c> markers; 
	com.google.android.gms.maps.c googleMap;
	HashMap<com.google.android.gms.maps.model.j, Integer> markerIds = null;
	Activity act;
	private RelativeLayout container;
	private MapView googleMapView;
	private DirectionsTask gtask;
	private RouteDrawTask task;
	boolean isReadOnly = false;
	org.osmdroid.d.a.i locationOverlay = null;
	Map<com.google.android.gms.maps.model.j, Place> markerTrips = null;
	List<LatLng> routePoints = null;
	
	
	private static Drawable viewToDrawable(Context ctx, View view) {
		Drawable d = null;
		Bitmap bmp = renderViewToBitmap(ctx, view);
		if (bmp != null)
			d = new BitmapDrawable( Applic.getInstance().getResources(), bmp);
		return d;
	}


	/**
	 * Builds the offline map inside containerView. If no map file path is stored, or the file is
	 * missing, it returns early, leaving mapView and mapController null, so later calls on this
	 * instance that use them will throw.
	 */
	public TripMap(Activity act, RelativeLayout containerView, boolean isReadOnly, boolean isWiderSpace) {
		this.act = act;
		this.container = containerView;
		this.container.setVisibility(View.VISIBLE);
		this.isReadOnly = isReadOnly;
		this.isWiderSpace = isWiderSpace;
		this.useGoogleMap = false;
			resourceProxy = new org.osmdroid.a_2(act.getApplicationContext());
		   final org.osmdroid.c.c.g t = new org.osmdroid.c.c.g("mbtiles", org.osmdroid.e.offline_mode, MIN_ZOOM,
		            MAX_ZOOM, ".png", "http://tiles.example/");
		    final org.osmdroid.c.d.c tileProvider = new org.osmdroid.c.d.c(
		            this.act);
		    String mapsFileName = AppPreferences.getMapDownloadDir();
		    if (mapsFileName == null) {
		    	CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Offline Map file does not exists");
		    	return;
		    }
		    File mapsFile = new File(mapsFileName);
		    if (!mapsFile.exists()) {
		    	CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Offline Map file does not exists - " + mapsFile.getAbsolutePath() );
		    	return;
		    }
		    // A single archive provider reads tiles from the downloaded file, so only tiles
		    // present in that file can appear.
		    q[] archivesArr = {new org.osmdroid.c.b.k(tileProvider, t, new org.osmdroid.c.b.e[]{org.osmdroid.c.b.h.a(mapsFile)} )};
		    org.osmdroid.c.h moduleProviderArr = new org.osmdroid.c.h(t, archivesArr);


			mapView = new OfflineMapView(this.act, resourceProxy, moduleProviderArr);
			
			// Read-only maps never show zoom buttons and allow pinch zoom only when isWiderSpace
			// is set; editable maps get both.
			if (isReadOnly) {
				mapView.setBuiltInZoomControls(false);
				if (isWiderSpace)
					mapView.setMultiTouchControls(true);
				else
					mapView.setMultiTouchControls(false);
			}
			else {
				mapView.setBuiltInZoomControls(true);
				mapView.setMultiTouchControls(true);
			}
			// These match MIN_ZOOM and MAX_ZOOM above; the offline archive has no tiles outside 12
			// to 17.
			mapView.setMinZoomLevel(12);
			mapView.setMaxZoomLevel(17);
			mapView.setTileSource(org.osmdroid.c.c.f.i);
			// The location overlay exists only on editable maps, so it stays null when isReadOnly
			// is true.
			if (!isReadOnly) {
	    		locationOverlay = new org.osmdroid.d.a.i(act, mapView);
	        	mapView.getOverlays().add(locationOverlay);
			}
			this.container.addView(mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			
			
			
			mapController = mapView.getController_2();
			mapController.a((int) DEFAULT_ZOOM);
			// The recenter button reads locationOverlay, so it is added only when that overlay was
			// created.
			if (!isReadOnly) {
				ImageView imgRecenter = new ImageView(act);
				imgRecenter.setImageResource(DrawableResources.ico_person);
				RelativeLayout.LayoutParams recenterParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				recenterParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				recenterParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				container.addView(imgRecenter, recenterParams);
				imgRecenter.setOnClickListener(new RecenterClickListener(this));
			}
		
		
	}
	
	/**
	 * Wraps an already obtained Google map. When isReadOnly is set, it turns off several UI
	 * settings through calls that rethrow a RemoteException as an unchecked exception. It enables
	 * two more gestures only when isWiderSpace is set.
	 */
	public TripMap(Activity act, MapView mapView, com.google.android.gms.maps.c gmap, boolean isReadOnly, boolean isWiderSpace) {
		this.act = act;
		this.googleMapView = mapView;
		this.googleMap = gmap;
		this.isReadOnly = isReadOnly;
		this.isWiderSpace = isWiderSpace;
		this.useGoogleMap = true;
		this.googleMap.a(true);
		
		
		if (isReadOnly && useGoogleMap) {
        	this.googleMap.a(false);
        	com.google.android.gms.maps.p settings;
        	settings = this.googleMap.b();
        	try {
        		settings.a.a(false);
        	} catch (RemoteException e) {
        		throw new com.google.android.gms.maps.model.o(e);
        	}
        	settings = this.googleMap.b();
        	try {
        		settings.a.e(false);
        	} catch (RemoteException e) {
        		throw new com.google.android.gms.maps.model.o(e);
        	}
        	settings = this.googleMap.b();
        	try {
        		settings.a.c(false);
        	} catch (RemoteException e) {
        		throw new com.google.android.gms.maps.model.o(e);
        	}
    		if (isWiderSpace) {
    			this.googleMap.b().b(true);
    			this.googleMap.b().a(true);
    		}
    		else {
    			this.googleMap.b().b(false);
        		this.googleMap.b().a(false);
    		}
    		this.googleMap.a(com.google.android.gms.maps.b_2.a());
          }
		
	}
	
	/**
	 * The anchor is set twice; the second call to BOTTOM_CENTER is the one that holds.
	 */
	private final org.osmdroid.bonuspack.a.c createOverlayItem(Drawable marker, String title, String description, GeoPoint p, Object item) {
    	Activity act = this.act;
    	org.osmdroid.bonuspack.a.c overlayItem = new org.osmdroid.bonuspack.a.c(title, description, p);
        overlayItem.a(org.osmdroid.d.a.m.CENTER);
        overlayItem.a(marker);
        overlayItem.a(org.osmdroid.d.a.m.BOTTOM_CENTER);
        overlayItem.a(item);
        return overlayItem;
    }
	
	/**
	 * A placetype of -1 draws the person icon. A placetype of 6 takes the icon from the place's
	 * own type, so place must not be null then. When resetList is true, the markers list is
	 * replaced, but the new item is never added to it.
	 */
	private final org.osmdroid.bonuspack.a.c createMarkerItem(Place place, int placetype, String title, String description, boolean resetList, double latitude, double longitude, boolean setMarkerTag) {
		GeoPoint startPoint = new GeoPoint(latitude, longitude);
		int icon = -1; 
		if (placetype == -1)
			icon = DrawableResources.ico_person;
		else {
			if (placetype == 6)
				icon = RouteController.getMarkerIconRes(place.getPlaceType());
			else
				icon = RouteController.getMarkerIconRes(placetype);
		}
		Drawable startMarker = act.getResources().getDrawable(icon);
	    int w = startMarker.getIntrinsicWidth();
	    int h = startMarker.getIntrinsicHeight();
	    // Top is given as h and bottom as 0, so the bounds run upside down relative to the usual
	    // (0, 0, w, h).
	    startMarker.setBounds(0, h, w, 0);
	    if (resetList)
	    	markers = new ArrayList<org.osmdroid.bonuspack.a.c>();
	    return createOverlayItem(startMarker, title, description, startPoint, (setMarkerTag)? place: null);
	}
	
	/**
	 * Measures and lays out the view at full screen size and draws it into a new bitmap. ctx must
	 * be an Activity or the cast fails. Measured sizes of 0 make createBitmap throw.
	 */
	private static Bitmap renderViewToBitmap(Context ctx, View view) 
	{
	   DisplayMetrics metrics = new DisplayMetrics();
	   ((Activity)ctx).getWindowManager().getDefaultDisplay().getMetrics(metrics);
	   view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	   view.measure(metrics.widthPixels, metrics.heightPixels);
	    view.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
	    view.buildDrawingCache();
	    Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), 
	                    view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

	    Canvas canvas = new Canvas(bitmap);
	    view.draw(canvas);
	    return bitmap;
	}
	
	public final void clearMap() {
		if (useGoogleMap)
			googleMap.a();
		else
			mapView.getOverlays().clear();
	}
	
	public final void setMarkerIcon(int itemType, MarkerOptions marker, Place item) {
		if (useGoogleMap) {
			if (itemType == 6)
				marker.a(RouteController.getMarkerIcon(item.getPlaceType()));
			else
				marker.a(RouteController.getMarkerIcon(itemType));
		}
	}
	
	/**
	 * Removes everything first, then shows only two markers: the user's position and the item. A
	 * null title falls back to the localized "your location" text.
	 */
	public final void showLocationMarkers(Location lastLocation, Place item, int itemType, String title) {
		if (title == null)
			title = Applic.getInstance().getString(StringResources.generic_your_location);
		if (useGoogleMap) {
			googleMap.a();
			LatLng lastLocationLt = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
			LatLng itemLt = new LatLng(item.getLatitude(), item.getLongitude());
			centerOnZoom(lastLocationLt, (int) DEFAULT_ZOOM);
			com.google.android.gms.maps.model.a_2 icon = RouteController.getMarkerIcon(itemType);
			googleMap.a(new MarkerOptions().a(lastLocationLt).a(title));
			googleMap.a(new MarkerOptions().a(itemLt).a(icon).a(item.getName()));
		}
		else {
			mapView.getOverlays().clear();
			LatLng lastLocationLt = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
			markers = new ArrayList<org.osmdroid.bonuspack.a.c>();
			
			org.osmdroid.bonuspack.a.c lastLocationItem = createMarkerItem(null, -1, title, "", false, lastLocation.getLatitude(), lastLocation.getLongitude(), true);
		    org.osmdroid.bonuspack.a.c routeItem = createMarkerItem(item, itemType, item.getName(), "", false, item.getLatitude(), item.getLongitude(), true);
		    
		    markers.add(lastLocationItem);
		    markers.add(routeItem);
		    
			addOverlayItems();
            centerOnZoom(lastLocationLt, (int) DEFAULT_ZOOM);
		}
	}
	
	public final void centerOn(LatLng lt) {
		if (useGoogleMap) 
			googleMap.a(com.google.android.gms.maps.b_2.a(lt));
		else
			mapController.a(lt.b, lt.c_3);
		
	}
	
	public final void centerOnZoom(LatLng lt, int zoom) {
		if (useGoogleMap) 
			googleMap.a(com.google.android.gms.maps.b_2.a(lt, zoom));
		else {
			mapController.a(zoom);
			mapController.a(lt.b, lt.c_3);
		}
		
	}
	
	/**
	 * markerMap must contain marker. On Google maps, markerIds must have been set by reset()
	 * first. Offline markers are only collected into the list; addOverlayItems() makes them
	 * visible.
	 */
	public final void addMarker(MarkerOptions marker, HashMap<MarkerOptions, Integer> markerMap, int itemType) {
    	if (marker != null) {
	    	if (useGoogleMap) {
	    		com.google.android.gms.maps.model.j mapMarker = googleMap.a(marker);
	    		markerIds.put(mapMarker, markerMap.get(marker));
	    		googleMap.a(new MarkerClickListener(this, itemType));
	    	}
	    	else {
	    		// Unboxing fails with a NullPointerException when marker is missing from
	    		// markerMap. route must be found in the route list.
	    		int placeListId = markerMap.get(marker);
	    		ArrayList<Place> placelist = Applic.getInstance().getRouteList();
	    		Place route = CoreUtils.findItemById(placelist,placeListId);
	    		org.osmdroid.bonuspack.a.c markerOverlay = createMarkerItem(route, itemType, marker.d(), marker.e(), false, route.getLatitude(), route.getLongitude(), true);
	            markers.add(markerOverlay);
	    	}
	    }
    }
	
	
	
	/**
	 * Places at exactly 0 latitude or 0 longitude are treated as having no position and are
	 * skipped.
	 */
	public final void showPlace(Place item, int itemType, float zoom) {
		if (item != null && item.getLatitude() != 0 && item.getLongitude() != 0) {
			
			
			if (useGoogleMap) {
				LatLng itemLt = new LatLng(item.getLatitude(), item.getLongitude());
				com.google.android.gms.maps.model.a_2 icoId = RouteController.getMarkerIcon(itemType);
				googleMap.a(new MarkerOptions().a(itemLt).a(icoId).a(item.getName()));
				centerOnZoom(itemLt, (int) zoom);
			}
			else {
		    // resetList is true here, so the markers list is replaced and holds only this place.
		    org.osmdroid.bonuspack.a.c routeItem = createMarkerItem(item, itemType, item.getName(), "", true, item.getLatitude(), item.getLongitude(), false);
		    markers.add(routeItem );
            	addOverlayItems();
            	centerOnZoom(new LatLng(item.getLatitude(), item.getLongitude()), (int) zoom);
			}
		
		}
	}
	
	/**
	 * points must be non-empty; points.get(0) is the fallback center. If the Google camera update
	 * fails (for example, before layout), it centers instead at ROUTE_ZOOM - 3 = 11 when
	 * read-only, or DEFAULT_ZOOM 16 otherwise. The offline branch only pans to the first point.
	 */
	public final void zoomToFit(List<LatLng> points) {
		com.google.android.gms.maps.model.g boundBuilder = new com.google.android.gms.maps.model.g();
		for (LatLng pt : points) {
		    boundBuilder.a(pt);
		}
		LatLng point = points.get(0);
		if (useGoogleMap) {
			
			try {
				googleMap.a(com.google.android.gms.maps.b_2.a(boundBuilder.a()));
			}
			catch (Exception e) {
				e.printStackTrace();
				if (isReadOnly)
					centerOnZoom(point, (((int) ROUTE_ZOOM) - 3));
				else
					centerOnZoom(point, (int) DEFAULT_ZOOM);
			}
		}
		else
			mapController.a(point.b, point.c_3);
	}
	
	boolean isWiderSpace = false;
	
	/**
	 * route must be non-empty. The first and last places become markers 1 and route.size(). Each
	 * middle place is numbered i+1 and is added only when both coordinates are non-zero. For
	 * example, 4 places give markers 1, 2, 3, 4, and the middle two become the directions
	 * waypoints.
	 */
	public final void showTrip(List<Place> route, RouteCallback callback, boolean showRoute, boolean ignoreGPS) {
		List<LatLng> waypoints = null;
		this.routePoints = null;
		LatLng origin = new LatLng((route.get(0).getLatitude()), (route.get(0).getLongitude()));
		LatLng destination = null;
		if (route.size() > 1)
			destination = new LatLng((route.get(route.size()-1).getLatitude()), (route.get(route.size()-1).getLongitude()));
		
		if (useGoogleMap) {
			googleMap.a();
			MarkerNumberOverlay markerO = new MarkerNumberOverlay(act);
			markerO.setTextNumber(1);
			markerO.setIcoByTripType(route.get(0).getTripType());
			
			
			Bitmap markerBmp = renderViewToBitmap(act, markerO);
			com.google.android.gms.maps.model.a_2 icoStart = com.google.android.gms.maps.model.b_2.a(markerBmp);
			markerO = new MarkerNumberOverlay(act);
			markerO.setTextNumber(route.size());
			markerO.setIcoByTripType(route.get(route.size()-1).getTripType());
			markerBmp = renderViewToBitmap(act, markerO);
			com.google.android.gms.maps.model.a_2 icoEnd = com.google.android.gms.maps.model.b_2.a(markerBmp);
			
			com.google.android.gms.maps.model.j startMarker = googleMap.a(new MarkerOptions().a(origin).a(icoStart).a(route.get(0).getName()));
			com.google.android.gms.maps.model.j endMarker = null;
			if (route.size() > 1)
				endMarker = googleMap.a(new MarkerOptions().a(destination).a(icoEnd).a(route.get(route.size()-1).getName()));
			
			markerTrips = new HashMap<com.google.android.gms.maps.model.j, Place>();
			markerTrips.put(startMarker, route.get(0));
			if (route.size() > 1)
				markerTrips.put(endMarker, route.get(route.size()-1));
			
			routePoints = new ArrayList<LatLng>();
			
			double lt = route.get(0).getLatitude();
			double ln = route.get(0).getLongitude();
			LatLng startPt = new LatLng(lt, ln);
			routePoints.add(startPt);
			if (route.size() > 1) {
				lt = route.get(route.size()-1).getLatitude();
				ln = route.get(route.size()-1).getLongitude();
				LatLng endPt = new LatLng(lt, ln);
				routePoints.add(endPt);
			}
			
			if (route.size() > 2) {
				waypoints = new ArrayList<LatLng>();
				for (int i=1; i<route.size()-1; i++) {
					Place m = route.get(i);
					lt = m.getLatitude();
					ln = m.getLongitude();
					if (lt != 0 && ln != 0) {
						LatLng pt = new LatLng(lt, ln);
						waypoints.add(pt);
						routePoints.add(pt);
						MarkerNumberOverlay iMarkerO = new MarkerNumberOverlay(act);
						iMarkerO.setTextNumber(i+1);
						iMarkerO.setIcoByTripType(m.getTripType());
						Bitmap iMarkerBmp = renderViewToBitmap(act, iMarkerO);
						com.google.android.gms.maps.model.a_2 iIcoEnd = com.google.android.gms.maps.model.b_2.a(iMarkerBmp);
						com.google.android.gms.maps.model.j intermediateMarker = googleMap.a(new MarkerOptions().a(pt).a(iIcoEnd).a(m.getName()));
			    		
			    		markerTrips.put(intermediateMarker, m);
					}
				}
			}
			
			googleMap.a(new MarkerInfoClickListener(this));
		}
		else {
			
			mapView.getOverlays().clear();
			GeoPoint startGeoPoint = new GeoPoint((route.get(0).getLatitude()), (route.get(0).getLongitude()));
			GeoPoint destGeoPoint = null;
			if (route.size() > 1)
				destGeoPoint = new GeoPoint((route.get(route.size()-1).getLatitude()), (route.get(route.size()-1).getLongitude()));
			
			MarkerNumberOverlay markerO = new MarkerNumberOverlay(act);
			markerO.setTextNumber(1);
			markerO.setIcoByTripType(route.get(0).getTripType());
			Drawable startMarker = viewToDrawable(act, markerO);
			
			
			markerO = new MarkerNumberOverlay(act);
			markerO.setTextNumber(route.size());
			markerO.setIcoByTripType(route.get(route.size()-1).getTripType());
			
			Drawable endMarker = viewToDrawable(act, markerO);
			
			// Each place's type is overwritten with the code derived from its trip type, so the
			// details screen opened from a marker can resolve it.
			route.get(0).setPlaceType(RouteController.tripTypeCode(route.get(0).getTripType()));
			org.osmdroid.bonuspack.a.c startItem = createOverlayItem(startMarker, route.get(0).getName(), "", startGeoPoint, route.get(0));
			
			org.osmdroid.bonuspack.a.c destItem = null;
			if (route.size() > 1) {
				route.get(route.size()-1).setPlaceType(RouteController.tripTypeCode(route.get(route.size()-1).getTripType()));
				destItem = createOverlayItem(endMarker, route.get(route.size()-1).getName(), "", destGeoPoint, route.get(route.size()-1));
			}
	        markers = new ArrayList<org.osmdroid.bonuspack.a.c>();
			markers.add(startItem);
			if (route.size() > 1)
				markers.add(destItem);
			
			routePoints = new ArrayList<LatLng>();
			
			double lt = route.get(0).getLatitude();
			double ln = route.get(0).getLongitude();
			LatLng startPt = new LatLng(lt, ln);
			routePoints.add(startPt);
			if (route.size() > 1) {
				lt = route.get(route.size()-1).getLatitude();
				ln = route.get(route.size()-1).getLongitude();
				LatLng endPt = new LatLng(lt, ln);
				routePoints.add(endPt);
			}
			
			
			if (route.size() > 2) {
				waypoints = new ArrayList<LatLng>();
				for (int i=1; i<route.size()-1; i++) {
					Place m = route.get(i);
					lt = m.getLatitude();
					ln = m.getLongitude();
					
					if (lt != 0 && ln != 0) {
						GeoPoint iGeoPt = new GeoPoint((lt), (ln));
						LatLng pt = new LatLng(lt, ln);
						waypoints.add(pt);
						routePoints.add(pt);
						m.setPlaceType(RouteController.tripTypeCode(m.getTripType()));
						
						MarkerNumberOverlay iMarkerO = new MarkerNumberOverlay(act);
						iMarkerO.setTextNumber(i+1);
						iMarkerO.setIcoByTripType(m.getTripType());
						Drawable iMarker = viewToDrawable(act, iMarkerO);
						org.osmdroid.bonuspack.a.c waypointItem = createOverlayItem(iMarker, m.getName(), "", iGeoPt, m);
				        markers.add(waypointItem);
					}
				}
			}
		}
		
		
		// With ignoreGPS on a Google map, the camera moves now to ROUTE_ZOOM - 3 = 11 around the
		// origin and fits the whole route later, once the map has loaded.
		if (useGoogleMap && ignoreGPS) {
		
			// fit the camera to the route once the map has finished loading
			googleMap.a(new MapLoadedListener(this, origin));
			
			try {
				
					googleMap.b(com.google.android.gms.maps.b_2.a(origin, (int) ROUTE_ZOOM - 3));
				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			if (routePoints.size() > 1)
				zoomToFit(routePoints);
			else
				centerOnZoom(origin, (((int) ROUTE_ZOOM) - 3));
		}
		// Offline markers are added immediately when no route is requested or there is no
		// connection. Otherwise the directions request runs first, and addOverlayItems() is left
		// to the route-drawing path.
		if (showRoute && route.size() > 1) {
			if (ConnectivityReceiver.isConnected()) {
				CoreUtils.cancelTask(gtask);
				gtask = new DirectionsTask(act, callback, origin, destination, true, waypoints, "driving", false, true);
				gtask.execute();
			}
			else
				addOverlayItems();
		}
			
		else {
			if (!this.useGoogleMap)
				addOverlayItems();
		}
	}
	
	/**
	 * Only the offline map draws anything here. Each step's points are joined into one path, and
	 * any earlier draw task is cancelled first.
	 */
	public final void drawRoute(JSONArray jroutes) {
		ArrayList<LatLng> stepPoints;
		try {
			if (!useGoogleMap) {
				ArrayList<GeoPoint> routePoints = new ArrayList<GeoPoint>();
				for (int i=0;i<jroutes.length();i++) {
					JSONObject jstep = (JSONObject) jroutes.get(i);
					stepPoints = DirectionsParser.getStepPoints(jstep);
					for (LatLng pt : stepPoints)
						routePoints.add(new GeoPoint((pt.b), (pt.c_3)));
				}
				
				CoreUtils.cancelTask(task);
				task = new RouteDrawTask(act, mapView, routePoints, this);
				task.execute();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    public final void drawPolyline(JSONObject polyline) {
    	final List<LatLng> decodedPath = DirectionsParser.getStepPoints(polyline);
    	if (useGoogleMap) {
	    	PolylineOptions pline = new PolylineOptions().a((float) LINE_WIDTH).a(LINE_COLOR);
	    	for (int i=0;i<decodedPath.size(); i++)
	    		pline.a(decodedPath.get(i));
	    	googleMap.a(pline);
    	}
    	else {
	    	ArrayList<GeoPoint> routePoints = new ArrayList<GeoPoint>();
	    	for (LatLng pt : decodedPath)
	    		routePoints.add(new GeoPoint((pt.b), (pt.c_3)));
						
			CoreUtils.cancelTask(task);
			task = new RouteDrawTask(act, mapView, routePoints, this);
			task.execute();
    	}
		
    }
    
    /**
     * Must be called before addMarker on a Google map, because markerIds starts out null.
     */
    public final void reset() {
    	markerIds = new HashMap<com.google.android.gms.maps.model.j, Integer>();
		markers = new ArrayList<org.osmdroid.bonuspack.a.c>();
	}
    
    
    /**
     * Adds one overlay for the whole current list each time it runs, so calling it twice without
     * clearing stacks duplicate markers.
     */
    public final void addOverlayItems() {
    	if (!useGoogleMap) {
	    	if (markers != null) {
	    		if (markers.size() > 0) {
	    			org.osmdroid.bonuspack.a.e<org.osmdroid.bonuspack.a.c> o = new org.osmdroid.bonuspack.a.e<org.osmdroid.bonuspack.a.c>(act, markers, mapView, new MarkerBubble(mapView));
	    			mapView.getOverlays().add(o);
	    		}
	    	}
    	}
    }
    
    /**
     * Errors are logged instead of thrown, so lifecycle callbacks never crash the activity.
     */
    public final void onResume() {
    	try {
	    	if (useGoogleMap)
	    		googleMapView.a();
			else {
				if (!this.isReadOnly) {
					if (locationOverlay != null)
						locationOverlay.c();
		            locationOverlay.a();
				}
	        }
    	}
    	catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    public final void onPause() {
    	try {
	    	if (useGoogleMap)
	    		googleMapView.b();
			else {
				if (!this.isReadOnly) {
					if (locationOverlay != null)
		            	locationOverlay.d();
				}
	        }
    	}
    	catch (Exception e) {
			e.printStackTrace();
		}
    }
    /**
     * Cancels pending requests so they cannot call back into a map that has been torn down.
     */
    public final void onDestroy() {
		CoreUtils.cancelTask(gtask);
		if (useGoogleMap)
    		googleMapView.c();
		else
			CoreUtils.cancelTask(task);
    }
}
