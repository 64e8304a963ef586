// Stand-in for the Facebook Android SDK 3.x: com.facebook.model.GraphUser, the profile the me-request
// returns. asMap() holds the raw fields, among them "email".
package com.facebook.model;

import java.util.Map;

public interface GraphUser {

	String getId();

	String getName();

	String getFirstName();

	String getLastName();

	String getUsername();

	Map<String, Object> asMap();
}
