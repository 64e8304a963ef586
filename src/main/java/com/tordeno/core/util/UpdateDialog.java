/*
 * Full-screen dialog that asks whether to update a city's content and then shows download and
 * install progress. Its static fields carry the request into the UpdateController built at the end
 * of the constructor, which wires the buttons. Closing through cancel or dismiss runs
 * reportResult, which cancels all four tasks, raises XmlSyncer.cancelled and, on a first download,
 * tells the owner activity OK or ERROR.
 */
package com.tordeno.core.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StyleRes;
import com.tordeno.core.model.XmlSyncer;
import com.tordeno.resources.City;

public final class UpdateDialog extends Dialog
{
	/**
	 * existingCount, firstDownload and versionInfo are shared static state that callers set before
	 * construction; UpdateController reads them when building the text.
	 */
	public static int existingCount = 0;
	public static boolean firstDownload = false;
	public static City versionInfo = null;
	public TextView titleText;
	public TextView questionText;
	public Button okButton;
	public Button cancelButton;
	public ProgressBar progressBar;
	private UpdateController controller;

	public UpdateDialog(Context ctx)
	{
		super(ctx, StyleRes.DialogCustom);
		
		Activity parent = null;
		// Only an Activity context becomes the owner; the result report and the tasks' owner
		// activity depend on it.
		if (ctx instanceof Activity)
			parent = (Activity) ctx;
		if (parent != null)
			setOwnerActivity(parent);

		setContentView(LayoutRes.activity_dialog_update);

		titleText = (TextView) findViewById(ResourceIds.act_dialog_update_textView_dialogTitle);
		questionText = (TextView) findViewById(ResourceIds.act_dialog_update_textView_dialogQuestion);
		okButton = (Button) findViewById(ResourceIds.act_dialog_update_button_dialogOk);
		cancelButton = (Button) findViewById(ResourceIds.act_dialog_update_button_dialogCancel);
		progressBar = (ProgressBar) findViewById(ResourceIds.act_dialog_update_progressBar);

		// Hidden until StartDownloadListener starts the download.
		progressBar.setVisibility(View.GONE);

		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		// Built last because UpdateController uses the views found above.
		controller = new UpdateController(this);
	}

	@Override public final void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		Activity a = getOwnerActivity();
		if (a != null) 
		{
			setOwnerActivity(a);
		}
	}

	@Override
	public final void cancel()
	{
		// Dialog.cancel calls dismiss, which reports, so tasks stop and the owner hears the result
		// once however the dialog closes.
		super.cancel();
	}

	@Override
	public final void dismiss()
	{
		reportResult();
		super.dismiss();
	}

	private void reportResult()
	{
		if (controller != null)
		{
			CoreUtils.cancelTask(controller.checkTask);
			CoreUtils.cancelTask(controller.downloadTask);
			CoreUtils.cancelTask(controller.importTask);
			CoreUtils.cancelTask(controller.installTask);
			XmlSyncer.cancelled = true;
			try
			{
				// On a first download the owner activity is told whether the install succeeded
				if (UpdateDialog.firstDownload)
				{
					// A null owner, or one that is not a ResultCallback, throws here; the catch
					// below prints the stack trace and the report is skipped.
					ResultCallback callback = (ResultCallback) getOwnerActivity();

					if (controller.installed)
						callback.onResult("OK");
					else
						callback.onResult("ERROR");
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}	
}
