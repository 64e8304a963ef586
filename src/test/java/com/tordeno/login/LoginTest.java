/*
 * Exercises each login flow from LoginHome, which start reaches by building Splash and stepping
 * past MainActivity. Sign-up, email log-in, password recovery and Facebook log-in drive the
 * screens' own widgets and then wait on toasts or the next screen; accounts that must already
 * exist are made by posting to the server directly with register. assertLoggedIn checks the common
 * end state: CitiesIntro opened, the user in the database and set as current. Tests that register
 * use a fresh address from newEmail so they never collide on the server or in the local database.
 */
package com.tordeno.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.Button;
import android.widget.EditText;

import com.facebook.Session;
import com.tordeno.Applic;
import com.tordeno.MainActivity;
import com.tordeno.Screens;
import com.tordeno.Splash;
import com.tordeno.StringResources;
import com.tordeno.cities.CitiesIntro;
import com.tordeno.core.task.ApiClient;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.login.authenticate.LoginAuth;
import com.tordeno.login.email.LoginEmailForm;
import com.tordeno.login.terms.LoginTerms;
import com.tordeno.resources.Booking;
import com.tordeno.resources.UserDao;

/** The login flows, each from LoginHome, where the app's start lands, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@BeforeClass
	public static void server() {
		Screens.startServer();
	}

	/** A new run of the app starts without a Facebook session. */
	@Before
	public void newProcess() {
		// Clearing the active session before each test keeps a session opened by an earlier
		// Facebook test from carrying over.
		Session.setActiveSession(null);
	}

	/** Starts the app as its launcher does and returns the screen it lands on. */
	static LoginHome start() {
		Robolectric.buildActivity(Splash.class).setup();
		Screens.<MainActivity>next();
		return Screens.next();
	}

	static String newEmail() {
		// nanoTime makes each address distinct within a run, so a registration never hits an
		// account an earlier test made.
		return "login" + System.nanoTime() + "@example.com";
	}

	static String text(int id) {
		return Applic.getInstance().getString(id);
	}

	/** Ends where every login ends: the user stored and current, the city picker open. */
	static void assertLoggedIn(String email) {
		assertNotNull(Screens.<CitiesIntro>next());
		// Reads the id the app stored as the actual user and loads that user, so both the stored
		// row and the in-memory current user are checked.
		Booking user = UserDao.findUserById(AppPreferences.getActualUserId());
		assertEquals(email, user.getEmail());
		assertEquals(user.getId(), Applic.getInstance().getCurrentUser().getId());
	}

	@Test
	public void registerByEmail() {
		start().signUpButton.performClick();
		LoginEmailForm form = Screens.next();
		String email = newEmail();
		form.nameField.setText("Ana");
		form.emailField.setText(email);
		form.passwordField.setText("secret");
		form.registerButton.performClick();
		assertLoggedIn(email);
		assertEquals("Ana", Applic.getInstance().getCurrentUser().getFirstName());
	}

	@Test
	public void registerShowsTheFormsErrorsAndATakenEmail() {
		start().signUpButton.performClick();
		LoginEmailForm form = Screens.next();
		form.nameField.setText("Ana");
		form.passwordField.setText("secret");
		form.registerButton.performClick();
		// A missing email is reported before any request, so the toast is there at once with no
		// wait.
		assertEquals(text(StringResources.login_email_obligatory_field_email), ShadowToast.getTextOfLatestToast());

		form.emailField.setText("ana.example.com");
		form.registerButton.performClick();
		// The malformed address is rejected the same way, before any request.
		assertEquals(text(StringResources.login_email_invalid_email), ShadowToast.getTextOfLatestToast());

		String email = newEmail();
		// The address is registered on the server under another password, so the form's request is
		// refused as a taken email; that reply arrives asynchronously, hence waitFor.
		register(email, "other");
		form.emailField.setText(email);
		form.registerButton.performClick();
		Screens.waitFor(() -> text(StringResources.login_email_exists_email).equals(ShadowToast.getTextOfLatestToast()));
		// The actual user id stays at -1, so the refused registration made no user current.
		assertEquals(-1, AppPreferences.getActualUserId().intValue());
	}

	/** An account made on the server as the sign-up form makes it. */
	static void register(String email, String password) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", "Bea"));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("email", email));
		try {
			// The reply body must contain the quoted token OK, and an IOException is rethrown as
			// an assertion failure.
			assertTrue(ApiClient.post("/mobile/register_email/", params).contains("\"OK\""));
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the app, makes an account with the password "secret" and opens LoginAuth from LoginHome's log-in button. */
	static LoginAuth openLoginAuth(String email) {
		LoginHome home = start();
		// The account is made after the app has started but before LoginAuth opens, so the login
		// screen meets an existing account.
		register(email, "secret");
		home.loginButton.performClick();
		return Screens.next();
	}

	@Test
	public void logInByEmail() {
		String email = newEmail();
		LoginAuth auth = openLoginAuth(email);
		auth.emailField.setText(email);
		auth.passwordField.setText("secret");
		auth.loginButton.performClick();
		assertLoggedIn(email);
	}

	@Test
	public void logInShowsAWrongPasswordAnUnknownEmailAndAnEmptyPassword() {
		String email = newEmail();
		LoginAuth auth = openLoginAuth(email);
		auth.emailField.setText(email);
		// With no password the check fails locally; then a wrong password and an unknown email are
		// each refused by the server, whose replies are awaited.
		auth.loginButton.performClick();
		assertEquals(text(StringResources.login_email_obligatory_field_password), ShadowToast.getTextOfLatestToast());

		auth.passwordField.setText("wrong");
		auth.loginButton.performClick();
		Screens.waitFor(() -> text(StringResources.login_email_wrong_password).equals(ShadowToast.getTextOfLatestToast()));

		auth.emailField.setText(newEmail());
		auth.loginButton.performClick();
		Screens.waitFor(() -> text(StringResources.login_email_doesnt_exists_email).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(-1, AppPreferences.getActualUserId().intValue());
	}

	@Test
	public void recoverPassword() {
		String email = newEmail();
		LoginAuth auth = openLoginAuth(email);
		// The screen hides its link on purpose; what it would open still works.
		assertFalse(auth.forgotPasswordView.isShown());
		auth.forgotPasswordView.performClick();
		Screens.idle();
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(com.tordeno.ResourceIds.widget_edit_email_edit_email)).setText(email);
		((Button) dialog.findViewById(com.tordeno.ResourceIds.widget_edit_email_buton_ok)).performClick();
		// The expected toast is the success string formatted with the address.
		String sent = Applic.getInstance().getString(StringResources.login_auth_email_sucess, email);
		Screens.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void logInWithFacebook() {
		LoginHome home = start();
		home.findViewById(com.tordeno.ResourceIds.act_home_login_button_facebook2).performClick();
		// Clicking the Facebook button leads all the way to CitiesIntro with the user named Test,
		// and the session stays open.
		assertLoggedIn("test.user@example.com");
		assertEquals("Test", Applic.getInstance().getCurrentUser().getFirstName());
		assertTrue(Session.getActiveSession().isOpened());
	}

	@Test
	public void aFailedFacebookLoginClosesTheSessionAndSaysSo() throws Exception {
		LoginHome home = start();
		// Only the Facebook login path is unreachable; the session opened by the click is captured
		// so it can be checked closed after the failure toast.
		try (AutoCloseable offline = Screens.unreachable("/mobile/login_facebook/")) {
			home.findViewById(com.tordeno.ResourceIds.act_home_login_button_facebook2).performClick();
			Session session = Session.getActiveSession();
			Screens.waitFor(() -> text(StringResources.invalid_server_login_message).equals(ShadowToast.getTextOfLatestToast()));
			assertTrue(session.isClosed());
		}
		// After the resource closes, still no user has been made current.
		assertEquals(-1, AppPreferences.getActualUserId().intValue());
	}

	@Test
	public void termsShowTheBundledPage() {
		start().termsText.performClick();
		LoginTerms terms = Screens.next();
		assertEquals("file:///android_asset/terms_and_conditions.htm", shadowOf(terms.webView).getLastLoadedUrl());
	}

	@Test
	public void aReturningUserGoesOnWithoutLoggingIn() {
		start();
		Booking user = new Booking();
		user.setId(4242);
		user.setEmail("back@example.com");
		UserDao.saveUser(Applic.getInstance(), user, false);
		AppPreferences.setActualUserId(4242);

		// The second start finds the stored actual user id, so LoginHome finishes itself and
		// CitiesIntro opens instead.
		LoginHome home = start();
		assertLoggedIn("back@example.com");
		assertTrue(home.isFinishing());
	}
}
