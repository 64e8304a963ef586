/*
 * Lets an asynchronous ResultCallback end a Splash: a true result calls Splash.finishSplash and a
 * false one leaves the splash running.
 */
package com.tordeno;

import com.tordeno.core.util.ResultCallback;

public final class SplashCallback implements ResultCallback {
	final Splash splash;
	//===========================================================
	// Constructors
	//===========================================================
	public SplashCallback(final Splash splash) {
		super();
		this.splash = splash;
	}
	//===========================================================
	// Methods implementation
	//===========================================================
	@Override
	public final void onResult(final Object result) {
		// The cast needs a Boolean: null unboxes with a NullPointerException and any other type
		// throws ClassCastException.
		if((Boolean)result)
			Splash.finishSplash(this.splash);
	}
}
