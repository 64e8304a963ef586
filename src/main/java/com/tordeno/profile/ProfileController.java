/*
 * Drives the profile screen for a ProfileFragment. It wires the header rows to their click
 * listeners, starts ProfileLoadTask to fill the food and activity lists, and writes the user's
 * choices back to local tables and, when online, to the server through CommitPreferencesTask. The
 * rows live in the static foodItems and thingItems lists, which ProfileLoadTask fills and
 * buildFoodPrefs and buildThingPrefs read back, so every controller instance shares them. The load
 * task writes the user record, saved preferences and routes count, and the UI methods read them
 * afterwards.
 */
package com.tordeno.profile;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.StringResources;
import com.tordeno.core.database.CombinedListLoadTask;
import com.tordeno.core.task.CommitPreferencesTask;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.Booking;
import com.tordeno.resources.InterestCategoryUser;
import com.tordeno.resources.UserPreferencesAttractionCategoryDao;
import com.tordeno.resources.UserPreferencesDao;
import com.tordeno.resources.UserPreferencesRecord;
import com.tordeno.resources.UserPreferencesRestaurantType;
import com.tordeno.resources.UserPreferencesRestaurantTypeDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint({ "NewApi" })
public final class ProfileController
{
    // Static so RoutesCountCallback can set it from a list size; showFavoritePlacesCount renders
    // it.
    public static int favoritePlacesCount = 0;
    // Row views built by ProfileLoadTask. The constructor clears them, the task replaces them with
    // fresh lists, and savePreferences reads them to decide what to store.
    static List<FoodItemView> foodItems;
    static List<ThingItemView> thingItems;
    public CommitPreferencesTask saveTask;
    // Preferences record of the current user, found by ProfileLoadTask or lazily by
    // savePreferences; its id ties every stored food and category preference to the user.
    UserPreferencesRecord user;
    public CombinedListLoadTask routesTask;
    private ResultCallback<String> saveListener;
    ProfileFragment fragment;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    public int routesCount;
    // Preferences stored before the rows were built; ProfileLoadTask uses them to pre-check food
    // rows and set slider values.
    List<UserPreferencesRestaurantType> savedFoodPrefs;
    List<InterestCategoryUser> savedThingPrefs;
    private ProfileLoadTask loadTask;
    
    public ProfileController(final ProfileFragment frg) {
        this.routesCount = 0;
        this.savedFoodPrefs = null;
        this.savedThingPrefs = null;
        this.fragment = frg;
        // The fragment must have bound its views before this runs, since each row gets its
        // listener here.
        this.fragment.logoffButton.setOnClickListener(new LogoffClickListener(this));
        this.fragment.downloadLayout.setOnClickListener(new DownloadClickListener(this));
        this.fragment.favoritePlacesLayout.setOnClickListener(new FavoritesClickListener(this));
        this.fragment.routesCreatedLayout.setOnClickListener(new RoutesClickListener(this));
        this.imageLoader = ImageLoader.getInstance();
        // The same profile-photo drawable covers loading, an empty URL and a failed load, and
        // images are cached in memory and on disk.
        final DisplayImageOptions.Builder displayOpts = new DisplayImageOptions.Builder();
        displayOpts.showImageOnLoading(DrawableResources.bg_photo_perfil);
        displayOpts.showImageForEmptyUri(DrawableResources.bg_photo_perfil);
        displayOpts.showImageOnFail(DrawableResources.bg_photo_perfil);
        displayOpts.cacheInMemory(true);
        displayOpts.cacheOnDisk(true);
        this.imageOptions = displayOpts.build();
        // Clearing the shared lists drops rows left by an earlier controller, so a save before the
        // next load finishes leaves the stored preferences untouched instead of writing from stale
        // views.
        if (ProfileController.foodItems != null) {
            ProfileController.foodItems.clear();
        }
        if (ProfileController.thingItems != null) {
            ProfileController.thingItems.clear();
        }
        this.updateDownloadVisibility();
    }
    
    public final void loadProfileData() {
        // Shows the header at once, then cancels any load still running so only one
        // ProfileLoadTask fills the lists at a time.
        this.showUserHeader();
        this.fragment.getActivity();
        CoreUtils.cancelTask(this.loadTask);
        this.loadTask = new ProfileLoadTask(this);
        // From Honeycomb on, the thread-pool executor lets this task run alongside others instead
        // of queuing on AsyncTask's default serial executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
        else {
            this.loadTask.execute(new String[0]);
        }
    }
    
    public final void updateDownloadVisibility() {
        // There are three cases. A completed download whose folder still exists hides the row. A
        // completed download whose folder is gone resets the flag and is then treated like no
        // download. With no download, the row shows only when Applic.getCityId() is 3. For
        // example, with city 3 and the folder deleted, the flag becomes false and the row is
        // shown.
        if (AppPreferences.isMapDownloadCompleted()) {
            if (!new File(AppPreferences.getMapDownloadDir()).exists()) {
                AppPreferences.setMapDownloadCompleted(false);
                if (Applic.getCityId() == 3) {
                    this.fragment.downloadLayout.setVisibility(View.VISIBLE);
                }
                else {
                    this.fragment.downloadLayout.setVisibility(View.GONE);
                }
                return;
            }
        }
        else if (Applic.getCityId() == 3) {
            this.fragment.downloadLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.fragment.downloadLayout.setVisibility(View.GONE);
    }
    
    public final void showRoutesCount() {
        if (this.isFragmentGone()) {
            return;
        }
        // Starts from "0" with the plural label and replaces them only for a positive count. A
        // count of 1 gives "1" with the singular label, 4 gives "4" with the plural one, and zero
        // or a negative value stays "0".
        this.fragment.routesCreatedValue.setText("0");
        this.fragment.routesCreatedDesc.setText(Applic.getInstance().getString(StringResources.perfil_trips_home_text_routes_created));
        if (this.routesCount > 0) {
            this.fragment.routesCreatedValue.setText("" + this.routesCount);
            if (this.routesCount == 1) {
                this.fragment.routesCreatedDesc.setText(Applic.getInstance().getString(StringResources.perfil_trips_home_text_route_created));
            }
        }
    }
    
    public final void showFavoritePlacesCount() {
        if (this.isFragmentGone()) {
            return;
        }
        // Same rule as showRoutesCount, using the static favoritePlacesCount: 1 switches to the
        // singular label, and anything above 1 keeps the plural.
        this.fragment.favoritePlacesValue.setText("0");
        this.fragment.favoritePlacesDesc.setText(Applic.getInstance().getString(StringResources.perfil_trips_home_text_favorite_places));
        if (ProfileController.favoritePlacesCount > 0) {
            this.fragment.favoritePlacesValue.setText("" + ProfileController.favoritePlacesCount);
            if (ProfileController.favoritePlacesCount == 1) {
                this.fragment.favoritePlacesDesc.setText(Applic.getInstance().getString(StringResources.perfil_trips_home_text_favorite_place));
            }
        }
    }
    
    public final void showUserHeader() {
        try {
            // Any exception here is caught and printed, so the header keeps whatever it showed
            // before.
            final Booking bk = Applic.getInstance().getCurrentUser();
            if (bk != null) {
                String name = bk.getFirstName();
                final String last = bk.getLastName();
                if (last != null) {
                    // A null last name leaves just the first name; otherwise the two are joined
                    // with one space.
                    name = name + " " + last;
                }
                this.fragment.nameText.setText(name);
            }
            if (bk.getPictureUrl() != null) {
                this.imageLoader.displayImage(bk.getPictureUrl(), this.fragment.avatar, this.imageOptions);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public final void savePreferences() {
        try {
            // The user record may still be null if ProfileLoadTask has not finished, so it is
            // looked up here from the current user's id; without a current user nothing is saved.
            if (this.user == null) {
                final Booking bk = Applic.getInstance().getCurrentUser();
                if (bk != null) {
                    this.user = UserPreferencesDao.getInstance().findByUserId(bk.getId());
                }
            }
            if (this.user != null) {
                // Both builders rewrite the local tables before connectivity is checked, so the
                // choices are stored locally even offline; each returns null when it has nothing
                // to send.
                final List<UserPreferencesRestaurantType> foodPrefs = this.buildFoodPrefs();
                final List<InterestCategoryUser> thingPrefs = this.buildThingPrefs();
                try {
                    if (ConnectivityReceiver.isConnected()) {
                        this.saveListener = new PreferencesSaveCallback(this);
                        // Cancelling the previous save keeps only the newest CommitPreferencesTask
                        // running; the new one gets the lists just built and the current user's
                        // id.
                        final CommitPreferencesTask previousTask = this.saveTask;
                        this.fragment.getActivity();
                        CoreUtils.cancelTask(previousTask);
                        if (Applic.getInstance() != null) {
                            final Booking bk2 = Applic.getInstance().getCurrentUser();
                            if (bk2 != null) {
                                this.saveTask = new CommitPreferencesTask(this.fragment.getActivity(), this.saveListener, foodPrefs, thingPrefs, bk2.getId());
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                    this.saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                                else {
                                    this.saveTask.execute();
                                }
                            }
                        }
                    }
                }
                catch (Exception e) {
                    CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
    }
    
    // Opens the category DAO, reads every stored row and removes those whose preferences id
    // differs from the current user record's id. The DAO is closed in finally whether or not the
    // query succeeded. Returns null on any exception, which both callers treat as no saved
    // categories.
    final List<InterestCategoryUser> loadThingPrefs() {
        try {
            UserPreferencesAttractionCategoryDao.getInstance().open();
            final List<InterestCategoryUser> cats = UserPreferencesAttractionCategoryDao.getInstance().queryAll(false);
            // keep only the categories of the current user
            final Iterator<InterestCategoryUser> catIterator = cats.iterator();
            while (catIterator.hasNext()) {
                if (catIterator.next().getUserPreferencesId() != this.user.getId()) {
                    catIterator.remove();
                }
            }
            return cats;
        }
        catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            e.printStackTrace();
        }
        finally {
            try {
                UserPreferencesAttractionCategoryDao.getInstance().close();
            }
            catch (Exception e2) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e2.getMessage(), e2);
                e2.printStackTrace();
            }
        }
        return null;
    }
    
    // Callers check this before touching fragment views, since task results can arrive after the
    // fragment is detached.
    final boolean isFragmentGone() {
        return this.fragment == null || this.fragment.isDetached();
    }
    
    // Replaces the user's stored food types with the checked rows. It deletes the existing rows,
    // builds one record per checked FoodItemView from its itemId, and inserts them in one
    // transaction. With no rows it returns null without touching the table. With rows but none
    // checked, the old entries are deleted, nothing is inserted and null is returned. For example,
    // rows for types 2, 5 and 9 with 5 and 9 checked store and return two records.
    private List<UserPreferencesRestaurantType> buildFoodPrefs() {
        if (ProfileController.foodItems != null && ProfileController.foodItems.size() > 0) {
            try {
                try {
                    UserPreferencesRestaurantTypeDao.getInstance();
                    final List<UserPreferencesRestaurantType> list = UserPreferencesRestaurantTypeDao.findRestaurantTypes(this.user.getId());
                    UserPreferencesRestaurantTypeDao.getInstance().open();
                    // replace the stored types with the checked ones
                    if (list != null) {
                        UserPreferencesRestaurantTypeDao.getInstance().deleteRestaurantTypes(list);
                    }
                    final List<UserPreferencesRestaurantType> list2 = new ArrayList<UserPreferencesRestaurantType>();
                    for (final FoodItemView food : ProfileController.foodItems) {
                        if (food.isChecked()) {
                            final UserPreferencesRestaurantType pref = new UserPreferencesRestaurantType();
                            pref.setRestaurantTypeId(food.itemId);
                            pref.setUserPreferencesId(this.user.getId());
                            list2.add(pref);
                        }
                    }
                    if (list2.size() > 0) {
                        UserPreferencesRestaurantTypeDao.getInstance().insertAllInTransaction(list2);
                        return list2;
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            finally {
                try {
                    UserPreferencesRestaurantTypeDao.getInstance().close();
                }
                catch (Exception e2) {
                    e2.printStackTrace();
                    CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e2.getMessage(), e2);
                }
            }
        }
        return null;
    }
    
    // Replaces the user's stored category interests with one record per ThingItemView, every row
    // included. The interest is taken from the row's value label rather than its seek bar, so a
    // label reading "75" stores interest 75. A label that is not an integer throws; the exception
    // is logged and null is returned.
    private List<InterestCategoryUser> buildThingPrefs() {
        if (ProfileController.thingItems != null && ProfileController.thingItems.size() > 0) {
            try {
                final List<InterestCategoryUser> list = this.loadThingPrefs();
                UserPreferencesAttractionCategoryDao.getInstance().open();
                if (list != null) {
                    UserPreferencesAttractionCategoryDao.getInstance().deleteCategories(list);
                }
                final List<InterestCategoryUser> list2 = new ArrayList<InterestCategoryUser>();
                for (final ThingItemView thing : ProfileController.thingItems) {
                    final int interest = Integer.valueOf(thing.valueText.getText().toString());
                    final InterestCategoryUser pref = new InterestCategoryUser();
                    pref.setCategoryId(thing.categoryId);
                    pref.setUserPreferencesId(this.user.getId());
                    pref.setInterest(interest);
                    list2.add(pref);
                }
                if (list2.size() > 0) {
                    UserPreferencesAttractionCategoryDao.getInstance().insertAllInTransaction(list2);
                    return list2;
                }
            }
            catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
                e.printStackTrace();
            }
            finally {
                try {
                    UserPreferencesAttractionCategoryDao.getInstance().close();
                }
                catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return null;
    }
}
