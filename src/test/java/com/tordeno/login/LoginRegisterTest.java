package com.tordeno.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.tordeno.Applic;
import com.tordeno.MainActivity;
import com.tordeno.Screens;
import com.tordeno.Splash;
import com.tordeno.cities.CitiesIntro;
import com.tordeno.login.email.LoginEmailForm;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

	@BeforeClass
	public static void server() {
		Screens.startServer();
	}

	@Test
	public void registerByEmail() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(Splash.class).setup();
		Screens.<MainActivity>next();
		LoginHome home = Screens.next();
		home.signUpButton.performClick();
		LoginEmailForm form = Screens.next();
		String email = "reg" + System.nanoTime() + "@example.com";
		form.nameField.setText("Ana");
		form.emailField.setText(email);
		form.passwordField.setText("secret");
		form.registerButton.performClick();
		CitiesIntro intro = Screens.next();
		assertNotNull(intro);
		assertEquals(email, Applic.getInstance().getCityData().getEmail());
		System.out.println(ShadowToast.getTextOfLatestToast());
	}
}
