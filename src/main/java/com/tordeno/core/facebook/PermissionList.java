/*
 * Holds the Facebook permission names publish_actions and email, added at construction.
 */
package com.tordeno.core.facebook;

import java.util.ArrayList;

final class PermissionList extends ArrayList<String> {
	 
	PermissionList() {
		super();
		
		add("publish_actions");
		add("email");
	}
}
