/*
 * Background thread that polls a Splash every 100 ms and calls Splash.finishSplash once
 * splashDelayMs of polling has passed, provided splashDone is still true at that point.
 */
package com.tordeno;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

final class SplashTimer extends Thread {
	final Splash splash;
	//===========================================================
	// Constructors
	//===========================================================
	SplashTimer(final Splash splash) {
		this.splash = splash;
	}
	
    /**
     * Waits up to the splash delay, then finishes the splash.
     */
    @Override
    public final void run() {
    	int t = 0;
    	try { 
    		// t grows only when splashDone is still true after a sleep. With splashDelayMs 1000,
    		// ten 100 ms sleeps end the loop.
    		while(this.splash.splashDone && t < this.splash.splashDelayMs) {
        		sleep(100L);
        		if(this.splash.splashDone)
        		    t += 100;
        	}
    	}
        catch(InterruptedException ex) { 
	    	// An interrupt ends the wait early, and the finally block still decides whether to
	    	// finish.
	    	;
	    } 
    	finally {
	    	try {
    			// A splashDone that turned false during the wait stops the finish here as well.
    			if(this.splash.splashDone)
    				Splash.finishSplash(this.splash);
	    	}
	    	catch(Exception e) {
	    		CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
    			e.printStackTrace();
	    	}    	
        }
    }
}
