/*
 * Set as the callback of the CombinedListLoadTask started by ProfileLoadTask. It stores the size
 * of the returned list in ProfileController.favoritePlacesCount and redraws that count; a null
 * result leaves the previous count untouched.
 */
package com.tordeno.profile;

import com.tordeno.core.util.ResultCallback;

import java.util.List;

final class RoutesCountCallback implements ResultCallback
{
    final ProfileController controller;
    
    RoutesCountCallback(final ProfileController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onResult(final Object e) {
        final List favs = (List)e;
        if (favs != null) {
            ProfileController.favoritePlacesCount = favs.size();
            this.controller.showFavoritePlacesCount();
        }
    }
}
