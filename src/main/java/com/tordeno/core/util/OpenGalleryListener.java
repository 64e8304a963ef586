/*
 * When a ClickablePhotoFragment is tapped, opens PlacesPhotoGalleryFellow from the fragment's
 * activity, passing Applic's current detailType as "type_extra" rather than the tapped image URL.
 */
package com.tordeno.core.util;

import android.content.Intent;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.places.photo.PlacesPhotoGalleryFellow;

final class OpenGalleryListener implements View.OnClickListener {
  
  OpenGalleryListener(ClickablePhotoFragment clickablePhotoFragment) {
    this.fragment = clickablePhotoFragment;
  }
  
  @Override
  public final void onClick(View v) {
    try {
      Intent intentImages = new Intent(this.fragment.activity, PlacesPhotoGalleryFellow.class);
      intentImages.putExtra("type_extra", Applic.getInstance().detailType);
      // A failure to start, including a null activity, is printed and the tap is ignored.
      this.fragment.activity.startActivity(intentImages);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  final ClickablePhotoFragment fragment;
  
}
