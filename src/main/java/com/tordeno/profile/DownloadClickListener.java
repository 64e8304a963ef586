/*
 * Handles a tap on the profile's download row. When ConnectivityReceiver reports a connection, it
 * shows a DownloadFileFragmentDialog through the activity's support fragment manager under the tag
 * "Download". Otherwise it shows the lost-connection alert.
 */
package com.tordeno.profile;

import android.view.View;

import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.DownloadFileFragmentDialog;

final class DownloadClickListener implements View.OnClickListener
{
    final ProfileController controller;
    
    DownloadClickListener(final ProfileController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onClick(final View v) {
        if (ConnectivityReceiver.isConnected()) {
            new DownloadFileFragmentDialog().show(this.controller.fragment.getActivity().getSupportFragmentManager(), "Download");
        }
        else {
            ConnectivityReceiver.showLostConnectionAlert(this.controller.fragment.getActivity());
        }
    }
}
