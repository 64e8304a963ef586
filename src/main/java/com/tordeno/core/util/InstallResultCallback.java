/*
 * Ends the update flow with the completion task's reply. A string equal to OK in any letter case
 * shows the success message; anything else, including null, shows the install error. Each path
 * swaps the cancel button to OK, hides the progress bar and records the outcome in
 * controller.installed, which UpdateDialog.dismiss passes to the owner on a first download.
 */
package com.tordeno.core.util;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.StringResources;

public final class InstallResultCallback implements ResultCallback
{
	final UpdateController controller;
	
	public InstallResultCallback(UpdateController controller)
	{
		this.controller = controller;
	}
	
	@Override
	public final void onResult(Object result)
	{
		String strResult = (String) result;
		try
		{
			if (strResult != null)
			{
				if ("OK".equals(strResult.toUpperCase()))
				{
					controller.dialog.titleText.setText(Applic.getInstance().getString(StringResources.download_dialog_installing_success));
					controller.dialog.cancelButton.setText(Applic.getInstance().getString(StringResources.generic_ok));
					controller.dialog.progressBar.setVisibility(View.GONE);
					controller.installed = true;
				}
				else
				{
					controller.dialog.titleText.setText(Applic.getInstance().getString(StringResources.download_dialog_installing_updates_error));
					controller.dialog.cancelButton.setText(Applic.getInstance().getString(StringResources.generic_ok));
					controller.dialog.progressBar.setVisibility(View.GONE);
					controller.installed = false;
				}
			}
			else
			{
				controller.dialog.titleText.setText(Applic.getInstance().getString(StringResources.download_dialog_installing_updates_error));
				controller.dialog.cancelButton.setText(Applic.getInstance().getString(StringResources.generic_ok));
				controller.dialog.progressBar.setVisibility(View.GONE);
				controller.installed = false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// A failure while updating the views still marks the install as not done.
			controller.installed = false;
		}
	}
}
