/*
 * Shows a terms-and-conditions HTML page from the app's assets in a full-screen web view, with a
 * close button that ends the activity. The page name starts as a bundled default. Whenever the
 * intent carries a loginTermsHtmlExtra string, that string replaces it. The name is appended to the
 * android_asset file URL and loaded after the web view is set up for UTF-8 text and built-in zoom.
 */
package com.tordeno.login.terms;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockActivity;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

public class LoginTerms extends SherlockActivity {
	
	public WebView webView;
	public Button closeButton;
	private String termsFileName = "terms_and_conditions.htm";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		this.getWindow().setFlags(
				  WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutRes.activity_login_terms);
	    
		webView = (WebView)findViewById(ResourceIds.act_login_terms_webview_terms);
	    closeButton = (Button)findViewById(ResourceIds.act_login_terms_button_close);
	    
		if (getIntent() != null && getIntent().getExtras() != null) {
			 String extraFileName = getIntent().getExtras().getString("loginTermsHtmlExtra");
			 if (extraFileName != null) {
				 termsFileName = extraFileName;
			 }
		}
	    
	    closeButton.setOnClickListener(new CloseClickListener(this));
		
	    // If configuring or loading the page throws, the error is logged and its stack trace
	    // printed, and the activity stays open.
	    try{
	         webView.getSettings().setJavaScriptEnabled(true);
	         webView.getSettings().setBuiltInZoomControls(true);
	         webView.getSettings().setDefaultTextEncodingName("UTF-8");
	         webView.loadUrl("file:///android_asset/" + termsFileName);
	    }catch(Exception e){
	    	CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
	    	e.printStackTrace();
	    }
	}

}
