/*
 * Shows one remote image filling the whole page and opens the place photo gallery when the page is
 * tapped. The constructor stores the URL and host activity and builds the Universal Image Loader
 * display options. onCreateView builds the layout and image view in code, starts the asynchronous
 * load and attaches OpenGalleryListener and GalleryLoadListener, both of which read the activity
 * field back from this fragment.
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
import com.tordeno.DrawableResources;

@SuppressLint("ValidFragment")
public final class ClickablePhotoFragment extends Fragment {
  
  // The system recreates the fragment through this one.
  public ClickablePhotoFragment() {
    // With a null URL the loader shows photo_off as its empty-URI image, and with a null activity
    // GalleryLoadListener skips the progress indicator.
    this(null, null);
  }
  
  public ClickablePhotoFragment(String imageUrl, Activity activity) {
    this.imageUrl = imageUrl;
    this.activity = activity;
    imageLoader = ImageLoader.getInstance();
    // photo_off covers loading, empty URI and failure alike. Results are cached in memory and on
    // disk, so showing the same URL again can be served from cache.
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
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    layout.setLayoutParams(layoutParams);
    layout.setGravity(Gravity.CENTER);
    LinearLayout.LayoutParams photoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    ImageView view;
    view = new ImageView(getActivity());
    view.setLayoutParams(photoParams);
    // FIT_XY stretches the bitmap to the view's full size without keeping its aspect ratio.
    view.setScaleType(ImageView.ScaleType.FIT_XY);
    view.setImageResource(DrawableResources.photo_off);
    layout.addView(view);
    // The listener is on the outer layout, which fills the page, so a tap anywhere opens the
    // gallery.
    layout.setClickable(true);
    layout.setOnClickListener(new OpenGalleryListener(this));
    
    imageLoader.displayImage(imageUrl, view, displayOptions, new GalleryLoadListener(this));
    return layout;
  }
  
  String         imageUrl;
  
  Activity       activity;
  
  private DisplayImageOptions displayOptions;
  
  private ImageLoader imageLoader;
  
}
