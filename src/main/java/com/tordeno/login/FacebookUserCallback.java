/*
 * Receives the Facebook profile fetched after login and turns it into a server login. With a user,
 * it stores the user name and display name in preferences and builds a Booking from the profile
 * and the active session's token. It keeps that Booking as the controller's pendingUser and starts
 * a LoginFacebookTask, whose reply goes to LoginResponseHandler. Without a user, it closes the
 * session and marks the user as not loaded. The finally block hides the progress dialog in both
 * cases.
 */
package com.tordeno.login;

import android.content.SharedPreferences;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.tordeno.Applic;
import com.tordeno.StringResources;
import com.tordeno.core.facebook.FacebookHelper;
import com.tordeno.core.task.LoginFacebookTask;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.resources.Booking;

final class FacebookUserCallback implements Request.GraphUserCallback {
	final LoginController loginController;
	
	FacebookUserCallback(LoginController loginController) {
		this.loginController = loginController;
	}

	@Override
	public final void onCompleted(GraphUser user, Response response) {
		try {
			if (user != null) {
				AppPreferences.setFacebookUserName(user.getUsername());
				// Holds the profile's display name, which is stored below under the
				// facebookPerfilName key.
				String url = user.getName();

				if ((AppPreferences.preferences = AppPreferences.getPreferences()) != null) {
					try {
						SharedPreferences.Editor editor = AppPreferences.preferences.edit();
						editor.putString("facebookPerfilName", url);
						editor.commit();
					} catch (Exception e) {
						CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
					}
				} else {
					CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
				}
				// This is set before the server login runs, so it records only that the profile
				// arrived.
				loginController.userLoaded = true;

				Booking userData = new Booking();
				Session session = Session.getActiveSession();
				userData.setAccessToken(session.getAccessToken());
				userData.setFacebookId(user.getId());
				userData.setFirstName(user.getFirstName());
				userData.setLastName(user.getLastName());
				// A profile with no email entry throws here; the outer catch logs the error, and
				// no login task is started.
				userData.setEmail(user.asMap().get("email").toString());
				// The picture URL joins the graph base URL, the user id and the picture suffix,
				// with both fixed parts taken from string resources.
				userData.setPictureUrl(
						Applic.getInstance().getString(StringResources.facebook_graph_url)
						+ user.getId()
						+ Applic.getInstance().getString(StringResources.facebook_graph_url_picture));
				loginController.pendingUser = userData;
				LoginController loginController = this.loginController;
				LoginResponseHandler loginResultCallback = new LoginResponseHandler(loginController);
                // Any earlier login task is cancelled before a new one replaces it in userTask.
                CoreUtils.cancelTask(loginController.userTask);
                
                // Verify device connectivity before trying to update user information
                if (ConnectivityReceiver.checkConnectivity(loginController.activity)) {
                    loginController.userTask = new LoginFacebookTask(loginController.activity, loginResultCallback, Applic.getCityId(), userData);
                    loginController.userTask.execute();
                } else {
                    ConnectivityReceiver.showLostConnectionAlert(loginController.activity);
                }
			} else {
				FacebookHelper.closeSession();
				loginController.userLoaded = false;
			}
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
		} finally {
			loginController.hideProgress();

		}

	}

}
