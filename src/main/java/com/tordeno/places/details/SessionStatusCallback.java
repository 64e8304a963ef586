/*
 * A Facebook session callback bound to the details screen that ignores every session change; it
 * only supplies the callback UiLifecycleHelper requires.
 */
package com.tordeno.places.details;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStatusCallback implements Session.StatusCallback {

	final PlacesDetails activity;
	
	SessionStatusCallback(PlacesDetails activity)
	 {
		 this.activity = activity;
	 }
	
	  @Override
	  public final void call(Session session, SessionState state, Exception exception) {
	  }
	
}
