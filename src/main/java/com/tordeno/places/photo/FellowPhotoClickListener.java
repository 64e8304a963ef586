/*
 * When there is a connection, gathers the full image URL of every primary-route image and opens
 * SlideImagesActivity. It passes that list and the clicked cell's position as the index to show.
 * Without a connection it only shows the lost-connection alert.
 */
package com.tordeno.places.photo;

import android.content.Intent;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.SlideImagesActivity;
import com.tordeno.resources.ResourceImage;

import java.util.ArrayList;
import java.util.List;

final class FellowPhotoClickListener implements View.OnClickListener
{
	final PlacesPhotoGalleryFellow fellow;
	private final int position;

	FellowPhotoClickListener(PlacesPhotoGalleryFellow galleryFellow, int i)
	{
		fellow = galleryFellow;
		position = i;
	}

	@Override
	public final void onClick(View view)
	{
		if (ConnectivityReceiver.isConnected())
		{
			Intent intent = new Intent(fellow, SlideImagesActivity.class);
			PlacesPhotoGalleryFellow galleryFellow = fellow;
			ArrayList<String> arraylist = new ArrayList<String>();
			// The list is read again at click time from the selected place, not taken from the
			// gallery.
			List<ResourceImage> list = Applic.getInstance().getSelectedPlace().getImages();

			if ( list != null )
			{
				for ( ResourceImage image_details: list)
				{
					// Images without a full URL are left out. For example, URLs [u0, null, u2]
					// give the list [u0, u2].
					if ( image_details.getImageUrl() != null)
						arraylist.add(image_details.getImageUrl());
				}
			}
			intent.putStringArrayListExtra("list_urls_extra", arraylist);
			// The position passed in is the index counted in the gallery's onCreate loop.
			intent.putExtra("actual_image_index_extra", position);
			fellow.startActivity(intent);
			return;
		}
		else
		{
			ConnectivityReceiver.showLostConnectionAlert(fellow);
		}
	}
}
