/*
 * Click listener that closes SlideImagesActivity by finishing it.
 */
package com.tordeno.core.util;

import android.view.View;

final class ImagesCloseListener implements View.OnClickListener {
  
  ImagesCloseListener(SlideImagesActivity slideImagesActivity) {
    this.activity = slideImagesActivity;
  }
  
  @Override
  public final void onClick(View v) {
    this.activity.finish();
  }
  
  final SlideImagesActivity activity;
  
}
