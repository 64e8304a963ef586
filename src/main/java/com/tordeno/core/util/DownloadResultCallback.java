/*
 * Receives the content download result and moves the update dialog to its next stage. A non-null
 * string is handed to a fresh ImportTask; null ends the flow with an error title, an OK button and
 * no progress bar.
 */
package com.tordeno.core.util;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.StringResources;

public final class DownloadResultCallback implements ResultCallback
{
	final UpdateController controller;
	
	protected DownloadResultCallback(UpdateController controller)
	{
		this.controller = controller;
	}

	@Override
	public final void onResult(Object result)
	{
		String strResult = (String) result;
		if (strResult != null)
		{
			controller.dialog.titleText.setText(Applic.getInstance().getString(StringResources.download_dialog_installing_updates));
			// Stops any earlier import so that only one ImportTask works on this controller.
			CoreUtils.cancelTask(controller.importTask);
			controller.importTask = new ImportTask(controller);
			controller.importTask.execute(strResult);
		}
		else
		{
			controller.dialog.titleText.setText(Applic.getInstance().getString(StringResources.download_dialog_downloading_updates_error));
			controller.dialog.cancelButton.setText(Applic.getInstance().getString(StringResources.generic_ok));
			controller.dialog.progressBar.setVisibility(View.GONE);
		}
	}
}
