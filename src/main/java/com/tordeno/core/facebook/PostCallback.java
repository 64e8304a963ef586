/*
 * Handles completion of the status update sent by FacebookHelper.postStatusUpdate. It stops the
 * action-bar spinner through FacebookHelper's shared static activity fields, then shows a long
 * toast with the success text or with the error text plus the server's message.
 */
package com.tordeno.core.facebook;

import android.app.Activity;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.tordeno.StringResources;

final class PostCallback implements Request.Callback {
	
	private final Activity activity;
	
	PostCallback(final Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompleted(Response response) {

		if (FacebookHelper.sherlockFragmentActivity != null) {
            FacebookHelper.sherlockFragmentActivity.setSupportProgressBarIndeterminateVisibility(false);
        } else if (FacebookHelper.sherlockActivity != null) {
            FacebookHelper.sherlockActivity.setSupportProgressBarIndeterminateVisibility(false);
        }
         
		
		// A null error counts as success; the error branch appends " - " and the SDK's error
		// message to the localized text.
		if(response.getError() == null){
			Toast.makeText(activity,  
					activity.getString(StringResources.message_send_sucess_facebook),
						Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, 
				activity.getString(StringResources.message_send_error_facebook) +
					" - " + response.getError().getErrorMessage(), 
						Toast.LENGTH_LONG).show();
		}
	}
	
}
