/*
 * Provides the shared base for the background network tasks. It holds the error flag and error
 * code that subclasses set during a request and read afterwards. It also owns the progress
 * indicator: a subclass calls one of the show methods from its constructor, which stores a modal
 * ProgressDialog in progressDialog, and later hides it in onPostExecute through hideProgress. When
 * useActionBarProgress is true, hideProgress instead turns off the indeterminate action-bar
 * spinner that showActionBarProgress turns on for Sherlock activities.
 */
package com.tordeno.core.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.tordeno.StringResources;
import com.tordeno.core.util.CoreUtils;

public abstract class BaseTask<W, U, T> extends AsyncTask<W, U, T> {
    
    // Each task's own; a task constructor may turn it off.
    public boolean showErrors = true;
	
    /**
     * Zero means no classified failure. Subclasses reset it to zero before each request and store
     * the NetworkErrors code when the request throws; onPostExecute then shows a specific message
     * for values above zero and the generic failure dialog otherwise.
     */
    protected int errorCode = 0;
    public boolean useActionBarProgress = false;
    
    /**
     * Assigned only when the dialog is actually shown, so it stays null if the activity is null or
     * finishing, or if showing throws.
     */
    protected ProgressDialog progressDialog;
    
    /**
     * A null message falls back to the default wait string. Any exception while building or
     * showing the dialog is printed and swallowed, so callers never fail here but may find
     * progressDialog still null.
     */
    private void showProgressDialog(Activity activity, boolean cancelableParameter, String message) {
    	try {
	    	if (message == null) {
	    		message = activity.getString(StringResources.progress_dialog_wait);
	    	}
	    	
	    	final boolean cancelable = cancelableParameter;
	    	final String progressMessage = message;
	    	if (activity != null && (!activity.isFinishing())) {
		    	// Shows an indeterminate dialog with an empty title; cancelable decides whether
		    	// the user can cancel it, for example with the back key.
		    	progressDialog = ProgressDialog.show(activity, "", progressMessage, true, cancelable);
	    	}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	}
    
    protected final void showProgressWithMessage(Activity activity, String message) {
        this.showProgressDialog(activity, true, message);
    }
    
    protected final void showCancelableProgress(Activity activity, boolean cancelable) {
        this.showProgressDialog(activity, cancelable, null);
    }
    
    protected final void showProgress(Activity activity) {
        this.showProgressDialog(activity, true, null);
    }
    
    /**
     * Hides the same kind of indicator the task chose, the dialog by default and otherwise the
     * action-bar spinner. An activity of neither Sherlock type is left untouched.
     */
    protected final void hideProgress(Activity activity) {
        if (!this.useActionBarProgress) {
			CoreUtils.dismissDialog(progressDialog);
		} else {
			if(activity instanceof SherlockFragmentActivity) {
				SherlockFragmentActivity sherlock = (SherlockFragmentActivity)activity;
				sherlock.setSupportProgressBarIndeterminateVisibility(false);
			} else if (activity instanceof SherlockActivity) {
				SherlockActivity sherlock = (SherlockActivity)activity;
				sherlock.setSupportProgressBarIndeterminateVisibility(false);
	        }
		}
    }
	
	/**
	 * Static, so it neither reads nor sets progressDialog; exceptions are printed and swallowed.
	 */
	protected static void showActionBarProgress(Activity activity) {
    	try {
	    	if (activity != null && (!activity.isFinishing())) {
		    	if (activity instanceof SherlockFragmentActivity) {
			    	((SherlockFragmentActivity)activity).setSupportProgressBarIndeterminateVisibility(true);
		    	} else if (activity instanceof SherlockActivity){
			    	((SherlockActivity)activity).setSupportProgressBarIndeterminateVisibility(true);
		    	}
	    	}
    	} catch (Exception e) {
    		e.printStackTrace();		
    	}
	}
	
	/**
	 * Generic failure dialog, used when a request returned nothing and no network error code above
	 * zero was recorded.
	 */
	protected static void showLoadFailure(Activity activity) {
    	CoreUtils.showInfoDialog(
    			activity, 
    			activity.getString(StringResources.forget_result_notOk_title),
    			activity.getString(StringResources.forget_result_notOk));
    }
}
