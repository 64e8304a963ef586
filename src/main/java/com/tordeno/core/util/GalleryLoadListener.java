/*
 * Drives the action bar's indeterminate progress indicator for ClickablePhotoFragment image loads.
 * It turns the indicator on when loading starts and off when the load completes, fails or is
 * cancelled. The fragment's activity field is read at each callback, and nothing happens unless it
 * is a SherlockFragmentActivity. A fragment built with the no-argument constructor therefore shows
 * no indicator.
 */
package com.tordeno.core.util;

import android.graphics.Bitmap;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;

final class GalleryLoadListener implements ImageLoadingListener {
  
  GalleryLoadListener(ClickablePhotoFragment photoFragment) {
    this.fragment = photoFragment;
  }
  
  @Override
  public final void onLoadingStarted(String imageUri, View view) {
    try {
      // Exceptions here are printed instead of being passed back to the image loader.
      if (this.fragment.activity != null && this.fragment.activity instanceof SherlockFragmentActivity) {
        ((SherlockFragmentActivity) this.fragment.activity).setSupportProgressBarIndeterminateVisibility(true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
    try {
      // The three end callbacks all turn the indicator off, so it does not stay visible however
      // the load ends.
      if (this.fragment.activity != null && this.fragment.activity instanceof SherlockFragmentActivity) {
        ((SherlockFragmentActivity) this.fragment.activity).setSupportProgressBarIndeterminateVisibility(false);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    try {
      if (this.fragment.activity != null && this.fragment.activity instanceof SherlockFragmentActivity) {
        ((SherlockFragmentActivity) this.fragment.activity).setSupportProgressBarIndeterminateVisibility(false);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public final void onLoadingCancelled(String imageUri, View view) {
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
