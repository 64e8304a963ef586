package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.Entity;

import java.util.List;

/**
 * DTO class with all function definitions related to $User model.
 */
public final class Booking extends Entity {

	/**
	 * Local table and key names. Several KEY_ and REMOTE_ constants hold the same strings, and
	 * toValues writes local columns under the REMOTE_ names, so matching pairs have to stay equal.
	 */
	public static String TABLE_NAME = "Users";

	public static String ENTITY_NAME = "User";

	public static String KEY_FIRST_NAME = "first_name";

	public static String KEY_PASSWORD = "password";

	public static String KEY_EMAIL = "email";

	public static String KEY_FACEBOOK_ID = "facebook_id";

	public static String KEY_ACCESS_TOKEN = "access_token";

	public static String KEY_ID = "id";

	/**
	 * Server error codes for email and password checks, compared as plain strings.
	 */
	public static String ERROR_EMAIL_EXISTS = "EmailExists";

	public static String ERROR_EMAIL_NOT_EXIST = "EmailDoesntExist";

	public static String ERROR_WRONG_PASSWORD = "WrongPassword";

	public static String REMOTE_ENTITY_NAME = "User";

	public static String REMOTE_FIRST_NAME = "first_name";

	public static String REMOTE_LAST_NAME = "last_name";

	public static String REMOTE_PASSWORD = "password";

	public static String REMOTE_EMAIL = "email";

	public static String REMOTE_PHONE = "phone";

	public static String REMOTE_FACEBOOK_ID = "facebook_id";

	public static String REMOTE_ACCESS_TOKEN = "access_token";

	public static String REMOTE_URL_PICTURE = "url_picture";

	/** Elements of a user in the best trips XML (TripsXmlParser). */
	public static String TAG_LIST = "Users";
	public static String TAG_ITEM = ENTITY_NAME;
	public static String TAG_FIRST_NAME = REMOTE_FIRST_NAME;
	public static String TAG_LAST_NAME = REMOTE_LAST_NAME;
	public static String TAG_PICTURE_URL = REMOTE_URL_PICTURE;
	public static String TAG_EMAIL = REMOTE_EMAIL;
	public static String TAG_FACEBOOK_ID = REMOTE_FACEBOOK_ID;

	private String firstName;

	private String lastName;

	private String password;

	private String email;

	private String phone;

	private String facebookId;

	private String accessToken;

	private String pictureUrl;

	/**
	 * userRoles and currentRole are never written by toValues and exist only in memory.
	 */
	private List<UserInfo> userRoles;

	private UserInfo currentRole;

	@Override
	public final ContentValues toValues() {
		ContentValues values = new ContentValues();
		// id comes from Entity and is written under "_id", not under KEY_ID ("id").
		values.put("_id", this.id);
		values.put(REMOTE_FIRST_NAME, this.firstName);
		values.put(REMOTE_LAST_NAME, this.lastName);
		values.put(REMOTE_PASSWORD, this.password);
		values.put(REMOTE_EMAIL, this.email);
		values.put(REMOTE_PHONE, this.phone);
		values.put(REMOTE_FACEBOOK_ID, this.facebookId);
		values.put(REMOTE_ACCESS_TOKEN, this.accessToken);
		// The picture URL is stored under "url_picture". There is no KEY_ constant for it.
		values.put(REMOTE_URL_PICTURE, this.pictureUrl);
		return values;
	}

	/**
	 * @param currentRole the currentRole to set
	 */
	public final void setCurrentRole(final UserInfo currentRole) {
		this.currentRole = currentRole;
	}

	/**
	 * @param firstName
	 *            Set first name.
	 */
	public final void setFirstName(final String firstName) {
		this.firstName = firstName;
	}

	/**
	 * @param userRoles
	 *            the user roles to set
	 */
	public final void setUserRoles(final List<UserInfo> userRoles) {
		// Keeps the caller's list itself, not a copy. Later changes through either reference show
		// up in both places.
		this.userRoles = userRoles;
	}

	/**
	 * @param lastName
	 *            Set last name.
	 */
	public final void setLastName(final String lastName) {
		this.lastName = lastName;
	}

	/**
	 * @return First name of user.
	 */
	public final String getFirstName() {
		return this.firstName;
	}

	/**
	 * @param password
	 *            Set password
	 */
	public final void setPassword(final String password) {
		this.password = password;
	}

	/**
	 * @return Lastname of user.
	 */
	public final String getLastName() {
		return this.lastName;
	}

	/**
	 * @param email
	 *            Set email.
	 */
	public final void setEmail(final String email) {
		this.email = email;
	}

	/**
	 * @return Email of user.
	 */
	public final String getEmail() {
		return this.email;
	}

	/**
	 * @param phone
	 *            Set phone
	 */
	public final void setPhone(final String phone) {
		this.phone = phone;
	}

	/**
	 * @return the facebookId
	 */
	public final String getFacebookId() {
		return this.facebookId;
	}

	/**
	 * @param facebookId
	 *            the facebookId to set
	 */
	public final void setFacebookId(final String facebookId) {
		this.facebookId = facebookId;
	}

	/**
	 * @return the pictureUrl
	 */
	public final String getPictureUrl() {
		return this.pictureUrl;
	}

	/**
	 * @param accessToken
	 *            the accessToken to set
	 */
	public final void setAccessToken(final String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * @return the userRoles
	 */
	public final List<UserInfo> getUserRoles() {
		return this.userRoles;
	}

	/**
	 * @param pictureUrl
	 *            the pictureUrl to set
	 */
	public final void setPictureUrl(final String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	/**
	 * @return the currentRole
	 */
	public final UserInfo getCurrentRole() {
		return this.currentRole;
	}
}
