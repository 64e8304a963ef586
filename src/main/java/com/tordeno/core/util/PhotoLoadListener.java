/*
 * Turns the host activity's action-bar progress spinner on when a PhotoFragment image starts
 * loading, and off when the load completes, fails or is cancelled. The host is read from the
 * fragment's activity field on each call, so only a SherlockFragmentActivity gets the spinner; a
 * null or other activity is skipped.
 */
package com.tordeno.core.util;

import android.graphics.Bitmap;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;

final class PhotoLoadListener implements ImageLoadingListener {
  
  PhotoLoadListener(PhotoFragment photoFragment) {
    this.fragment = photoFragment;
  }
  
  @Override
  public final void onLoadingStarted(String imageUri, View view) {
    try {
      if (this.fragment.activity != null && this.fragment.activity instanceof SherlockFragmentActivity) {
        ((SherlockFragmentActivity) this.fragment.activity).setSupportProgressBarIndeterminateVisibility(true);
      }
    } catch (Exception e) {
      // Exceptions are printed and kept from reaching the image loader.
      e.printStackTrace();
    }
  }
  
  @Override
  public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
    try {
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
      // Turning the spinner off on completion, failure and cancellation alike keeps it from
      // staying visible after any outcome.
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
  
  final PhotoFragment fragment;
  
}
