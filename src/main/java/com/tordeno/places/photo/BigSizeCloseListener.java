/*
 * Closes the big-size photo screen by finishing its activity when the close button is clicked.
 */
package com.tordeno.places.photo;

import android.view.View;

final class BigSizeCloseListener implements View.OnClickListener
{
	final PlacesPhotoBigSize activity;

	BigSizeCloseListener(PlacesPhotoBigSize bigSize)
	{
		activity = bigSize;
	}

	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
