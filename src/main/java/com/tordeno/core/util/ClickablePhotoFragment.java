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

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.tordeno.DrawableResources;

/**
 * Full-size photo that opens the gallery screen when tapped. It shares its load options with
 * PhotoFragment.
 */
@SuppressLint("ValidFragment")
public final class ClickablePhotoFragment extends Fragment {
  
  /**
   * Relies on the constructor, so after recreation by the system the URL and activity are lost.
   * This is why the lint check is suppressed.
   */
  public ClickablePhotoFragment(String imageUrl, Activity activity) {
    this.imageUrl = imageUrl;
    this.activity = activity;
    imageLoader = com.b.a.b.f.a();
    e_2 imageUilOptions = new e_2();
    imageUilOptions.a = DrawableResources.photo_off;
    imageUilOptions.b = DrawableResources.photo_off;
    imageUilOptions.c = DrawableResources.photo_off;
    imageUilOptions.e_3 = true;
    imageUilOptions.f = true;
    displayOptions = imageUilOptions.a();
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
    // FIT_XY stretches the image to fill both dimensions, ignoring its aspect ratio.
    view.setScaleType(ImageView.ScaleType.FIT_XY);
    view.setImageResource(DrawableResources.photo_off);
    layout.addView(view);
    // The click listener sits on the container, so a tap anywhere in the layout opens the gallery,
    // not only on the image.
    layout.setClickable(true);
    layout.setOnClickListener(new OpenGalleryListener(this));
    
    imageLoader.a(imageUrl, view, displayOptions, new GalleryLoadListener(this));
    return layout;
  }
  
  String         imageUrl;
  
  Activity       activity;
  
  private d_2 displayOptions;
  
  private com.b.a.b.f imageLoader;
  
}
