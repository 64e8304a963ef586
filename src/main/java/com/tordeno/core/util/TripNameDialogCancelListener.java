package com.tordeno.core.util;

import android.view.View;

/**
 * Reports a cancelled trip-name edit to the owner activity as a null result and closes the dialog.
 */
final class TripNameDialogCancelListener implements View.OnClickListener {
    final TripNameDialog dialog;

    TripNameDialogCancelListener(TripNameDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {

        ((ResultCallback) dialog.getOwnerActivity())
                .onResult(null);
        dialog.dismiss();
    }
}
