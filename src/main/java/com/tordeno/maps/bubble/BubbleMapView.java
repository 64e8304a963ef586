/*
 * A thin subclass that only forwards the context, resource proxy and tile provider to its
 * superclass, along with a fixed byte argument of zero.
 */
package com.tordeno.maps.bubble;

import android.content.Context;

import org.osmdroid.c.i;
import org.osmdroid.c_2;
import org.osmdroid.d.b_2;

public final class BubbleMapView extends b_2 {
	
	public BubbleMapView(Context context, c_2 resourceProxy, i tileProvider) {
		super(context, resourceProxy, tileProvider, (byte) 0);
	}
}
