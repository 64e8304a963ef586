/*
 * When run, it only turns on the details screen's indeterminate progress spinner; it holds the
 * activity just for that call.
 */
package com.tordeno.places.details;

final class ProgressRunnable implements Runnable
{
	final PlacesDetails activity;
 
 ProgressRunnable(PlacesDetails activity) 
 {
  this.activity = activity;
 }
 
 @Override
 public final void run()
 {
  this.activity.setSupportProgressBarIndeterminateVisibility(true);
 }
}
