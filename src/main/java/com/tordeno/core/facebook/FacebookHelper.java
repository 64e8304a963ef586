/*
 * Wraps the Facebook SDK's process-wide active session: opening or restoring it, closing it,
 * logging out, fetching the current user, posting a status update and showing a feed dialog. Every
 * request reads Session.getActiveSession(), so openSession or getOrOpenSession must run before
 * posting or fetching. postStatusUpdate stores the calling activity in the two static Sherlock
 * fields and turns on the action-bar spinner, and PostCallback later reads those same fields to
 * turn it off. Feed dialog results go to PublishListener instead.
 */
package com.tordeno.core.facebook;

import android.app.Activity;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

import java.util.List;

public final class FacebookHelper {
	
	/**
	 * Shared with PostCallback: postStatusUpdate sets at most one of these two, and the callback
	 * uses it to stop the indeterminate progress spinner.
	 */
	static SherlockFragmentActivity sherlockFragmentActivity = null;
	static SherlockActivity sherlockActivity = null;
	
	/**
	 * Permission names built by PermissionList: publish_actions and email.
	 */
	public final static List<String> permissions = new PermissionList();
	
	/**
	 * Open session or return active session; only set active session to open,
	 * it does not close the current active session
	 * 
	 * @return Session
	 */
	public static Session getOrOpenSession(Activity activity){
		// Only acts when no session exists; openSession with a null bundle and callback creates a
		// fresh session and opens it for reading only if a cached token was loaded and the
		// preferences record a login.
		if(Session.getActiveSession() == null){
			FacebookHelper.openSession(null, activity, null);
		}
		
		// Read again after openSession, which installs the new session as active; it may still be
		// unopened.
		return Session.getActiveSession();
	}
	
	public static void closeSession(){
		if(Session.getActiveSession() != null){
			Session s = Session.getActiveSession();
			if(!s.isClosed()){
				s.close();
			}
		}
	}
	
	public static void postStatusUpdate(final Activity activity, final String message){
		
		// Both are cleared before the instanceof checks so that PostCallback does not reuse an
		// activity left over from an earlier call.
		sherlockFragmentActivity = null;
        sherlockActivity = null;
        
        try {
            // SherlockActivity is checked first; an activity of neither type gets no spinner, and
            // the post still goes out.
            if (activity instanceof SherlockActivity) {
                sherlockActivity = (SherlockActivity) activity;
            } else if (activity instanceof SherlockFragmentActivity) {
                sherlockFragmentActivity = (SherlockFragmentActivity) activity;
            }
        } catch (Exception ex) {
        	CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
            ex.printStackTrace();
        }
         
        if (sherlockFragmentActivity != null) {
            sherlockFragmentActivity.setSupportProgressBarIndeterminateVisibility(true);
        } else if (sherlockActivity != null) {
            sherlockActivity.setSupportProgressBarIndeterminateVisibility(true);
        }
        
		// Posts against whichever session is active at this moment; PostCallback hides the spinner
		// and shows the result toast.
		Request requestStatusUpdate = Request.newStatusUpdateRequest(
				Session.getActiveSession(), message, new PostCallback(activity));
		Request.executeBatchAsync(requestStatusUpdate);
	}
	
	public static void showFeedDialog(final Activity activity, String name, String caption, String description,
    		String link, String pictureUrl) {
		
		// Returns before building the dialog when offline and shows the lost-connection alert
		// instead.
		if (!ConnectivityReceiver.isConnected()) {
			ConnectivityReceiver.showLostConnectionAlert(activity);
			return;
		}

    	try {
	        Bundle params = new Bundle();
	        params.putString("name", name);
	        params.putString("caption", caption);
	        params.putString("description", description);
	        params.putString("link", link);
	        
	        // An empty pictureUrl leaves the picture key out; a null one is still put, because
	        // "".equals(null) is false.
	        if (!"".equals(pictureUrl)){
	        	params.putString("picture", pictureUrl);
	        }
	        
	        WebDialog feedDialog = new WebDialog.FeedDialogBuilder(activity, Session.getActiveSession(), params)
	                .setOnCompleteListener(new PublishListener(activity))
	                .build();
	        
	        feedDialog.show();
    	} catch (Exception ex){
    		// Any failure while building or showing the dialog is only logged, and the user sees
    		// nothing.
    		CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage());
    	}
	}
	
	 /**
     * Restores or creates the active session if there is none, and opens it
     * for reading when a cached token is loaded.
     */
    public static void openSession(Bundle savedInstanceState, Activity parent, Session.StatusCallback callback) {

        Session session = Session.getActiveSession();
        
        // An existing active session, open or not, is left as it is, and callback is not attached
        // to it.
        if (session == null){
	        if (savedInstanceState != null) {
	            // Restoring from saved state is tried first; a fresh session is the fallback when
	            // there is no bundle or when restore returns null.
	            session = Session.restoreSession(parent, null, callback, savedInstanceState);
	        }
	        if (session == null) {
	            session = new Session(parent.getBaseContext());
	        }
	        Session.setActiveSession(session);
	        
	        // Opens for read only when the app's preference records an earlier login and the SDK
	        // loaded a cached token; otherwise the session stays created but unopened.
	        if (AppPreferences.isFacebookLoggedIn() && session.getState().equals(SessionState.CREATED_TOKEN_LOADED)){ // check the session state
	            session.openForRead(new Session.OpenRequest(parent).setCallback(callback));
	        }
        }
    }
    
    public static void fetchMe(Request.GraphUserCallback callback){   	
 		// Runs asynchronously; callback receives the graph user for the active session.
 		Request.executeBatchAsync(Request.newMeRequest(Session.getActiveSession(), callback));	
	}
    
    public static void logout(){
		if(Session.getActiveSession() != null){
			// Clears the cached token as well, so a fresh session created later has no token to
			// load, and flags the account reset in preferences.
			Session.getActiveSession().closeAndClearTokenInformation();			
			AppPreferences.setFacebookResetAccount(true);
		}
	}
	
}
