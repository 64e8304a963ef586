/*
 * Dismisses the DialogController's dialog when the cancel button set in init is clicked.
 */
package com.tordeno.core.util;

import android.view.View;

final class SecondButtonDismissListener implements View.OnClickListener {
    final DialogController helper;

    SecondButtonDismissListener(DialogController helper) {
        this.helper = helper;
    }

    public final void onClick(View v) {
        helper.views.dismiss();
    }
}
