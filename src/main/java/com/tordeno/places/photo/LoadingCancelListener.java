/*
 * When the loading dialog is cancelled, stops the activity's imageLoader and then finishes
 * the activity. It reaches the activity through the load listener's activity field.
 */
package com.tordeno.places.photo;

import android.content.DialogInterface;

final class LoadingCancelListener implements DialogInterface.OnCancelListener
{
	final BigSizeImageLoadListener listener;

	LoadingCancelListener(BigSizeImageLoadListener bigLoad)
	{
		listener = bigLoad;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		listener.activity.imageLoader.stop();
		listener.activity.finish();
	}
}
