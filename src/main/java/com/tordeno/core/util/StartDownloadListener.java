/*
 * Starts the content download when the update dialog's OK button is pressed. It turns the question
 * view into a progress view, cancels any running check or download task, and launches
 * ContentDownloadTask for the current user and the city in UpdateDialog.versionInfo, with
 * DownloadResultCallback receiving the result.
 */
package com.tordeno.core.util;

import android.view.View;

import com.tordeno.CityHelper;
import com.tordeno.Applic;
import com.tordeno.StringResources;
import com.tordeno.core.task.ContentDownloadTask;

final class StartDownloadListener implements View.OnClickListener
{
	final UpdateController controller;
	
	StartDownloadListener(UpdateController controller)
	{
		this.controller = controller;
	}

	@Override
	public final void onClick(View v)
	{
		controller.dialog.okButton.setVisibility(View.GONE);
		controller.dialog.questionText.setVisibility(View.GONE);
		controller.dialog.progressBar.setVisibility(View.VISIBLE);
		controller.dialog.titleText.setText(Applic.getInstance().getString(StringResources.download_dialog_downloading_updates));
		controller.dialog.cancelButton.setText(Applic.getInstance().getString(StringResources.generic_cancel));
		CoreUtils.cancelTask(controller.checkTask);
		CoreUtils.cancelTask(controller.downloadTask);
		int userId = Applic.getInstance().getCurrentUser().getId();
		int cityId = UpdateDialog.versionInfo.getId();
		String lastUpdate = AppPreferences.getLastUpdateContent(cityId);
		// When CityHelper.dataReady is set, the stored last-update value is dropped and null is
		// sent instead.
		if (CityHelper.dataReady)
			lastUpdate = null;
		DownloadResultCallback callback = new DownloadResultCallback(controller);
		controller.downloadTask = new ContentDownloadTask(controller.dialog.getOwnerActivity(), callback, userId, cityId, lastUpdate);
		controller.downloadTask.execute();
	}
}
