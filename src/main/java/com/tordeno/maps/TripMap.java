/*
 * Puts either a Google map or an offline osmdroid map behind one API; the constructor used decides
 * which, and most methods branch on that choice. Callers show single places, the user's location
 * or a numbered multi-stop trip, and may then draw a route from directions JSON. In osmdroid mode
 * markers are collected in a list and appear only once addOverlayItems wraps them in a bubble
 * overlay, while Google mode adds them to the map at once. The Google path shares markerIds,
 * markerTrips and routePoints with this package's listener classes, which read them on info-window
 * taps and on map load. The hosting screen must forward its lifecycle through onResume, onPause
 * and onDestroy.
 */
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
import com.tordeno.maps.bubble.MoreInfoBubble;
import com.tordeno.maps.bubble.BubbleMapView;
import com.tordeno.maps.bubble.RouteDrawTask;
import com.tordeno.resources.Place;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import org.osmdroid.ResourceProxy;
import org.osmdroid.util.GeoPoint;

public final class TripMap {
	
	/**
	 * Zoom levels and line style are mutable statics, so a change applies to every TripMap;
	 * ROUTE_ZOOM minus 3, which is 11, is the zoom used for whole-trip fallbacks.
	 */
	public static float DEFAULT_ZOOM = 16;
	public static float ROUTE_ZOOM = 14;
	public static int LINE_WIDTH = 5;
	public static int LINE_COLOR = Color.parseColor("#ef8ea8");
	/**
	 * Offline map view; stays null under the Google constructor or when the offline constructor
	 * returns early.
	 */
	public BubbleMapView mapView = null;
	private ResourceProxy resourceProxy = null;
	private org.osmdroid.api.IMapController mapController = null;
	/**
	 * Zoom range and tile size describe the offline tile archive; the view is clamped again below
	 * with the literals 12 and 17.
	 */
	private final int MIN_ZOOM = 12;
	private final int MAX_ZOOM = 17;
	private final int TILE_SIZE = 256;
	/**
	 * Fixed by the constructor, and checked by each method that must pick the Google or the
	 * osmdroid branch.
	 */
	private boolean useGoogleMap = true;
	/**
	 * osmdroid items waiting to be shown; nothing from this list appears until addOverlayItems
	 * wraps it in an overlay.
	 */
	private ArrayList<org.osmdroid.bonuspack.overlays.ExtendedOverlayItem> markers; 
	com.google.android.gms.maps.GoogleMap googleMap;
	/**
	 * Google marker to place id, read by MarkerClickListener; null until reset() creates it, so
	 * reset() must run before addMarker in Google mode.
	 */
	HashMap<com.google.android.gms.maps.model.Marker, Integer> markerIds = null;
	Activity act;
	private RelativeLayout container;
	private MapView googleMapView;
	private DirectionsTask gtask;
	private RouteDrawTask task;
	boolean isReadOnly = false;
	/**
	 * Created only for an editable offline map; RecenterClickListener and the lifecycle methods
	 * read it.
	 */
	org.osmdroid.views.overlay.MyLocationOverlay locationOverlay = null;
	/**
	 * Trip markers to their places for MarkerInfoClickListener; rebuilt by each Google-mode
	 * showTrip.
	 */
	Map<com.google.android.gms.maps.model.Marker, Place> markerTrips = null;
	/**
	 * Points for the camera fit, stored as start, end, then valid waypoints, so the order is not
	 * the travel order; MapLoadedListener reads them.
	 */
	List<LatLng> routePoints = null;
	
	
	/**
	 * Turns a numbered marker view into a drawable for osmdroid items, passing the app's resources
	 * so the bitmap gets the screen density.
	 */
	private static Drawable viewToDrawable(Context ctx, View view) {
		Drawable d = null;
		Bitmap bmp = renderViewToBitmap(ctx, view);
		if (bmp != null)
			d = new BitmapDrawable( Applic.getInstance().getResources(), bmp);
		return d;
	}


	/**
	 * Builds the offline osmdroid map from a tile archive whose path is stored in preferences and
	 * adds it to containerView at full size. If no path is stored or the file is missing, it logs
	 * and returns before any view is made, leaving mapView and mapController null.
	 */
	public TripMap(Activity act, RelativeLayout containerView, boolean isReadOnly, boolean isWiderSpace) {
		this.act = act;
		this.container = containerView;
		this.container.setVisibility(View.VISIBLE);
		this.isReadOnly = isReadOnly;
		this.isWiderSpace = isWiderSpace;
		this.useGoogleMap = false;
			resourceProxy = new org.osmdroid.DefaultResourceProxyImpl(act.getApplicationContext());
		   // Describes the archive's zoom range, tile size and image extension for the archive
		   // provider.
		   final org.osmdroid.tileprovider.tilesource.XYTileSource t = new org.osmdroid.tileprovider.tilesource.XYTileSource("mbtiles", ResourceProxy.string.offline_mode, MIN_ZOOM,
		            MAX_ZOOM, TILE_SIZE, ".png", new String[] {"http://tiles.example/"});
		    final org.osmdroid.tileprovider.util.SimpleRegisterReceiver tileProvider = new org.osmdroid.tileprovider.util.SimpleRegisterReceiver(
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
		    // The archive file is the only tile module, so tiles are read from that file.
		    MapTileModuleProviderBase[] archivesArr = {new org.osmdroid.tileprovider.modules.MapTileFileArchiveProvider(tileProvider, t, new org.osmdroid.tileprovider.modules.IArchiveFile[]{org.osmdroid.tileprovider.modules.ArchiveFileFactory.getArchiveFile(mapsFile)} )};
		    org.osmdroid.tileprovider.MapTileProviderArray moduleProviderArr = new org.osmdroid.tileprovider.MapTileProviderArray(t, tileProvider, archivesArr);


			mapView = new BubbleMapView(this.act, resourceProxy, moduleProviderArr);
			
			// Read-only maps hide the zoom buttons and allow pinch only when there is wider space;
			// editable maps get both.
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
			mapView.setMinZoomLevel(12);
			mapView.setMaxZoomLevel(17);
			mapView.setTileSource(org.osmdroid.tileprovider.tilesource.TileSourceFactory.MAPNIK);
			// The location overlay and recenter icon exist only on editable maps, which is why
			// onResume and onPause touch the overlay only when the map is not read-only.
			if (!isReadOnly) {
	    		locationOverlay = new org.osmdroid.views.overlay.MyLocationOverlay(act, mapView);
	        	mapView.getOverlays().add(locationOverlay);
			}
			this.container.addView(mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			
			
			
			mapController = mapView.getController();
			// Starts at zoom 16 until a show method moves the camera.
			mapController.setZoom((int) DEFAULT_ZOOM);
			if (!isReadOnly) {
				ImageView imgRecenter = new ImageView(act);
				imgRecenter.setImageResource(DrawableResources.ico_person);
				RelativeLayout.LayoutParams recenterParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				recenterParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				recenterParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				// The recenter icon sits over the map in the container's top-right corner.
				container.addView(imgRecenter, recenterParams);
				imgRecenter.setOnClickListener(new RecenterClickListener(this));
			}
		
		
	}
	
	/**
	 * Wraps an already obtained Google map. When isReadOnly is set, it turns off the zoom controls,
	 * compass and my-location button. It enables two more gestures only when isWiderSpace is set.
	 */
	public TripMap(Activity act, MapView mapView, com.google.android.gms.maps.GoogleMap gmap, boolean isReadOnly, boolean isWiderSpace) {
		this.act = act;
		this.googleMapView = mapView;
		this.googleMap = gmap;
		this.isReadOnly = isReadOnly;
		this.isWiderSpace = isWiderSpace;
		this.useGoogleMap = true;
		// The location layer is turned on first and switched off again below for read-only maps.
		this.googleMap.setMyLocationEnabled(true);
		
		
		if (isReadOnly && useGoogleMap) {
        	this.googleMap.setMyLocationEnabled(false);
        	com.google.android.gms.maps.UiSettings settings;
        	settings = this.googleMap.getUiSettings();
        	settings.setZoomControlsEnabled(false);
        	settings = this.googleMap.getUiSettings();
        	settings.setCompassEnabled(false);
        	settings = this.googleMap.getUiSettings();
        	settings.setMyLocationButtonEnabled(false);
    		if (isWiderSpace) {
    			this.googleMap.getUiSettings().setScrollGesturesEnabled(true);
    			this.googleMap.getUiSettings().setZoomGesturesEnabled(true);
    		}
    		else {
    			this.googleMap.getUiSettings().setScrollGesturesEnabled(false);
        		this.googleMap.getUiSettings().setZoomGesturesEnabled(false);
    		}
    		// Steps the camera one zoom level in from where it is.
    		this.googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomIn());
          }
		
	}
	
	/**
	 * Sets item as the related object so bubble code can reach the place; the hotspot ends up as
	 * BOTTOM_CENTER because the second call overrides the first.
	 */
	private final org.osmdroid.bonuspack.overlays.ExtendedOverlayItem createOverlayItem(Drawable marker, String title, String description, GeoPoint p, Object item) {
    	Activity act = this.act;
    	org.osmdroid.bonuspack.overlays.ExtendedOverlayItem overlayItem = new org.osmdroid.bonuspack.overlays.ExtendedOverlayItem(title, description, p);
        overlayItem.setMarkerHotspot(org.osmdroid.views.overlay.OverlayItem.HotspotPlace.CENTER);
        overlayItem.setMarker(marker);
        overlayItem.setMarkerHotspot(org.osmdroid.views.overlay.OverlayItem.HotspotPlace.BOTTOM_CENTER);
        overlayItem.setRelatedObject(item);
        return overlayItem;
    }
	
	/**
	 * Picks the icon and builds an osmdroid item: placetype -1 gives the person icon for the user,
	 * 6 takes the place's own type, and any other value goes to RouteController unchanged.
	 * resetList swaps markers for an empty list but does not add the returned item; callers add
	 * it. With setMarkerTag the place becomes the item's related object.
	 */
	private final org.osmdroid.bonuspack.overlays.ExtendedOverlayItem createMarkerItem(Place place, int placetype, String title, String description, boolean resetList, double latitude, double longitude, boolean setMarkerTag) {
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
	    startMarker.setBounds(0, h, w, 0);
	    if (resetList)
	    	markers = new ArrayList<org.osmdroid.bonuspack.overlays.ExtendedOverlayItem>();
	    return createOverlayItem(startMarker, title, description, startPoint, (setMarkerTag)? place: null);
	}
	
	/**
	 * Measures and lays out view at screen size, then draws it into an ARGB bitmap of its measured
	 * size; ctx must be an Activity because of the cast.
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
	
	/**
	 * The osmdroid branch drops every overlay, including the location overlay the constructor
	 * added.
	 */
	public final void clearMap() {
		if (useGoogleMap)
			googleMap.clear();
		else
			mapView.getOverlays().clear();
	}
	
	/**
	 * Sets an icon only in Google mode; type 6 takes the icon from the place's own type.
	 */
	public final void setMarkerIcon(int itemType, MarkerOptions marker, Place item) {
		if (useGoogleMap) {
			if (itemType == 6)
				marker.icon(RouteController.getMarkerIcon(item.getPlaceType()));
			else
				marker.icon(RouteController.getMarkerIcon(itemType));
		}
	}
	
	/**
	 * Replaces whatever is on the map with two markers, one for the user's position and one for
	 * the item, and centres on the user at zoom 16. A null title falls back to the localised
	 * your-location text; lastLocation and item must not be null.
	 */
	public final void showLocationMarkers(Location lastLocation, Place item, int itemType, String title) {
		if (title == null)
			title = Applic.getInstance().getString(StringResources.generic_your_location);
		if (useGoogleMap) {
			googleMap.clear();
			LatLng lastLocationLt = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
			LatLng itemLt = new LatLng(item.getLatitude(), item.getLongitude());
			centerOnZoom(lastLocationLt, (int) DEFAULT_ZOOM);
			com.google.android.gms.maps.model.BitmapDescriptor icon = RouteController.getMarkerIcon((itemType == 6) ? item.getPlaceType() : itemType);
			googleMap.addMarker(new MarkerOptions().position(lastLocationLt).title(title));
			googleMap.addMarker(new MarkerOptions().position(itemLt).icon(icon).title(item.getName()));
		}
		else {
			mapView.getOverlays().clear();
			LatLng lastLocationLt = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
			markers = new ArrayList<org.osmdroid.bonuspack.overlays.ExtendedOverlayItem>();
			
			// Type -1 needs no place, so this item's related object is null.
			org.osmdroid.bonuspack.overlays.ExtendedOverlayItem lastLocationItem = createMarkerItem(null, -1, title, "", false, lastLocation.getLatitude(), lastLocation.getLongitude(), true);
		    org.osmdroid.bonuspack.overlays.ExtendedOverlayItem routeItem = createMarkerItem(item, itemType, item.getName(), "", false, item.getLatitude(), item.getLongitude(), true);
		    
		    markers.add(lastLocationItem);
		    markers.add(routeItem);
		    
			addOverlayItems();
            centerOnZoom(lastLocationLt, (int) DEFAULT_ZOOM);
		}
	}
	
	public final void centerOn(LatLng lt) {
		if (useGoogleMap) 
			googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(lt));
		else
			mapController.setCenter(new GeoPoint(lt.latitude, lt.longitude));
		
	}
	
	/**
	 * zoom is an integer level, so callers truncate float zooms, e.g. 16.0 to 16.
	 */
	public final void centerOnZoom(LatLng lt, int zoom) {
		if (useGoogleMap) 
			googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(lt, zoom));
		else {
			mapController.setZoom(zoom);
			mapController.setCenter(new GeoPoint(lt.latitude, lt.longitude));
		}
		
	}
	
	/**
	 * Google mode adds the marker and records markerMap's id for it so a tap can find the place;
	 * osmdroid mode only appends an item to markers, which shows after addOverlayItems. markerMap
	 * must hold an id for marker, or unboxing throws.
	 */
	public final void addMarker(MarkerOptions marker, HashMap<MarkerOptions, Integer> markerMap, int itemType) {
    	if (marker != null) {
	    	if (useGoogleMap) {
	    		com.google.android.gms.maps.model.Marker mapMarker = googleMap.addMarker(marker);
	    		markerIds.put(mapMarker, markerMap.get(marker));
	    		// The listener is replaced on every call, so the itemType of the latest call
	    		// applies to all markers' info windows.
	    		googleMap.setOnInfoWindowClickListener(new MarkerClickListener(this, itemType));
	    	}
	    	else {
	    		int placeListId = markerMap.get(marker);
	    		List<Place> placelist = Applic.getInstance().getLoadedPlaces();
	    		// The id must match a loaded place, whose coordinates position the item.
	    		Place route = CoreUtils.findItemById(placelist,placeListId);
	    		org.osmdroid.bonuspack.overlays.ExtendedOverlayItem markerOverlay = createMarkerItem(route, itemType, marker.getTitle(), marker.getSnippet(), false, route.getLatitude(), route.getLongitude(), true);
	            markers.add(markerOverlay);
	    	}
	    }
    }
	
	
	
	/**
	 * Skips null items and any place whose latitude or longitude is exactly 0. zoom is truncated,
	 * e.g. 15.7 becomes 15.
	 */
	public final void showPlace(Place item, int itemType, float zoom) {
		if (item != null && item.getLatitude() != 0 && item.getLongitude() != 0) {
			
			
			// Google mode adds the marker without clearing, so earlier markers stay.
			if (useGoogleMap) {
				LatLng itemLt = new LatLng(item.getLatitude(), item.getLongitude());
				com.google.android.gms.maps.model.BitmapDescriptor icoId = RouteController.getMarkerIcon((itemType == 6) ? item.getPlaceType() : itemType);
				googleMap.addMarker(new MarkerOptions().position(itemLt).icon(icoId).title(item.getName()));
				centerOnZoom(itemLt, (int) zoom);
			}
			else {
		    // resetList true starts a fresh markers list, so the new overlay holds only this
		    // place.
		    org.osmdroid.bonuspack.overlays.ExtendedOverlayItem routeItem = createMarkerItem(item, itemType, item.getName(), "", true, item.getLatitude(), item.getLongitude(), false);
		    markers.add(routeItem );
            	addOverlayItems();
            	centerOnZoom(new LatLng(item.getLatitude(), item.getLongitude()), (int) zoom);
			}
		
		}
	}
	
	/**
	 * points needs at least one entry, because the first is the fallback centre. Google mode fits
	 * all points with zero padding; if that throws, as newLatLngBounds does before the map has a
	 * size, it centres on the first point at 11 when read-only or at 16 otherwise. osmdroid mode
	 * only centres on the first point and keeps the zoom.
	 */
	public final void zoomToFit(List<LatLng> points) {
		com.google.android.gms.maps.model.LatLngBounds.Builder boundBuilder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
		for (LatLng pt : points) {
		    boundBuilder.include(pt);
		}
		LatLng point = points.get(0);
		if (useGoogleMap) {
			
			try {
				googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(boundBuilder.build(), 0));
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
			mapController.setCenter(new GeoPoint(point.latitude, point.longitude));
	}
	
	/**
	 * Set by both constructors; decides whether a read-only map still allows scroll and zoom
	 * gestures.
	 */
	boolean isWiderSpace = false;
	
	/**
	 * Draws a trip of ordered places with numbered markers, fits the camera and can request a
	 * driving route. route must hold at least one place; the first and last always get markers,
	 * and middle places get one only when both coordinates are nonzero. Labels follow list
	 * position, so four places read 1, 2, 3, 4, and a skipped middle place leaves a gap.
	 */
	public final void showTrip(List<Place> route, RouteCallback callback, boolean showRoute, boolean ignoreGPS) {
		List<LatLng> waypoints = null;
		this.routePoints = null;
		LatLng origin = new LatLng((route.get(0).getLatitude()), (route.get(0).getLongitude()));
		// Stays null for a one-place trip, which is also the case where no route is requested.
		LatLng destination = null;
		if (route.size() > 1)
			destination = new LatLng((route.get(route.size()-1).getLatitude()), (route.get(route.size()-1).getLongitude()));
		
		if (useGoogleMap) {
			googleMap.clear();
			// The marker view is rendered to a bitmap because Google markers take only image
			// descriptors.
			MarkerNumberOverlay markerO = new MarkerNumberOverlay(act);
			markerO.setTextNumber(1);
			markerO.setIcoByTripType(route.get(0).getTripType());
			
			
			Bitmap markerBmp = renderViewToBitmap(act, markerO);
			com.google.android.gms.maps.model.BitmapDescriptor icoStart = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(markerBmp);
			markerO = new MarkerNumberOverlay(act);
			// The end label is the trip length, e.g. 5 for five places.
			markerO.setTextNumber(route.size());
			markerO.setIcoByTripType(route.get(route.size()-1).getTripType());
			markerBmp = renderViewToBitmap(act, markerO);
			com.google.android.gms.maps.model.BitmapDescriptor icoEnd = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(markerBmp);
			
			com.google.android.gms.maps.model.Marker startMarker = googleMap.addMarker(new MarkerOptions().position(origin).icon(icoStart).title(route.get(0).getName()));
			com.google.android.gms.maps.model.Marker endMarker = null;
			if (route.size() > 1)
				endMarker = googleMap.addMarker(new MarkerOptions().position(destination).icon(icoEnd).title(route.get(route.size()-1).getName()));
			
			// A new map on each call; MarkerInfoClickListener reads it when a trip marker's window
			// is tapped.
			markerTrips = new HashMap<com.google.android.gms.maps.model.Marker, Place>();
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
			
			// Middle places serve both as waypoints for the directions request and as extra points
			// for the camera fit.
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
						// Label i+1 is the one-based position in route, so a skipped place still
						// uses up its number.
						iMarkerO.setTextNumber(i+1);
						iMarkerO.setIcoByTripType(m.getTripType());
						Bitmap iMarkerBmp = renderViewToBitmap(act, iMarkerO);
						com.google.android.gms.maps.model.BitmapDescriptor iIcoEnd = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(iMarkerBmp);
						com.google.android.gms.maps.model.Marker intermediateMarker = googleMap.addMarker(new MarkerOptions().position(pt).icon(iIcoEnd).title(m.getName()));
			    		
			    		markerTrips.put(intermediateMarker, m);
					}
				}
			}
			
			// Replaces any listener set by addMarker, so info windows now open trip details.
			googleMap.setOnInfoWindowClickListener(new MarkerInfoClickListener(this));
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
			
			// Overwrites the place type of each shown Place with its trip type's code; these are
			// the caller's objects, so the change is visible outside.
			route.get(0).setPlaceType(RouteController.tripTypeCode(route.get(0).getTripType()));
			org.osmdroid.bonuspack.overlays.ExtendedOverlayItem startItem = createOverlayItem(startMarker, route.get(0).getName(), "", startGeoPoint, route.get(0));
			
			org.osmdroid.bonuspack.overlays.ExtendedOverlayItem destItem = null;
			if (route.size() > 1) {
				route.get(route.size()-1).setPlaceType(RouteController.tripTypeCode(route.get(route.size()-1).getTripType()));
				destItem = createOverlayItem(endMarker, route.get(route.size()-1).getName(), "", destGeoPoint, route.get(route.size()-1));
			}
	        // A fresh list, so addOverlayItems shows only this trip's items.
	        markers = new ArrayList<org.osmdroid.bonuspack.overlays.ExtendedOverlayItem>();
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
						org.osmdroid.bonuspack.overlays.ExtendedOverlayItem waypointItem = createOverlayItem(iMarker, m.getName(), "", iGeoPt, m);
				        markers.add(waypointItem);
					}
				}
			}
		}
		
		
		// With ignoreGPS the camera animates now to the origin at zoom 11 and MapLoadedListener
		// does the later fit; animation errors are printed and ignored.
		if (useGoogleMap && ignoreGPS) {
		
			// fit the camera to the route once the map has finished loading
			googleMap.setOnMapLoadedCallback(new MapLoadedListener(this, origin));
			
			try {
				
					googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(origin, (int) ROUTE_ZOOM - 3));
				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			// Two or more points are fitted; a lone start point is centred at 11, that is
			// ROUTE_ZOOM 14 minus 3.
			if (routePoints.size() > 1)
				zoomToFit(routePoints);
			else
				centerOnZoom(origin, (((int) ROUTE_ZOOM) - 3));
		}
		// Routing needs a destination, so one-place trips skip it. Any running directions task is
		// cancelled before a new driving request with the middle places as waypoints; without a
		// connection the osmdroid markers are shown at once instead.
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
			// Google markers are already on the map; osmdroid ones still need their overlay.
			if (!this.useGoogleMap)
				addOverlayItems();
		}
	}
	
	/**
	 * Draws the route on the offline map only; in Google mode it does nothing. Each step's points
	 * are appended in order to one GeoPoint list, any earlier draw task is cancelled, and a
	 * RouteDrawTask renders the list. JSON errors are printed and the route is then not drawn.
	 */
	public final void drawRoute(JSONArray jroutes) {
		ArrayList<LatLng> stepPoints;
		try {
			if (!useGoogleMap) {
				// This local list shadows the routePoints field, which keeps the camera-fit
				// points.
				ArrayList<GeoPoint> routePoints = new ArrayList<GeoPoint>();
				for (int i=0;i<jroutes.length();i++) {
					JSONObject jstep = (JSONObject) jroutes.get(i);
					stepPoints = DirectionsParser.getStepPoints(jstep);
					for (LatLng pt : stepPoints)
						routePoints.add(new GeoPoint((pt.latitude), (pt.longitude)));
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
    
    /**
     * Decodes one polyline object into points. Google mode adds it at once with the static width
     * and colour; osmdroid mode hands it to a new RouteDrawTask after cancelling the previous one.
     */
    public final void drawPolyline(JSONObject polyline) {
    	final List<LatLng> decodedPath = DirectionsParser.getStepPoints(polyline);
    	if (useGoogleMap) {
	    	PolylineOptions pline = new PolylineOptions().width(LINE_WIDTH).color(LINE_COLOR);
	    	for (int i=0;i<decodedPath.size(); i++)
	    		pline.add(decodedPath.get(i));
	    	googleMap.addPolyline(pline);
    	}
    	else {
	    	ArrayList<GeoPoint> routePoints = new ArrayList<GeoPoint>();
	    	for (LatLng pt : decodedPath)
	    		routePoints.add(new GeoPoint((pt.latitude), (pt.longitude)));
						
			CoreUtils.cancelTask(task);
			task = new RouteDrawTask(act, mapView, routePoints, this);
			task.execute();
    	}
		
    }
    
    /**
     * Call before a batch of addMarker calls: it gives Google mode a markerIds map and osmdroid
     * mode an empty item list.
     */
    public final void reset() {
    	markerIds = new HashMap<com.google.android.gms.maps.model.Marker, Integer>();
		markers = new ArrayList<org.osmdroid.bonuspack.overlays.ExtendedOverlayItem>();
	}
    
    
    /**
     * Each call adds another bubble overlay over the current markers without removing earlier
     * ones. A null or empty list adds nothing, and Google mode ignores the call.
     */
    public final void addOverlayItems() {
    	if (!useGoogleMap) {
	    	if (markers != null) {
	    		if (markers.size() > 0) {
	    			org.osmdroid.bonuspack.overlays.ItemizedOverlayWithBubble<org.osmdroid.bonuspack.overlays.ExtendedOverlayItem> o = new org.osmdroid.bonuspack.overlays.ItemizedOverlayWithBubble<org.osmdroid.bonuspack.overlays.ExtendedOverlayItem>(act, markers, mapView, new MoreInfoBubble(mapView));
	    			mapView.getOverlays().add(o);
	    		}
	    	}
    	}
    }
    
    /**
     * Call from the hosting screen's onResume: the Google MapView needs its lifecycle calls, and
     * an editable offline map restarts location and compass updates. Exceptions are printed and
     * swallowed.
     */
    public final void onResume() {
    	try {
	    	if (useGoogleMap)
	    		googleMapView.onResume();
			else {
				if (!this.isReadOnly) {
					if (locationOverlay != null)
						locationOverlay.enableMyLocation();
		            locationOverlay.enableCompass();
				}
	        }
    	}
    	catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Mirror of onResume, stopping location and compass updates so they do not run while the
     * screen is paused.
     */
    public final void onPause() {
    	try {
	    	if (useGoogleMap)
	    		googleMapView.onPause();
			else {
				if (!this.isReadOnly) {
					if (locationOverlay != null)
		            	locationOverlay.disableMyLocation();
		            locationOverlay.disableCompass();
				}
	        }
    	}
    	catch (Exception e) {
			e.printStackTrace();
		}
    }
    /**
     * Cancels a pending directions request in both modes, then destroys the Google view or cancels
     * the offline route draw.
     */
    public final void onDestroy() {
		CoreUtils.cancelTask(gtask);
		if (useGoogleMap)
    		googleMapView.onDestroy();
		else
			CoreUtils.cancelTask(task);
    }
}
