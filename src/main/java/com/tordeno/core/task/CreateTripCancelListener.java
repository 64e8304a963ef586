/*
 * Cancels the trip-creation task it holds, with interruption allowed, when the dialog it is
 * attached to is cancelled.
 */
package com.tordeno.core.task;

import android.content.DialogInterface;

final class CreateTripCancelListener implements DialogInterface.OnCancelListener {
  final CreateTripTask task;

  CreateTripCancelListener(CreateTripTask task) {
    this.task = task;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    task.cancel(true);
  }
}
