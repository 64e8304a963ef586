/*
 * Switches on the indeterminate progress indicator of the activity behind the listener's adapter.
 * The context is cast to SherlockActivity, and a failed cast or call is only printed.
 */
package com.tordeno.trips.load;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The Class ProgressIndicatorRunnable.
 * 
 * @see java.lang.Runnable
 */
final class ProgressIndicatorRunnable implements Runnable {
    
	/**
	 * Adapter LoadButtonListener.
	 */
	final LoadButtonListener	listener;
	
	ProgressIndicatorRunnable (final LoadButtonListener lstnr) {
		this.listener = lstnr;
	}

	/* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
    	try {
			((SherlockActivity) listener.adapter.context)
			        .setSupportProgressBarIndeterminateVisibility(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
