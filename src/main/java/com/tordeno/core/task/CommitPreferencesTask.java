/*
 * Background task that posts a user's preferences as one JSON body to commit_user_preferences.
 * commitPreferences builds the interest categories and restaurant types from the lists passed to
 * the constructor. Favorites go as an empty array and last_favorite_modified is fixed at "-1", and
 * the JSON is logged and then posted. onPostExecute passes a non-null response to the callback and
 * hides the action-bar progress. Because the constructor sets showErrors to false, a null response
 * shows no message.
 */
package com.tordeno.core.task;

import android.app.Activity;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.NetworkErrors;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.InterestCategoryUser;
import com.tordeno.resources.UserPreferencesRestaurantType;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommitPreferencesTask extends BaseTask {
	
	private Activity activity;
	
	private List<UserPreferencesRestaurantType> restaurantTypes;
	private List<InterestCategoryUser> interestCategories;
	
	private ResultCallback<String> callback;
	
	private int userId;
	
	public CommitPreferencesTask(Activity activity, ResultCallback<String> callback, List<UserPreferencesRestaurantType> restaurantTypes, List<InterestCategoryUser> interestCategories, int userId){
		
		this.activity = activity;
		// Uses the action-bar spinner instead of a dialog, unlike the favorite and trip-day tasks.
		useActionBarProgress = true;
		
		this.interestCategories = interestCategories;
		this.restaurantTypes = restaurantTypes;
		this.userId = userId;
		
		showErrors = false;
		this.callback = callback;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return commitPreferences();
	}
	
	private String commitPreferences(){
		
		String commit = null;
		this.errorCode = 0;
		
	    try {
	    	
	    	List<UserPreferencesRestaurantType> restaurantTypes = this.restaurantTypes;
			List<InterestCategoryUser> interestCategories =  this.interestCategories;
    		int userId = this.userId;
    		
    		// Example: user 5 with interest category 3 at interest 2 and restaurant type 7 gives
    		// {"favorites":[],"interest_categories":[{"attraction_category_id":3,"interest":2}],"last_favorite_modified":"-1","restaurant_types":[{"restaurant_type_id":7}],"user_id":5};
    		// JSONObject does not guarantee key order.
    		JSONObject finalJSON = new JSONObject();
    		
    		// favorites are always sent empty
    		JSONArray favoritesArray = new JSONArray();
    		
    		finalJSON.put("favorites", favoritesArray);
    		
    		// interest categories
    		JSONArray interestCategoriesArray = new JSONArray();
    		
    		// A null list still produces an empty array under its key, so the body always has the
    		// same five keys.
    		if(interestCategories != null){
    			for(InterestCategoryUser categoryUser : interestCategories){
    				JSONObject interestCategoryObject = new JSONObject();
    				interestCategoryObject.put("attraction_category_id", categoryUser.getCategoryId());
    				interestCategoryObject.put("interest", categoryUser.getInterest());
    				interestCategoriesArray.put(interestCategoryObject);
    			}
    		}
    		    		
    		finalJSON.put("interest_categories", interestCategoriesArray);
    		finalJSON.put("last_favorite_modified", "-1");
    		
    		// restaurant types
    		JSONArray restaurantTypesArray = new JSONArray();
    		
    		if(restaurantTypes != null){
    			for(UserPreferencesRestaurantType restaurantType : restaurantTypes){
    				JSONObject restaurantTypeObject = new JSONObject();
    				restaurantTypeObject.put("restaurant_type_id", restaurantType.getRestaurantTypeId());
    				restaurantTypesArray.put(restaurantTypeObject);
    			}
    		}
    		
    		finalJSON.put("restaurant_types", restaurantTypesArray);	
    		
    		finalJSON.put("user_id", userId);
    		
    		String json = finalJSON.toString();
    		
    		// The whole body is logged at INFO before it is sent.
    		CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, json);
    		
    		
    		commit = ApiClient.post(
    				"/mobile/commit_user_preferences/", 
    				json);
	    	
	    } catch (Exception e) {  
	    	
	    	// A failure is printed and the task returns a null response.
	    	e.printStackTrace();
    	}
		
	    return commit;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		
		String response = (String) result;
		
    	try {    		
    		    		
			// Only a non-null response reaches the callback; a null one just hides progress unless
			// showErrors has been turned on.
			if(response != null) {					
				callback.onResult(response);
				
			}else if(showErrors){
				if(errorCode > 0){
					NetworkErrors.handleError(activity, errorCode);
				}
			}
		
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			cancel(true);
		} finally {			
			try {
				hideProgress(activity);
			} catch (Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}
		}
	}

}
