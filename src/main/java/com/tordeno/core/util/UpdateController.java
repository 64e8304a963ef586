/*
 * Holds the tasks of one update flow (check, download, import, install) and the install outcome,
 * shared by the listeners and callbacks that drive UpdateDialog. The constructor reads
 * UpdateDialog's static fields, so they must be set before the dialog is created, and versionInfo
 * must be non-null.
 */
package com.tordeno.core.util;

import com.tordeno.Applic;
import com.tordeno.StringResources;
import com.tordeno.core.task.ContentSyncTask;
import com.tordeno.core.task.ContentDownloadTask;
import com.tordeno.core.task.SyncCompletedTask;

public final class UpdateController
{
	public ContentSyncTask checkTask;
	public ContentDownloadTask downloadTask;
	public ImportTask importTask;
	public SyncCompletedTask installTask;
	public boolean installed = false;
	UpdateDialog dialog;
	
	public UpdateController(UpdateDialog dialog)
	{
		this.dialog = dialog;
		
		// Otherwise the title joins the strings with the count, for example existingCount 3 gives
		// "<exist text> 3 <places update text> <city name>".
		if (UpdateDialog.firstDownload)
		{
			this.dialog.titleText.setText(Applic.getInstance().getString(StringResources.cities_list_dialog_download_title));
			this.dialog.questionText.setText(Applic.getInstance().getString(StringResources.cities_list_dialog_download_message, UpdateDialog.versionInfo.getName()));
		}
		else
			this.dialog.titleText.setText(Applic.getInstance().getString(StringResources.download_dialog_exist) + " " + UpdateDialog.existingCount + " " + Applic.getInstance().getString(StringResources.download_dialog_places_update) + " " + UpdateDialog.versionInfo.getName());

		this.dialog.okButton.setOnClickListener(new StartDownloadListener(this));
		this.dialog.cancelButton.setOnClickListener(new DismissListener(this));
	}	
}
