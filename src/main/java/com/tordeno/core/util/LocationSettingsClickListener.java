/*
 * Opens the device's location settings and closes the DialogController's dialog in the same click.
 */
package com.tordeno.core.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/*
 * Listener which opens the location settings of the device and dismisses the
 * dialog.
 */
final class LocationSettingsClickListener implements View.OnClickListener {
    private final Activity activity;
    private final DialogController dialog;

    LocationSettingsClickListener(Activity activity, DialogController dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The activity's onActivityResult receives the result under request code 5.
        activity.startActivityForResult(new Intent(
                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                5);
        dialog.views.dismiss();
    }
}
