/*
 * Callback that ignores its data and always calls loadPlaces on its controller, so places load
 * once the earlier task reports back.
 */
package com.tordeno.explore;

import com.tordeno.core.util.ResultCallback;

public final class LoginRetryCallback implements ResultCallback {
	final ExploreHomeController controller;

	public LoginRetryCallback(ExploreHomeController controller) {
		this.controller = controller;
	}

	@Override
	public final void onResult(Object data) {
		controller.loadPlaces();	
	}
}
