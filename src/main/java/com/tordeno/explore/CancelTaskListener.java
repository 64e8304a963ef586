/*
 * Cancels the place-loading task, with interruption allowed, when its progress dialog is
 * cancelled.
 */
package com.tordeno.explore;

import android.content.DialogInterface;

final class CancelTaskListener implements DialogInterface.OnCancelListener {

	final PlaceLoadTask task;

	CancelTaskListener(PlaceLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {		
		task.cancel(true);
	}
}
