/*
 * Shows a bundled HTML page of the city's services (the metro map) in a web view under a titled
 * action bar. The page name comes in the ExploreServicesHtmlExtra extra and is loaded from the
 * android_asset file URL; ExploreWebViewClient drives the action-bar spinner while it loads. The
 * home button closes the activity.
 */
package com.tordeno.explore;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StringResources;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

public class ExploreServicesWebView extends SherlockActivity {

	public WebView webView;
	private String htmlFileName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		this.requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		setSupportProgressBarIndeterminateVisibility(false);
		getSupportActionBar().setTitle(getString(StringResources.explore_button_text_metro_map));
		setContentView(LayoutRes.activity_explore_services);

		webView = (WebView) findViewById(ResourceIds.act_explore_services_webview);

		if (getIntent() != null && getIntent().getExtras() != null) {
			htmlFileName = getIntent().getExtras().getString("ExploreServicesHtmlExtra");
		}

		try {
			webView.setWebViewClient(new ExploreWebViewClient(this));
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setDefaultTextEncodingName("UTF-8");
			// A city without a bundled page gets no page.
			if (htmlFileName != null) {
				webView.loadUrl("file:///android_asset/" + htmlFileName);
			}
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}
}
