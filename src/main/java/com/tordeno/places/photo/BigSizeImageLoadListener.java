/*
 * Callback object passed to imageLoader.a by PlacesPhotoBigSize, acting on that activity's fields.
 * a() shows a loading dialog that the user can cancel and links it to LoadingCancelListener.
 * a(Bitmap) dismisses the dialog, hides the loading text, shows the photo area and sets the
 * bitmap. b() and c() only dismiss the dialog, which leaves the loading text visible and the photo
 * hidden.
 */
package com.tordeno.places.photo;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import com.nostra13.universalimageloader.core.assist.FailReason;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tordeno.StringResources;
import com.tordeno.core.util.CoreUtils;

final class BigSizeImageLoadListener extends SimpleImageLoadingListener
{
	final PlacesPhotoBigSize activity;

	BigSizeImageLoadListener(PlacesPhotoBigSize bigSize)
	{
		super();
		activity = bigSize;
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view)
	{
		try
		{
			// The last two arguments make the dialog indeterminate and cancellable. The dialog is
			// stored on the activity so the other callbacks can dismiss it.
			activity.loadingDialog = ProgressDialog.show(activity, 
															"",
															activity.getString(StringResources.generic_loading_image), 
															true, 
															true);
			activity.loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
	{
		try
		{
			CoreUtils.dismissDialog(activity.loadingDialog);	
			activity.loadingText.setVisibility(View.GONE);
			activity.photoLayout.setVisibility(View.VISIBLE);
			activity.photoView.setImageBitmap(bitmap);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
		CoreUtils.dismissDialog(activity.loadingDialog);
		
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view)
	{
		CoreUtils.dismissDialog(activity.loadingDialog);
		
	}
}
