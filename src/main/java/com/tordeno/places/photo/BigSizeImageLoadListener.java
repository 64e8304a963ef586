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
import android.view.View;

import com.b.a.b.a.k;
import com.tordeno.StringResources;
import com.tordeno.core.util.CoreUtils;

final class BigSizeImageLoadListener extends k
{
	final PlacesPhotoBigSize activity;

	BigSizeImageLoadListener(PlacesPhotoBigSize bigSize)
	{
		super();
		activity = bigSize;
	}

	@Override
	public final void a()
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
	public final void a(Bitmap bitmap)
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
	public final void b()
	{
		CoreUtils.dismissDialog(activity.loadingDialog);
		
	}

	@Override
	public final void c()
	{
		CoreUtils.dismissDialog(activity.loadingDialog);
		
	}
}
