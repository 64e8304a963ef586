/*
 * Drives the web view activity's action bar spinner from page loading. The spinner turns on whenever
 * a resource starts loading and turns off when a page finishes or an error is reported. Because
 * onLoadResource fires for each resource, a late resource can turn the spinner back on after the
 * page has finished.
 */
package com.tordeno.places.details;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tordeno.explore.ExploreServicesWebView;

public final class DetailsWebViewClient extends WebViewClient
{
 final ExploreServicesWebView detailsWebView;
 
 public DetailsWebViewClient(ExploreServicesWebView detailsWebView)
 {
	 super();
	 this.detailsWebView = detailsWebView;
 }

 @Override
 public final void onLoadResource(WebView view, String url)
 {
	 super.onLoadResource(view, url);
	 this.detailsWebView.setSupportProgressBarIndeterminateVisibility(true);
 }

 @Override
 public final void onPageFinished(WebView view, String url)
 {
	 super.onPageFinished(view, url);
	 this.detailsWebView.setSupportProgressBarIndeterminateVisibility(false);
 }

 @Override
 public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
 {
	 super.onReceivedError(view, errorCode, description, failingUrl);
	 this.detailsWebView.setSupportProgressBarIndeterminateVisibility(false);
 }
}
