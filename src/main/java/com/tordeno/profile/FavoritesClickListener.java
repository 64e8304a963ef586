/*
 * Handles a tap on the favorite-places row by recording a screen view and a profile event through
 * EventTracker, then opening the places list via CoreUtils.openPlacesList with the arguments 6 and
 * true.
 */
package com.tordeno.profile;

import android.view.View;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.EventTracker;

final class FavoritesClickListener implements View.OnClickListener
{
    final ProfileController controller;
    
    FavoritesClickListener(final ProfileController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onClick(final View v) {
        EventTracker.trackScreen(this.controller.fragment.getActivity());
        EventTracker.trackEvent(this.controller.fragment.getActivity(), "Perfil", "Categoria", "Lugares Favoritos");
        CoreUtils.openPlacesList(this.controller.fragment.getActivity(), 6, true);
    }
}
