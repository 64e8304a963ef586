/*
 * Handles the server's JSON reply to a login request made for LoginController. A null reply or a
 * non-success result shows the controller's login error. A success copies the returned id onto the
 * controller's pendingUser, saves that user through UserDao and passes the saved record to
 * LoginController.sendUserData. The progress indicator is hidden on every non-null reply, whatever
 * the outcome.
 */
package com.tordeno.login;

import com.tordeno.CityHelper;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.task.ApiClient;
import com.tordeno.resources.Booking;
import com.tordeno.resources.UserDao;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseHandler implements ResultCallback {
    LoginResponseHandler(final LoginController controller_param) {
        this.controller = controller_param;
    }

    @Override
    public final void onResult(final Object result) {
        final JSONObject jsonObject = (JSONObject) result;

        if (jsonObject == null) {
            LoginController.showLoginError(controller);
        } else {
            try
            {
                // getString throws JSONException when the result key is absent, which lands in the
                // catch and shows the login error.
                final String res = jsonObject.getString(ApiClient.KEY_RESULT);

                if (res != null && ApiClient.RESULT_SUCCESS.equals(res)) {
                    final JSONObject jsonResultObject = jsonObject.getJSONObject(Booking.REMOTE_ENTITY_NAME);
                    if (jsonResultObject != null) {
                        this.controller.pendingUser.setId(jsonResultObject.getInt(Booking.KEY_ID));
                        if (this.controller.pendingUser != null) {
                            // The record returned by saveUser, not pendingUser itself, is the one
                            // forwarded; a null return ends the flow without an error message.
                            Booking savedUser = UserDao.getInstance().saveUser(this.controller.activity, this.controller.pendingUser, true);
                            if (savedUser != null) {
                                AppPreferences.setFacebookLoggedIn(true);
                                CityHelper.isGlobalFeatureOn();
                                LoginController.sendUserData(this.controller.activity, savedUser);
                            }
                        }
                    }
                } else {
                    LoginController.showLoginError(controller);
                }
            } catch (final JSONException e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
                LoginController.showLoginError(controller);
            } finally {
                // Runs after success, error and JSONException alike, so a non-null reply always
                // hides the progress indicator.
                controller.hideProgress();
            }
        }
    }

	/**
	 * Owning controller; it supplies the pending user, the activity and the error and progress
	 * calls used above.
	 */
	private final LoginController controller;
}
