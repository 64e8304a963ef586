package com.tordeno.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Session;
import com.tordeno.Applic;
import com.tordeno.MainActivity;
import com.tordeno.StringResources;
import com.tordeno.core.facebook.FacebookHelper;
import com.tordeno.core.task.LoginFacebookTask;
import com.tordeno.core.task.UpdatePreferencesTask;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.resources.Booking;
import com.tordeno.resources.UserDao;

/**
 * Drives the login screen: the Facebook session check, the profile fetch and the screen's click
 * listeners.
 */
public final class LoginController {
	/**
	 * Static, so a new preferences update cancels any earlier one, even from another activity.
	 */
	public static UpdatePreferencesTask currentTask;

	LoginHome activity;
	
	public LoginFacebookTask userTask;
	ProgressDialog progressDialog = null;
	boolean userLoaded = false;
	Booking pendingUser = null;
	Request.GraphUserCallback graphUserCallback = new FacebookUserCallback(this);
	
	/**
	 * Default constructor for the class
	 * @param activity - The corresponding activity object
	 */
	public LoginController(LoginHome activity) {

		// City data is cleared first; getCurrentUser below loads it again from the stored user id, so a
		// returning user goes on at once.
		Applic.getInstance().setCurrentUser(null);
		this.activity = activity;

		try {
			// A stored user id of -1 means nobody is logged in.
			if(AppPreferences.getActualUserId() >= 0 && Applic.getInstance().getCurrentUser() != null){
				openMainActivity(this.activity);
			}
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
		} finally {
			try {
				UserDao.getInstance().close();
			} catch (Exception e) { 
				e.printStackTrace();
			}
		}
		
		activity.signUpButton.setOnClickListener(new EmailLoginClickListener(this));

		//Authenticate login button click listener
		activity.loginButton.setOnClickListener(new AuthLoginClickListener(this));

		activity.termsText.setClickable(true);
		activity.termsText.setOnClickListener(new TermsClickListener(this));
	}

	/**
	 * Opens main screen activity
	 */
	public static void openMainActivity(Activity activity) {
		MainActivity.openMainScreen(activity);
		activity.finish();
	}


	/**
	 * Sends user data
	 */
	public static void sendUserData(Activity activity, Booking userData) {
		
		// Only one preferences update runs at a time.
		CoreUtils.cancelTask(currentTask);
		// Requires city data to be set; otherwise getId fails with a null pointer.
		currentTask = new UpdatePreferencesTask(activity, new PreferencesUpdateCallback(
						activity, userData), Applic.getInstance().getCurrentUser().getId(), Applic.getCityId());
		currentTask.execute();
	}

	/**
	 * Closes the Facebook session and tells the user that the server rejected the login
	 */
	static void showLoginError(LoginController loginController) {
		try {
			FacebookHelper.closeSession();
			FacebookHelper.logout();
			Toast.makeText(loginController.activity,
					Applic.getInstance().getString(StringResources.invalid_server_login_message),
					Toast.LENGTH_LONG).show();
			loginController.hideProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected final void checkFacebookSession() {
		// Any earlier dialog is dismissed first so a new one does not pile on top.
		hideProgress();
		Session session = FacebookHelper.getOrOpenSession(activity);

		if (session != null && session.isOpened()) {
			AppPreferences.setFacebookResetAccount(false);
			// The profile is fetched only for a first login with no stored user; otherwise the
			// user counts as loaded.
			if (!AppPreferences.isFacebookLoggedIn() && AppPreferences.getActualUserId() == -1) {
				// The dialog can be cancelled, and it is dismissed by hideProgress in
				// FacebookUserCallback.
				progressDialog = ProgressDialog.show(this.activity, "",
						this.activity.getString(StringResources.progress_dialog_wait),
						true, true);
				FacebookHelper.fetchMe(graphUserCallback);
				
			} else {
				userLoaded = true;
			}
			if (userLoaded) {
				// Right after a fetch, userLoaded is still false and is set by the callback.
				AppPreferences.setFacebookLoggedIn(true);
			}
		} else {
			AppPreferences.setFacebookLoggedIn(false);
		}
	}

	final void hideProgress() {
		// Posted to the UI thread because Facebook callbacks may come from elsewhere.
		activity.runOnUiThread(new DismissProgressRunnable(this));
	}
}
