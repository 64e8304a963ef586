/*
 * Handles the cancel click of the download dialog: records dialog.download with EventTracker,
 * stops the download, then dismisses the underlying dialog.
 */
package com.tordeno.core.util;

import android.view.View;

final class DismissDownloadListener implements View.OnClickListener
{
	final DownloadFileFragmentDialog dialog;
	
	DismissDownloadListener(DownloadFileFragmentDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		EventTracker.track(dialog.download);
		dialog.cancelDownload();
		dialog.getDialog().dismiss();
	}
}
