/*
 * Wraps the app's default SharedPreferences in static getters and setters, one fixed key string
 * per setting. Each accessor first refreshes the shared static preferences field through
 * getPreferences, then reads or writes under its key, so a getter and its setter must use exactly
 * the same string. Writes go through an editor and commit, which writes synchronously on the
 * calling thread. Every accessor except getPreferences catches and logs exceptions. A getter that
 * fails, or that finds no preferences object, returns its fallback (null, false or -1) instead of
 * throwing.
 */
package com.tordeno.core.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tordeno.Applic;

public final class AppPreferences {
  
  public AppPreferences() {
  }
  
  /**
   * Uses the application context from the Applic singleton, so every caller reaches the same
   * package-default preferences file whichever screen it runs on.
   */
  public static SharedPreferences getPreferences() {
    return PreferenceManager.getDefaultSharedPreferences(Applic.getInstance().getApplicationContext());
  }
  
  /**
   * The key is the prefix with the number appended as decimal text, so type 3 reads
   * "device_last_update_content_data3" and each content type has its own entry; the result is null
   * when nothing is stored, on error, or without preferences.
   */
  public static String getLastUpdateContent(int contentIdType) {
    // Reassigns the public static field on every call, so it holds whichever instance was fetched
    // most recently.
    preferences = AppPreferences.getPreferences();
    String saveUpdateContendData = null;
    if (preferences != null) {
      try {
        saveUpdateContendData = preferences.getString("device_last_update_content_data" + contentIdType, null);
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
    return saveUpdateContendData;
  }
  
  /**
   * A null argument is stored as -1, the same value getActualUserId returns when the key is
   * absent, so "no user" and "never set" read back alike.
   */
  public static void setActualUserId(Integer keyIdActualUser) {
    preferences = AppPreferences.getPreferences();
    if (preferences != null) {
      try {
        if (keyIdActualUser == null) {
          keyIdActualUser = -1;
        }
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putInt("keyIdActualUserLogged", keyIdActualUser);
        // commit writes synchronously, so the new id is on disk before this method returns.
        prefsEditor.commit();
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
        
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
  }
  
  /**
   * Stored as given; a null name makes putString remove the key.
   */
  public static void setFacebookUserName(String facebookUserName) {
    preferences = AppPreferences.getPreferences();
    if (preferences != null) {
      try {
        SharedPreferences.Editor settings = preferences.edit();
        settings.putString("facebookUserName", facebookUserName);
        settings.commit();
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
  }
  
  /**
   * Uses the same key scheme as getLastUpdateContent, so the contentIdType must match the one used
   * when reading; storing null removes the entry and the getter then returns null.
   */
  public static void setLastUpdateContent(String saveUpdateContentData, int contentIdType) {
    preferences = AppPreferences.getPreferences();
    if (preferences != null) {
      try {
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putString("device_last_update_content_data" + contentIdType, saveUpdateContentData);
        prefsEditor.commit();
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
  }
  
  public static void setFacebookResetAccount(boolean facebookResetAccount) {
    preferences = AppPreferences.getPreferences();
    if (preferences != null) {
      try {
        SharedPreferences.Editor settings = preferences.edit();
        settings.putBoolean("FacebookResetAccount", facebookResetAccount);
        settings.commit();
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
  }
  
  /**
   * Reads the key written by setFacebookLoggedIn ("isFacebookLogedIn" in both places); an absent
   * key, an error or missing preferences all give false.
   */
  public static Boolean isFacebookLoggedIn() {
    preferences = AppPreferences.getPreferences();
    if (preferences != null) {
      try {
        return preferences.getBoolean("isFacebookLogedIn", false);
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
    return false;
  }
  
  /**
   * Per-city entry: the city id is appended to the key, so city 12 uses
   * "device_last_load_trip_data12"; null when absent or on error.
   */
  public static String getLastLoadTripData(int cityId) {
    preferences = AppPreferences.getPreferences();
    String lastLoadTripData = null;
    if (preferences != null) {
      try {
        lastLoadTripData = preferences.getString("device_last_load_trip_data" + cityId, null);
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
    return lastLoadTripData;
  }
  
  /**
   * Must be given the same cityId that the matching getLastLoadTripData call will use.
   */
  public static void setLastLoadTripData(String lastLoadTripData, int cityId) {
    preferences = AppPreferences.getPreferences();
    if (preferences != null) {
      try {
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putString("device_last_load_trip_data" + cityId, lastLoadTripData);
        prefsEditor.commit();
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
  }
  
  /**
   * Writes the flag read by isFacebookLoggedIn.
   */
  public static void setFacebookLoggedIn(boolean facebookLoggedIn) {
    preferences = AppPreferences.getPreferences();
    if (preferences != null) {
      try {
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putBoolean("isFacebookLogedIn", facebookLoggedIn);
        prefsEditor.commit();
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
  }
  
  /**
   * Gives -1 when no id is stored, or when a null was stored through setActualUserId, and null
   * only when reading failed or preferences were unavailable, so callers have to handle both.
   */
  public static Integer getActualUserId() {
    preferences = AppPreferences.getPreferences();
    if (preferences != null) {
      try {
        return preferences.getInt("keyIdActualUserLogged", -1);
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
    return null;
  }
  
  /**
   * Pairs with isMapDownloadCompleted through "key_download_map_completed".
   */
  public static void setMapDownloadCompleted(boolean mapDownloadCompleted) {
    preferences = AppPreferences.getPreferences();
    if (preferences != null) {
      try {
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putBoolean("key_download_map_completed", mapDownloadCompleted);
        prefsEditor.commit();
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
  }
  
  /**
   * Path of the downloaded offline map archive, written by setMapDownloadDir; null until a map
   * download has finished.
   */
  public static String getMapDownloadDir() {
    preferences = AppPreferences.getPreferences();
    String mapDownloadDir = null;
    if (preferences != null) {
      try {
        mapDownloadDir = preferences.getString("keyMapDownloadDir", null);
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
    return mapDownloadDir;
  }

  /**
   * Passing null clears the stored path, so getMapDownloadDir returns null again.
   */
  public static void setMapDownloadDir(String mapDownloadDir) {
    preferences = AppPreferences.getPreferences();
    if (preferences != null) {
      try {
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putString("keyMapDownloadDir", mapDownloadDir);
        prefsEditor.commit();
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
  }
  
  /**
   * Writes the flag that isFirstAppRun reads; until this is called with false, isFirstAppRun
   * reports true.
   */
  public static void setFirstAppRun(boolean keyIsFirstAppRun) {
    preferences = AppPreferences.getPreferences();
    if (preferences != null) {
      try {
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putBoolean("keyFirstAppRun", keyIsFirstAppRun);
        prefsEditor.commit();
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
  }
  
  /**
   * Pairs with isSyncWithServer, which reads true when this was never called.
   */
  public static void setSyncWithServer(boolean keySyncWithServer) {
    preferences = AppPreferences.getPreferences();
    if (preferences != null) {
      try {
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putBoolean("keySyncWithServer", keySyncWithServer);
        prefsEditor.commit();
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
  }
  
  /**
   * false both when unset and on error.
   */
  public static boolean isMapDownloadCompleted() {
    preferences = AppPreferences.getPreferences();
    boolean mapDownloadCompleted = false;
    if (preferences != null) {
      try {
        mapDownloadCompleted = preferences.getBoolean("key_download_map_completed", false);
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
    return mapDownloadCompleted;
  }
  
  /**
   * Default false when the key has never been written.
   */
  public static boolean isTutoStarted() {
    preferences = AppPreferences.getPreferences();
    boolean tutoStart = false;
    if (preferences != null) {
      try {
        tutoStart = preferences.getBoolean("key_tuto_start", false);
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
    return tutoStart;
  }
  
  /**
   * -1 both when nothing is stored and on failure, so -1 stands for no selection.
   */
  public static int getLastSelDestiny() {
    preferences = AppPreferences.getPreferences();
    int selDestiny = -1;
    if (preferences != null) {
      try {
        selDestiny = preferences.getInt("keyLastSelDestiny", -1);
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
    return selDestiny;
  }
  
  /**
   * The default is true when the key has never been written, so a fresh install reports a first
   * run. A read failure or missing preferences returns false, which is the opposite of that
   * default.
   */
  public static Boolean isFirstAppRun() {
    preferences = AppPreferences.getPreferences();
    if (preferences != null) {
      try {
        return preferences.getBoolean("keyFirstAppRun", true);
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
    return false;
  }
  
  /**
   * Same three-way result as getActualUserId: -1 for an absent key, null on failure.
   */
  public static Integer getActualCityId() {
    preferences = AppPreferences.getPreferences();
    if (preferences != null) {
      try {
        return preferences.getInt("keyActualCityId", -1);
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
    return null;
  }
  
  /**
   * An unset key reads as true; errors read as false.
   */
  public static Boolean isSyncWithServer() {
    preferences = AppPreferences.getPreferences();
    if (preferences != null) {
      try {
        return preferences.getBoolean("keySyncWithServer", true);
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
    return false;
  }
  
  /**
   * false whether unset or unreadable.
   */
  public static Boolean isUserPhotoUpdated() {
    preferences = AppPreferences.getPreferences();
    if (preferences != null) {
      try {
        return preferences.getBoolean("updateUserPhoto", false);
      } catch (Exception e) {
        CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
      }
    } else {
      CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error in SharedPrefControll");
    }
    return false;
  }
  
  /** shared preferences con todos los prefs de configuracion de la app **/
  public static SharedPreferences preferences;
  
}
