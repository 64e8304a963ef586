/*
 * Pager adapter that builds one PhotoFragment per URL in imageUrls and passes along the activity
 * for the progress indicator.
 */
package com.tordeno.core.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.List;

final class ImagePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
  
  public int        currentPage = 0;
  
  private Activity  activity;
  
  List<String>      imageUrls;
  
  public ImagePagerAdapter(android.support.v4.app.FragmentManager fm, List<String> imageUrl, Activity activity) {
    super(fm);
    this.imageUrls = imageUrl;
    this.activity = activity;
  }
  
  @Override
  public final Fragment getItem(int position) {
    // Called by FragmentStatePagerAdapter when a page is needed; position must be below getCount,
    // or List.get throws.
    return new PhotoFragment(imageUrls.get(position), this.activity);
  }
  
  @Override
  public final int getCount() {
    return imageUrls.size();
  }
}
