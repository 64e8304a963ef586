/*
 * Receives one value from a dialog; the dialog listeners here pass null on cancel.
 */
package com.tordeno.core.util;

public interface ResultCallback<T> {
  
  void onResult(T result);
  
}
