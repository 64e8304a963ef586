/*
 * Shows one remote image at a fixed height of 310 dp as a pager page. The constructor stores the
 * URL and activity and builds the display options. onCreateView builds the layout in code and
 * starts the asynchronous load with a PhotoLoadListener, which drives the progress indicator
 * through the activity field. Unlike ClickablePhotoFragment, it has no click handling and leaves
 * the image at the default scale type.
 */
package com.tordeno.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tordeno.Applic;
import com.tordeno.DrawableResources;

@SuppressLint("ValidFragment")
public final class PhotoFragment extends Fragment {
  
  // The system recreates the fragment through this one.
  public PhotoFragment() {
    // Leaves imageUrl null, so the loader shows photo_off as its empty-URI image, and activity
    // null, so no progress indicator appears.
    this(null, null);
  }
  
  public PhotoFragment(String imageUrl, Activity activity) {
    this.imageUrl = imageUrl;
    this.activity = activity;
    imageLoader = ImageLoader.getInstance();
    DisplayImageOptions.Builder imageUilOptions = new DisplayImageOptions.Builder();
    imageUilOptions.showImageOnLoading(DrawableResources.photo_off);
    imageUilOptions.showImageForEmptyUri(DrawableResources.photo_off);
    imageUilOptions.showImageOnFail(DrawableResources.photo_off);
    imageUilOptions.cacheInMemory(true);
    imageUilOptions.cacheOnDisk(true);
    displayOptions = imageUilOptions.build();
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    LinearLayout layout = new LinearLayout(getActivity());
    // 310 dp is converted to pixels for the screen density, so the photo area keeps the same
    // physical height across devices; the layout and the image both use it.
    int heightHotelPhotos = CoreUtils.dpToPx(310, Applic.getInstance());
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightHotelPhotos);
    layout.setLayoutParams(layoutParams);
    layout.setGravity(Gravity.CENTER);
    LinearLayout.LayoutParams photoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightHotelPhotos);
    ImageView view;
    view = new ImageView(getActivity());
    view.setLayoutParams(photoParams);
    layout.addView(view);
    view.setImageResource(DrawableResources.photo_off);
    imageLoader.displayImage(imageUrl, view, displayOptions, new PhotoLoadListener(this));
    return layout;
  }
  
  String   imageUrl;
  
  Activity activity;
  
  private DisplayImageOptions displayOptions;
  
  private ImageLoader imageLoader;
  
}
