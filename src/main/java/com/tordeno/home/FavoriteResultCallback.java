/*
 * Handles the server answer for one pending favorite. An answer of OK, in any letter case, marks
 * that favorite's row with sync status 0 in the favorites DAO. Every answer, even null, then drops
 * the head of the owner's pendingFavorites and calls runNextTask for the next task.
 */
package com.tordeno.home;

import com.tordeno.resources.UserPreferencesFavoritesDao;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;

/**
 * Callback called when a pending favorite was committed to the server.
 */
public final class FavoriteResultCallback implements ResultCallback {

	final HomeLoader owner;
	private int favoriteId = 0;

	public FavoriteResultCallback(HomeLoader controller, int favoriteId) {
		owner = controller;
		this.favoriteId = favoriteId;
	}

	@Override
	public final void onResult(Object object) {
		String result = (String) object;

		CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "-TordenoCommitFavoriteTask-" + result);

		if (result != null) {
			// Other answers leave the stored sync status as it was, yet the favorite is still
			// dropped below, so it is not retried in this run.
			if ("OK".equals(result.toUpperCase())) {
				try {
					UserPreferencesFavoritesDao.getInstance().open();
					UserPreferencesFavoritesDao.getInstance().setSyncStatus(favoriteId, 0);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						UserPreferencesFavoritesDao.getInstance().close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		// This relies on the head still being the favorite that runNextTask committed with this
		// callback.
		if (owner.pendingFavorites != null) {
			if (owner.pendingFavorites.size() > 0) {
				owner.pendingFavorites.remove(0);
			}
		}

		HomeLoader.runNextTask(owner);
	}

}
