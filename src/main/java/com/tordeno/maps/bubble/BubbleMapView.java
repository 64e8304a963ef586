/*
 * A thin subclass that only forwards the context, resource proxy and tile provider to its
 * superclass, along with a fixed tile size of 256 pixels.
 */
package com.tordeno.maps.bubble;

import android.content.Context;

import org.osmdroid.ResourceProxy;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.views.MapView;

public final class BubbleMapView extends MapView {
	
	public BubbleMapView(Context context, ResourceProxy resourceProxy, MapTileProviderBase tileProvider) {
		super(context, 256, resourceProxy, tileProvider);
	}
}
