/*
 * Reacts to image loader events for one row's photo. It writes to the photo view of the holder
 * captured at construction, not to the view argument.
 */
package com.tordeno.places;

import android.graphics.Bitmap;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import android.view.View;

import com.tordeno.CityHelper;
import com.tordeno.DrawableResources;

/**
 * Image load callbacks: when a load starts or fails the row shows the photo-off drawable; the
 * others do nothing.
 */
final class PhotoLoadListener implements ImageLoadingListener {
    final PlacesAdapter adapter;
    /**
     * The holder belongs to a row view that getView reuses, so a callback writes to whatever place
     * that row shows at that moment.
     */
    private final PlaceViewHolder holder;

    PhotoLoadListener(PlacesAdapter adapter, PlaceViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// The call's result is not used, so photo_off is set in every case.
		CityHelper.isCityFeatureOn();
			holder.photo.setImageResource(
					DrawableResources.
					photo_off);
	}

	/**
	 * Nothing to do on success, because the loader itself puts the bitmap into the target view.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap arg1) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		CityHelper.isCityFeatureOn();
			holder.photo.setImageResource(
					DrawableResources.
					photo_off);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
