/*
 * Set as the listener of the CommitPreferencesTask that savePreferences starts. It takes the
 * result as a String and only logs the outcome: a non-null result is logged as saved on the
 * server, a null one as not saved, both at INFO level.
 */
package com.tordeno.profile;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;

final class PreferencesSaveCallback implements ResultCallback
{
    final ProfileController controller;
    
    PreferencesSaveCallback(final ProfileController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onResult(final Object e) {
        final String result = (String)e;
        if (result != null) {
            CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Profile preferences saved on server! - OK");
        }
        else {
            CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Profile preferences NOT saved on server! - ERROR");
        }
    }
}
