/*
 * Registration screen with name, email and password fields; it also exposes the email input filter
 * that LoginAuth reuses. onCreate binds the views and applies the font and filter. It then creates
 * an EmailFormController, which attaches the register and back listeners and owns the registration
 * task. onDestroy cancels that task before the activity is torn down.
 */
package com.tordeno.login.email;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.CityHelper;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.core.util.CoreUtils;

public class LoginEmailForm extends SherlockActivity
{
	/**
	 * Replaces any filters already on the field with a single EmailInputFilter, so only letters,
	 * digits, '@' and '.' can be entered.
	 */
	public static void setEmailFilter(EditText pEditText) 
	{
		final InputFilter[] filters = { new EmailInputFilter() };
		pEditText.setFilters(filters);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		CityHelper.isCityFeatureOn();
		setContentView(LayoutRes.activity_login_email_form);

		nameField 			= (EditText)	findViewById(ResourceIds.act_login_email_edit_name);
		emailField			= (EditText)	findViewById(ResourceIds.act_login_email_edit_email);
		passwordField  		= (EditText)	findViewById(ResourceIds.act_login_email_edit_password);
		registerButton 		= (Button)		findViewById(ResourceIds.act_login_email_button_register);
		backView 			= (ImageView)   findViewById(ResourceIds.act_login_email_image_back);

		CityHelper.isCityFeatureOn();

		CoreUtils.applyFont(this, registerButton, "Roboto-Bold.ttf");
		setEmailFilter(emailField);
		
		// Must follow the findViewById calls, because the controller's constructor sets listeners
		// on registerButton and backView.
		controller = new EmailFormController(this);
	}
	
	@Override
	protected void onDestroy()
	{
		// Relies on onCreate having assigned controller.
		CoreUtils.cancelTask(this.controller.task);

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
			// Closes the screen for the home item; true is returned for every item.
			case android.R.id.home:
				finish();
		}

		return true;
	}

	public EmailFormController		controller			= null;
	
	public EditText		nameField			= null;
	public EditText		emailField			= null;
	public EditText		passwordField		= null;
	
	public Button		registerButton		= null;

	public ImageView backView = null;
}
