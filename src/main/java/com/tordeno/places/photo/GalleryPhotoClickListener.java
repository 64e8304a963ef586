/*
 * Opens the big-size viewer for a clicked gallery thumbnail when there is a connection, passing
 * the gallery type, the image id from the view tag and the city id. Without a connection it shows
 * the lost-connection alert and starts nothing.
 */
package com.tordeno.places.photo;

import android.content.Intent;
import android.view.View;

import com.tordeno.core.util.ConnectivityReceiver;

final class GalleryPhotoClickListener implements View.OnClickListener
{
	final PlacesPhotoGallery gallery;
	private final int cityId;

	GalleryPhotoClickListener(PlacesPhotoGallery photoGallery, int cityId)
	{
		gallery = photoGallery;
		this.cityId = cityId;
	}

	@Override
	public final void onClick(View view)
	{
		if (ConnectivityReceiver.isConnected())
		{
			Intent intent1 = new Intent(gallery, PlacesPhotoBigSize.class);
			intent1.putExtra("type_extra", gallery.type);
			// The tag was set to the image id in createPhotoView.
			intent1.putExtra("image_id_extra", (Integer)view.getTag());
			intent1.putExtra("city_id_extra", cityId);
			gallery.startActivity(intent1);
			return;
		}
		else
		{
			ConnectivityReceiver.showLostConnectionAlert(gallery);
		}
	}
}
