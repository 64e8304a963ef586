/*
 * Dismisses the DialogController's dialog when the OK button set in init is clicked.
 */
package com.tordeno.core.util;

import android.view.View;

final class FirstButtonDismissListener implements View.OnClickListener {
    final DialogController helper;

    FirstButtonDismissListener(DialogController helper) {
        this.helper = helper;
    }

    public final void onClick(View v) {
        helper.views.dismiss();
    }
}
