/*
 * Imports the downloaded content string through XmlSyncer in the background. On success it records
 * the update time and starts SyncCompletedTask, whose reply goes to InstallResultCallback. On
 * failure the update dialog shows an install error with an OK button. A cancelled task skips all
 * view changes but still hides the progress indicator.
 */
package com.tordeno.core.util;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.StringResources;
import com.tordeno.core.model.XmlSyncer;
import com.tordeno.core.task.BaseTask;
import com.tordeno.core.task.SyncCompletedTask;

public final class ImportTask extends BaseTask
{
	final UpdateController controller;
	boolean overwrite = false;

	public ImportTask(UpdateController controller)
	{
		super();
		this.controller = controller;
		// Every instance therefore imports with overwrite set to true.
		overwrite = true;
	}

	@Override protected final Object doInBackground(Object... params)
	{
		// A task cancelled before it runs returns false without calling XmlSyncer.
		return this.isCancelled() ? false : XmlSyncer.importXml((String) params[0], overwrite);
	}

	@Override protected final void onPostExecute(Object result)
	{
		Boolean boolResult = (Boolean) result;
		try
		{
			if (!this.isCancelled())
			{
				if (boolResult)
				{
					// Stored before the completion task is built, since that task is given
					// AppPreferences.getLastUpdateContent for the same city id.
					AppPreferences.setLastUpdateContent(CoreUtils.getUtcTimestampForFile(), UpdateDialog.versionInfo.getId());
					CoreUtils.cancelTask(controller.installTask);
					InstallResultCallback callback = new InstallResultCallback(controller);
					controller.installTask = new SyncCompletedTask(controller.dialog.getOwnerActivity(), callback, Applic.getInstance().getCurrentUser().getId(), UpdateDialog.versionInfo.getId(), AppPreferences.getLastUpdateContent(UpdateDialog.versionInfo.getId()), CoreUtils.getDeviceId());
					controller.installTask.execute();
				}
				else
				{
					this.controller.dialog.titleText.setText(Applic.getInstance().getString(StringResources.download_dialog_installing_updates_error));
					this.controller.dialog.progressBar.setVisibility(View.GONE);
					this.controller.dialog.cancelButton.setText(Applic.getInstance().getString(StringResources.generic_ok));
				}
			}
		}
		catch (Exception ex)
		{
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
		}
		finally
		{
			try
			{
				// Runs in finally so the progress indicator is hidden on every path, even after a
				// logged failure.
				this.hideProgress(this.controller.dialog.getOwnerActivity());
			}
			catch (Exception ex)
			{
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
			}
		}
	}
}
