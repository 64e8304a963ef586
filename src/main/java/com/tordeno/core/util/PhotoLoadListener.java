package com.tordeno.core.util;

import android.graphics.Bitmap;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Toggles the activity's indeterminate progress indicator around an image load.
 */
final class PhotoLoadListener implements com.b.a.b.a.d {
  
  PhotoLoadListener(PhotoFragment photoFragment) {
    this.fragment = photoFragment;
  }
  
  @Override
  public final void a() {
    try {
      // The instanceof check also excludes null. Any other activity type shows no indicator.
      if (this.fragment.activity != null && this.fragment.activity instanceof SherlockFragmentActivity) {
        ((SherlockFragmentActivity) this.fragment.activity).setSupportProgressBarIndeterminateVisibility(true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public final void a(Bitmap bitmap) {
    try {
      if (this.fragment.activity != null && this.fragment.activity instanceof SherlockFragmentActivity) {
        ((SherlockFragmentActivity) this.fragment.activity).setSupportProgressBarIndeterminateVisibility(false);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public final void b() {
    try {
      if (this.fragment.activity != null && this.fragment.activity instanceof SherlockFragmentActivity) {
        ((SherlockFragmentActivity) this.fragment.activity).setSupportProgressBarIndeterminateVisibility(false);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public final void c() {
    try {
      if (this.fragment.activity != null && this.fragment.activity instanceof SherlockFragmentActivity) {
        ((SherlockFragmentActivity) this.fragment.activity).setSupportProgressBarIndeterminateVisibility(false);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  final PhotoFragment fragment;
  
}
