package com.tordeno.core.util;

import android.graphics.Bitmap;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Same progress indicator handling as PhotoLoadListener, but for ClickablePhotoFragment.
 */
final class GalleryLoadListener implements com.b.a.b.a.d {
  
  GalleryLoadListener(ClickablePhotoFragment photoFragment) {
    this.fragment = photoFragment;
  }
  
  @Override
  public final void a() {
    try {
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
  
  final ClickablePhotoFragment fragment;
  
}
