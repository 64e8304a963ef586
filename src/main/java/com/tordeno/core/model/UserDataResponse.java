/*
 * Simple XML binding for a UserData document with two optional sections, interest categories per
 * user and user preferences; either getter returns null when its section is missing.
 */
package com.tordeno.core.model;

import com.tordeno.resources.InterestCategoryUser;
import com.tordeno.resources.UserPreferences;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * wrapper class for xml conversion
* 
*/
@Root(name = "UserData")
public class UserDataResponse {
    
    @ElementList(name = "InterestCategoriesUsers", required = false)
    private List<InterestCategoryUser> interestCategoriesUsers;
    
    /**
     * The element is named UsersPreferences, and its entries are UserPreferences objects.
     */
    @ElementList(name = "UsersPreferences", required = false)
    private List<UserPreferences> usersPreferences;

	/**
	 * @return the interestCategoriesUsers
	 */
	public final List<InterestCategoryUser> getInterestCategoriesUsers() {
		return interestCategoriesUsers;
	}

	/**
	 * @return the usersPreferences
	 */
	public final List<UserPreferences> getUsersPreferences() {
		return usersPreferences;
	}
    
}
