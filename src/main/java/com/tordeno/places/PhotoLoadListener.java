package com.tordeno.places;

import android.graphics.Bitmap;

import com.tordeno.CityHelper;
import com.tordeno.DrawableResources;

/**
 * Image load callbacks: on either failure callback the row reverts to the photo-off drawable; the
 * others do nothing.
 */
final class PhotoLoadListener implements com.b.a.b.a.d {
    final PlacesAdapter adapter;
    private final PlaceViewHolder holder;

    PhotoLoadListener(PlacesAdapter adapter, PlaceViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

	@Override
	public void a() {
		CityHelper.isCityFeatureOn();
			holder.photo.setImageResource(
					DrawableResources.
					photo_off);
	}

	@Override
	public void a(Bitmap arg1) {
	}

	@Override
	public void b() {
		CityHelper.isCityFeatureOn();
			holder.photo.setImageResource(
					DrawableResources.
					photo_off);
	}

	@Override
	public void c() {
	}
}
