/*
 * Activity for signing in with an email and password, which also acts as the result callback for a
 * password-recovery request. onCreate binds the views, hides the forgot-password link and applies
 * LoginEmailForm's email filter. Only then does it build an AuthController, which attaches the
 * click listeners and owns the login task. A non-null String passed to onResult is taken as the
 * email to recover and starts a RecoverPasswordTask whose reply goes to AuthResponseCallback.
 * onDestroy cancels both tasks.
 */
package com.tordeno.login.authenticate;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.CityHelper;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.core.task.RecoverPasswordTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.login.email.LoginEmailForm;

public class LoginAuth extends SherlockFragmentActivity implements ResultCallback
{
    /**
     * Last email passed to onResult; AuthResponseCallback reads it to fill in its toast messages.
     */
    String email = null;


	@Override
	public void onResult(final Object result)
	{
		if (result!=null)
		{
			AuthResponseCallback callback = new AuthResponseCallback(this);
			email = (String)result;
			// Any running recovery task is cancelled before the field is replaced, so the activity
			// references at most one recovery task.
			CoreUtils.cancelTask(loginTask);
			loginTask = new RecoverPasswordTask(this, callback, (String) result);
			loginTask.execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		CityHelper.isCityFeatureOn();
		setContentView(LayoutRes.activity_login_auth);
		
		emailField			= (EditText)	findViewById(ResourceIds.act_login_auth_edit_email);
		passwordField  		= (EditText)	findViewById(ResourceIds.act_login_auth_edit_password);
		loginButton 		= (Button)		findViewById(ResourceIds.act_login_auth_button_login);
		forgotPasswordView 	= (TextView)	findViewById(ResourceIds.act_auth_button_forgot_password);
		backView 			= (ImageView)   findViewById(ResourceIds.act_auth_image_back);
		
		// ORs in the underline flag while keeping the view's existing paint flags.
		forgotPasswordView.setPaintFlags(forgotPasswordView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
		CityHelper.isCityFeatureOn();
		forgotPasswordView.setVisibility(View.GONE);
		
		CoreUtils.applyFont(this, loginButton, "Roboto-Bold.ttf");
		LoginEmailForm.setEmailFilter(emailField);
		
		// Created last because the AuthController constructor sets listeners on loginButton,
		// forgotPasswordView and backView, which must already be bound.
		controller = new AuthController(this);
	}
	
	@Override
	protected void onDestroy()
	{
		// controller is assigned in onCreate, so this relies on onCreate having completed.
		CoreUtils.cancelTask(this.controller.task);
		CoreUtils.cancelTask(loginTask);

		super.onDestroy();
	}
	
	/*************************************************************************************************
	 * 
	 * Option Menu Callback.
	 * 
	 *************************************************************************************************/

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The home item closes the activity; true is returned for every item, so every
			// selection is reported as handled.
			case android.R.id.home:
				finish();
		}

		return true;
	}

	public AuthController	controller			= null;

	public EditText		emailField			= null;
	public EditText		passwordField		= null;
	public TextView          forgotPasswordView   = null;
	public Button          loginButton    = null;
	public ImageView backView = null;
	private RecoverPasswordTask loginTask = null;


}
