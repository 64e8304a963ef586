/*
 * Click handler for the custom action bar view. It passes the string resource id it was built with
 * to handleMenuAction along with a null item, so the id-based checks choose the action.
 */
package com.tordeno.places.details;

import android.view.View;

final class MenuItemClickListener implements View.OnClickListener
{
 final PlacesDetails activity;
 
 private final int itemId;
 
 MenuItemClickListener(PlacesDetails activity, int itemId)
 {
  this.activity = activity;
  this.itemId = itemId;
 }
 
 @Override
 public final void onClick(View view)
 {
	  this.activity.handleMenuAction(null,this.itemId);
 }
}
