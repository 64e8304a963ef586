/*
 * Sets the Splash screen's loading text to visible or gone on the UI thread for
 * DefaultTablesLoadTask.
 */
package com.tordeno.core.database;

import android.view.View;

import com.tordeno.Splash;

final class ProgressVisibilityRunnable implements Runnable{

	final DefaultTablesLoadTask owner;
	
	private final boolean visible;
	
	ProgressVisibilityRunnable(final DefaultTablesLoadTask owner, final boolean visible) {
		this.owner = owner;
		this.visible = visible;
	}
	
	@Override
	public void run() {
		// If the owner's activity is not a Splash, the cast throws and the exception is only
		// printed.
		try {
			if(visible){
				((Splash)owner.activity).loadingText.setVisibility(View.VISIBLE);	
			}
			else {
				((Splash)owner.activity).loadingText.setVisibility(View.GONE);	
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}
}
