/*
 * Loads the profile in two phases. loadProfile runs in the background, fills the controller's user
 * record, routes count and saved food and category preferences, and starts a CombinedListLoadTask
 * whose RoutesCountCallback later updates the favorite-places count. onPostExecute then builds a
 * FoodItemView per restaurant type and a ThingItemView per attraction category, sorted and pre-set
 * from the saved preferences. It stores them in ProfileController's static lists for later saving.
 * The action-bar progress shown by the constructor is hidden at the end of onPostExecute.
 */
package com.tordeno.profile;

import android.os.AsyncTask;
import android.os.Build;

import com.tordeno.Applic;
import com.tordeno.core.database.CombinedListLoadTask;
import com.tordeno.core.task.BaseTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.resources.AttractionCategory;
import com.tordeno.resources.AttractionCategoryDao;
import com.tordeno.resources.Booking;
import com.tordeno.resources.InterestCategoryUser;
import com.tordeno.resources.RestaurantTypeEntry;
import com.tordeno.resources.RestaurantTypeTable;
import com.tordeno.resources.TripDao;
import com.tordeno.resources.UserPreferencesDao;
import com.tordeno.resources.UserPreferencesRestaurantType;
import com.tordeno.resources.UserPreferencesRestaurantTypeDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class ProfileLoadTask extends BaseTask
{
    final ProfileController controller;
    
    public ProfileLoadTask(final ProfileController controller) {
        this.controller = controller;
        // Progress appears as soon as the task is created, before it is executed, and
        // onPostExecute hides it.
        super.useActionBarProgress = true;
        this.showActionBarProgress(controller.fragment.getActivity());
    }
    
    private String loadProfile() {
        try {
            final Booking bk = Applic.getInstance().getCurrentUser();
            if (bk != null) {
                // Without a current user the controller keeps its previous user record, and food
                // preferences below are loaded only when a record exists.
                this.controller.user = UserPreferencesDao.getInstance().findByUserId(bk.getId());
            }
            this.controller.routesCount = TripDao.getInstance().countCityTrips();
            if (this.controller.user != null) {
                UserPreferencesRestaurantTypeDao.getInstance();
                this.controller.savedFoodPrefs = UserPreferencesRestaurantTypeDao.findRestaurantTypes(this.controller.user.getId());
            }
            this.controller.savedThingPrefs = this.controller.loadThingPrefs();
            // Any previous routes load is cancelled before a new one starts, so only one
            // RoutesCountCallback updates the count.
            final CombinedListLoadTask previousTask = this.controller.routesTask;
            this.controller.fragment.getActivity();
            CoreUtils.cancelTask(previousTask);
            final RoutesCountCallback routesListener = new RoutesCountCallback(this.controller);
            this.controller.routesTask = new CombinedListLoadTask(this.controller.fragment.getActivity(), routesListener, Applic.getCityId(), false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.controller.routesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
            else {
                this.controller.routesTask.execute(new Void[0]);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // The result is always null; onPostExecute ignores it and reads the controller fields
        // instead.
        return null;
    }
    
    @Override
    protected final Object doInBackground(final Object... params) {
        return this.loadProfile();
    }
    
    @Override
    protected final void onPostExecute(final Object result) {
        try {
            // Runs even if the fragment is gone, because showRoutesCount checks that itself.
            this.controller.showRoutesCount();
            if (!this.controller.isFragmentGone()) {
                // Restaurant types come from the application cache, or from RestaurantTypeTable
                // when the cache returns null, and get their display names before the rows are
                // built.
                List<RestaurantTypeEntry> foods = (List<RestaurantTypeEntry>)Applic.getInstance().getRestaurantTypes();
                if (foods == null) {
                    foods = RestaurantTypeTable.getInstance().getAllTypes();
                }
                if (foods != null) {
                    foods = RestaurantTypeTable.fillTypeNames(foods);
                }
                // The container is cleared even if no types are found, so a second load never
                // duplicates rows; the static list is replaced only when rows are built.
                this.controller.fragment.foodContainer.removeAllViews();
                if (foods != null && this.controller.fragment.getActivity() != null) {
                    ProfileController.foodItems = new ArrayList<FoodItemView>();
                    Collections.sort(foods);
                    for (final RestaurantTypeEntry rt : foods) {
                        final FoodItemView food = new FoodItemView(this.controller.fragment.getActivity());
                        food.itemId = rt.getId();
                        food.descText.setText(rt.getName());
                        // Each row starts unchecked and is checked when any saved preference has
                        // its restaurant type id; for example, saved ids 3 and 7 check exactly the
                        // rows for types 3 and 7.
                        food.setChecked(false);
                        if (this.controller.savedFoodPrefs != null) {
                            final Iterator<UserPreferencesRestaurantType> it = this.controller.savedFoodPrefs.iterator();
                            while (it.hasNext()) {
                                if (it.next().getRestaurantTypeId() == rt.getId()) {
                                    food.setChecked(true);
                                    break;
                                }
                            }
                        }
                        ProfileController.foodItems.add(food);
                        this.controller.fragment.foodContainer.addView(food);
                    }
                }
            }
            if (!this.controller.isFragmentGone()) {
                this.controller.fragment.likeToDoContainer.removeAllViews();
                List<AttractionCategory> cats = (List<AttractionCategory>)Applic.getInstance().getAttractionCategories();
                if (cats == null) {
                    cats = AttractionCategoryDao.getInstance().getAll();
                }
                if (cats != null) {
                    cats = AttractionCategoryDao.applyTranslatedNames(cats);
                }
                if (cats != null && this.controller.fragment.getActivity() != null) {
                    ProfileController.thingItems = new ArrayList<ThingItemView>();
                    Collections.sort(cats);
                    for (final AttractionCategory cat : cats) {
                        final ThingItemView thing = new ThingItemView(this.controller.fragment.getActivity());
                        thing.categoryId = cat.getId();
                        thing.descText.setText(cat.getName());
                        // Every category starts at 50 on a 0 to 100 scale. A saved interest for
                        // the same category id replaces both the label and the seek bar position,
                        // so a saved 80 shows "80".
                        thing.valueText.setText("50");
                        thing.seekBar.setProgress(50);
                        thing.seekBar.setMax(100);
                        if (this.controller.savedThingPrefs != null) {
                            for (final InterestCategoryUser ct : this.controller.savedThingPrefs) {
                                if (ct.getCategoryId() == cat.getId()) {
                                    thing.valueText.setText("" + ct.getInterest());
                                    thing.seekBar.setProgress(ct.getInterest());
                                    break;
                                }
                            }
                        }
                        ProfileController.thingItems.add(thing);
                        this.controller.fragment.likeToDoContainer.addView(thing);
                    }
                }
            }
            this.hideProgress(this.controller.fragment.getActivity());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
