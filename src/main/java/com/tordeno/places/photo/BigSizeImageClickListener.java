/*
 * Finishes the big-size photo activity when the photo itself is tapped, with the same effect as
 * the close button.
 */
package com.tordeno.places.photo;

import android.view.View;

final class BigSizeImageClickListener implements View.OnClickListener
{
	final PlacesPhotoBigSize activity;

	BigSizeImageClickListener(PlacesPhotoBigSize bigSize)
	{
		activity = bigSize;
	}

	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
