/*
 * Handles the result of the feed dialog opened by FacebookHelper.showFeedDialog. It separates a
 * real post from the two ways a user can cancel and from other errors, and it toasts only on
 * success or on a generic error.
 */
package com.tordeno.core.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;
import com.tordeno.StringResources;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

final class PublishListener implements WebDialog.OnCompleteListener {
	
		private final Activity activity;
	 
		PublishListener(final Activity activity) {
			this.activity = activity;
		}
		
	    @Override
	    public void onComplete(Bundle values, FacebookException error) {
	        // When there is no error, the presence of post_id in values separates a real post from
	        // the user pressing Cancel.
	        if (error == null) {
	            // a missing post id means the publishing did not happen
	            String postId = values.getString("post_id");
	            
	            if (postId != null) {
	            	// The toast appears only while the activity exists and is not finishing, since
	            	// the dialog can complete while the screen is closing.
	            	if (activity != null && !activity.isFinishing()){
	            		Toast.makeText(activity, activity.getString(StringResources.facebook_post_sucess), Toast.LENGTH_SHORT).show();
	            	}
	            } else {
	                // User clicked the Cancel button
	            	CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Publish cancelled");
	            }
	        } else if (error instanceof FacebookOperationCanceledException) {
	            // User clicked the "x" button
	        	CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Publish cancelled");
	        } else {
	            // Generic, ex: network error
	        	CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Error posting story");
	        	
	        	// A generic failure is logged at INFO and shown as a long toast, again only for a
	        	// live activity.
	        	if (activity != null && !activity.isFinishing()){
	        		Toast.makeText(activity, activity.getString(StringResources.facebook_post_error), Toast.LENGTH_LONG).show();
	        	}
	        }
	    }
	}
