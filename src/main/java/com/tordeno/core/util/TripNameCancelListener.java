/*
 * Cancel button of EditTripNameDialog: sends null to the host's ResultCallback, then dismisses; a
 * host without that interface makes the cast throw.
 */
package com.tordeno.core.util;

import android.view.View;

final class TripNameCancelListener implements View.OnClickListener {
  
  TripNameCancelListener(EditTripNameDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View v) {
    ((ResultCallback) dialog.getActivity()).onResult(null);
    this.dialog.getDialog().dismiss();
  }
  
  final EditTripNameDialog dialog;
  
}
