package com.tordeno.core.util;

import android.view.View;

final class TripNameCancelListener2 implements View.OnClickListener {
    final EditTripNameDialog2 dialog;

    TripNameCancelListener2(EditTripNameDialog2 dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {

        ((ResultCallback) dialog.getOwnerActivity())
                .onResult(null);
        dialog.dismiss();
    }
}
