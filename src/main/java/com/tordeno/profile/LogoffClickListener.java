/*
 * Logs the user out from the profile screen. It saves the profile preferences, clears the stored
 * and in-memory current user, closes the Facebook session, marks the app for a server sync and
 * clears city caches. Then it opens LoginHome and finishes the current activity.
 */
package com.tordeno.profile;

import android.content.Intent;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.facebook.FacebookHelper;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.login.LoginHome;

final class LogoffClickListener implements View.OnClickListener
{
    final ProfileController controller;
    
    LogoffClickListener(final ProfileController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onClick(final View v) {
        // Runs first because savePreferences reads the current user to build its save task; once
        // the current user is cleared below, no save task would be built.
        this.controller.savePreferences();
        final Intent intent = new Intent(this.controller.fragment.getActivity(), LoginHome.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above the login screen so the user cannot
        // go back into the session.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppPreferences.setActualUserId(null);
        Applic.getInstance().setCurrentUser(null);
        FacebookHelper.closeSession();
        this.controller.fragment.getActivity();
        FacebookHelper.logout();
        AppPreferences.setSyncWithServer(true);
        Applic.getInstance().clearCityCaches();
        this.controller.fragment.getActivity().startActivity(intent);
        this.controller.fragment.getActivity().finish();
    }
}
