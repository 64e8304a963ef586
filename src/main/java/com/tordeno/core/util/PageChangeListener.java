/*
 * Updates SlideImagesActivity's action bar title as the user swipes; the scroll callbacks do
 * nothing.
 */
package com.tordeno.core.util;

import com.tordeno.Applic;
import com.tordeno.StringResources;

final class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
  
  PageChangeListener(SlideImagesActivity slideImagesActivity) {
    this.activity = slideImagesActivity;
  }
  
  @Override
  public final void onPageScrolled(int i, float v, int i2) {
    
  }
  
  // Shows "<page> of <total>" in the action bar when a page is selected.
  @Override
  public final void onPageSelected(int i) {
    // For i = 2 with five URLs the title reads "3", the localized "of" string, then "5"; the total
    // is read from the activity's imageUrls each time.
    this.activity.getSupportActionBar().setTitle(
        (i + 1) + " " +
            Applic.getInstance().getString(StringResources.generic_date_junction_of) + " " + this.activity.imageUrls.size()
        );
    
  }
  
  @Override
  public final void onPageScrollStateChanged(int i) {
    
  }
  
  final SlideImagesActivity activity;
  
}
