/*
 * WebViewClient that drives the activity's action-bar spinner: on while resources load, off when a
 * page finishes or an error arrives.
 */
package com.tordeno.explore;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ExploreWebViewClient extends WebViewClient {
	final ExploreServicesWebView activity;
	
	public ExploreWebViewClient(ExploreServicesWebView acti) {
		this.activity = acti;
	}
	
	@Override
	public final void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		// Runs for every resource the page requests, so the spinner is switched on again and again
		// during a single page load.
		activity.setSupportProgressBarIndeterminateVisibility(true);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.setSupportProgressBarIndeterminateVisibility(false);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.setSupportProgressBarIndeterminateVisibility(false);
	}
}
