/*
 * One gallery row of three photo cells, inflated from a layout. Each cell's ImageView and its
 * surrounding RelativeLayout container are public fields. This lets PlacesPhotoGalleryFellow hide
 * all containers, show only the cells it fills, and bind a photo and click listener to each
 * ImageView.
 */
package com.tordeno.places.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;

public final class PhotoRowView extends LinearLayout
{
 	public ImageView photo1View, photo2View, photo3View;
 	public RelativeLayout container1, container2, container3;
	public PhotoRowView(Context context)
	{
		super(context, null); 
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// With attachToRoot true, the inflated views become children of this row, so the
		// findViewById lookups below search them.
		inflater.inflate(LayoutRes.widget_linear_photos, this, true);
		this.photo1View = (ImageView)findViewById(ResourceIds.widget_linear_photos_photo1);
		this.photo2View = (ImageView)findViewById(ResourceIds.widget_linear_photos_photo2);
		this.photo3View = (ImageView)findViewById(ResourceIds.widget_linear_photos_photo3);

	
		// The containers wrap the cells, and the gallery toggles their visibility rather than the
		// ImageViews' so that unfilled cells take no visible space.
		this.container1 = (RelativeLayout)findViewById(ResourceIds.widget_linear_relative_container1);
		this.container2 = (RelativeLayout)findViewById(ResourceIds.widget_linear_relative_container2);
		this.container3 = (RelativeLayout)findViewById(ResourceIds.widget_linear_relative_container3);
	}
}
