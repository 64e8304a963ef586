/*
 * Cancel button of EditEmailDialog: sends null to the host activity's ResultCallback, then
 * dismisses the dialog.
 */
package com.tordeno.core.util;

import android.view.View;

final class EditEmailCancelListener implements View.OnClickListener {
  
  EditEmailCancelListener(EditEmailDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View v) {
    try {
      ((ResultCallback) dialog.getActivity()).onResult(null);
      this.dialog.getDialog().dismiss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  final EditEmailDialog dialog;
  
}
