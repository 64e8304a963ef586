/*
 * Handles a tap on the routes-created row by recording a profile event through EventTracker and
 * opening LoadTripList through startActivityForResult on the hosting activity, with request code
 * 1, so that activity's onActivityResult receives the outcome.
 */
package com.tordeno.profile;

import android.content.Intent;
import android.view.View;

import com.tordeno.core.util.EventTracker;
import com.tordeno.trips.load.LoadTripList;

final class RoutesClickListener implements View.OnClickListener
{
    final ProfileController controller;
    
    RoutesClickListener(final ProfileController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onClick(final View v) {
        EventTracker.trackEvent(this.controller.fragment.getActivity(), "Perfil", "Categoria", "Roteiros criados");
        final Intent intent = new Intent(this.controller.fragment.getActivity(), LoadTripList.class);
        this.controller.fragment.getActivity().startActivityForResult(intent, 1);
    }
}
