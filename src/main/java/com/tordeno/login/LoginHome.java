/*
 * Login screen activity. It binds the sign-up, login, terms and Facebook views, fills their texts
 * from string resources as HTML, and then hands the buttons to a LoginController. The Facebook
 * session is opened in onCreate, receives the activity's results and is saved with the instance
 * state. The empty status callback is attached between onStart and onStop, while
 * LoginSessionCallback on the Facebook button lets the controller react when a session opens. The
 * activity closes itself on resume once a current user exists.
 */
package com.tordeno.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.actionbarsherlock.app.SherlockActivity;
import com.facebook.Session;
import com.facebook.widget.LoginButton;
import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.DrawableResources;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StringResources;
import com.tordeno.core.facebook.FacebookHelper;
import com.tordeno.core.util.CoreUtils;

import java.util.Arrays;

public class LoginHome extends SherlockActivity {
	
	public RelativeLayout background;
	public Button signUpButton;
	public Button loginButton;
    public TextView termsText;
    
    private TextView messageText;
    private ImageView logoImage;

	private LoginButton facebookButton;

	private Session.StatusCallback sessionCallback = new EmptySessionCallback(
			this, (byte) 0);

	LoginController loginController;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The Facebook session has to see the result of its login dialog to finish opening.
		Session session = FacebookHelper.getOrOpenSession(this);
		session.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_login_home);

		signUpButton = (Button) findViewById(ResourceIds.act_home_login_button_signup_email);
		loginButton = (Button) findViewById(ResourceIds.act_home_login_button_login);
		termsText = (TextView) findViewById(ResourceIds.act_home_login_text_terms);
		logoImage = (ImageView) findViewById(ResourceIds.act_home_login_image_logo_tordeno);
		background = (RelativeLayout) findViewById(ResourceIds.act_home_login_linear_bg);
		messageText = (TextView) findViewById(ResourceIds.act_home_login_text_message);

		facebookButton = (LoginButton) findViewById(ResourceIds.act_home_login_button_facebook2);
		facebookButton
				.setBackgroundResource(DrawableResources.button_facebook_selector);
		facebookButton.setVisibility(View.VISIBLE);

		String comfidential_mesage = "<font color='#ffffff'>" + getString(StringResources.home_login_confidential_message1)
        							+ getString(StringResources.home_login_confidential_message_site)
        							+ getString(StringResources.home_login_confidential_message2);
		CityHelper.isCityFeatureOn();

		// This is the message shown on screen. It puts a line break between its two parts and is
		// wrapped in a white font tag for Html.fromHtml.
		String confidential_message_rt = "<font color='#ffffff'>" + getString(StringResources.home_login_confidential_message1)
								        + "<br>"
        								+ getString(StringResources.home_login_confidential_message2);
		
		// The first part of the label is bold; fromHtml turns the tags into styled spans.
		String button_sign_up_using_email = "<b>"+ getString(StringResources.home_login_button_sign_up_using_email1) + "</b> " + getString(StringResources.home_login_button_sign_up_using_email2)  ;
		signUpButton.setText(Html.fromHtml(button_sign_up_using_email), BufferType.SPANNABLE);

		String button_login = getString(StringResources.home_login_button_login1)
        					  +"<b> "+getString(StringResources.home_login_button_login2)+"</b>" ;
		loginButton.setText(Html.fromHtml(button_login), BufferType.SPANNABLE);

		String text_see_our_terms_of_service = getString(StringResources.home_login_text_see_our_terms_of_service_1)
												+ "<b><u> "+getString(StringResources.home_login_text_see_our_terms_of_service_2)+"</u></b>";
		termsText.setText(Html.fromHtml(text_see_our_terms_of_service),BufferType.SPANNABLE);
		messageText.setText(Html.fromHtml(confidential_message_rt), BufferType.SPANNABLE);
		facebookButton.setOnErrorListener(new LoginErrorListener(this));
		// Asks for basic profile data and the email address, which FacebookUserCallback reads when
		// it builds the user.
		facebookButton.setReadPermissions(Arrays.asList("basic_info","email"));
		facebookButton.setSessionStatusCallback(new LoginSessionCallback(this));
		// The controller is built only after the views are bound, because its constructor sets
		// their click listeners. For a stored user, it may also finish this activity at once.
		loginController = new LoginController(this);
		FacebookHelper.openSession(savedInstanceState, this, sessionCallback);
		// This check runs after the session is opened, so a session that is already open is
		// handled without waiting for a callback.
		loginController.checkFacebookSession();
	}

	@Override
	protected void onDestroy() {
		// Cancel user task
		CoreUtils.cancelTask(loginController.userTask);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Once a current user is set, the login screen is no longer needed and closes when the
		// user returns to it.
		if(Applic.getInstance().getCurrentUser()!=null)
			finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Session session = FacebookHelper.getOrOpenSession(this);
		// The session is saved into the bundle so it can be restored from savedInstanceState after
		// a restart.
		Session.saveSession(session, outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		FacebookHelper.getOrOpenSession(this).addCallback(sessionCallback);
	}

	@Override
	public void onStop() {
		super.onStop();
		FacebookHelper.getOrOpenSession(this).removeCallback(sessionCallback);
	}

}
